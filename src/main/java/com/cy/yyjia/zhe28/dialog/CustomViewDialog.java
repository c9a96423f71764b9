/*
 * Displays the first-style permission layout as a full-screen, title-less DialogFragment, and
 * holds an onDialogClickListener set through setLogoutListener.
 */
package com.cy.yyjia.zhe28.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;

public class CustomViewDialog extends DialogFragment {

    private onDialogClickListener logoutListener;

    public void setLogoutListener(onDialogClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it sits in onCreate
        // rather than in a later callback.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_get_permission_style_1, container);
    }
}
