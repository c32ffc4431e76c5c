/*
 * Turns one video Uri into a file path through the MediaStore DATA column and passes that path and
 * a thumbnail path on to VideoThumbnailInsertTask. The chain stops without inserting if no path is
 * found, if the file is larger than 500 MB, if no first frame can be extracted or if either upload
 * reports failure.
 */
package com.mivarex.bsamagent.discover

import android.net.Uri
import android.provider.MediaStore
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.view.hypertext.utils.HyperUtils
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import java.io.File

internal class VideoThumbnailTask(
    val activity: AppEditorActivity,
    val uri: Uri,
    val isReplace: Boolean
) {
    /**
     * Runs on construction. It resolves the file path, checks the size, uploads the video and its
     * first-frame JPEG, then, once both were handed to the upload, inserts on the main thread.
     */
    init {
        val filePathColumn =
            arrayOf(MediaStore.Video.Media.DATA)
        val cursor = activity.getContentResolver()
            .query(uri, filePathColumn, null, null, null)
        if (cursor != null) {
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            // A path is read only when the cursor has a row and the column exists; otherwise it
            // stays null.
            val videoPath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else null
            cursor.close()
            if (videoPath == null) {
                // No readable path, so nothing is uploaded.
            //超过500M弹出提示
            } else if (HyperUtils.getFileSize(File(videoPath)) > 524288000) {
                // 524288000 is 500 × 1024 × 1024 bytes; a larger video only gets a toast and is
                // not uploaded.
                ToastUtils.showShort(R.string.toast_video_size_limit)
            } else if (activity.model.uploadFile(videoPath, false)) {
                // If no frame can be extracted, the video has already been uploaded but is never
                // inserted.
                val firstFrame = HyperUtils.getFirstFrame(videoPath)
                if (firstFrame != null) {
                    val imagePath = HyperUtils.saveJpgToCache(activity.applicationContext, firstFrame)
                    if (activity.model.uploadFile(imagePath, false))
                        // The insert runs on the main dispatcher because it changes the content
                        // views.
                        launchSilent(Dispatchers.Main) {
                            VideoThumbnailInsertTask(
                                imagePath,
                                videoPath,
                                this@VideoThumbnailTask,
                                cursor,
                                filePathColumn
                            )
                        }
                }
            }
        }
    }
}
