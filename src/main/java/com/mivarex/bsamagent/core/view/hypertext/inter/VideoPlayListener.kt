/*
 * Callback to play a video, given a holder layout and nullable url.
 */
package com.mivarex.bsamagent.core.view.hypertext.inter

import android.widget.FrameLayout

interface VideoPlayListener {
    fun onPlay(holder: FrameLayout, url: String?)
}
