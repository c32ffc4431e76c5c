package com.mivarex.bsamagent.butler.data

/**
 * Install outcome causes. Values 1 to 14 are contiguous and 99 is the catch-all, so new causes
 * should start at 15. Only 2 counts as both completion and failure.
 */
object  CauseConst {

    /**
     * 完成:  安装成功
     */
   const val INSTALL_SUCCESS = 1

    /**
     *  完成/失败:  手动删除
     */
   const val INSTALL_FAIL_MANUAL_DELETE = 2

    /**
     *  失败:  包名不匹配
     */
   const val INSTALL_FAIL_PKG_NAME_ERROR = 3

    /**
     *  失败:  校验失败
     */
    const val INSTALL_FAIL_FILE_CHECK_ERROR = 4

    /**
     *  暂停:  暂停
     */
   const val INSTALL_PAUSE = 5

    /**
     *  失败: 网络连接失败
     */
   const val INSTALL_WIFI_DISCONNECTED = 6

    /**
     *  失败: 磁盘空间不足
     */
   const val INSTALL_INSUFFICIENT_STORAGE_SPACE = 7

    /**
     *  失败: 连接超时
     */
    const val INSTALL_SOCKET_TIMEOUT = 8

    /**
     *  失败:  包名校验失败
     */
    const val INSTALL_FAIL_PKG_NAME_CHECK_ERROR = 9

    /**
     *  失败: 网络连接异常
     */
    const val INSTALL_SOCKET_EXCEPTION = 10

    /**
     *  失败:  应用已下架
     */
    const val INSTALL_FAIL_APP_OFFLINE = 11

    /**
     *  失败:  应用已被其它下载
     */
    const val INSTALL_BY_OTHERS = 12

    /**
     *  失败:  cpu温度过高
     */
    const val INSTALL_FAIL_DEVICE_TEMPERATE_HIGH = 13


    /**
     *  失败:  下载链接访问异常
     */
    const val INSTALL_URL_FAILURE = 14

    /**
     *  失败:  其它原因
     */
    const val INSTALL_FAIL_OTHER = 99
}
