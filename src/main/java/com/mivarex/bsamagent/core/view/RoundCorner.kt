/*
 * Glide bitmap transformation that clips an image to a rectangle whose four corner radii are each
 * given in dp. The radii are converted to pixels once, at construction. transform paints the
 * source through a BitmapShader onto a pooled ARGB_8888 bitmap of the source's size, filling a
 * rounded-rectangle path. An ID string built from the dp values feeds hashCode and the disk cache
 * key, while equals compares the pixel radii.
 */
package com.mivarex.bsamagent.core.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundCorner : BitmapTransformation {

    private val ID: String

    private val leftTop: Float

    private val rightTop: Float

    private val leftBottom: Float

    private val rightBottom: Float

    private val ID_BYTES: ByteArray


    constructor(context: Context, leftTop: Float = 0f, rightTop: Float = 0f, rightBottom: Float = 0f, leftBottom: Float = 0f) {
        // The dp values are appended in the order leftTop, rightTop, leftBottom, rightBottom,
        // which differs from the parameter order. For example, 8, 8, 0, 0 append "8.08.00.00.0".
        this.ID = "com.sampleauthor.kotlindiary.RoundCorner" + leftTop + rightTop + leftBottom + rightBottom
        this.leftTop = dip2px(context, leftTop).toFloat()
        this.rightTop = dip2px(context, rightTop).toFloat()
        this.leftBottom = dip2px(context, leftBottom).toFloat()
        this.rightBottom = dip2px(context, rightBottom).toFloat()
        this.ID_BYTES = ID.toByteArray(Key.CHARSET)
    }


    fun dip2px(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (dp * scale + 0.5f).toInt()
    }


    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // The output takes the source's own size; outWidth and outHeight are not used.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // CLAMP repeats edge pixels if the path ever reaches beyond the source; here the path
        // matches the source bounds.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        //绘制圆角矩形  RectF  为所要绘制的矩形区域
        val outerRadius = floatArrayOf(leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom)
        val roundedRectPath = Path()
        roundedRectPath.addRoundRect(RectF(0f,0f,width.toFloat(),height.toFloat()),outerRadius, Path.Direction.CW)
        canvas.drawPath(roundedRectPath, paint)

        return bitmap
    }



    /**
     * Compares only the pixel radii, not ID.
     */
    override fun equals(other: Any?): Boolean{
        return if (other is RoundCorner) {
            this.leftTop == other.leftTop && this.rightTop == other.rightTop && leftBottom == other.leftBottom && rightBottom == other.rightBottom
        } else {
            false
        }
    }

    override fun hashCode(): Int = ID.hashCode() + leftTop.hashCode() + rightTop.hashCode() + leftBottom.hashCode() + rightBottom.hashCode()

    /**
     * Only the ID bytes go into the disk cache key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }
}
