/*
 * Maps a downloader name back to its DownloaderBrand constant.
 */
package com.mivarex.bsamagent.butler.download.downloader

/**
 * @Des 下载器品牌查找
 *
 */
class BrandFinder {
    companion object {
        /**
         * 通过名称查找品牌
         *
         * @param bName 品牌名称
         * @return 品牌
         */
        fun findBrandByName(bName: String) = when (bName) {
            // Matching is exact and case-sensitive against each brand's bName, so a name like
            // "OkDownload" falls through to UNDEFINED.
            DownloaderBrand.OKDOWNLOAD.bName -> DownloaderBrand.OKDOWNLOAD
            DownloaderBrand.SYSTEM.bName -> DownloaderBrand.SYSTEM
            else -> DownloaderBrand.UNDEFINED

        }
    }
}
