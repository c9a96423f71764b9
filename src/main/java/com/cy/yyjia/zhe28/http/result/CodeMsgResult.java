/*
 * Decodes the reply in the same two steps as CodeDataResult, a URL decode and then AuthcodeUtils
 * with SIGN_KEY, and parses it as JSON. On success it hands over the message field instead of a
 * data payload. Every failure path reports code 1001; no status maps to the not-logged-in code.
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

public abstract class CodeMsgResult extends HttpResultListener<String> {

	@Override
	public void setResponse(Context context, String responseJsonObj) {
				// Null or empty input reports 1001 with the local error text.
				if(!TextUtils.isEmpty(responseJsonObj)){
					try {
						// Both decoding steps run inline, so an IllegalArgumentException from a
						// malformed escape is not caught by this method.
						String result = 	AuthcodeUtils.authcodeDecode(URLDecoder.decode(responseJsonObj, "UTF-8"), HttpConstants.SIGN_KEY);
						LogUtils.I("cyp -----CodeMsgResult response=   "+ responseJsonObj + " result ="+ result);
						JSONObject jsonObj = new JSONObject(result);
						String status = jsonObj.getString("status");
						if (!TextUtils.isEmpty(status)) {
							// Example: {"status":"success","message":"ok"} calls onSuccess("ok"),
							// while {"status":"logout","message":"m"} is treated like any other
							// failure, onError(1001, "m").
							if (status.equals("success")) {
								onSuccess(jsonObj.getString("message"));
							} else {
								onError(HttpStausCode.STATUS_SERVER_FAILURE, jsonObj.getString("message"), new Exception());
							}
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
