/*
 * Turns the JSON text of an SDK init response into an AppInitInfo. The five update fields are read
 * as plain strings. baseInfo and accountConfig are read as nested JSON text and mapped to beans
 * through JsonUtils.
 */
package com.cy.yyjia.zhe28.model;

import com.cy.yyjia.zhe28.bean.AccountConfig;
import com.cy.yyjia.zhe28.bean.AppInitInfo;
import com.cy.yyjia.zhe28.bean.BaseInfo;
import com.cy.yyjia.zhe28.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResultModel {
    /**
     * 解析sdk初始化内容
     */
    public static AppInitInfo parseSdkInitResult(String result) {
        // Every key is read with getString, which throws JSONException when a key is absent, so
        // one missing field makes the whole parse return null instead of a partial result.
        try {
            JSONObject object = new JSONObject(result);
            String isUpdate = object.getString("isUpdate");//是否有版本更新
            String updateUrl = object.getString("updateUrl");//更新地址
            String updateVersion = object.getString("updateVersion");//更新版本号
            String updateDesc = object.getString("updateDesc");//更新描述
            String updateForced = object.getString("updateForced");//是否强制更新，yes:是
            BaseInfo baseInfo = JsonUtils.GsonToBean(object.getString("baseInfo"), BaseInfo.class);
            AccountConfig accountConfig = JsonUtils.GsonToBean(object.getString("accountConfig"), AccountConfig.class);
            AppInitInfo appInitInfo = new AppInitInfo();
            appInitInfo.setUpdateUrl(updateUrl);
            appInitInfo.setIsUpdate(isUpdate);
            appInitInfo.setUpdateVersion(updateVersion);
            appInitInfo.setUpdateDesc(updateDesc);
            // Only the exact lowercase string yes sets force update, so YES or true give false.
            appInitInfo.setForceUpdate("yes".equals(updateForced));
            appInitInfo.setBaseInfo(baseInfo);
            appInitInfo.setAccountConfig(accountConfig);
            return appInitInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
