/*
 * Plays the video at the chosen position on the root layout's video play layout, if there is one.
 * It then adds that layout as a view inside the tab host.
 */
package com.mivarex.bsamagent.space

import android.view.View
import android.widget.TabHost

class NewGameVideoPlayListener(val adapter: GameSpaceRootLayout.NewGameListAdapter) :
    GameSpaceRootLayout.VideoPlayListener {
    override fun onPlay(position: Int) {
        adapter.rootLayout.videoPlayLayout?.apply {
            playVideo(position)
            adapter.rootLayout.findViewById<TabHost>(android.R.id.tabhost).addView(this as View)
        }
    }
}
