/*
 * Keeps one inflated player layout and moves it into whichever container should show a video.
 * playVideoInContainer releases any current player, builds a fresh VideoPlayer through the
 * playerView getter, wires the controller to it, loads the URL and attaches the root view to the
 * container, which is held only weakly. Single taps on the player view and small-control clicks go
 * out to every registered PlayerComponentListener, while the shrink and back buttons switch the
 * controller between small and fullscreen. After onDestroy the controller reference is null, so
 * later controller calls do nothing.
 */
package com.mivarex.bsamagent.core.view.video

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.mivarex.bsamagent.core.R
import com.google.android.exoplayer2.ui.PlayerView
import java.lang.ref.WeakReference

/**
 * The context is held weakly, so every use goes through mContext.get() and may see null once it
 * has been collected.
 */
class VideoPlayManagerLite(private val mContext: WeakReference<Context>) {
    /**
     * Mute choice from the last playVideoInContainer call, applied again by flowPlayCallback each
     * time the player reports onPlay.
     */
    private var volumeOff = false
    /**
     * Starts empty, so getItemVideoContainer returns null until the first playVideoInContainer
     * call.
     */
    private var mItemVideoContainerRefs = WeakReference<ViewGroup>(null)
    private val playerCmpListenerList = ArrayList<PlayerComponentListener>()
    private lateinit var gestureDetector: GestureDetector
    private var mVideoPlayerController: VideoPlayerController? = null

    var mPlayerRootView: View? = null
    var mPlayerView: PlayerView? = null
    var mVideoPlayer: VideoPlayer? = null
    var mFlowTipView: View? = null

