/*
 * Game list entry whose download url and source are optional; downloadId starts null and can be
 * reassigned.
 */
package com.mivarex.bsamagent.data

class GameTopInfo(
    val appName: String,
    val appIcon: String,
    val desc: String,
    val pkgName: String,
    val down_url: String? = null,
    val down_src: String? = null,
    var downloadId: Int? = null
)
