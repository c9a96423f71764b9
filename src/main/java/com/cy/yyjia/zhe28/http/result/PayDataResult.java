/*
 * Follows the same decode, parse and status steps as CodeDataResult, but a success reply yields
 * its url field. Every failure, including a logout status, reports code 1001.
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

public abstract class PayDataResult extends HttpResultListener<String> {

	@Override
	public void setResponse(Context context, String responseJsonObj) {
				// Null or empty input reports 1001 with the local error text.
				if(!TextUtils.isEmpty(responseJsonObj)){
					try {
						// A malformed percent escape makes URLDecoder throw
						// IllegalArgumentException, which the catches below do not handle.
						responseJsonObj = URLDecoder.decode(responseJsonObj, "UTF-8");
						String json = 	AuthcodeUtils.authcodeDecode(responseJsonObj, HttpConstants.SIGN_KEY);
						LogUtils.E("--->response="+json);
						JSONObject jsonObj = new JSONObject(json);
						String status = jsonObj.getString("status");
						if (!TextUtils.isEmpty(status)) {
							// Example: {"status":"success","url":"u"} calls onSuccess("u"); a
							// success reply with no url key throws JSONException and ends as
							// onError(1001) with the local text.
							if (status.equals("success")) {
								onSuccess(jsonObj.getString("url"));
							} else {
								// Status logout is not singled out here as it is in
								// CodeDataResult; it gets 1001 with the server message.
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
