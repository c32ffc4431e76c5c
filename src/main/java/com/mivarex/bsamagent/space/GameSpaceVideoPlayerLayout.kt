/*
 * Shows a video player for a list of banners and plays the first video of one banner at a time
 * inside the bound player container. setVideosData fills the list, playVideo chooses an index, and
 * the inner OnClickEvent steps backward or forward from mPlayingPosition. Playback goes through a
 * VideoPlayManagerLite, which getPlayManagerLite builds again on demand after destroyVideo drops
 * it. Detaching from the window pauses the video and records whether it was playing, so attaching
 * again resumes it only in that case. Each close path resets the position and tells the optional
 * PlayerStateChangeListener.
 */
package com.mivarex.bsamagent.space

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.view.video.BaseVideoViewHolder
import com.mivarex.bsamagent.core.view.video.IVideo
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayManagerLite
import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import com.mivarex.bsamagent.databinding.GameSpaceVideoPlayerLayoutBinding
import com.mivarex.bsamagent.detail.model.BannerModel

import com.blankj.utilcode.util.SPUtils

import java.lang.ref.WeakReference

/**
 * 视频播放的布局
 */
class GameSpaceVideoPlayerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr),
    BaseVideoViewHolder, IVideo {

    /**
     * This is nullable so destroyVideo can drop it; other code reaches it through
     * getPlayManagerLite, which rebuilds it when it is null.
     */
    private var videoPlayManagerLite: VideoPlayManagerLite?

    private var mPlayingPosition = -1
    /**
     * This is the layout's own copy of the banners, refilled by setVideosData; playVideo indexes
     * into it.
     */
    private var banners = arrayListOf<Banner>()
    private var playStateChangeListener: PlayerStateChangeListener? = null
    private val binding: GameSpaceVideoPlayerLayoutBinding
    private val videoParam: AnalyticsExposureClickEntity
    /**
     * pauseVideo sets this only when a video was actually playing; resumeVideo reads it once and
     * then clears it.
     */
    private var resumePlay = false

    companion object {
        const val INVALID_POSITION = -1
        const val TAG = "GameSpaceVideoPlayerLayout"
    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.game_space_video_player_layout, this, true
        )
        // The shared PlayerHelper gets the application context, while the play manager holds the
        // view's context only through a weak reference.
        PlayerHelper.getInstance().initContext(context.applicationContext)
        videoPlayManagerLite = VideoPlayManagerLite(WeakReference(context))
        // Hides the small-window full-screen button and stores every voice toggle under
        // video_volume_state; getPlayManagerLite repeats this setup when it rebuilds the manager.
        videoPlayManagerLite?.controller?.apply {
            this.hideSmallWindowFullScreenBtn()
            this.setVoiceChangeListener(object : VideoPlayerController.VoiceChangeListener {
                override fun onVoiceChange(isOn: Boolean) {
                    SPUtils.getInstance().put("video_volume_state", isOn)
                }
            })
        }

        binding.clickEvent = OnClickEvent()
        // One analytics entity serves every exposure report and is also bound to the layout in
        // playVideo.
        videoParam = AnalyticsExposureClickEntity(
            pageUrl = "/game_space_recommended_video",
            subFrom = "/game_space_recommended_games"
        )
    }

    /**
     * Use this constructor when close events are needed; the other constructors leave the listener
     * null, so closing then only releases the video.
     */
    constructor(context: Context, listener: PlayerStateChangeListener) : this(context){
        playStateChangeListener = listener
    }

    override fun getPlayContainer(): ViewGroup {
        return binding.playerContainer
    }

    override fun getPlayManagerLite(): VideoPlayManagerLite {
        if (videoPlayManagerLite == null) {
            videoPlayManagerLite = VideoPlayManagerLite(WeakReference(context as Context))
            videoPlayManagerLite?.controller?.apply {
                this.hideSmallWindowFullScreenBtn()
                this.setVoiceChangeListener(object : VideoPlayerController.VoiceChangeListener {
                    override fun onVoiceChange(isOn: Boolean) {
                        SPUtils.getInstance().put("video_volume_state", isOn)
                    }
                })
            }
        }
        // The !! holds because the branch above has just assigned a new instance when the field
        // was null.
        return videoPlayManagerLite!!
    }

    /**
     * Replaces the list contents but leaves mPlayingPosition unchanged, so after new data a
     * playVideo call with the current index still returns early.
     */
    fun setVideosData(banners: List<Banner>) {
        Log.i(TAG, "setVideosData: banners size = ${banners.size}")
        this.banners.clear()
        this.banners.addAll(banners)
    }

    fun playVideo(position: Int) {
        // Asking for the current index does nothing, so there is no second exposure report and no
        // restart; INVALID_POSITION (-1) never equals a valid index.
        if (position == mPlayingPosition) {
            return
        }

        // 埋点上报
        BSAMAgentEventUtils.recordPageExposure(videoParam)

        // position must lie within banners, or the list access throws.
        binding.bannerItem = BannerModel(banners[position])
        binding.token = GameSpaceWindowHelper.gameSpaceWindowToken
        binding.onClick = OnClickAdapter.sharedInstance
        binding.param = videoParam
        // Pending bindings are applied now, so the banner views show the new item before playback
        // starts.
        binding.executePendingBindings()
        mPlayingPosition = position
        val appInfo = banners[position].appInfo
        appInfo?.let {
            // Takes the first video's url, or an empty string when there is no video list or the
            // url is null; a banner without appInfo updates the bindings but plays nothing.
            val videoUrl: String = it.videos?.let { videos ->
                videos.first()?.url
            } ?: ""
            val playManagerLite = getPlayManagerLite()
            playManagerLite.playVideoInContainer(
                binding.playerContainer, videoUrl,
                "/game_space_recommended_games", it.pkgname, SpUtils.volumeOff()
            )
        }
    }

    fun pauseVideo() {
        // Example: pausing a playing video sets resumePlay to true, so the next resumeVideo starts
        // it again; a video that was already paused stays paused.
        getPlayManagerLite().apply {
            if (isPlaying()) {
                mediaPause()
                resumePlay = true
            } else {
                resumePlay = false
            }
        }
    }

    fun resumeVideo() {
        if (resumePlay) {
            getPlayManagerLite().mediaPlay()
        }
        // This is cleared in both cases, so one pause is resumed at most once.
        resumePlay = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching and detaching drive resume and pause, for example when the layout is taken off
        // screen and put back.
        resumeVideo()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseVideo()
    }

    /**
     * Releases the video but keeps the manager for later playVideo calls, unlike destroyVideo.
     */
    fun stopAndHideVideoPlayer() {
        mPlayingPosition = INVALID_POSITION
        getPlayManagerLite().checkAndReleaseVideo()
        playStateChangeListener?.closeVideoPlayer()
    }

    /**
     * Also destroys the manager and sets it to null, so the next getPlayManagerLite call builds a
     * new one.
     */
    fun destroyVideo() {
        mPlayingPosition = INVALID_POSITION
        getPlayManagerLite().checkAndReleaseVideo()
        videoPlayManagerLite?.onDestroy()
        videoPlayManagerLite = null
        playStateChangeListener?.closeVideoPlayer()
    }

    inner class OnClickEvent {
        fun playLast(view: View) {
            // The bounds checks keep stepping inside the list: with mPlayingPosition at
            // INVALID_POSITION, playLast does nothing and playNext plays index 0 (-1 + 1) if the
            // list is not empty.
            if (mPlayingPosition - 1 >= 0) {
                playVideo(mPlayingPosition - 1)
            }

        }

        fun playNext(view: View) {
            if (mPlayingPosition + 1 < banners.size) {
                playVideo(mPlayingPosition + 1)
            }
        }

        /**
         * Runs the same steps as stopAndHideVideoPlayer, triggered from the close button.
         */
        fun closeVideoPlayer(view: View) {
            mPlayingPosition = INVALID_POSITION
            getPlayManagerLite().checkAndReleaseVideo()
            playStateChangeListener?.closeVideoPlayer()
        }
    }

    /**
     * Called by each of the three close paths when a listener was supplied.
     */
    interface PlayerStateChangeListener {
        fun closeVideoPlayer()
    }
}
