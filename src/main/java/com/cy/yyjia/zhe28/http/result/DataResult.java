/*
 * Decodes the reply like CodeDataResult, a URL decode and then AuthcodeUtils with SIGN_KEY. Once
 * the result parses as JSON with a non-empty status, the entire decoded text goes to onSuccess.
 * The status value is never compared, so success versus failure depends on what onSuccess does
 * with that text.
 */
package com.cy.yyjia.zhe28.http.result;

import android.content.Context;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.http.HttpStausCode;
import com.cy.yyjia.zhe28.utils.AuthcodeUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataResult extends HttpResultListener<String> {
	@Override
	public void setResponse(Context context, String responseJsonObj) {
				// Null or empty input reports 1001 with the local error text.
				if(!TextUtils.isEmpty(responseJsonObj)){
					try {
						responseJsonObj = URLDecoder.decode(responseJsonObj, "UTF-8");
						String result = 	AuthcodeUtils.authcodeDecode(responseJsonObj, HttpConstants.SIGN_KEY);
						JSONObject jsonObj = new JSONObject(result);
						// Logging comes after parsing, so text that fails to parse is not logged
						// by this method.
						LogUtils.E("--->response="+jsonObj);
						String status = jsonObj.getString("status");
						// Example: {"status":"fail","message":"m"} still calls onSuccess with that
						// whole string; only an empty status such as {"status":"","message":"m"}
						// reaches onError(1001, "m").
						if (!TextUtils.isEmpty(status)) {
							onSuccess(result);
						} else {
							onError(HttpStausCode.STATUS_SERVER_FAILURE, jsonObj.getString("message"), new Exception());
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), e);
					} catch (JSONException e) {
						e.printStackTrace();
						onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), e);
					}
				} else {
		            onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), new Exception());
				}
	}

}
