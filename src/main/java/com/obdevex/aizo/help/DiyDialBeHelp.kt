package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.sdk.exce.AizoCommendException
import com.obdevex.aizo.sdk.util.LibDialUtil
import java.io.File
import java.io.IOException

/** Makes a user's watch face from a picture: the picture becomes the face file of a new DIY id. */
class DiyDialBeHelp(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    @Throws(AizoCommendException::class, IOException::class)
    fun create(path: String, style: Int): String {
        val picture = File(path)
        if (!picture.isFile) throw AizoCommendException("表盘图片不存在")
        val dialId = LibDialUtil.newDiyDailId(style)
        val dir = File(LibDialUtil.getDailFilePath(dialId))
        if (!dir.mkdirs() && !dir.isDirectory) throw IOException("cannot create $dir")
        picture.copyTo(File(dir, "$dialId.bin"), true)
        return dialId
    }
}
