/*
 * Glide pieces for post-detail images that set the width to the view's and derive the height from
 * the aspect ratio. PostDetailImageSampleStrategy picks the decode scale from widths alone and
 * never enlarges, and PostDetailImageSizeTransform then fits the decoded bitmap to the target
 * width. Both are singletons, so identity equality and a fixed id serve as their cache keys.
 */
package com.mivarex.bsamagent.core.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Post-detail images fill the view's width: scaled to the target width, keeping the aspect ratio.
 */
object PostDetailImageSizeTransform : BitmapTransformation() {

    private const val ID = "com.mivarex.bsamagent.core.glide.PostDetailImageSizeTransform"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A non-positive width or an exact width match returns the bitmap unchanged; outHeight is
        // ignored throughout.
        if (outWidth <= 0 || toTransform.width == outWidth) return toTransform
        // The product runs in Long so large sizes do not overflow: 1200x800 at outWidth 1080 gives
        // 800 * 1080 / 1200 = 720; a 540x360 source at 1080 also gives 720, so narrower bitmaps
        // are enlarged here; the height is at least 1.
        val height = (toTransform.height.toLong() * outWidth / toTransform.width).toInt().coerceAtLeast(1)
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, height)
    }

    /**
     * As an object there is one instance, so identity equality matches the constant hashCode.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is just the id, since the transform has no parameters.
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }
}

/**
 * Decodes post-detail images at the view's width (height follows the aspect ratio), never upscaling.
 */
object PostDetailImageSampleStrategy : DownsampleStrategy() {

    /**
     * Height is not used: a 4000-wide source asked for 1080 gives 1080 / 4000 = 0.27, while
     * sources no wider than the request, or a non-positive request, stay at 1.
     */
    override fun getScaleFactor(sourceWidth: Int, sourceHeight: Int, requestedWidth: Int, requestedHeight: Int): Float =
            if (requestedWidth <= 0 || sourceWidth <= requestedWidth) 1f
            else requestedWidth.toFloat() / sourceWidth

    /**
     * QUALITY lets Glide's sample size leave the decoded image at or above the target scale rather
     * than below it.
     */
    override fun getSampleSizeRounding(sourceWidth: Int, sourceHeight: Int, requestedWidth: Int, requestedHeight: Int): SampleSizeRounding =
            SampleSizeRounding.QUALITY
}
