/*
 * Passes a tap on a picture-article video item to the adapter's playVideoListener. The holder, its
 * adapter position, the video path and the game package name are sent, and nothing happens if no
 * listener is set.
 */
package com.mivarex.bsamagent.detail.ui

import android.view.View
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.mivarex.bsamagent.detail.ui.interfaces.VideoPlayListener

internal class PostPicArticleClickListener(
    private val holder: PostFloorPageFragment.PostPicArticleAdapter.PicArticleViewHolder,
    private val data: PostFloorMultipleData,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.adapter.playVideoListener?.onPlay(
            holder,
            holder.adapterPosition,
            (data.mediaList[index] as HyperEditorData).videoPath!!,
            data.gameInfo?.pkgName ?: ""
        )
    }

}
