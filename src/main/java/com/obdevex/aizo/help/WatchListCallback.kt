/*
 * Turns a FatFile listing into dial ids. It keeps files whose name starts with "watch" in any
 * case, appends AizoConfig.JL_DIAL_ID_AFT and upper-cases each id with the default locale.
 * Failures pass through unchanged.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.base.AizoConfig
import com.jieli.jl_fatfs.model.FatFile
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback
import com.jieli.jl_rcsp.model.base.BaseError
import java.util.Locale

class WatchListCallback constructor(private val callback: OnWatchOpCallback<List<String>>) :
    OnWatchOpCallback<ArrayList<FatFile>> {

    override fun onSuccess(files: ArrayList<FatFile>?) {
        // A null listing is reported as success with an empty list, not as a failure.
        files ?: return callback.onSuccess(arrayListOf())
        val list =
            files.filter { it.isFile && it.name.startsWith("watch", true) }.map { "${it.name}${AizoConfig.JL_DIAL_ID_AFT}".uppercase(Locale.getDefault()) }
        callback.onSuccess(list)
    }

    override fun onFailed(error: BaseError?) {
        callback.onFailed(error)
    }
}
