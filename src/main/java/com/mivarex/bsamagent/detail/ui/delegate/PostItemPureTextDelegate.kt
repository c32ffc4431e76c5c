/*
 * Binds a text-only forum post into a data-bound list row for a MultiType adapter.
 * onCreateViewHolder inflates the row and onBindViewHolder passes each post to
 * PureTextViewHolder.bind, which sets display flags and attaches an analytics entity built from
 * the shared params. No media from the post is read.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.PostItemPureTextBinding
import com.mivarex.bsamagent.detail.model.ForumViewModel
import com.mivarex.common.CommonCarrier
import com.drakeet.multitype.ItemViewBinder

class PostItemPureTextDelegate(
    private val context: Context,
    private val subFrom: String,
    private val modelId: Int,
    private val isImmersion: Boolean?,
    private val focusColor: Int,
    private val pageUrl: String,
    private val params: AnalyticsExposureClickEntity
) : ItemViewBinder<PostWithUserWithGame, PostItemPureTextDelegate.PureTextViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PureTextViewHolder {

        val binding: PostItemPureTextBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.post_item_pure_text,
                parent,
                false
            )
        // The holder's own subFrom and context come from the delegate's constructor values.
        return PureTextViewHolder(context, binding, subFrom)
    }

    override fun onBindViewHolder(holder: PureTextViewHolder, item: PostWithUserWithGame) {
        holder.bind(item)
    }

    /**
     * Being inner, the holder takes modelId, isImmersion, focusColor, pageUrl and params from the
     * delegate.
     */
    inner class PureTextViewHolder(
        private val context: Context,
        private val binding: PostItemPureTextBinding,
        private val subFrom: String
    ) :
        SimpleOperableViewHolder<PostWithUserWithGame>(binding.root) {

        override fun bind(data: PostWithUserWithGame) {
            binding.data = data
            binding.onClick = ClickAdapter.sharedInstance
            binding.model = ForumViewModel()
            binding.subFrom = subFrom
            binding.modelId = modelId
            // Elvis binds tighter than ||, so this is (isImmersion ?: false) || pageConfig; for
            // example isImmersion null with pageConfig true gives true.
            binding.isImmersion = isImmersion ?: false || data.pageConfig
            binding.isToolboxUse = CommonCarrier.isToolBoxUse()
            binding.focusColor = focusColor
            binding.pageUrl = pageUrl

            val litter= data.gameInfo?.firstOrNull()
            // The clone gets this row's position, trace id, post id and first game, so params is
            // not edited directly.
            val analitics = params.clone() as AnalyticsExposureClickEntity
            analitics.posIndex = adapterPosition
            // Null trace id, game list or package fields fall back to empty strings.
            analitics.reqId = data.xTraceId ?: ""
            analitics.contentId=data.id
            analitics.packageName= litter?.pkgName ?: ""
            analitics.appName= litter?.appName ?: ""
            binding.param= analitics
            binding.clickContent = "post_content"
            binding.clickTitle = "post_title"
            // Pushes all values into the views at once so the row is drawn with this post's data.
            binding.executePendingBindings()
        }

    }

}
