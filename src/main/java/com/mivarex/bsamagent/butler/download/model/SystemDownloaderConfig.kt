package com.mivarex.bsamagent.butler.download.model

import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand

/**
 * @Des SystemDownloader的配置定义
 *
 */
class SystemDownloaderConfig(
        val visibleInDownloadsUi: Boolean,
        val notificationVisibility:Int)
    : DownloaderConfig(DownloaderBrand.SYSTEM)
