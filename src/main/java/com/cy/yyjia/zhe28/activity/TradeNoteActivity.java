/*
 * Shows the "purchaseSubsidiary" site help entry by putting it as "site_help_key" into the intent
 * before AgreementActivity's onCreate runs.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

/**
 * 交易须知：AgreementActivity 显示站点帮助中 "purchaseSubsidiary" 一项
 */
public class TradeNoteActivity extends AgreementActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("site_help_key", "purchaseSubsidiary");
        super.onCreate(savedInstanceState);
    }
}
