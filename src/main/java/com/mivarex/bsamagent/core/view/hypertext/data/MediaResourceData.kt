/*
 * Groups one media item's local paths, Uri, remote URLs, image kind and view state; every field
 * has a default.
 */
package com.mivarex.bsamagent.core.view.hypertext.data

import android.net.Uri

data class MediaResourceData(
    var localImagePath: String? = null,
    var localVideoPath: String? = null,
    var uri: Uri? = null,
    var imageUrlPath:String? = null,
    var videoUrlPath:String? = null,
    var imageType: ImageType = ImageType.IMAGE,
    var state: MediaResourceViewState? = null
)