    // Declared before the init block, which uses it through initPlayerView()
    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Notifies every listener on each single tap. The return value is not used by the touch
        // listener below, which always returns false.
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            for (l in playerCmpListenerList) {
                l.onPlayViewTouch()
            }
            return false
        }
    }

    /**
     * Set on each new player in playVideoInContainer and cleared in releaseVideoPlayer, so only
     * the current player can change the mute state.
     */
    private val flowPlayCallback: VideoPlayer.FlowPlayCallback =
            object : VideoPlayer.FlowPlayCallback {

                override fun onPlay() {
                    if (volumeOff) {
                        mVideoPlayerController?.voiceOff()
                    } else {
                        mVideoPlayerController?.voiceOn()
                    }
                }
            }

    init {
        initPlayerView()
    }

    companion object {
        private const val TAG = "VideoPlayerManagerLite"
    }

    private fun initPlayerView() {
        // Inflated without a parent so the root can later be added to any container. The
        // MATCH_PARENT params are therefore set by hand.
        mPlayerRootView = View.inflate(mContext.get(), R.layout.layout_player, null)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mPlayerRootView?.layoutParams = params
        mPlayerView = mPlayerRootView?.findViewById(R.id.player_view)
        mFlowTipView = mPlayerRootView?.findViewById(R.id.flow_tip_container)
        // The controller lives inside the player view and starts small and hidden.
        mVideoPlayerController = mPlayerView?.findViewById(R.id.exo_controller)
        mVideoPlayerController?.setFullscreenSize(false)
        mVideoPlayerController?.showControl(false)
        // Toggles size: from fullscreen it hides the controls and shrinks, otherwise it shows them
        // and enlarges.
        mVideoPlayerController?.setOnShrinkClickListener { v: View? ->
            if (mVideoPlayerController?.isFullscreen!!) {
                mVideoPlayerController?.showControl(false)
                mVideoPlayerController?.setFullscreenSize(false)
            } else {
                mVideoPlayerController?.showControl(true)
                mVideoPlayerController?.setFullscreenSize(true)
            }
        }

        gestureDetector = GestureDetector(mContext.get()?.applicationContext, gestureListener, null)
        mPlayerRootView?.setOnClickListener {
            // Makes the root view clickable without acting on the click
        }

        // Feeds the gesture detector but returns false, so PlayerView still gets the event and
        // handles it itself.
        mPlayerView?.setOnTouchListener(View.OnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            false
        })

        mVideoPlayerController?.setControlClickListener(object : VideoPlayerController.ControlClickListener {
            override fun onSmallControlClick() {
                for (l in playerCmpListenerList) {
                    l.onSmallControlClick()
                }
            }
        })

        mVideoPlayerController?.setOnBackClickListener {
            mVideoPlayerController?.showControl(false)
            mVideoPlayerController?.setFullscreenSize(false)
        }
        mVideoPlayerController?.initFullScreenIconRes(R.drawable.icon_enter_full_screen, R.drawable.icon_exit_full_screen)
        mPlayerView?.setControllerShowTimeoutMs(2000);
    }

    /**
     * Creates a VideoPlayer only when none exists and binds it to the shared views and controller.
     * Every read returns the same root view.
     */
    val playerView: View?
        get() {
            if (mVideoPlayer == null) {
                mVideoPlayer = VideoPlayer(mContext.get()?.applicationContext, mPlayerView, mFlowTipView)
                mVideoPlayer?.setOnPlayerUICallBack(PlayCallBack())
                mVideoPlayerController?.setControlDispatcher(mVideoPlayer?.getControlDispatcher())
                mVideoPlayerController?.setFullscreenSize(false)
                mVideoPlayerController?.showControl(false)
                mVideoPlayer?.setControllerView(mVideoPlayerController)
            }
            return mPlayerRootView
        }

    /**
     * Releases the player first, then detaches the root from its parent so another container can
     * add it.
     */
    private fun releaseAndRemovePlayerView() {
        releaseVideoPlayer()
        val parent = mPlayerRootView?.getParent()
        if (parent != null) {
            (parent as ViewGroup).removeView(mPlayerRootView)
        }

    }

    private fun releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer?.setFlowPlayCallback(null)
            mVideoPlayer?.releasePlayer()
            mVideoPlayer = null
        }
    }

    /**
     * Does nothing without a player, so a root view still attached from before stays where it is.
     */
    fun checkAndReleaseVideo() {
        if (mVideoPlayer != null) {
            releaseAndRemovePlayerView()
        }
    }

    fun isPlaying(): Boolean {
        if (mVideoPlayer != null) {
            if (mVideoPlayer?.isPlaying!!) {
                return true
            }
        }
        return false
    }

    private fun addPlayerViewToListItem(player: View?) {
        val container = getItemVideoContainer()
        if (container != null && player != null) {
            container.visibility = View.VISIBLE
            container.addView(player)
        }
    }

    fun playVideoInContainer(container: ViewGroup, url: String, from: String, pkg: String, voiceOff: Boolean = true) {
        // Releasing sets mVideoPlayer to null, so the getter on the next line always builds a
        // fresh player for this URL.
        checkAndReleaseVideo()
        val playerView = playerView
        val playerRoot = playerView?.parent
        // Covers the case where no player existed but the root was still in an old container.
        // addView fails for a view that already has a parent.
        if (playerRoot != null) {
            (playerRoot as ViewGroup).removeView(playerView)
        }

        mVideoPlayer?.setAnalyticsInfo(from, pkg)
        mVideoPlayerController?.setAnalyticsInfo(from, pkg)
        volumeOff = voiceOff

        mVideoPlayer?.setFlowPlayCallback(flowPlayCallback)
        mVideoPlayer?.initializePlayer(Uri.parse(url))

        // The mute state is applied once here and again on every onPlay through flowPlayCallback.
        if (voiceOff) {
            mVideoPlayerController?.voiceOff()
        } else {
            mVideoPlayerController?.voiceOn()
        }

        // Stored weakly so the manager does not keep a recycled item view alive.
        mItemVideoContainerRefs = WeakReference(container)
        container.visibility = View.VISIBLE

        container.addView(playerView)
    }

    fun getItemVideoContainer(): ViewGroup? {
        return mItemVideoContainerRefs.get()
    }

    /**
     * Does nothing when already playing or when no player exists.
     */
    fun mediaPlay() {
        if (!isPlaying()) {
            mVideoPlayer?.mediaPlay()
        }
    }

    fun mediaPause() {
        if (isPlaying()) {
            mVideoPlayer?.mediaPause()
        }
    }

    val controller: VideoPlayerController?
        get() = mVideoPlayerController

    /**
     *  播放器UI回调
     */
    inner class PlayCallBack : VideoPlayer.OnPlayerUICallBack {

        override fun idle(play: Boolean) {
            Log.v(TAG, "idle, playWhenReady:$play")
        }

        override fun buffering(play: Boolean) {
            Log.v(TAG, "buffering, playWhenReady:$play")
        }

        override fun playEnd(play: Boolean) {
            Log.v(TAG, "playEnd, playWhenReady:$play")
        }

        override fun playReady(play: Boolean) {
            Log.v(TAG, "playReady, playWhenReady:$play")
        }

    }

    /**
     * Duplicates are allowed. A listener added twice is notified twice, and each remove call drops
     * one occurrence.
     */
    fun addPlayerComponentListener(l: PlayerComponentListener) {
        playerCmpListenerList.add(l)
    }

    fun removePlayerComponentListener(l: PlayerComponentListener) {
        playerCmpListenerList.remove(l)
    }

    interface PlayerComponentListener {
        fun onPlayViewTouch()
        fun onSmallControlClick()
    }

    /**
     * Releases the player before clearing the controller's listeners and reference.
     */
    fun onDestroy() {
        checkAndReleaseVideo()
        mVideoPlayer = null
        mVideoPlayerController?.setVoiceChangeListener(null)
        mVideoPlayerController?.setControlClickListener(null)
        mVideoPlayerController = null
    }

}
