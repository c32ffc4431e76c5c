package com.obdevex.aizo.bean

/** Image file types told apart by their first bytes. */
object ImageType {
    const val TYPE_UNKNOW = 0
    const val TYPE_JPG = 1
    const val TYPE_PNG = 2
    const val TYPE_GIF = 3
    const val TYPE_TIFF = 4
    const val TYPE_BMP = 5
    const val TYPE_WEBP = 6
    const val TYPE_ICO = 7
}
