/*
 * Hosts a list of post floors: it picks a theme and header style, records one page-exposure
 * analytics event, and shows either a video list fragment or a plain post list fragment in
 * fl_container. Its @JvmField fields come from intent extras, and onCreate reads them in
 * adaptTheme, calculateAnalyticParam and initView, so they must be filled before onCreate runs.
 * Fragments reach a single VideoPlayerManager through the IVideoActivity contract. onStop releases
 * the video, and onDestroy destroys the manager and drops it.
 */
package com.mivarex.bsamagent.detail.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ActivityPostFloorBinding
import com.mivarex.bsamagent.detail.model.PostFloorPageViewModel
import java.lang.ref.WeakReference

class PostFloorPageActivity : BaseActivity(), IVideoActivity {

    companion object {
        private val TAG: String = PostFloorPageActivity::class.java.simpleName
    }

    private lateinit var binding: ActivityPostFloorBinding

    private var postFloorPageViewModel: PostFloorPageViewModel? = null

    /**
     * Drives three choices: 5 selects the immersive theme and the header with a back icon, 12 or
     * 13 selects VideoPostFloorPageFragment, and any other value selects PostFloorPageFragment. It
     * keeps -1 when no extra is supplied.
     */
    @JvmField
    var listFloorPageType: Int = -1

    /**
     * Used as the title text and as analyticsPageName. It can become null when the intent lacks
     * the extra.
     */
    @JvmField
    var listPageName: String? = ""

    /**
     * Defaults to 1 and is reused as resourceId, opUniqueId and, as text, operateResName in the
     * exposure entity.
     */
    @JvmField
    var listResourceId: Int = 1

    @JvmField
    var subFrom: String? = ""

    @JvmField
    var modelId: Int = -1

    @JvmField
    var modelType: Int = -1

    /**
     * Parcelable entity from the launching screen. Only adId, adContentType, adContentId and
     * scenarioType are taken from it.
     */
    @JvmField
    var preParam: AnalyticsExposureClickEntity? = null
    /**
     * Assigned only in calculateAnalyticParam, so reading it before onCreate has run throws.
     */
    private lateinit var param: AnalyticsExposureClickEntity

    @JvmField
    var collectionId: Int = -1

    @JvmField
    var modelContentName: String? = ""

    @JvmField
    var modelContentId: Int = -1

    @JvmField
    var jumpContentType: Int = -1

    @JvmField
    var jumpContentId: Int = -1

    @JvmField
    var rankType: Int = 0


    private var postFloorPageFragment: PostFloorPageFragment? = null

    private var videoPostFloorPageFragment: VideoPostFloorPageFragment? = null

    /**
     * Null until initView and again after onDestroy. getPlayManager rebuilds it on demand.
     */
    private var playerManager: VideoPlayerManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before setContentView inflates the layout, or type 5 would not
        // get the immersive style.
        adaptTheme()
        binding = DataBindingUtil.setContentView<ActivityPostFloorBinding>(
            this,
            R.layout.activity_post_floor
        )

        postFloorPageViewModel = ViewModelProvider(this).get(PostFloorPageViewModel::class.java)

        // Runs on every onCreate, so a recreated activity records another exposure.
        calculateAnalyticParam()

