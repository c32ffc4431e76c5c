/*
 * Shows a paged list of followed users and returns the one tapped to the caller as the "at_friend"
 * extra with RESULT_OK. onCreate binds the layout, gets the view model, then calls initView,
 * initObserver and initData in that order. initData asks for the first page with the refresh flag
 * set, and load-more asks for the next page without it; both use LOADING_LIMIT. One observer of
 * the view model's followedList merges each result into userList. The adapter reads that same list
 * and the observer switches the loading view between content, empty and network-error states. Rows
 * call OnClickEvent through data binding.
 */
package com.mivarex.bsamagent.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserInfoEx
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.ActivityFollowedPickBinding
import com.mivarex.bsamagent.databinding.ItemFollowedBinding
import com.mivarex.bsamagent.discover.viewmodel.FollowedDataViewModel
import com.blankj.utilcode.util.ToastUtils

/**
 * 选择关注的好友列表
 */
class FollowedPickActivity : BaseActivity() {
    companion object {
        const val TAG = "FollowedPickActivity"
        /**
         * Page size sent to the view model on both the first load and every load-more.
         */
        const val LOADING_LIMIT = 10
    }

    private lateinit var binding: ActivityFollowedPickBinding
    private var followedListAdapter: FollowedListAdapter? = null
    private lateinit var model: FollowedDataViewModel
    /**
     * The adapter is given this same list instance, so changing it and calling
     * notifyDataSetChanged is how rows update.
     */
    private val userList = ArrayList<UserInfoEx>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_followed_pick)
        model = ViewModelProvider(this).get(FollowedDataViewModel::class.java)
        initView()
        initObserver()
        initData()
    }

    private fun initView() {
        binding.titleLayout.findViewById<TextView>(R.id.tv_title).text = getString(R.string.followed_list)
        binding.titleLayout.findViewById<ImageView>(R.id.image_back).setOnClickListener { finish() }
        // Retry reruns the whole first-page load, so the list is reset when that result arrives.
        binding.loading.init(
            emptyImage = R.drawable.empty_no_follows, emptyText = getString(R.string.followed_nobody),
            retryListener = {
                initData()
            })
        val onClickEvent = OnClickEvent()
        followedListAdapter = FollowedListAdapter(userList, model, onClickEvent).also {
            binding.recycler.init(LinearLayoutManager(this), it)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()
        }
    }

    private fun initData() {
        binding.loading.showLoading()
        // The loading animation started here is stopped at the end of every observer callback,
        // whether the request succeeded or failed.
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        model.getFollowedList(true, LOADING_LIMIT)
    }

    private fun onLoadMoreData() {
        // Resets the footer's no-more-data state before the next page is requested.
        binding.refreshLayout.setNoMoreData(false)
        model.getFollowedList(false, LOADING_LIMIT)
    }

    private fun initObserver() {
        model.followedList.observe(this as LifecycleOwner, Observer { uiState: ListDataUiState<UserInfoEx> ->
            if (uiState.isSuccess) {
                val list = uiState.listData
                // A refresh result replaces the old rows: with 20 users shown, a retry that
                // returns 10 leaves 10.
                if (uiState.isRefresh) {
                    binding.refreshLayout.finishRefresh(true)
                    userList.clear()
                    followedListAdapter?.notifyDataSetChanged()
                }
                userList.addAll(list)
                // The empty check runs on the merged list, so an empty load-more page after
                // earlier pages still shows content.
                if (userList.isEmpty()) {
                    binding.loading.showEmpty()
                } else {
                    binding.loading.showContent()
                    followedListAdapter?.notifyDataSetChanged()
                }
                // The load-more footer is only finished for non-refresh results; hasMore false
                // switches it to the no-more-data state.
                if (!uiState.isRefresh) {
                    if (uiState.hasMore) {
                        binding.refreshLayout.finishLoadMore(true)
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                uiState.exception.printStackTrace()
                ToastUtils.showShort(R.string.network_error_tips)
                // A failed first load replaces the screen with the network-error view, while a
                // failed load-more only closes the footer and keeps the rows already loaded.
                if (uiState.isRefresh) {
                    binding.loading.showNetError()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
            AnimationUtil.stopLoadingAnimation(binding.loading.findViewById(R.id.load_image))
        })
    }

    inner class OnClickEvent {
        // Returns the chosen user to the caller and closes the picker
        fun onSelectedUser(view: View, data: UserInfoEx) {
            val intent = Intent()
            // putExtra only accepts this object because UserInfoEx is Parcelable or Serializable,
            // so the caller reads it back under the same key.
            intent.putExtra("at_friend", data)
            setResult(RESULT_OK, intent)
            finish()
        }

    }

    class FollowedListAdapter(
        val followedList: ArrayList<UserInfoEx>,
        val model: FollowedDataViewModel,
        val onClickEvent: OnClickEvent
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ItemFollowedBinding>(
                LayoutInflater.from(parent.context), R.layout.item_followed, parent, false
            )
            return FollowedUserViewHolder(binding)
        }

        override fun getItemCount(): Int = followedList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only FollowedUserViewHolder is ever created, and the type check guards the access to
            // bind.
            if (holder is FollowedUserViewHolder) {
                holder.bind(followedList[position])
            }
        }

        inner class FollowedUserViewHolder(val binding: ItemFollowedBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(data: UserInfoEx) {
                binding.item = data
                // Hands the click handler to the item layout, whose binding calls onSelectedUser
                // with this row's user.
                binding.onClick = onClickEvent
                // Applies the bindings at once, so a recycled row shows its new user in this pass
                // and not on a later frame.
                binding.executePendingBindings()
            }
        }

    }

}
