/*
 * Uploads picked images and puts them into the activity's rich-text content, either replacing the
 * view marked for replacement or appending new entries. Each Uri becomes a file path, is converted
 * by HyperUtils.dealDiffImageType and is uploaded. The view changes on the main dispatcher only
 * when the upload reports success. In append mode the image count is capped first by the 20-image
 * limit and then by the remaining content length.
 */
package com.mivarex.bsamagent.discover

import android.net.Uri
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.view.hypertext.data.ImageType
import com.mivarex.bsamagent.core.view.hypertext.utils.HyperUtils
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import java.io.IOException

internal class InsertImageTask(private val activity: AppEditorActivity,private val isReplace: Boolean,private val selected:  List<Uri>) {
    init {
        try {
            // Replace mode uses only the first selected Uri; any others are ignored.
            if (isReplace) {
                val uri: Uri = selected[0]
                val path =
                    HyperUtils.getRealPathFromUri(activity, uri)
                if (path != null) {
                    val newPath= HyperUtils.dealDiffImageType(activity.applicationContext,path)
                    if (activity.model.uploadFile(newPath!!, true)) {
                        launchSilent(Dispatchers.Main) {
                            // The target view is read when the coroutine runs, so a view cleared
                            // in the meantime is skipped.
                            if (activity.mCurrentReplaceView != null) {
                                activity.binding.hyperContent.replaceMediaResource(
                                    activity.mCurrentReplaceView!!,
                                    newPath,
                                    "",
                                    uri,
                                    ImageType.IMAGE
                                )
                            }
                        }
                    }
                }

            } else {
                //超过20张提示
                val imageCount =  if ( selected.size+activity.hyperImageLength > 20) {

                    // Example: picking 5 with 18 already present gives 23 > 20, so a toast shows
                    // and only 2 are inserted.
                    ToastUtils.showShort(R.string.hyper_image_limit)
                    (20-activity.hyperImageLength)
                } else {
                     selected.size
                }



                // Second cap: with 999 of 1000 content units used, at most 1 image is inserted
                // whatever imageCount is.
                val size =if (imageCount>1000-activity.hyperContentLength)1000-activity.hyperContentLength else imageCount
                //超过1000图片减去字符超出的
                for (i in 0 until  size) {
                    val uri: Uri = selected[i]
                    val path =
                        HyperUtils.getRealPathFromUri(activity, uri)

                    if (path != null) {

                        val newPath= HyperUtils.dealDiffImageType(activity.applicationContext,path)
                        if (activity.model.uploadFile(newPath!!, true)) {
                            launchSilent(Dispatchers.Main) {
                                activity.binding.hyperContent.insertMediaResource(
                                    newPath,
                                    "",
                                    uri,
                                    ImageType.IMAGE
                                )
                            }
                        }
                    }
                }

            }
        } catch (e: IOException) {
            // Only IOException is caught, and it ends the loop, so any remaining images are
            // skipped.
            e.printStackTrace()
        }



    }
}
