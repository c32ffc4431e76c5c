/*
 * Re-encodes an image file as a quality-100 JPEG at the target path, after creating its parent
 * directories. It returns true after writing, and false on any exception, including the failure
 * that follows when decodeFile cannot read the source.
 */
package com.mivarex.bsaccount.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

object ImageUtils {
    fun compressBitmap(file: File, target: String) : Boolean{
        try{
            val src = BitmapFactory.decodeFile(file.path)
            val targetFile = File(target)
            FileUtils.mkDirs(target)
            FileOutputStream(targetFile).use { fos ->
                src.compress(Bitmap.CompressFormat.JPEG,100,fos)
                fos.flush()
                fos.close()
            }
            return true
        } catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }
}
