package com.cy.yyjia.zhe28;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.cy.yyjia.zhe28";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 202;
  public static final String VERSION_NAME = "2.0.2";
}
