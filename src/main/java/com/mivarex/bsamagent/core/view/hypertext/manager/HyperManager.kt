package com.mivarex.bsamagent.core.view.hypertext.manager

import androidx.appcompat.widget.AppCompatImageView
import com.mivarex.bsamagent.core.view.hypertext.inter.ImageLoader

/**
 * Holds the image loader the editor screen sets; media views load their thumbnails through it.
 */
object HyperManager {
    private var imageLoader: ImageLoader? = null

    fun setImageLoader(loader: ImageLoader) {
        imageLoader = loader
    }

    fun loadImage(imagePath: String, imageView: AppCompatImageView) {
        imageLoader?.loadImage(imagePath, imageView)
    }

    fun releaseImageLoader() {
        imageLoader = null
    }
}
