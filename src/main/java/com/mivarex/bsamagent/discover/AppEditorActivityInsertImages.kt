/*
 * Turns images from a ClipData into editor content. Each clip URI is resolved to a file path and
 * passed through HyperUtils.dealDiffImageType. The result goes to model.uploadFile, and the editor
 * is changed on the main dispatcher only when that returns true. Replace mode uses just the first
 * clip item and swaps it into mCurrentReplaceView; otherwise items are inserted up to the
 * image-count and content-length limits. An IOException stops the remaining items and is only
 * printed.
 */
package com.mivarex.bsamagent.discover

import android.content.ClipData
import android.net.Uri
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.view.hypertext.data.ImageType
import com.mivarex.bsamagent.core.view.hypertext.utils.HyperUtils
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers

fun AppEditorActivity.insertClipImages(clip: ClipData, isReplace: Boolean) {
    try { // ContentProvider方式返回的图片路径是uri，需要转换一下才能得到path
        val count: Int
        if (isReplace) {
            // The range holds only 0, so replace mode handles just the first clip item; continue
            // skips it when the URI does not resolve to a path.
            for (i in 0..0) {
                // 1. 将本地uri转换成path
                val selectedImageUri = clip.getItemAt(0).uri
                val imagePath =
                    HyperUtils.getRealPathFromUri(this, selectedImageUri)
                if (imagePath == null) {
                    continue
                }

                // 2. 按图片类型处理，之后使用返回的新path
                val newImagePath =
                    HyperUtils.dealDiffImageType(applicationContext, imagePath!!)

                if (model.uploadFile(newImagePath!!, true)) {
                    launchSilent(Dispatchers.Main) {
                        // The check runs inside the main-thread block, so a replace view cleared
                        // before the block runs leaves the editor unchanged.
                        if (mCurrentReplaceView != null) {
                            binding.hyperContent.replaceMediaResource(
                                mCurrentReplaceView!!,
                                newImagePath,
                                "",
                                selectedImageUri,
                                ImageType.IMAGE
                            )
                        }
                    }
                }
            }
        } else {
            val clipItemCount: Int = clip.itemCount
            val currentImageLength = hyperImageLength
            // Caps the total at 20 images: with 5 picked and 18 already present, count becomes 2
            // and a toast explains the cut.
            if (clipItemCount + currentImageLength > 20) {
                count = 20 - currentImageLength
                ToastUtils.showShort(R.string.hyper_image_limit)
            } else {
                count = clip.itemCount
            }
            val currentLength = hyperContentLength
            // Also bounded by the 1000 content-length limit: with currentLength 999 only one item
            // is taken, and at 1000 or more the loop runs zero times.
            val max = minOf(1000 - currentLength, count)
            for (i in 0 until max) {
                val selectedImageUri: Uri = clip.getItemAt(i).uri
                val imagePath = HyperUtils.getRealPathFromUri(
                    this,
                    selectedImageUri
                )
                if (imagePath == null) {
                    continue
                }

                // 按图片类型处理，之后使用返回的新path
                val newImagePath =
                    HyperUtils.dealDiffImageType(applicationContext, imagePath)

                if (model.uploadFile(newImagePath!!, true)) {
                    launchSilent(Dispatchers.Main) {
                        binding.hyperContent.insertMediaResource(
                            newImagePath,
                            "",
                            selectedImageUri,
                            ImageType.IMAGE
                        )
                    }
                }
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
}
