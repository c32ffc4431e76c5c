/*
 * Places an uploaded video into the rich-text content as soon as it is constructed, shown by its
 * thumbnail image and using the mode and Uri of the given VideoThumbnailTask.
 */
package com.mivarex.bsamagent.discover

import android.database.Cursor
import com.mivarex.bsamagent.core.view.hypertext.data.ImageType

internal class VideoThumbnailInsertTask(private val imagePath: String,private val videoPath: String,private val task: VideoThumbnailTask,private val cursor: Cursor,private val filePathColumn: Array<String>) {

    init {
        if (task.isReplace) {
            // With no view marked for replacement, replace mode does nothing rather than falling
            // back to an insert.
            if (task.activity.mCurrentReplaceView != null) {
                task.activity.binding.hyperContent.replaceMediaResource(
                    task.activity.mCurrentReplaceView!!,
                    imagePath,
                    videoPath,
                    task.uri,
                    ImageType.VIDEO
                )
            }
        } else {
            task.activity.binding.hyperContent.insertMediaResource(
                imagePath,
                videoPath,
                task.uri,
                ImageType.VIDEO
            )
        }
    }
}
