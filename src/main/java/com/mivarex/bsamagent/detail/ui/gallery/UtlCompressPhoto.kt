/*
 * Writes a Bitmap as a uniquely named JPEG into the app's private "pic" directory. The JPEG
 * quality comes from the compression level given at construction. Level -1 (the default) writes at
 * quality 100. Levels 0, 1 and 2 set the ratio to 10, 5 and 2, and any other level keeps the
 * initial 50. The class also offers a file-size check, a bitmap decoder that subsamples toward a
 * target size, and a rotation helper.
 */
package com.mivarex.bsamagent.detail.ui.gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

class UtlCompressPhoto constructor(context: Context, private val mCompressLevel: Int = -1) {
    private val TAG: String = "UtlCompressPhoto"
    private val QUALITY_FULL = -1
    private val QUALITY_LOW = 0
    private val QUALITY_MEDIUM = 1
    private val QUALITY_HIGH = 2
    /**
     * Default byte limit for chkPhotoIfNeedCompress.
     */
    private val PHOTO_MAX_SIZE = 500 * 1000 //500K

    private var compress_ratio = 50//分0-100，数字越小，则质量越小
    private var compress_resolution = 0
    private var compress_range = PointF(1080f, 1920f)
    private val mContext: Context = context

    //根据压缩质量，初始化压缩参数
    private fun compressPictures(compress_level: Int): Boolean {
        // Returns true for full quality and leaves the parameters unchanged. Any other level
        // updates compress_ratio as a side effect before returning false.
        if (compress_level == QUALITY_FULL)
        //如果是最高品质，不需要压缩
        {
            return true
        }
        initialCompressParam(compress_level)//初始化压缩的参数
        return false
    }

    /**
     * Only the three named levels change the fields. The numbers are JPEG quality values, so LOW
     * (10) keeps more quality than HIGH (2).
     */
    private fun initialCompressParam(compress_level: Int) {
        when (compress_level) {
            QUALITY_LOW -> {
                compress_ratio = 10
                compress_resolution = 1
            }
            QUALITY_MEDIUM -> {
                compress_ratio = 5
                compress_resolution = 1
            }
            QUALITY_HIGH -> {
                compress_ratio = 2
                compress_resolution = 1
            }
            //其他无效
            else -> {

            }
        }
    }

    //判断图片是否需要压缩
    fun chkPhotoIfNeedCompress(photoFile: File, size: Int = PHOTO_MAX_SIZE): Boolean {
        // File.length() returns 0 for a missing file, so a missing file never needs compression. A
        // size exactly equal to the limit also returns false.
        val file_size = photoFile.length()
        if (file_size > size) {
            //需要压缩
            return true
        }
        return false
    }

    fun compressPhoto(photoFile: File): File {
        return photoFile
    }

    fun compressPhoto(photo: Bitmap): File {
        // The name is a millisecond timestamp followed by a random number from 0 to 9999 and
        // ".jpg", using the default locale's formatting.
        val timeFormat = SimpleDateFormat("yyyyMMddHHmmssSSS")
        val date = System.currentTimeMillis()
        val d1 = Date(date)
        val ran = Random()
        val photoName = timeFormat.format(d1) + ran.nextInt(10000) + ".jpg"
        // getDir creates the private directory when it does not exist yet.
        val tempFile = mContext.getDir("pic", Context.MODE_PRIVATE)
        val tempPath = tempFile.absolutePath

        // use closes the file stream even if compress or write throws. The whole JPEG is buffered
        // in memory before it is written.
        FileOutputStream(File(tempPath, photoName)).use { fos ->
            val stream = ByteArrayOutputStream()
            // QUALITY_FULL (the default level) keeps full quality; other levels set the ratio.
            val compressRatio = if (compressPictures(mCompressLevel)) 100 else compress_ratio
            photo.compress(Bitmap.CompressFormat.JPEG, compressRatio, stream)
            Log.i(TAG, "compressRatio = $compressRatio ============> ")
            fos.write(stream.toByteArray())
            fos.flush()
        }
        // Returns a fresh File pointing at the path that was just written.
        return File(tempPath, photoName)

    }

    /**
     * Decodes in two passes. The first pass reads only the dimensions and the second decodes with
     * a subsample factor. Taking the smaller ratio keeps the result at or above maxSize in one
     * dimension. For example, 4000x3000 against 1080x1920 gives min(3.70, 1.56) + 0.5 = 2.06, so
     * the factor is 2.
     */
    private fun scaleBitmap(buf: ByteArray, maxSize: PointF): Bitmap? {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(buf, 0, buf.size, options)
        // The bounds stay -1 when the bytes cannot be decoded as an image.
        if (options.mCancel || options.outWidth == -1 || options.outHeight == -1) {
            return null
        }
        val scale =
            Math.min((options.outWidth / maxSize.x), (options.outHeight / maxSize.y)) + 0.5f
        options.inJustDecodeBounds = false
        options.inSampleSize = scale.toInt()
        // The factor is never below 2, so every decode at least halves both dimensions.
        if (options.inSampleSize < 2) {
            options.inSampleSize = 2
        }
        return BitmapFactory.decodeByteArray(buf, 0, buf.size, options)
    }

    fun rotateImage(origin: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        // With the matrix applied, createBitmap sizes the result to the rotated bounds, so 90 or
        // 270 degrees swaps width and height. Filtering smooths the resampled pixels.
        return Bitmap.createBitmap(origin, 0, 0, origin.width, origin.height, matrix, true)
    }
}
