/*
 * Renders UserInfoEx rows in a MultiType list: each holder is inflated from layout_item_follow via
 * data binding and gets the shared FollowModel and click listener. Every bound holder watches the
 * model's followEnable LiveData under the activity's lifecycle, so one change enables or disables
 * the follow button on all visible rows together.
 */
package com.mivarex.bsamagent.profile.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.UserInfoEx
import com.mivarex.bsamagent.core.view.SimpleOperableViewHolder
import com.mivarex.bsamagent.databinding.LayoutItemFollowBinding
import com.mivarex.bsamagent.profile.FollowActivity
import com.mivarex.bsamagent.profile.model.FollowModel
import com.drakeet.multitype.ItemViewBinder

class FollowItemDelegate constructor(
    private val activity: AppCompatActivity,
    val mModel: FollowModel,
    private val listener: FollowActivity.ItemClickListener
) : ItemViewBinder<UserInfoEx, FollowItemDelegate.FollowItemViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            : FollowItemDelegate.FollowItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return FollowItemViewHolder(activity = activity, mModel = mModel, listener = listener,
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_follow, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FollowItemViewHolder, item: UserInfoEx) {
        holder.bind(item)
    }


    inner class FollowItemViewHolder(
        private val activity: AppCompatActivity,
        val mModel: FollowModel,
        val binding: LayoutItemFollowBinding,
        private val listener: FollowActivity.ItemClickListener
    ) : SimpleOperableViewHolder<UserInfoEx>(binding.root) {

        /**
         * Held as a field so the same instance can be removed on rebinding; a fresh lambda per
         * bind could not be unregistered.
         */
        private val followObserver = Observer<Boolean> {
            binding.tvFollow.isEnabled = it
        }


        override fun bind(data: UserInfoEx) {
            // Holders are reused and observers live as long as the activity, not the view, so
            // removing first keeps one registration per holder.
            mModel.followEnable.removeObserver(followObserver)
            mModel.followEnable.observe(activity, followObserver)
            binding.data = data
            binding.listener = listener
            // Applies bindings now so a recycled row never shows the previous item for a frame.
            binding.executePendingBindings()
        }
    }


}
