/*
 * Single-method callback that is invoked to react to a user logout.
 */
package com.cy.yyjia.zhe28.interfaces;

public interface LogoutListener {

    void logout();
}
