/*
 * Shows one page-by-page list of users, either those a given user follows or that user's
 * followers, chosen by category. onCreate records a page exposure, sets up the toolbar, loading
 * view and RecyclerView, subscribes to model.liveData, then asks the model for the first page.
 * Each state emitted by the model either replaces userList (refresh) or appends to it (load more),
 * and the RecyclerView is notified to match. Row clicks reach the activity through
 * ItemClickListener, which FollowItemDelegate receives together with the same model.
 */
package com.mivarex.bsamagent.profile

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.UserInfoEx
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.databinding.ActivityFollowBinding
import com.mivarex.bsamagent.detail.utils.SpacesItemDecoration
import com.mivarex.bsamagent.profile.delegate.FollowItemDelegate
import com.mivarex.bsamagent.profile.model.FollowModel
import com.mivarex.bsamagent.view.MyLinearLayoutManager
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers

class FollowActivity : BaseActivity() {

    private lateinit var binding: ActivityFollowBinding
    private lateinit var listAdapter: MultiTypeAdapter

    /**
     * The same model instance is handed to FollowItemDelegate, and its liveData is the only path
     * by which list data reaches this screen.
     */
    private val model: FollowModel by viewModels()
    /**
     * This exact list is the adapter's backing list, so every change to it must be followed by a
     * matching notify call.
     */
    private val userList = ArrayList<UserInfoEx>()

    // Filled from the launching intent by FollowActivity$$ARouter$$Autowired
    @JvmField
    var unionId = ""

    @JvmField
    var category = CATEGORY_FOLLOW

    @JvmField
    var subFrom = ""

    private var loadStartIndex = 0

