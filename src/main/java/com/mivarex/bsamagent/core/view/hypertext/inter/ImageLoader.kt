/*
 * Loads an image from a path into a view; HyperManager forwards here.
 */
package com.mivarex.bsamagent.core.view.hypertext.inter

import androidx.appcompat.widget.AppCompatImageView

interface ImageLoader {
    fun loadImage(imagePath: String, imageView: AppCompatImageView)
}
