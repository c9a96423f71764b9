/*
 * Shows the purchase display screen by inflating activity_purchase_display; the activity holds no
 * state or logic of its own.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cy.yyjia.zhe28.R;

/**
 * 购买展示页
 */
public class PurchaseDisplayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_display);
    }
}
