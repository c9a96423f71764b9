/*
 * Carries one message string that is fixed at construction, since no setter is declared.
 */
package com.cy.yyjia.zhe28.bean;

public class MessageEventN {
    private String message;

    public MessageEventN(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
