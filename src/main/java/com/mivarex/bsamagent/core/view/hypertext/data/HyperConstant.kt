/*
 * Shared integer codes for block types and text styles, plus the lowercase image file extensions
 * collected in imageTypes.
 */
package com.mivarex.bsamagent.core.view.hypertext.data

const val TYPE_IMAGE = 2
const val TYPE_TEXT = 1
const val TYPE_VIDEO = 3

/**
 * Style codes form a separate set from block types, so values 1 to 3 appear in both.
 */
const val NORMAL = 0
const val BOLD = 1
const val ITALIC = 2
const val STRIKE_THROUGH = 3
const val UNDERLINE = 4
const val AT_FRIEND = 5
const val COLORFUL = 6
const val CENTER = 7
const val FONT_SIZE = 8
const val HYPER_LINK = 9

const val TYPE_JPG = "jpg"
const val TYPE_JPEG = "jpeg"
const val TYPE_PNG = "png"
const val TYPE_BMP = "bmp"
const val TYPE_WEBP = "webp"
const val TYPE_GIF = "gif"
val imageTypes = arrayListOf(
    TYPE_JPG,
    TYPE_JPEG,
    TYPE_PNG,
    TYPE_BMP,
    TYPE_WEBP,
    TYPE_GIF
)
