package com.mivarex.flutter_toolbox;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission names carry the application id prefix, matching APPLICATION_ID in BuildConfig.
   */
  public static final class permission {
    /**
     * 小米推送权限
     */
    public static final String MIPUSH_RECEIVE = "com.mivarex.flutter_toolbox.permission.MIPUSH_RECEIVE";
    /**
     * 信鸽推送权限
     */
    public static final String XGPUSH_RECEIVE = "com.mivarex.flutter_toolbox.permission.XGPUSH_RECEIVE";
  }
}
