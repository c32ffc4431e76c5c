package com.mivarex.bsamagent;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mivarex.bsamagent";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "arsenal";
  public static final int VERSION_CODE = 500;
  public static final String VERSION_NAME = "4.11.10";
}
