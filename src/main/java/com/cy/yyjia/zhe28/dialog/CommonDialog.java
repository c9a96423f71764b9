/*
 * A DialogFragment that implements View.OnClickListener with an empty onClick, adding no behaviour
 * of its own.
 */
package com.cy.yyjia.zhe28.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * 通用的Dialog
 */

public class CommonDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
