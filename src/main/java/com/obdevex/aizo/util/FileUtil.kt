package com.obdevex.aizo.util

import java.io.File

object FileUtil {
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    /** Files and folders directly in [path]; empty when it is no folder. */
    fun listFilesInDir(path: String?): List<File> =
        if (path.isNullOrEmpty()) emptyList() else File(path).listFiles()?.toList() ?: emptyList()
}
