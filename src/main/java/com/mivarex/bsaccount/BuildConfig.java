package com.mivarex.bsaccount;

/**
 * The account library's build constants (Gradle generates this file for a library module).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.mivarex.bsaccount";
  public static final String BUILD_TYPE = "release";
}
