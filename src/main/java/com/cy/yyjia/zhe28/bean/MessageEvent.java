/*
 * Empty class with no fields; an instance carries meaning only through its type.
 */
package com.cy.yyjia.zhe28.bean;

public class MessageEvent {
}
