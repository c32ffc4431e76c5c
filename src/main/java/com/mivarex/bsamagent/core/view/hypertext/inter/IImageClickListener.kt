/*
 * Callback for a tap on an image, given the image's url.
 */
package com.mivarex.bsamagent.core.view.hypertext.inter

interface IImageClickListener {
    fun onImageClick(url: String)
}
