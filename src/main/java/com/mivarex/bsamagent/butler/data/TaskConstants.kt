/*
 * Integer codes, plus one string, that describe download tasks: why a task resumes or pauses, how
 * it is installed, what started its install, and push events to report. It also holds negative
 * install failure codes. The groups reuse the same small numbers, for example 1 means
 * CONTINUE_MANUAL, PAUSE_BY_MANUAL and INSTALL_BY_SILENT. So a value only means something next to
 * the field it was stored in. All members are compile-time constants and are inlined at their use
 * sites.
 */
package com.mivarex.bsamagent.butler.data

/**
 * 存储任务中的常量
 */
object TaskConstants {
  /**
   * The only String constant here; every other member is an Int code.
   */
  const val SUB_FROM_BAIDU_DSP = "baidu_dsp"
  const val CONTINUE_MANUAL = 1  // 手动继续
  const val CONTINUE_AUTO = 2 // 自动继续
  const val CONTINUE_WIFI_CONNECTED = 3 // 连接wifi时继续

  /**
   * Pause reasons run 1 to 4, and no reason uses 0.
   */
  const val PAUSE_BY_MANUAL = 1
  const val PAUSE_BY_REMOVE = 2
  const val PAUSE_BY_WIFI = 3
  const val PAUSE_BY_OTHER = 4

  const val INSTALL_BY_SILENT = 1  // 自动安装
  const val INSTALL_BY_AUTO_INSTALLER = 2  // 自动安装器
  const val INSTALL_BY_MANUAL_INSTALLER = 3 // 手动安装

  /**
   * Startup types run without gaps from 1 to 13. A new type should take 14 so that stored values
   * keep their meaning.
   */
  const val STARTUP_MANUAL_INSTALL = 1     // 手动安装
  const val STARTUP_SUBSCRIBE_AUTO = 2     // 预约中，自动更新
  const val STARTUP_AUTO_UPDATE = 3        // 主动触发的自动更新
  const val STARTUP_MANUAL_UPDATE = 4      // 手动更新
  const val STARTUP_SUBSCRIBE_ACTIVE_AUTO = 5    // 主动触发的预约自动安装
  const val STARTUP_DETAIL_AUTO_INSTSALL = 6     // 详情页的自动安装
  const val STARTUP_PUSH_FORCE_INSTALL = 7     // 强制更新的push安装
  const val STARTUP_LOTTERY_INSTALL = 8     // 抽奖安装
  const val STARTUP_PUSH_UPDATE_INSTALL = 9     // 批量更新的push安装
  const val STARTUP_PUSH_DOWNLOAD_INSTALL = 10     // push下载安装
  const val STARTUP_SELF_UPDATE_INSTALL = 11     // 广告中心 myapp自升级 Deeplink下载安装
  const val STARTUP_DEEP_LINK_INSTALL_AUTO = 12     // 外部deeplink拉起的静默下载安装
  const val STARTUP_AD_INSTALL_AUTO = 13     // 广告中心的静默下载安装

  /**
   * These two pairs share the values 1 and 2. The download events and the report types can only be
   * told apart by where they are used.
   */
  const val PUSH_DOWNLOAD_START = 1 // 应用商店开始下载
  const val PUSH_DOWNLOAD_SUCCESS = 2 // 应用商店下载完成
  const val PUSH_REPORT_TYPE_DOWNLOAD = 1 // 应用开始下载
  const val PUSH_REPORT_TYPE_UPDATE = 2 // 应用开始更新

  /**
   * Failure codes are negative so they cannot collide with the positive codes above. They are not
   * contiguous: -5, -6 and others are not defined.
   */
  const val INSTALL_FAILED_ALREADY_EXISTS = -1 // 应用已经存在
  const val INSTALL_FAILED_INVALID_APK = -2
  const val INSTALL_FAILED_INVALID_URI = -3
  const val INSTALL_FAILED_INSUFFICIENT_STORAGE = -4 // 安装失败空间不足
  const val INSTALL_FAILED_UPDATE_INCOMPATIBLE = -7 // 安装失败签名不匹配
  const val INSTALL_FAILED_OLDER_SDK = -12
  const val INSTALL_FAILED_CONFLICTING_PROVIDER = -13
  const val INSTALL_FAILED_NEWER_SDK = -14
  const val INSTALL_FAILED_CPU_ABI_INCOMPATIBLE = -16 // 安装失败ABI不兼容
  const val INSTALL_FAILED_VERSION_DOWNGRADE = -25 // 安装失败版本降级
  const val INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE = -26
  const val INSTALL_FAILED_SYSTEM_INCOMPATIBLE = -28 // 安装失败 ARM架构不兼容
  const val INSTALL_FAILED_SYSTEM_INCOMPATIBLE_26 = -29 // 安装失败 ARM架构不兼容(Android8.0+)
  const val INSTALL_FAILED_MIUI_SDK_INCOMPATIBLE = -51 // 安装失败, miui系统ota版本与设备版本号不匹配

  /**
   * The parse failure codes form one contiguous block from -100 to -109.
   */
  const val INSTALL_PARSE_FAILED_NOT_APK = -100
  const val INSTALL_PARSE_FAILED_BAD_MANIFEST = -101 // 安装失败mainifest解析失败
  const val INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION = -102
  const val INSTALL_PARSE_FAILED_NO_CERTIFICATES = -103 // 无签名，
  const val INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES = -104 // 安装失败签名不匹配
  const val INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING = -105
  const val INSTALL_PARSE_FAILED_BAD_PACKAGE_NAME = -106
  const val INSTALL_PARSE_FAILED_BAD_SHARED_USER_ID = -107
  const val INSTALL_PARSE_FAILED_MANIFEST_MALFORMED = -108 // 安装失败解析mainfist 失败
  const val INSTALL_PARSE_FAILED_MANIFEST_EMPTY = -109 // 安装失败mainfist为空
}
