/*
 * Parses the reply directly as JSON, with no AuthcodeUtils step, and reports its msg field either
 * way. The field goes to onSuccess when code is 200 and to onError with 1001 otherwise.
 */
package com.cy.yyjia.zhe28.http.result;

import android.content.Context;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.http.HttpStausCode;
import com.cy.yyjia.zhe28.utils.LogUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CodeMsgResultV1 extends HttpResultListener<String> {

	@Override
	public void setResponse(Context context, String responseJsonObj) {
				// Null or empty input reports 1001 with the local error text.
				if(!TextUtils.isEmpty(responseJsonObj)){
					try {
						LogUtils.I("candy -----CodeMsgResult response=   "+ responseJsonObj);
						// decoded value is unused; the raw response is parsed below
						try {
							URLDecoder.decode(responseJsonObj, "UTF-8");
						} catch (IllegalArgumentException ignored) {
						}
						// The input must already be plain JSON text; a percent-encoded body fails
						// to parse and goes to the JSONException branch.
						JSONObject jsonObj = new JSONObject(responseJsonObj);
						int code = jsonObj.getInt("code");
						// Example: {"code":200,"msg":"saved"} calls onSuccess("saved"), and
						// {"code":401,"msg":"m"} calls onError(1001, "m").
						if (200 == code) {
							onSuccess(jsonObj.getString("msg"));
						} else {
							onError(HttpStausCode.STATUS_SERVER_FAILURE, jsonObj.getString("msg"), new Exception());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), e);
					} catch (Exception e) {
						e.printStackTrace();
						onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), e);
					}
				} else {
		            onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), new Exception());
				}
	}

}
