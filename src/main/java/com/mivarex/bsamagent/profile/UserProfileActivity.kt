/*
 * Shows a user's social profile screen. onCreate binds the layout, wires the click handlers and a
 * video player manager, starts observing the view model, then asks it to load the profile for
 * unionId and registers with EventBus. Each profile emission is bound to the layout, builds the
 * post, comment and reply tabs once, and puts a badge with the post count on the post tab; a null
 * emission shows a network error whose retry runs the load again. A profile update event only sets
 * a flag, so the reload waits for the next onResume, while an account change reloads at once.
 */
package com.mivarex.bsamagent.profile

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.SocialUserProfile
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.ProfileUpdateEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.BaseProfileActivity
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.databinding.ActivityUserProfileBinding
import com.mivarex.bsamagent.detail.ui.ForumFragment
import com.mivarex.bsamagent.profile.model.UserProfileViewModel
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

class UserProfileActivity : BaseActivity(), IVideoActivity, BaseProfileActivity {
    private lateinit var binding: ActivityUserProfileBinding
    @JvmField var unionId = ""
    @JvmField var subFrom = ""
    private val model: UserProfileViewModel by viewModels()
    private var videoPlayManager: VideoPlayerManager? = null
    /**
     * When true, onResume resumes playback once and then clears it.
     */
    private var resumePlay = false
    /**
     * Set by onProfileUpdateEvent and used up by the next onResume, which reloads the profile.
     */
    private var refreshUserProfile = false
    private var socialUserProfile: SocialUserProfile? = null
    /**
     * Filled once by renderUI, so an empty list means the pager has not been set up yet.
     */
    private val tabs = ArrayList<MyPagerAdapter.Tab>()
    private var verticalOffset: Int = 0
    private var percent = 0f
    private var offset = 0f
    val appbarOffset: Float
        get() = offset

