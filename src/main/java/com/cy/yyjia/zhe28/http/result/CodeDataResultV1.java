/*
 * Runs the reply through AuthcodeUtils.unicode2String, parses it as JSON and hands the data field
 * to onSuccess when code is 200. Any other code sends the msg field to onError with 1001. No URL
 * decoding or SIGN_KEY step applies here.
 */
package com.cy.yyjia.zhe28.http.result;

import android.content.Context;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.http.HttpStausCode;
import com.cy.yyjia.zhe28.utils.AuthcodeUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;

import org.json.JSONObject;

public abstract class CodeDataResultV1 extends HttpResultListener<String> {

	@Override
	public void setResponse(Context context, String responseJsonObj) {
				// Null or empty input reports 1001 with the local error text.
				if(!TextUtils.isEmpty(responseJsonObj)){
					try {
						String json = 	AuthcodeUtils.unicode2String(responseJsonObj);
						LogUtils.I("candy -----CodeDataResultV1 response=   "+ json);
						JSONObject jsonObj = new JSONObject(json);
						int code = jsonObj.getInt("code");
						// Example: {"code":200,"data":{"a":1}} passes the text {"a":1}, and
						// {"code":500,"msg":"m"} gives onError(1001, "m").
						if (200 == code ) {
							onSuccess(jsonObj.getString("data"));
						} else {
							onError(HttpStausCode.STATUS_SERVER_FAILURE, jsonObj.getString("msg"), new Exception());
						}
					} catch (Exception e) {
						LogUtils.E("---UnsupportedEncodingException---"+e);
						e.printStackTrace();
						onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), e);
					}
				} else {
		            onError(HttpStausCode.STATUS_SERVER_FAILURE, context.getResources().getString(R.string.data_error_from_server), new Exception());
				}
	}
}
