/*
 * Shows the "turnGame" site help entry through AgreementActivity, setting site_help_key before
 * super.onCreate and then replacing the title text with the zhuanyou string.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

/**
 * 转游：AgreementActivity 显示站点帮助中 "turnGame" 一项（转游说明）
 */
public class TurnGameActivity extends AgreementActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("site_help_key", "turnGame");
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.zhuanyou);
    }
}
