/*
 * Callback contract that receives a list of SubsidiaryInfo entries for sub-account creation.
 */
package com.cy.yyjia.zhe28.interfaces;

import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;

import java.util.List;

public interface AccountMgr {

    /**
     * 创建子账号
     * @param subsidiaryInfos
     */
    void createAccount(List<SubsidiaryInfo> subsidiaryInfos);
}
