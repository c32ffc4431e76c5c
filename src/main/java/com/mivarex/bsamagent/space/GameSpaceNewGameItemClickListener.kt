/*
 * Passes a click on a new-game row to the holder's listener as onPlay, with the row's current
 * adapter position.
 */
package com.mivarex.bsamagent.space

import android.view.View

/**
 * 新游列表Item点击
 */
internal class GameSpaceNewGameItemClickListener(
    private val holder: GameSpaceRootLayout.NewGameListAdapter.GameSpaceNewGameItemHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener.onPlay(holder.adapterPosition)
    }
}