    private val itemClickListener = object : ItemClickListener {
        override fun onFollowBtnClick(data: UserInfoEx) {
            // The second argument is the row's follow status as read at click time.
            model.followUser(data, data.isFollowStatus())
        }

        override fun onUserProfileClick(data: UserInfoEx) {
            // In toolbox mode only arsenal users' profiles open; any other user gets a toast
            // instead.
            if (CommonCarrier.isToolBoxUse() && !data.isArsenalUser()) {
                ToastUtils.showShort(R.string.user_info_disabled_view)
            } else {
                CommonStartActivity.startProfilePage(
                    data.unionId,
                    "/my/follow_detail"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_follow)

        calculateParam()

        initViews()
        initDataObservers()
        initData()
    }

    private fun calculateParam() {
        // Any category other than CATEGORY_FOLLOW is reported as the fans page.
        val eventFrom = if (category == CATEGORY_FOLLOW)
            "/my/follow"
        else
            "/my/fans"

        val exEntity = AnalyticsExposureClickEntity(eventFrom, subFrom)

        BSAMAgentEventUtils.recordPageExposure(exEntity)
    }

    private fun initViews() {
        binding.toolbar.findViewById<ImageView>(R.id.image_back).setOnClickListener { finish() }
        val title = binding.toolbar.findViewById<TextView>(R.id.tv_title)
        // The title is set as a side effect of each branch. An unknown category leaves the title
        // unchanged and the empty text blank.
        val emptyTxt = when (category) {
            CATEGORY_FOLLOW -> {
                title.text = getString(R.string.follow)
                getString(R.string.no_followers_yet)
            }
            CATEGORY_FANS -> {
                title.text = getString(R.string.follower)
                getString(R.string.empty_text_no_fans)
            }
            else -> ""
        }
        binding.loading.init(retryListener = {
            initData()
        })
        // Retry, from either the error view or the empty view, restarts with a refresh load
        // through initData.
        binding.loading.init(
            emptyImage = R.drawable.empty_no_follows,
            emptyText = emptyTxt,
            retryListener = {
                initData()
            })
        listAdapter = MultiTypeAdapter(userList).apply {
            register(UserInfoEx::class.java, FollowItemDelegate(this@FollowActivity, model, itemClickListener))
        }
        binding.recycler.layoutManager = MyLinearLayoutManager(this)
        binding.recycler.addItemDecoration(SpacesItemDecoration(0, 48, 0, 0))
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recycler.adapter = listAdapter
        // Only load-more is wired here. The first page and retries go through initData.
        binding.refreshLayout.setOnLoadMoreListener {
            onLoadMoreData()
        }
    }

    private fun initDataObservers() {
        model.liveData.observe(this, Observer { state ->
            launchSilent(Dispatchers.Main) {
                if (state.isSuccess) {
                    val listData = state.listData
                    // On a refresh the old rows are cleared and notified at once, so the view
                    // never holds positions past the new list's end. The no-more flag is reset so
                    // that paging can resume.
                    if (state.isRefresh) {
                        binding.refreshLayout.finishRefresh(true)
                        userList.clear()
                        listAdapter.notifyDataSetChanged()
                        binding.refreshLayout.setNoMoreData(false)
                    }
                    userList.addAll(listData)
                    // The empty view appears whenever the list is still empty after appending,
                    // whether the state came from a refresh or from a load-more on an empty list.
                    if (userList.isEmpty()) {
                        binding.loading.showEmpty()
                    } else {
                        binding.loading.showContent()
                        if (state.isRefresh) {
                            listAdapter.notifyDataSetChanged()
                        } else {
                            // For example, with 10 rows shown and a page of 10 arriving,
                            // userList.size is 20, so 10 rows are inserted starting at position
                            // 10.
                            listAdapter.notifyItemRangeInserted(userList.size - listData.size, listData.size)
                        }
                    }
                    // After a refresh, load-more is switched off only when the model reports no
                    // further pages. After a load-more, the footer is closed as either
                    // more-available or finished.
                    if (state.isRefresh) {
                        if (!state.hasMore)
                            binding.refreshLayout.setNoMoreData(true)
                    } else {
                        if (state.hasMore)
                            binding.refreshLayout.finishLoadMore(true)
                        else
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                } else {
                    state.exception.printStackTrace()
                    ToastUtils.showShort(R.string.network_error_tips)
                    // A failed refresh replaces the screen with the retryable network error. A
                    // failed load-more keeps the shown rows and ends the footer as failed.
                    if (state.isRefresh) {
                        binding.loading.showNetError()
                    } else {
                        loadStartIndex -= LOADING_START
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
                // The loading animation is stopped on every result, success or failure.
                AnimationUtil.stopLoadingAnimation(binding.loading.findViewById<View>(R.id.load_image))
            }
        })
    }


    private fun initData() {
        // The animation started here is stopped only in the liveData observer.
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        // An unknown category sends no request, so the loading view stays up.
        when (category) {
            CATEGORY_FOLLOW -> {
                model.loadFollow(true, unionId, LOADING_LIMIT)
            }
            CATEGORY_FANS -> {
                model.loadFans(true, unionId, LOADING_LIMIT)
            }
        }
    }

    private fun onLoadMoreData() {
        loadStartIndex += LOADING_START
        // Load-more is re-enabled before each request. The observer then decides whether it stays
        // enabled.
        binding.refreshLayout.setNoMoreData(false)
        when (category) {
            CATEGORY_FOLLOW -> {
                model.loadFollow(false, unionId, LOADING_LIMIT)
            }
            CATEGORY_FANS -> {
                model.loadFans(false, unionId, LOADING_LIMIT)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
    }

    companion object {
        /**
         * These are the values expected in the "category" intent extra.
         */
        const val CATEGORY_FOLLOW = 1
        const val CATEGORY_FANS = 2

        private const val TAG = "RankListFragment"
        /**
         * Page size passed to every follow or fans request.
         */
        private const val LOADING_LIMIT = 10
        private const val LOADING_START = 11
    }

    /**
     * Implemented by itemClickListener and passed to FollowItemDelegate, which calls it for
     * follow-button and profile taps on a row.
     */
    interface ItemClickListener {

        fun onFollowBtnClick(data: UserInfoEx)
        fun onUserProfileClick(data: UserInfoEx)
    }
}
