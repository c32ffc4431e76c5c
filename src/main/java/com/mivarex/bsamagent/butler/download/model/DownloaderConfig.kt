package com.mivarex.bsamagent.butler.download.model

import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand

/**
 * @Des 下载器配置基类
 *
 */
abstract class DownloaderConfig(val downloaderBrand: DownloaderBrand)
