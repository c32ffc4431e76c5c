/*
 * Enumerates the downloader kinds, each carrying the name BrandFinder maps back.
 */
package com.mivarex.bsamagent.butler.download.downloader

/**
 * @Des 下载器品牌类型
 *
 */
enum class DownloaderBrand (val bName: String) {
    OKDOWNLOAD(bName = "okdownload"),
    SYSTEM(bName = "system"),
    UNDEFINED(bName = "undefined")
}
