/*
 * Runs each submitted task on one background thread shared by every caller, so tasks run one at a
 * time in the order they were submitted.
 */
package com.cy.yyjia.zhe28.activity.login.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一键登录：拿到 token 后的请求在后台线程执行
 */
public class ExecutorManager {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
