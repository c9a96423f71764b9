/*
 * Parses an unencoded JSON reply and passes its content field to onSuccess when the integer status
 * is 1. Other statuses, parse errors and empty input all report 1001 with the local
 * data_error_from_server text, so the server's own message is never forwarded.
 */
package com.cy.yyjia.zhe28.http.result;

import android.content.Context;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.http.HttpStausCode;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ContentMsgResult extends HttpResultListener<String> {
	@Override
	public void setResponse(Context context, String responseJsonObj) {
				if(!TextUtils.isEmpty(responseJsonObj)){
					try {
						JSONObject jsonObj = new JSONObject(responseJsonObj);
						int status = jsonObj.getInt("status");
						// Example: {"status":1,"content":"c"} calls onSuccess("c"), and
						// {"status":0} calls onError(1001) without reading content.
						if(status == 1){
							onSuccess(jsonObj.getString("content"));
						} else {
				            onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), new Exception());
						}
					} catch (JSONException e) {
						
						// A missing status key, or a missing content key with status 1, lands here
						// without any logging.
						onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), e);
					}
				} else {
		            onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), new Exception());
				}
	}
}