    companion object {
        private const val TAG = "UserProfileActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile)
        initView()
        initObserver()
        initData()
        // Registration comes after the binding and model are ready because both event handlers end
        // up calling initData, which uses them; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // The retry button runs the whole load again.
        binding.loading.init(retryText = getString(R.string.refresh_now)) { initData() }
        binding.btnUp.setOnClickListener { finish() }
        binding.acivModify.setOnClickListener {
            // Does nothing until the first profile has arrived. It then copies six profile fields
            // into a UserInfo and passes "/user_profile" as the source route.
            if (socialUserProfile != null) {
                val userInfo = UserInfo(
                    socialUserProfile!!.id,
                    socialUserProfile!!.unionId,
                    socialUserProfile!!.nickName,
                    socialUserProfile!!.headImg,
                    socialUserProfile!!.description,
                    socialUserProfile!!.tag
                )
                CommonStartActivity.startProfileModifyPage(userInfo, "/user_profile")
            }
        }
        PlayerHelper.getInstance().initContext(applicationContext)
        // The manager holds only weak references, so it does not keep this activity or its
        // container alive.
        videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.fullPlayerContainer))
    }

    private fun initData() {
        // Any playing video is released before a reload, because the content is about to be bound
        // again.
        releaseVideoPlayer()
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        model.loadData(unionId)
    }

    private fun initObserver() {
        model.userSocialProfile.observe(this, Observer {
            // A null value means the load failed.
            if (it != null) {
                val adapter = ProfileAdapter()
                adapter.setSubFrom(subFrom)
                socialUserProfile = it
                // renderUI builds the tabs only on the first success, so later reloads, such as
                // after an account change, keep the existing pager and only bind the data again.
                renderUI()
                binding.lifecycleOwner = this
                binding.profile = it
                binding.adapter = adapter
                binding.executePendingBindings()
                binding.loading.showContent()
                showPostNum(it.postCount)
            } else {
                ToastUtils.showShort(getString(R.string.network_error_tips))
                binding.loading.showNetError()
            }
            // Runs in both branches, so the loading animation stops whether the load succeeded or
            // failed.
            AnimationUtil.stopLoadingAnimation(getView(R.id.load_image, binding.loading))
        })
    }

    private fun renderUI() {
        if (tabs.isEmpty()) {
            tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_POST, getString(R.string.profile_tab_post)))
            tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_COMMENT, getString(R.string.comment)))
            tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_REPLY, getString(R.string.profile_tab_reply)))
            // This single info object is reused. Tab selection changes its pageUrl before
            // recording, and the first exposure is recorded as "/my/post" because tab 0 shows
            // first.
            val info = AnalyticsExposureClickEntity("/my/post", subFrom)
            BSAMAgentEventUtils.recordPageExposure(info)
            binding.viewPager.adapter = MyPagerAdapter(this, supportFragmentManager, tabs, unionId, subFrom)
            binding.tabLayout.setViewPager(binding.viewPager)
            binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // The positions follow the order in which the tabs were added above.
                    when (position) {
                        0 -> info.pageUrl = "/my/post"
                        1 -> info.pageUrl = "/my/comment"
                        2 -> info.pageUrl = "/my/reply"
                    }
                    BSAMAgentEventUtils.recordPageExposure(info)
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // A pending refresh wins over resuming playback, and initData releases the video anyway.
        if (refreshUserProfile) {
            initData()
            refreshUserProfile = false
        } else if (videoPlayManager != null && resumePlay) {
            videoPlayManager?.mediaPlay()
            resumePlay = false
        }
    }

    override fun onBackPressed() {
        // A null manager counts as not handled, so the default back action runs.
        val videoHandle = videoPlayManager?.onBackPressed() ?: false
        if (!videoHandle)
            super.onBackPressed()
    }

    private fun releaseVideoPlayer() {
        videoPlayManager?.checkAndReleaseVideo()
    }

    /**
     * Creates the manager again when it is null, for example after onDestroy has cleared it.
     */
    override fun getPlayManager(): VideoPlayerManager {
        if (videoPlayManager == null)
            videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.fullPlayerContainer))
        return videoPlayManager!!
    }

    private fun showPostNum(postNum: Int) {
        val position = findTabPosition(MyPagerAdapter.LABEL_POST)
        // The badge is set only for a positive count and only when a post tab exists;
        // findTabPosition returns -1 while tabs is empty.
        if (postNum > 0 && position >= 0) {
            binding.tabLayout.showMsg(position, postNum)
        }
    }

    /**
     * Linear search that returns the first index whose label matches. For example, LABEL_POST (1)
     * gives 0, and any label not in the list gives -1.
     */
    private fun findTabPosition(label: Int): Int {
        for (index in tabs.indices) {
            if (tabs[index].label == label)
                return index
        }
        return -1
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where views can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(event: ProfileUpdateEvent) {
        refreshUserProfile = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        initData()
    }

    override fun onDestroy() {
        // Unregistering here stops any event that arrives later from calling initData on a
        // destroyed activity; the manager is destroyed and then cleared.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        videoPlayManager?.onDestroy()
        videoPlayManager = null
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the other
     * pages are held at STARTED.
     */
    private class MyPagerAdapter(
        val context: Context, fm: FragmentManager,
        val tabs: ArrayList<Tab>, val unionId: String, val subFrom: String
    )
        : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        companion object {
            const val LABEL_POST = 1
            const val LABEL_COMMENT = 2
            const val LABEL_REPLY = 3
        }

        data class Tab(val label: Int, val title: String)

        override fun getItem(position: Int): Fragment {
            /**
             * Picks the fragment by the tab's label, not by its position. For example, position 2
             * holds LABEL_REPLY, which gives UserCommentFragment with type 2. The comment pages
             * get "/user_profile" as their subFrom instead of the activity's own subFrom.
             */
            when (tabs[position].label) {
                LABEL_POST -> return ForumFragment.newInstance(
                    5, unionId, subFrom,
                    pageUrl = "/user_profile",
                    tabName = tabs[position].title
                )
                LABEL_COMMENT -> return UserCommentFragment.newInstance(
                    1, unionId, subFrom = "/user_profile"
                )
                LABEL_REPLY -> return UserCommentFragment.newInstance(
                    2, unionId, subFrom = "/user_profile"
                )
            }
            /**
             * A label outside the three constants falls back to the same posts fragment that
             * LABEL_POST creates.
             */
            return ForumFragment.newInstance(
                    5, unionId, subFrom,
                    pageUrl = "/user_profile",
                    tabName = tabs[position].title)
        }

        override fun getCount() = tabs.size
        override fun getPageTitle(position: Int): CharSequence {
            return tabs[position].title
        }
    }

    override fun isProfilePage(): Boolean = true
}
