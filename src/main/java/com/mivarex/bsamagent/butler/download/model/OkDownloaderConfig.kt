package com.mivarex.bsamagent.butler.download.model

import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand

/**
 * @Des OkDownloader的配置定义
 *
 */
class OkDownloaderConfig(val maxParallelRunningCount:Int = 1):
        DownloaderConfig(DownloaderBrand.OKDOWNLOAD)