        initView()
    }

    /**
     * Copies the launch fields into one AnalyticsExposureClickEntity and records it as a page
     * exposure. For example, listResourceId 7, modelId 3 and no preParam give resourceId 7L,
     * opUniqueId 7, operateResName "7", modelItemPosition 3L, adId -1 and empty ad strings.
     */
    private fun calculateAnalyticParam() {

        val fromSource = this.subFrom
        val fromSourceId = this.modelId
        val fromSourceType = this.modelType
        val analyticPageName = this.listPageName
        val analyticPageId = this.listFloorPageType

        // Maps the incoming modelType to a module position through getPagePositionByModelType.
        val positionModuleId = getPagePositionByModelType(fromSourceType)
        val positionModuleSubId = collectionId

        val contentResourceName = modelContentName
        val contentResourceId = modelContentId
        val contentResourceType = jumpContentType

        val gameId = jumpContentId
        val resourceId = listResourceId
        val adId = preParam?.adId ?: -1
        val adContentType = preParam?.adContentType ?: ""
        val adContentId = preParam?.adContentId ?: ""

        val uniqueSessionId = resourceId
        val opUniqueId = uniqueSessionId
        // modelId doubles as the item position and is widened to Long.
        val itemPosition = fromSourceId.toLong()
        val itemType = fromSourceType
        val operateResName = listResourceId.toString()
        val scenarioType = preParam?.scenarioType ?: ""

        // The page, reference page and scenario fields are fixed literals, so they are the same
        // for every list type, including the video types 12 and 13.
        param = AnalyticsExposureClickEntity(pageName = "/post_list",
            pageSource = fromSource,
            positionModuleId = positionModuleId,
            positionModuleSubId = positionModuleSubId,
            fromSourceId = fromSourceId,
            fromSourceType = fromSourceType,
            analyticsPageName = analyticPageName,
            analyticsPageId = analyticPageId,
            contentResourceId = contentResourceId,
            contentResourceName = contentResourceName,
            contentResourceType = contentResourceType,
            gameId = gameId,
            adId = adId,
            adContentType = adContentType,
            adContentId = adContentId,
            resourceId = resourceId.toLong(),
            pageScenarioType = "list_page",
            opUniqueId = opUniqueId,
            modelItemPosition = itemPosition,
            modelType = itemType,
            operateResName = operateResName,
            scenarioType = scenarioType,
            pageId = "post_list",
            refPageId = "post_list",
            refPageScenarioType = "list_page"
        )
        ArsenalEventUtils.recordPageExposure(param)
    }

    private fun adaptTheme() {
        //类型5使用沉浸式主题
        when (this.listFloorPageType) {
            5 -> {
                setTheme(R.style.ActivityImmersionTheme)
            }
            else -> {

            }
        }
    }

    private fun initView() {
        //初始化标题
        if (this.listFloorPageType == 5) {
            // Type 5 hides the normal title bar and uses the header's back icon instead of btnUp.
            binding.llTitle.visibility = View.GONE
            binding.flHeader.visibility = View.VISIBLE
            binding.ivBack.setOnClickListener {
                finish()
            }
        } else {
            binding.tvTitle.text = this.listPageName
            binding.btnUp.setOnClickListener {
                finish()
            }
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // The manager holds the activity and player container only through weak references. Its
        // controller hides the small-window full-screen button and saves volume toggles through
        // VideoVolumeStateListener.
        playerManager =
            VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer)).also {
                it.controller?.apply {
                    hideSmallWindowFullScreenBtn()
                    setVoiceChangeListener(
                        VideoVolumeStateListener
                    )
                }
            }

        when (this.listFloorPageType) {
            // Video list types also receive rankType and the "/post_list_video" page name, which
            // the plain fragment does not get.
            12, 13 -> {
                videoPostFloorPageFragment = VideoPostFloorPageFragment.newInstance(
                    this.listFloorPageType,
                    "/post_list_video",
                    this.listResourceId,
                    this.subFrom.orEmpty(),
                    this.modelId,
                    this.modelType,
                    modelContentName = this.modelContentName.orEmpty(),
                    modelContentId = try {
                        this.modelContentId
                    } catch (e: Exception) {
                        -1
                    },
                    jumpContentType = this.jumpContentType,
                    jumpContentId = this.jumpContentId,
                    rankType = rankType
                )
                // replace swaps out any fragment already in fl_container, so only one list
                // fragment is attached.
                fragmentTransaction.replace(R.id.fl_container, videoPostFloorPageFragment!!)

            }
            else -> {
                postFloorPageFragment = PostFloorPageFragment.newInstance(
                    this.listFloorPageType,
                    "/post_list",
                    this.listResourceId,
                    this.subFrom.orEmpty(),
                    this.modelId,
                    this.modelType,
                    modelContentName = this.modelContentName.orEmpty(),
                    modelContentId = try {
                        this.modelContentId
                    } catch (e: Exception) {
                        -1
                    },
                    jumpContentType = this.jumpContentType,
                    jumpContentId = this.jumpContentId
                )
                fragmentTransaction.replace(R.id.fl_container, postFloorPageFragment!!)

            }
        }

        // commitAllowingStateLoss does not throw if state was already saved, but then this
        // transaction can be missing after a state restore.
        fragmentTransaction.commitAllowingStateLoss()
        // Passes the application context, not the activity, to the shared PlayerHelper instance.
        PlayerHelper.getInstance().initContext(applicationContext)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Used by fragments and click listeners. A manager built here skips the controller setup done
     * in initView, so the full-screen button and volume listener are not configured on it.
     */
    override fun getPlayManager(): VideoPlayerManager {
        if (playerManager == null) {
            playerManager = VideoPlayerManager(
                WeakReference(this),
                WeakReference(binding.playerContainer)
            )
        }
        return playerManager!!
    }

    private fun checkAndReleaseVideo() {
        playerManager?.checkAndReleaseVideo()
    }

    /**
     * Releases the video whenever the activity leaves the screen, not only when it finishes.
     */
    override fun onStop() {
        super.onStop()
        checkAndReleaseVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is destroyed after super.onDestroy and set to null, so a later
        // getPlayManager call builds a new one.
        playerManager?.onDestroy()
        playerManager = null
    }
}
