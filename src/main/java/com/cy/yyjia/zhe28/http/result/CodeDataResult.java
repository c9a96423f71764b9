/*
 * Turns an encoded server reply into one callback. The text is URL-decoded as UTF-8, decoded by
 * AuthcodeUtils with HttpConstants.SIGN_KEY, parsed as JSON and routed on its status field.
 * Subclasses implement onSuccess and onError, and setResponse calls at most one of them.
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

public abstract class CodeDataResult extends HttpResultListener<String> {

	@Override
	public void setResponse(Context context, String responseJsonObj) {
				// Null or empty input skips decoding and reports 1001 with the local
				// data_error_from_server text.
				if(!TextUtils.isEmpty(responseJsonObj)){
					try {
						// A malformed percent escape makes URLDecoder throw
						// IllegalArgumentException, which neither catch below handles, so it
						// reaches the caller.
						responseJsonObj = URLDecoder.decode(responseJsonObj, "UTF-8");
						String json = 	AuthcodeUtils.authcodeDecode(responseJsonObj, HttpConstants.SIGN_KEY);
						LogUtils.E("--->response="+json);
						JSONObject jsonObj = new JSONObject(json);
						// getString throws JSONException when status is absent, which leads to the
						// catch below and the local error text rather than the server message.
						String status = jsonObj.getString("status");
						if (!TextUtils.isEmpty(status)) {
							// Example: {"status":"logout","message":"m"} gives onError(1003, "m"),
							// and any other non-empty status such as "fail" gives onError(1001,
							// "m").
							if (status.equals("success")) {
								// Only the data field is passed on, as a string, so an object in
								// data arrives as its JSON text; a success reply without data
								// throws JSONException and ends as onError(1001).
								onSuccess(jsonObj.getString("data"));
							} else if (status.equals("logout")) {
								onError(HttpStausCode.STATUS_SERVER_NOLOGIN, jsonObj.getString("message"), new Exception());
							} else {
								onError(HttpStausCode.STATUS_SERVER_FAILURE, jsonObj.getString("message"), new Exception());
							}
						} else {
							onError(HttpStausCode.STATUS_SERVER_FAILURE, jsonObj.getString("message"), new Exception());
						}
					} catch (UnsupportedEncodingException e) {
						LogUtils.E("---UnsupportedEncodingException---"+e);
						e.printStackTrace();
						onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), e);
					} catch (JSONException e) {
						LogUtils.E("---JSONException---"+e);
						e.printStackTrace();
						onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), e);
					}
				} else {
		            onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), new Exception());
				}
	}

}
