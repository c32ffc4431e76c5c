/*
 * Shows the author header of a post detail as a row. Each bind drops the observers of the previous
 * view model and creates a new PostDetailViewModel. Its followEnable LiveData, observed with the
 * activity as lifecycle owner, enables or disables the follow button. The binding also gets the
 * post detail, the shared click adapter and a copy of the analytics entity.
 */
package com.mivarex.bsamagent.detail.ui.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.core.data.PostDetailUserWrapper
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ItemPostContentUserBinding
import com.mivarex.bsamagent.detail.model.PostDetailViewModel
import com.drakeet.multitype.ItemViewBinder

class PostContentUserDelegate(
    private val activity: AppCompatActivity?,
    private val param: AnalyticsExposureClickEntity
)
    : ItemViewBinder<PostDetailUserWrapper, PostContentUserDelegate.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PostContentUserDelegate.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemPostContentUserBinding>(
            inflater,
            R.layout.item_post_content_user,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PostContentUserDelegate.ViewHolder, item: PostDetailUserWrapper) {
        holder.bind(item)
    }


    /**
     * It is an inner class so that bind can reach the delegate's activity and param.
     */
    inner class ViewHolder(binding: ItemPostContentUserBinding) : RecyclerView.ViewHolder(binding.root){
        private var binding: ItemPostContentUserBinding = binding

        fun bind(data: PostDetailUserWrapper){
            // This must run before the model is replaced; otherwise the old view model keeps an
            // observer that still changes this recycled row's follow button.
            binding.model?.followEnable?.removeObservers(activity as LifecycleOwner)
            binding.model = PostDetailViewModel().also {
                // The observer follows the activity's lifecycle, not the row's. It stops when the
                // row is rebound or the activity is destroyed.
                it.followEnable.observe(activity as LifecycleOwner, Observer { b ->
                    binding.tvUserFollow.isEnabled = b
                })
            }
            binding.onClick = ClickAdapter.sharedInstance
            binding.data = data.postDetail
            //数据绑定
            binding.param = param.clone() as AnalyticsExposureClickEntity
            // Applies the new data at once, so the header never briefly shows the previous author.
            binding.executePendingBindings()
        }
    }
}
