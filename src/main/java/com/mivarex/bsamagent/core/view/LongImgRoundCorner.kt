/*
 * Glide transformation that resizes a bitmap to the requested width, keeping its aspect ratio,
 * then rounds the corners. Every instance is equal and writes the same disk cache key, since the
 * result depends on no instance state.
 */
package com.mivarex.bsamagent.core.view

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A long content image shown at the view's width: scaled to that width (height follows), with its
 * corners rounded.
 */
class LongImgRoundCorner : BitmapTransformation() {

    /**
     * 8 dp plus 0.5, then truncated: at density 3 this gives 24.5, stored as 24.
     */
    private val radiusPx: Int = (RADIUS_DP * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val scaled = if (outWidth > 0 && toTransform.width != outWidth) {
            // Long math keeps height times width from overflowing. For example, 1000x5000 scaled
            // to width 500 gives height 2500. coerceAtLeast(1) keeps a very flat image from
            // reaching height 0.
            val height = (toTransform.height.toLong() * outWidth / toTransform.width).toInt().coerceAtLeast(1)
            Bitmap.createScaledBitmap(toTransform, outWidth, height, true)
        } else toTransform
        return TransformationUtils.roundedCorners(pool, scaled, radiusPx)
    }

    override fun equals(other: Any?): Boolean = other is LongImgRoundCorner

    override fun hashCode(): Int = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID = "com.mivarex.bsamagent.core.view.LongImgRoundCorner"
        private const val RADIUS_DP = 8
    }
}
