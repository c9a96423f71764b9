/*
 * Plain mutable holder that pairs an int event type with an untyped payload.
 */
package com.cy.yyjia.zhe28.model;

public class MyEventModel {
    public int eventType;
    public Object data;

}
