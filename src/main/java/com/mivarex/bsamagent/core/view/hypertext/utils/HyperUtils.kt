/*
 * Supplies helpers for a rich-text view: dp-to-pixel conversion, copying or compressing picked
 * images into an app cache folder, reading a video's first frame, resolving content URIs to file
 * paths, and turning a list of styled text segments into one spanned CharSequence. Every image
 * save goes through getPictureDir, which creates the cache subfolder, and each saved file is named
 * by the current time in milliseconds. URI resolution picks a branch by API level and URI kind,
 * and each query ends in getDataColumn reading the _data column. buildEditableString also changes
 * the given TextView's gravity while it builds the text.
 */
package com.mivarex.bsamagent.core.view.hypertext.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.Gravity
import android.widget.TextView

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.view.hypertext.data.TextData
import com.mivarex.bsamagent.core.view.hypertext.inter.AtFriendClickListener
import com.mivarex.bsamagent.core.view.hypertext.span.AtClickSpan
import com.blankj.utilcode.util.SizeUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import top.zibin.luban.Luban

object HyperUtils {

    private const val TAG = "HyperUtils"

    /**
     * Name of the subfolder under the app cache directory that holds every copied or compressed
     * image.
     */
    private var FOLDER_IMAGE = "TempImages"

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
     * results to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * 28 px.
     */
    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Builds "<cacheDir>/TempImages/" with a trailing separator, so callers can append a file name
     * directly. The folder is created on first use, so the save methods can open a stream inside
     * it.
     */
    private fun getPictureDir(context: Context): String {
        val imageCacheDir =
            context.cacheDir.absolutePath + File.separator + FOLDER_IMAGE + File.separator
        val file = File(imageCacheDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        Log.d(TAG, "getPictureDir imageCacheDir: $imageCacheDir")
        return imageCacheDir
    }

    /**
     * SAVE PICTURE
     */
    fun saveJpgToCache(context: Context, bitmap: Bitmap): String {
        // The file name is the current epoch time in milliseconds with a .jpg suffix, for example
        // "1700000000000.jpg" inside the cache folder.
        val path = getPictureDir(context) + System.currentTimeMillis() + ".jpg"
        val file = File(path)
        try {
            // Compresses as JPEG at quality 90. Stream errors are printed and swallowed, and the
            // absolute path is returned either way, so callers receive a path whether or not bytes
            // were written.
            FileOutputStream(file).use { fileOutputStream ->
            if (bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    90,
                    fileOutputStream
                )
            ) {
                fileOutputStream.flush()
                fileOutputStream.close()
            }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file.absolutePath
    }

    /**
     * Copies the file at filePath unchanged into the cache folder under a millisecond-based name
     * with the given extension, then returns the new path. Failures are printed, and the new path
     * is still returned.
     */
    private fun saveImageToCache(context: Context, filePath: String, fileType: String): String {
        val path = getPictureDir(context) + System.currentTimeMillis() + "." + fileType
        val file = File(path)
        try {
            FileInputStream(filePath).use { fileInputStream ->
            FileOutputStream(path).use { fileOutputStream ->
            val buffer = ByteArray(1024)
            // Reads in 1024-byte chunks until read returns -1 at end of stream. Only the count
            // actually read is written, so the last partial chunk does not add stale buffer bytes.
            while (true) {
                val temp = fileInputStream.read(buffer)
                if (-1 == temp) {
                    break
                }
                fileOutputStream.write(buffer, 0, temp)
            }
            fileInputStream.close()
            fileOutputStream.flush()
            fileOutputStream.close()
            }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file.absolutePath
    }

    /**
     * 获取第一帧数据
     */
    fun getFirstFrame(path: String): Bitmap? {
        val media = MediaMetadataRetriever()
        val file = File(path)
        if (!file.exists()) {
            Log.i(TAG, "getFirstFrame: file not exist")
            return null
        }
        try {
            media.setDataSource(path)
            return media.getFrameAtTime(0)
        } finally {
            media.release()
        }
    }

    fun dealDiffImageType(context: Context, path: String): String {
        // The type is the text after the last dot, and the match is case-sensitive, so "photo.JPG"
        // falls to the default branch. With no dot, lastIndexOf gives -1 and the whole path
        // becomes the type, which also falls to the default branch.
        val type = path.substring(path.lastIndexOf(".") + 1)
        when (type) {
            "jpg", "png", "jpeg", "webp", "bmp" -> {
                val file = File(path)
                // Luban compresses the file into the cache folder, and the first result of the
                // synchronous get call is taken.
                val compressedFile = Luban.with(CoreCenter.context).setTargetDir(
                    getPictureDir(context)
                ).load(file).get()[0]
                // When Luban hands back the input path itself, no new file was produced in the
                // cache folder, so the original is copied there byte for byte instead.
                return if (path == compressedFile.absolutePath) {
                    saveImageToCache(context, path, type)
                } else {
                    compressedFile.absolutePath
                }
            }
            "gif" -> {
                // GIFs are copied without compression into the cache folder.
                return saveImageToCache(context, path, "gif")
            }
            else -> {
                // Any other extension is returned as given, with no copy.
                return path
            }
        }
    }

    fun getRealPathFromUri(context: Context, uri: Uri): String? {
        // API 19 is where DocumentsContract became available. Older devices can only query the
        // _data column of the URI directly.
        return if (Build.VERSION.SDK_INT < 19) {
            getRealPathFromUriBelowAPI19(
                context,
                uri
            )
        } else {
            getRealPathFromUriAboveApi19(
                context,
                uri
            )
        }
    }

    private fun getRealPathFromUriBelowAPI19(context: Context, uri: Uri): String? {
        return getDataColumn(
            context,
            uri,
            null,
            null
        )
    }

    /**
     * NewApi is suppressed because this branch is reached only when SDK_INT is at least 19.
     * Document URIs are checked first, then plain content URIs, then file URIs. A document URI
     * from any other provider leaves the result null.
     */
    @SuppressLint("NewApi")
    private fun getRealPathFromUriAboveApi19(context: Context, uri: Uri): String? {
        var filePath: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val documentId = DocumentsContract.getDocumentId(uri)
            if (isMediaDocument(uri)) {
                // Media document ids have the form "type:id", so "image:42" yields "42". The type
                // prefix selects the Images, Video or Audio table.
                val split = documentId.split(":").toTypedArray()
                val id = split[1]
                val contentUri = when (split[0]) {
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                // _ID is the shared "_id" column, so this selection works for the video and audio
                // tables too.
                val selection = MediaStore.Images.Media._ID + "=?"
                val selectionArgs = arrayOf(id)
                filePath = getDataColumn(
                    context,
                    contentUri,
                    selection,
                    selectionArgs
                )
            } else if (isDownloadsDocument(uri)) {
                // The Downloads document id is parsed as a long and appended to the public
                // downloads URI. Its _data column is then read. A non-numeric id gives no path.
                val downloadId = documentId.toLongOrNull()
                if (downloadId != null) {
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        downloadId
                    )
                    filePath = getDataColumn(context, contentUri, null, null)
                }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            filePath = getDataColumn(context, uri, null, null)
        } else if ("file" == uri.scheme) {
            // A file URI already carries the path, so no query is needed.
            filePath = uri.path
        }
        return filePath
    }

    /**
     * Queries only the _data column and reads it from the first row. An empty cursor gives null.
     * Any exception is printed and also gives null, for example when getColumnIndexOrThrow finds
     * no such column or the provider refuses access.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        var path: String? = null
        try {
            cursor = context.contentResolver
                .query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(projection[0])
                path = cursor.getString(column_index)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The cursor is closed in all cases, including when the query or read throws.
            cursor?.close()
        }
        return path
    }

    /**
     * Compares the URI authority with the media documents provider. A null authority compares
     * unequal and gives false.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * Returns true only when the path names an existing regular file and delete succeeds.
     * Directories and missing paths log a warning and return false.
     */
    fun deleteCacheFile(deleteFilePath: String): Boolean {
        var deleteSuccess = false
        val file = File(deleteFilePath)
        if (file.exists() && file.isFile) {
            if (file.delete()) {
                Log.i(TAG, "deleteCacheFile $deleteFilePath success")
                deleteSuccess = true
            } else {
                Log.w(TAG, "deleteCacheFile $deleteFilePath failed")
            }
        } else {
            Log.w(TAG, "deleteCacheFile $deleteFilePath is not exist")
        }
        return deleteSuccess
    }

    /**
     * Opens a fresh stream and reports its available() count as a Long. A missing file logs an
     * error and gives 0.
     */
    fun getFileSize(file: File): Long {
        return if (file.exists()) {
            FileInputStream(file).use { it.available().toLong() }
        } else {
            Log.e(TAG, "getFileSize file not exists")
            0
        }
    }

    /**
     * Each non-null textStr becomes its own SpannableString, and every style in its styleType list
     * covers the whole segment. Segments are appended in list order. A null list gives an empty
     * builder.
     */
    fun buildEditableString(
        textView: TextView,
        inputStr: List<TextData>?,
        textSize: Float,
        textColor: Int,
        atFriendClickListener: AtFriendClickListener?
    ): CharSequence {
        // Gravity is reset first so that centering set by an earlier call does not persist. Only a
        // type 7 entry can change it back.
        textView.gravity = Gravity.START
        val editableStr = SpannableStringBuilder()
        if (inputStr != null) {
            val count = inputStr.size
            for (i in 0 until count) {
                val string: String? = inputStr[i].textStr
                // A segment with null text is skipped entirely, including any centering or styles
                // it lists.
                if (string != null) {
                    val spannable = SpannableString(string)

                    // styleType and value are read in parallel: value[j] holds the argument for
                    // styleType[j], such as a color, user id, size or URL.
                    val styleCount = inputStr[i].styleType.count()
                    for (j in 0 until styleCount) {
                        //textStr's style type
                        val type = inputStr[i].styleType[j]
                        // Null entries in styleType are ignored.
                        if (type != null) {
                            when (type) {
                                // bold
                                1 -> {
                                    spannable.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        spannable.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // italic
                                2 -> {
                                    spannable.setSpan(
                                        StyleSpan(Typeface.ITALIC),
                                        0,
                                        spannable.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // strikethrough
                                3 -> {
                                    spannable.setSpan(
                                        StrikethroughSpan(),
                                        0,
                                        spannable.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // underline
                                4 -> {
                                    spannable.setSpan(
                                        UnderlineSpan(),
                                        0,
                                        spannable.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                6 -> {
                                    //textStr's font color
                                    val colorStr = inputStr[i].value?.get(j)
                                    val color: Int = if (colorStr == null) {
                                        textColor
                                    } else {
                                        try {
                                            // parseColor accepts forms such as "#FF0000" or
                                            // "#80FF0000". An unparseable string logs and falls
                                            // back to textColor, as a missing value does.
                                            Color.parseColor(colorStr)
                                        } catch (e: java.lang.Exception) {
                                            Log.i("HyperTextView", "color parse error $colorStr")
                                            textColor
                                        }
                                    }
                                    spannable.setSpan(
                                        ForegroundColorSpan(color),
                                        0,
                                        spannable.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                5 -> {
                                    // The span gets this segment's user id and the shared
                                    // listener. A missing value passes an empty id instead of
                                    // leaving the span off.
                                    val userId = inputStr[i].value?.get(j) ?: ""
                                    //at textStr style
                                    spannable.setSpan(
                                        AtClickSpan(userId, atFriendClickListener),
                                        0,
                                        spannable.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // Centering applies to the whole TextView, not just this segment,
                                // so one centered segment centers all the text.
                                7 -> {
                                    //textStr align center
                                    textView.gravity = Gravity.CENTER_HORIZONTAL
                                }
                                8 -> {
                                    // The value is an integer dp string converted to px. For
                                    // example, "16" at density 3 gives 48 px. A non-integer such
                                    // as "14.5" throws in toInt. That case, and a missing value,
                                    // both fall back to textSize, which is already in px.
                                    val fontSize =
                                        inputStr[i].value?.get(j)?.let {
                                            try {
                                                SizeUtils.dp2px(it.toInt().toFloat())
                                            } catch (e: Exception) {
                                                Log.i("HyperTextView", "FONT_SIZE not integer")
                                                e.printStackTrace()
                                                textSize.toInt()
                                            }
                                        } ?: textSize.toInt()
                                    //textStr's font size
                                    spannable.setSpan(
                                        AbsoluteSizeSpan(
                                            fontSize
                                        ), 0, spannable.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                9 -> {
                                    //link
                                    val url = inputStr[i].value?.get(j)
                                    if (url != null) {
                                        // A link span is added only when a URL value is present.
                                        // Otherwise the segment stays plain text for this style.
                                        spannable.setSpan(URLSpan(url), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                }
                                else -> {
                                    // Unknown type numbers are logged and ignored, so later styles
                                    // in the same segment still apply.
                                    Log.i(
                                        "HyperTextView",
                                        "unsupport type " + type
                                    )
                                }
                            }
                        }
                    }
                    // The styled segment is appended after all its styles are set, so the spans
                    // keep their whole-segment offsets in the builder.
                    editableStr.append(spannable)
                }
            }
        }
        return editableStr
    }
}
