/*
 * Shows one feed's game list in a fragment, with a shared video player, and themes the page from
 * CoreApp.pageThemeList. onCreate runs in a fixed order: reportParam records the exposure and
 * builds param, initView sets title colours and creates the player manager, addGameListFragment
 * hands param to the fragment, and the background theme is then applied in a main-thread
 * coroutine. The pause and resume hooks pause a playing video and restart it only if onPause was
 * the one that paused it.
 */
package com.mivarex.bsamagent

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.databinding.ActivityGameListBinding
import com.mivarex.bsamagent.list.GameListFragment
import com.mivarex.common.util.launchSilent
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers

class GameListActivity : BaseActivity(), IVideoActivity {
    private lateinit var binding: ActivityGameListBinding

    @JvmField
    var title: String = ""

    @JvmField
    var feedId = 0

    @JvmField
    var subFrom: String = ""

    @JvmField
    var collectionId: Int? = -1

    @JvmField
    var preParam: AnalyticsExposureClickEntity? = null
    private var gameListFragment: GameListFragment? = null

    private var videoPlayManager: VideoPlayerManager? = null
    /**
     * Set by onPause only when it paused a playing video, and cleared by onResume once playback
     * restarts.
     */
    private var resumePlay = false
    /**
     * Assigned in reportParam; it must be set before addGameListFragment reads it, or the lateinit
     * access throws.
     */
    private lateinit var param: AnalyticsExposureClickEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_list)

        // Must precede addGameListFragment, which passes the param built here to the fragment.
        reportParam()

        initView()
        addGameListFragment(savedInstanceState)

        handlePageThemeData()

        // Page-duration tracking is keyed by "/game_list", with feedId as the component position
        // name.
        initPageDurationBean(
            TBAnalyticsBean(
                "/game_list"
                , "", null, feedId.toString(), "list_page"
            )
        )
    }

    private fun reportParam() {
        // scenarioID falls back to "" when no preParam extra was passed.
        param = AnalyticsExposureClickEntity(currentPage = "/collection",
            subPage = subFrom, feedID = feedId, scenarioID = preParam?.scenarioType ?: "",
            componentPosName = feedId.toString(),
            componentFormat = "list_page",
            area = "game_list",
            pageArea = "game_list",
            pageComponentFormat = "list_page"
        )
        // tabName keeps the entity's own value unless a non-empty title arrived.
        if (!TextUtils.isEmpty(title)) {
            param.tabName = title
        }

        BSAMAgentEventUtils.recordPageExposure(param)
    }

    /**
     * Reports whether the first theme whose id equals feedId as a string has a drawable or a
     * non-empty bgColor. For example, feedId 12 matches id "12". The result picks white title and
     * back icon in initView and is also passed to the fragment.
     */
    private fun handlePageConfig(): Boolean {
        var pageIndex: Int = -1
        for (pageTheme in CoreApp.pageThemeList) {
            if (pageTheme.id == feedId.toString()) {
                pageIndex = CoreApp.pageThemeList.indexOf(pageTheme)
                break
            }
        }
        if (pageIndex > -1) {
            if (CoreApp.pageThemeList[pageIndex].drawableResource != null) {
                return true
            } else if (CoreApp.pageThemeList[pageIndex].bgColor.isNotEmpty()) {
                return true
            }
        }
        return false
    }


    private fun handlePageThemeData() {
        // Repeats the theme lookup inside a coroutine on Dispatchers.Main so the view changes
        // happen on the UI thread.
        launchSilent(Dispatchers.Main) {
            var pageIndex: Int = -1
            for (pageTheme in CoreApp.pageThemeList) {
                if (pageTheme.id == feedId.toString()) {
                    pageIndex = CoreApp.pageThemeList.indexOf(pageTheme)
                    break
                }
            }
            // No theme for this feed leaves the layout's own backgrounds untouched.
            if (pageIndex < 0) {
                return@launchSilent
            }
            if (CoreApp.pageThemeList.size > pageIndex) {
                if (CoreApp.pageThemeList[pageIndex].drawableResource != null) {
                    // A drawable wins over bgColor. The title bar turns translucent so the root
                    // background shows through it.
                    binding.llRoot.background = CoreApp.pageThemeList[pageIndex].drawableResource
                    binding.llTitle.setBackgroundColor(getColor(R.color.translucent))
                } else if (CoreApp.pageThemeList[pageIndex].bgColor.isNotEmpty()
                ) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    binding.llRoot.setBackgroundColor(Color.parseColor(CoreApp.pageThemeList[pageIndex].bgColor))
                    binding.llTitle.setBackgroundColor(getColor(R.color.translucent))
                } else {
                    // Reached only when a theme entry exists but has neither a drawable nor a
                    // colour, so the page falls back to plain white.
                    binding.llRoot.setBackgroundColor(Color.WHITE)
                    binding.llTitle.setBackgroundColor(Color.WHITE)
                }
            }
        }
    }

    private fun initView() {
        binding.btnUp.setOnClickListener { finish() }
        // Themed pages get white text and icon for contrast; all others get black.
        if (handlePageConfig()) {
            binding.tvTitle.setTextColor(Color.WHITE)
            binding.btnUp.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_back_white
                )
            )
        } else {
            binding.tvTitle.setTextColor(Color.BLACK)
            binding.btnUp.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_back_black
                )
            )
        }
        binding.tvTitle.text = title

        PlayerHelper.getInstance().initContext(applicationContext)
        // Weak references keep the manager from holding the activity or container alive.
        videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        videoPlayManager?.controller?.apply {
            this.hideSmallWindowFullScreenBtn()
            // Voice toggles from the controller are persisted by GameListVoiceChangeListener.
            this.voiceChangeListener = GameListVoiceChangeListener
        }

    }

    private fun addGameListFragment(savedInstanceState: Bundle?) {
        // The manager was just created in initView, so this runs its own release check before the
        // list is attached.
        checkAndReleaseVideo()
        // On restore, the fragment manager recreates the fragment itself, so nothing is added
        // here.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            var transaction = fragmentManager.beginTransaction()
            if (fragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
                gameListFragment = GameListFragment.newInstance(
                        feedId,
                        title,
                        subFrom,
                        "/collection",
                        305,
                        handlePageConfig(),
                        "",
                        0,
                        param
                    )
            } else {
                // An existing fragment is removed, the back stack is popped, and the same instance
                // is re-added in a new transaction.
                gameListFragment =
                    fragmentManager.findFragmentById(R.id.fragment_container_view) as GameListFragment
                transaction.remove(gameListFragment!!)
                fragmentManager.popBackStack()
                transaction.commit()
                transaction = fragmentManager.beginTransaction()
            }
            transaction.add(R.id.fragment_container_view, gameListFragment!!)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference after release makes getPlayManager build a fresh manager if it is
        // asked again.
        videoPlayManager?.onDestroy()
        videoPlayManager = null
    }

    /**
     * Lazily recreates the manager for callers that need one after onDestroy cleared it.
     */
    override fun getPlayManager(): VideoPlayerManager {
        if (videoPlayManager == null) {
            videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        }
        return videoPlayManager!!
    }

    override fun onBackPressed() {
        if (videoPlayManager != null) {
            // The player handles back first; the activity closes only when the manager's
            // onBackPressed returns false.
            if (!videoPlayManager!!.onBackPressed()) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoPlayManager != null && resumePlay) {
            videoPlayManager!!.mediaPlay()
            resumePlay = false
        }
    }

    override fun onPause() {
        super.onPause()
        if (videoPlayManager != null) {
            // Captures whether playback was active so onResume does not start a video the user had
            // stopped.
            resumePlay = if (videoPlayManager!!.isPlaying) {
                videoPlayManager!!.mediaPause()
                true
            } else {
                false
            }
        }
    }

    private fun checkAndReleaseVideo() {
        videoPlayManager?.checkAndReleaseVideo()
    }

    companion object {
        const val TAG = "GameListActivity"
    }
}
