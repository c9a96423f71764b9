/*
 * Groups a list of WelfareTaskInfo entries under one task-type string; the getter returns the
 * stored list itself, which is null if never set.
 */
package com.cy.yyjia.zhe28.bean;

import java.util.List;

public class AllWelfareTaskInfo {
    private String taskType;
    private List<WelfareTaskInfo> taskinfos;


    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public List<WelfareTaskInfo> getTaskinfos() {
        return taskinfos;
    }

    public void setTaskinfos(List<WelfareTaskInfo> taskinfos) {
        this.taskinfos = taskinfos;
    }
}
