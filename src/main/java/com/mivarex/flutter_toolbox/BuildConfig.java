package com.mivarex.flutter_toolbox;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivarex.flutter_toolbox";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Default";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "4.08.02";
}
