/*
 * Kind of media a resource holds: image or video.
 */
package com.mivarex.bsamagent.core.view.hypertext.data

enum class ImageType {
    IMAGE,
    VIDEO
}
