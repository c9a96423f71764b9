/*
 * DialogFragment that shows a fixed layout with one button; the button dismisses the dialog and
 * then calls the optional listener.
 */
package com.cy.yyjia.zhe28.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cy.yyjia.zhe28.R;

/**
 * 实名认证成功提示；确定后回调 resultResut
 */
public class RealNameSuccessDialog extends DialogFragment {
    private onReturnListener returnListener;

    public interface onReturnListener {
        void resultResut();
    }

    public void setReturnListener(onReturnListener returnListener) {
        this.returnListener = returnListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Works here because the returned view is attached to the dialog only after onCreateView,
        // so the feature request still precedes content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back key and outside taps no longer close it, so the button is the only way out and the
        // callback is not skipped.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_real_name_success, container, false);
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            if (returnListener != null) {
                returnListener.resultResut();
            }
        });
        return view;
    }
}
