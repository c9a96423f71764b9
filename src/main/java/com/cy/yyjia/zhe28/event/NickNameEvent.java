/*
 * Carries no data; an instance signals only through its class type.
 */
package com.cy.yyjia.zhe28.event;

public class NickNameEvent {
}
