/*
 * A dialog that lets the user rename a subsidiary account. The constructor takes the current name
 * and the account id, and init inflates the layout and pre-fills the edit box. The OK button sends
 * the new name to the server as an "edit" request. On success the returned account list is parsed
 * and handed to the AccountMgr supplied through setAccountMgr. The dialog closes on success and on
 * error. The annotated click method is reached only through SubsidiaryModifyDialog_ViewBinding.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.interfaces.AccountMgr;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

import java.util.List;

public class SubsidiaryModifyDialog extends Dialog implements View.OnClickListener{

    private Button btnOK, btnCancel;
    private EditText edtName;
    private Activity mActivity;
    private String name;
    private String id;
    private AccountMgr accountMgr;

    /**
     * Only the cancel id has a case here, so a tap routed here from the OK button reaches no
     * branch.
     */
    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void click(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * name must be non-null, because init reads its length to place the cursor. id is passed
     * unchanged into the edit request.
     */
    public SubsidiaryModifyDialog(Activity context, String name, String id) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        this.name = name;
        this.id = id;
        init();
    }

    private void init() {
        // The feature has to be requested before setContentView adds content; the window throws if
        // it is requested afterwards.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_subsidiary_modify, null);
        setContentView(view);
        this.btnOK = view.findViewById(R.id.btn_ok);
        this.btnCancel = view.findViewById(R.id.btn_cancel);
        this.edtName = view.findViewById(R.id.edt_username);

        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        edtName.setText(name);
        // Puts the cursor after the last character, so typing appends. For example, a 5-character
        // name gives selection 5.
        edtName.setSelection(name.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                String username = edtName.getText().toString();
                updateName(username);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    public void setAccountMgr(AccountMgr accountMgr) {
        this.accountMgr = accountMgr;
    }

    /**
     * Empty text shows a prompt toast and sends nothing. Any non-empty text is sent as it is,
     * including text made only of spaces.
     */
    private void updateName(String username) {
        if(username == null || username.length() <= 0){
            ToastUtils.showShortToast(mActivity, R.string.input_subsidiary_name);
            return;
        }
        // The arguments are the action "edit", this account's id, the stored user id, the new
        // name, and empty strings in the last two positions.
        HttpModel.subsidiaryAccount(mActivity, "edit", id, SPModel.getUserId(mActivity),
                username, "", "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity, R.string.update_success);
                        List<SubsidiaryInfo> infoList = JsonUtils.jsonToList(data, SubsidiaryInfo.class);
                        // accountMgr is used without a null check, so setAccountMgr must be called
                        // before a successful reply arrives.
                        accountMgr.createAccount(infoList);
                        SubsidiaryModifyDialog.this.dismiss();
                    }

                    @Override
                    public void onError(int code, String error, Exception e) {
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity, error);
                        SubsidiaryModifyDialog.this.dismiss();
                    }
                });
    }
}
