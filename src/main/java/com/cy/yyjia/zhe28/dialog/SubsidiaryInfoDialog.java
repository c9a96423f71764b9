/*
 * DialogFragment that asks for one piece of text under a given title and hint, and returns it with
 * a numeric type to an onConfirmListener. newInstance stores the title, the hint and an optional
 * minimum length in the arguments; onCreate reads them back and initView shows them. On confirm,
 * the text must be non-empty and at least needNum characters long. judgeType then derives the type
 * by comparing the shown title with known titles, calls the listener, and the dialog dismisses.
 */
package com.cy.yyjia.zhe28.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class SubsidiaryInfoDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Type codes passed to the listener; which one is sent depends only on the dialog title, as
     * decided in judgeType.
     */
    public static final int TYPE_DISTRIST=1;
    public static final int TYPE_NAME=2;
    public static final int TYPE_NAME2=3;
    public static final int TYPE_DESCRIPTION=4;
    public static final int TYPE_SUBPASS=5;

    private String title;
    private String tip;
    private TextView titleView;
    private EditText content;
    private ImageView dismiss;
    private Button confirm;
    private onConfirmListener confirmListener;
    /**
     * Minimum input length in characters; it is 0 when no positive value was supplied.
     */
    private Integer needNum;


    public interface onConfirmListener {
        void confirmListener(String content,int type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a check, so the fragment must be created through
        // newInstance or otherwise be given arguments.
        if(getArguments().getString("info_title")!=null){
            title = getArguments().getString("info_title");
        }if(getArguments().getString("info_tip")!=null){
            tip = getArguments().getString("info_tip");
        }if (getArguments().getInt("info_need")>0){
           needNum =  getArguments().getInt("info_need",0);}
        else{
            needNum =0;}
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is removed before the view is inflated and attached to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_subsidiary_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_info:
                // Confirm does nothing until a listener has been set with setConfirmListener.
                if (confirmListener!=null&&(content.getText().toString())!=null){
                    // Empty text is always rejected, even when needNum is 0. With needNum 5, an
                    // input of 4 characters shows the toast and an input of 5 passes.
                    if(!TextUtils.isEmpty(content.getText().toString())&&(content.getText().toString()).length()>=needNum){
                        // The title read from the view is the one passed to newInstance, so that
                        // string selects the type.
                        judgeType(titleView.getText().toString(),content.getText().toString());
                        dismiss();
                    }else{
                        ToastUtils.showShortToast(getContext(),"您输入的内容少于"+needNum+"个字");
                    }
                }
                break;
            case R.id.dialog_dismiss:
                dismiss();
                break;
        }
    }

    private void initView(View view){
        titleView = view.findViewById(R.id.subsidiary_info_title);
        content = view.findViewById(R.id.subsidiary_info_content);
        dismiss = view.findViewById(R.id.dialog_dismiss);
        confirm = view.findViewById(R.id.confirm_info);
        dismiss.setOnClickListener(this);
        confirm.setOnClickListener(this);
        titleView.setText(title);
        content.setHint(tip);
    }

    private void judgeType(String title,String content){
        // The title is compared in order against the subsidiary_district, sale_name and sale_name2
        // string resources and then a fixed literal. Any other title falls through to
        // TYPE_SUBPASS.
        if(title.equals(getResources().getString(R.string.subsidiary_district))){
            confirmListener.confirmListener(content,TYPE_DISTRIST);
        }else if(title.equals(getResources().getString(R.string.sale_name))){
            confirmListener.confirmListener(content,TYPE_NAME);
        }else if(title.equals(getResources().getString(R.string.sale_name2))){
            confirmListener.confirmListener(content,TYPE_NAME2);
        }else if(title.equals("商品描述")){
            confirmListener.confirmListener(content,TYPE_DESCRIPTION);
        }else{
            confirmListener.confirmListener(content,TYPE_SUBPASS);
        }
    }

    public static SubsidiaryInfoDialog newInstance(String title, String tip) {
        SubsidiaryInfoDialog dialog = new SubsidiaryInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("info_title",title);
        bundle.putString("info_tip",tip);
        dialog.setArguments(bundle);
       return dialog;
    }
    /**
     * need is unboxed for putInt, so passing null throws a NullPointerException.
     */
    public static SubsidiaryInfoDialog newInstance(String title, String tip, Integer need) {
        SubsidiaryInfoDialog dialog = new SubsidiaryInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("info_title",title);
        bundle.putString("info_tip",tip);
        bundle.putInt("info_need",need);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Must be called before the user confirms, or the confirm button has no effect.
     */
    public void setConfirmListener(onConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
