/*
 * Each method has an empty default body, so an implementation compiles with any subset. Deletion
 * and replacement each have a click callback carrying the view and a success callback carrying the
 * paths, with nullable video paths.
 */
package com.mivarex.bsamagent.core.view.hypertext.inter

import android.net.Uri
import android.view.View
import com.mivarex.bsamagent.core.view.hypertext.data.ImageType

/**
 * Editor events. A screen overrides only those it handles.
 */
interface OnHyperEditorListener {
    fun onMediaResourceClick(uri: Uri) {}
    fun onMediaResourceDeleteClick(view: View) {}
    fun onMediaResourceDeleteSuccess(imagePath: String, videoPath: String?) {}
    fun onMediaResourceReplaceClick(view: View, imageType: ImageType) {}
    fun onMediaResourceReplaceSuccess(oldImagePath: String, newImagePath: String, oldVideoPath: String?, newVideoPath: String?) {}
    fun onHyperLengthChange(contentLength: Int, imageLength: Int, videoLength: Int, upToLimitLength: Boolean) {}
}
