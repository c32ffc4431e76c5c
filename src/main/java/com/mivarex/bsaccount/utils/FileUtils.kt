/*
 * Creates missing parent directories of the path, never the path itself. It returns the mkdirs
 * result, or true when the parent already exists or there is none.
 */
package com.mivarex.bsaccount.utils

import java.io.File

/**
 * fun : 与文件读写、存储相关的工具类
 */
object FileUtils {

    fun mkDirs(path: String): Boolean {
        val file = File(path)
        val parentFile = file.parentFile
        if (parentFile != null && !parentFile.exists()) {
            return parentFile.mkdirs()
        }
        return true
    }

}
