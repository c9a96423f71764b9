/*
 * Two-callback contract, with no arguments, reporting success or failure.
 */
package com.cy.yyjia.zhe28.http;

public interface DownloadListener {
    void onSuccess ();

    void onFailure ();
}
