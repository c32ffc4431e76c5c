/*
 * Callback for playing a video in a holder at a list position, given its URL and pkg.
 */
package com.mivarex.bsamagent.detail.ui.interfaces

import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder

interface VideoPlayListener {
    fun onPlay(holder: BaseVideoViewHolder, position: Int, url: String, pkg: String)
}
