package com.mivarex.bsamagent.detail.utils

import com.mivarex.bsamagent.detail.R
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils

/**
 *     desc   : the verification class of picture
 */
object ImageCheck {

    /**
     * Verify the size of uploaded images.
     * @return true pass false not pass
     */
    fun checkUploadImageSize(filePath: String): Boolean {
        val bitmapSize = ImageUtils.getSize(filePath)
        val width = bitmapSize[0]
        val height = bitmapSize[1]
        // Reaching 10000 px in either dimension rejects the image and shows a toast, so 9999 by
        // 9999 passes.
        return if (width >= 10000 || height >= 10000) {
            ToastUtils.showShort(R.string.image_size_not_conform)
            false
        } else {
            true
        }
    }
}
