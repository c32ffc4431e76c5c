/*
 * Glide bitmap transformation that center-crops to the target size and then rounds the corners,
 * with the radius given in dp and turned into pixels once per instance. equals, hashCode and
 * updateDiskCacheKey all depend on corners, so transforms with different radii get separate memory
 * and disk cache entries.
 */
package com.mivarex.bsamagent.core.glide

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Center-crops the image to the target size and rounds its corners by [corners] dp.
 */
class GlideRoundTransform(private val corners: Int) : BitmapTransformation() {

    /**
     * Uses the system display density with +0.5 rounding: 8 dp at density 2.75 gives 22.0 + 0.5 =
     * 22.5, truncated to 22 px.
     */
    private val radiusPx: Int = (corners * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the rounded corners
        // sit on the final edges.
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx)
    }

    /**
     * Compares corners, not radiusPx, which is derived from corners with one density per process.
     */
    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.corners == corners

    override fun hashCode(): Int = ID.hashCode() * 31 + corners

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Writes the class id followed by the corner count, so 8 and 12 dp yield different disk
        // keys.
        messageDigest.update((ID + corners).toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID = "com.mivarex.bsamagent.core.glide.GlideRoundTransform"
    }
}
