/*
 * Inflates one player view hierarchy and moves it between a list item's container and a
 * full-screen container. The VideoPlayer is created on demand in getPlayerView and released before
 * each new video, so a single video plays at a time. playVideoInList releases any earlier video,
 * rebinds the root view into the given container and starts the new URI with the requested mute
 * state. Full-screen switching can start from the controller's shrink button, its back button or
 * onBackPressed. Each switch reparents the root view, rewrites the window's system UI flags and
 * orientation, and pauses and resumes playback around the move. Taps and small-control clicks are
 * passed on to the registered PlayerComponentListeners.
 */
package com.mivarex.bsamagent.core.view.video

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import com.mivarex.bsamagent.core.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.PlayerView
import java.lang.ref.WeakReference

/**
 * The activity and full-screen container are held weakly, so most uses go through get() with safe
 * calls and do nothing once the referent is gone.
 */
class VideoPlayerManager(
        private val activity: WeakReference<Activity?>,
        private val fullScreenContainer: WeakReference<ViewGroup?>,
        val playerViewRes:Int = 0
) : IVideoPlayManager {

    companion object {
        private const val TAG = "VideoPlayerManager"
    }

    private var mVideoPlayerController: VideoPlayerController? = null
    var mPlayerRootView: View? = null
    var mPlayerView: PlayerView? = null
    var mFlowTipView: View? = null
    var mVideoPlayer: VideoPlayer? = null
    /**
     * Returned from the player view's touch listener: when true, touches are consumed before
     * PlayerView handles them, though gesture detection still runs.
     */
    private var isBlockCickEvents = false
    private lateinit var gestureDetector: GestureDetector
    /**
     * Holds the last voiceOff given to playVideoInList so flowPlayCallback can reapply it whenever
     * playback starts.
     */
    private var volumeOff = false
    /**
     * The list-item container that the root view returns to on leaving full screen; it starts
     * empty, so exiting before any playVideoInList reattaches the view nowhere.
     */
    private var mItemVideoContainerRefs: WeakReference<ViewGroup?> = WeakReference(null)

    /**
     * Listeners are notified in the order they were added, and the same listener can be added
     * twice.
     */
    private val playerCmpListenerList = ArrayList<PlayerComponentListener>()

    private val gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning false leaves the tap unconsumed; the touch listener's own return depends only
        // on isBlockCickEvents.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            for (listener in playerCmpListenerList) {
                listener.onPlayViewTouch()
            }
            return false
        }
    }

    private val flowPlayCallback: VideoPlayer.FlowPlayCallback = object : VideoPlayer.FlowPlayCallback {
        // Invoked by VideoPlayer when playback starts, so the stored mute choice survives a new
        // play start.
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

    private fun initPlayerView() {
        // Inflating with a null parent drops the root's XML layout params, which is why
        // match-parent params are set explicitly below.
        mPlayerRootView = if(playerViewRes > 0){
            View.inflate(activity.get(), playerViewRes, null)
        } else
            View.inflate(activity.get(), R.layout.layout_player, null)

        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        mPlayerRootView?.layoutParams = params

        mPlayerView = mPlayerRootView?.findViewById(R.id.player_view) as PlayerView?
        mFlowTipView = mPlayerRootView?.findViewById(R.id.flow_tip_container)
        // The controller is looked up inside the PlayerView, not the root view.
        mVideoPlayerController = mPlayerView?.findViewById(R.id.exo_controller)
        // The controller starts in small size with hidden controls; getPlayerView repeats this
        // when it creates a player.
        mVideoPlayerController?.setFullscreenSize(false)
        mVideoPlayerController?.showControl(false)

        // The toggle branches on the controller's own isFullscreen state, so each branch updates
        // setFullscreenSize after moving the view to keep that state in step.
        mVideoPlayerController?.setOnShrinkClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mVideoPlayerController?.isFullscreen()!!) {
                    exitFullScreen()
                    mVideoPlayerController?.showControl(false)
                    mVideoPlayerController?.setFullscreenSize(false)
                } else {
                    enterFullscreen()
                    mVideoPlayerController?.showControl(true)
                    mVideoPlayerController?.setFullscreenSize(true)
                }
            }
        })

        // Created with the application context; being lateinit, it must exist before the touch
        // listener below can fire, which holds since both are set here.
        gestureDetector = GestureDetector(activity.get()?.applicationContext, gestureListener, null)
        // Consumes clicks on the root view without doing anything
        mPlayerRootView?.setOnClickListener {

        }
        // Every event reaches the gesture detector, whose result is ignored in favour of the
        // blocking flag.
        mPlayerView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                gestureDetector.onTouchEvent(event)
                return isBlockCickEvents
            }
        })
        mVideoPlayerController?.setControlClickListener(object : VideoPlayerController.ControlClickListener {
            override fun onSmallControlClick() {
                for (listener in playerCmpListenerList) {
                    listener.onSmallControlClick()
                }
            }
        })

        mVideoPlayerController?.setOnBackClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                exitFullScreen()
                mVideoPlayerController?.showControl(false)
                mVideoPlayerController?.setFullscreenSize(false)
            }
        })

        mVideoPlayerController?.initFullScreenIconRes(R.drawable.icon_enter_full_screen, R.drawable.icon_exit_full_screen)

        // Controls auto-hide after 2000 ms by default; setIsPermanentDisplay and playVideoInList
        // switch between this and 0.
        mPlayerView?.controllerShowTimeoutMs = 2000
    }


    /**
     * Builds the VideoPlayer only when none exists, either on first use or after release, and
     * wires in the UI callback, the controller's dispatcher and the controller view; the same root
     * view is returned either way.
     */
    fun getPlayerView(): View? {
        if (mVideoPlayer == null) {
            mVideoPlayer = VideoPlayer(activity.get()?.applicationContext, mPlayerView, mFlowTipView)
            mVideoPlayer?.setOnPlayerUICallBack(PlayCallBack())
            mVideoPlayerController?.setControlDispatcher(mVideoPlayer?.getControlDispatcher())
            mVideoPlayerController?.setFullscreenSize(false)
            mVideoPlayerController?.showControl(false)
            mVideoPlayer?.setControllerView(mVideoPlayerController)
        }
        return mPlayerRootView
    }

    fun setIsPermanentDisplay(isPermanentDisplay: Boolean) {
        if (isPermanentDisplay) {
            // In ExoPlayer's PlayerView a timeout of 0 or less keeps the controls shown until
            // hidden explicitly.
            mPlayerView?.setControllerShowTimeoutMs(0)
        } else {
            mPlayerView?.setControllerShowTimeoutMs(2000)
        }
    }

    fun setIsBlockCickEvents(isBlockCickEvents: Boolean) {
        this.isBlockCickEvents = isBlockCickEvents
    }

    /**
     * Hides the root view's former parent as well as detaching from it, and always hides the
     * full-screen container.
     */
    private fun releaseAndRemovePlayerView() {
        releaseVideoPlayer()
        if (mPlayerRootView?.parent != null) {
            val parent = mPlayerRootView?.parent as ViewGroup
            parent.visibility = View.GONE
            parent.removeView(mPlayerRootView)
        }
        val container = fullScreenContainer.get()
        container?.visibility = View.GONE
    }

    private fun releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            // The flow callback is cleared before release so onPlay can no longer fire, and
            // nulling the field makes the next getPlayerView build a fresh player.
            mVideoPlayer?.setFlowPlayCallback(null)
            mVideoPlayer?.releasePlayer()
            mVideoPlayer = null
        }
    }

    /**
     * Acts only when a player exists; the full-screen state is read first, and when set, the
     * window flags and portrait orientation are restored after release.
     */
    fun checkAndReleaseVideo() {
        val isFullScreen = isFullScreen()
        if (mVideoPlayer != null) {
            releaseAndRemovePlayerView()
            if (isFullScreen) {
                activity.get()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                activity.get()?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                activity.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

    }

    //进入全屏
    private fun enterFullscreen() {
        // Playback is paused only if it was running, and is resumed after reparenting and the
        // orientation change.
        val isPlaying = isPlaying()
        if (isPlaying) mVideoPlayer?.mediaPause()
        setFullScreenFlag()
        if (mPlayerRootView?.parent != null) {
            (mPlayerRootView?.parent as ViewGroup).removeView(mPlayerRootView)
        }

        val container = fullScreenContainer.get()
        container?.visibility = View.VISIBLE
        // Index 0 places the player beneath any other children of the full-screen container.
        container?.addView(mPlayerRootView, 0)

        activity.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (isPlaying) mVideoPlayer?.mediaPlay()
    }

    //退出全屏
    public fun exitFullScreen() {
        val isPlaying = isPlaying()
        if (isPlaying) mVideoPlayer?.mediaPause()
        clearFullScreenFlag()
        if (mPlayerRootView?.parent != null) {
            (mPlayerRootView?.parent as ViewGroup).removeView(mPlayerRootView)
        }
        // Returns the view to the last list container; if that reference is gone, the view stays
        // detached.
        addPlayerViewToListItem(mPlayerRootView)
        val container = fullScreenContainer.get()
        container?.visibility = View.GONE
        activity.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (isPlaying) mVideoPlayer?.mediaPlay()
    }

    override fun isPlaying(): Boolean {
        return mVideoPlayer?.isPlaying() == true
    }

    fun isFullScreen(): Boolean {
        return mVideoPlayerController?.isFullscreen() ?: false
    }

    private fun setFullScreenFlag() {
        // API 21 and above get immersive sticky full screen with the navigation bar hidden; API 16
        // to 20 hide only the status bar.
        if (Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 21) {
                this.activity.get()?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            } else {
                this.activity.get()?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    private fun clearFullScreenFlag() {
        if (Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 21) {
                // The same bits set by setFullScreenFlag are masked off here, and the line after
                // the version branch then sets visibility to SYSTEM_UI_FLAG_VISIBLE outright.
                this.activity.get()?.window?.decorView?.let { it.systemUiVisibility = it.systemUiVisibility and (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY).inv() }
            } else {
                this.activity.get()?.window?.decorView?.let { it.systemUiVisibility = it.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv() }
            }
            activity.get()?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    private fun addPlayerViewToListItem(playerView: View?) {
        val container = this.getItemVideoContainer()
        if (container != null && playerView != null) {
            container.visibility = View.VISIBLE
            container.addView(playerView)
        }
    }

    /**
     * Returns true only when the container is visible and the controller reports full screen,
     * telling the caller that the back press was handled.
     */
    fun onBackPressed(): Boolean {
        val isFullScreen = mVideoPlayerController?.isFullscreen() ?: false
        val container = fullScreenContainer.get()
        if (container != null && container.visibility == View.VISIBLE && isFullScreen) {
            exitFullScreen()
            mVideoPlayerController?.showControl(false)
            mVideoPlayerController?.setFullscreenSize(false)
            return true
        }
        return false
    }

    fun playVideoInViewHolder(holder: BaseVideoViewHolder, url: String,from:String, pkg:String, voiceOff: Boolean = true, firstWindow:Int = C.INDEX_UNSET, firstPosition:Long = 0) {
        playVideoInList(holder.playContainer, url,from, pkg, voiceOff, firstWindow, firstPosition)
    }

    /**
     * Order matters: the old video is released first, then the view is detached, configured and
     * started, and only then attached to the new container.
     */
    fun playVideoInList(container: ViewGroup, url: String,from:String, pkg:String, voiceOff: Boolean = true, firstWindow: Int = C.INDEX_UNSET, firstPosition: Long = 0) {
        checkAndReleaseVideo()

        val playerView = getPlayerView()
        if (playerView?.parent != null) {
            (playerView.parent as ViewGroup).removeView(playerView)
        }
        mVideoPlayer?.setAnalyticsInfo(from, pkg)
        mVideoPlayerController?.setAnalyticsInfo(from, pkg)
        volumeOff = voiceOff
        mVideoPlayer?.setFlowPlayCallback(flowPlayCallback)

        // A start position is applied only when both values are set; for example, window 2 with
        // position 0 starts at the default position.
        if(firstWindow!= C.INDEX_UNSET && firstPosition > 0){
            mVideoPlayer?.setStartPosition(firstWindow, firstPosition)
        }
        mVideoPlayer?.initializePlayer(Uri.parse(url))
        if (voiceOff) {
            mVideoPlayerController?.voiceOff()
        } else {
            mVideoPlayerController?.voiceOn()
        }
        // The controller's always-display setting overrides any value set earlier through
        // setIsPermanentDisplay.
        if (mVideoPlayerController?.getControllerAlwaysDisplay() == true) {
            mPlayerView?.controllerShowTimeoutMs = 0
        } else {
            mPlayerView?.controllerShowTimeoutMs = 2000
        }

        // The new container is stored before attaching, so a later exitFullScreen returns the view
        // here.
        mItemVideoContainerRefs = WeakReference(container)

        val containerNew = mItemVideoContainerRefs.get()
        containerNew?.let {
            it.visibility = View.VISIBLE
            it.addView(playerView)
        }

    }

    fun getItemVideoContainer(): ViewGroup? {
        return mItemVideoContainerRefs.get()
    }

    /**
     * Guarded by isPlaying, so repeated calls do not re-trigger play or pause.
     */
    fun mediaPlay() {
        if (!isPlaying()) mVideoPlayer?.mediaPlay()
    }

    fun mediaPause() {
        if(isPlaying()){
            mVideoPlayer?.mediaPause()
        }
    }

    override fun getController(): VideoPlayerController? {
        return mVideoPlayerController
    }

    fun addPlayerComponentListener(listener: PlayerComponentListener) {
        playerCmpListenerList.add(listener)
    }

    fun removePlayerComponentListener(listener: PlayerComponentListener) {
        playerCmpListenerList.remove(listener)
    }

    /**
     * The controller is torn down before release; nulling both fields turns later calls into
     * no-ops until a new manager is made.
     */
    fun onDestroy() {
        mVideoPlayerController?.onDestroy()
        checkAndReleaseVideo()
        mVideoPlayer = null
        mVideoPlayerController = null
    }

    fun getPlayingPosition(): Long {
        // Returns 0 when no player exists; getWindowIndex returns -1 in that case.
        return mVideoPlayer?.getCurrentPosition() ?: 0
    }

    fun getWindowIndex(): Int {
        return mVideoPlayer?.getCurrentWindowIndex() ?: -1
    }

    interface PlayerComponentListener {
        fun onSmallControlClick()
        fun onPlayViewTouch()
    }

    /**
     * Every state callback only logs at verbose level, together with the playWhenReady flag.
     */
    inner class PlayCallBack: VideoPlayer.OnPlayerUICallBack {
        override fun idle(playWhenReady: Boolean) {
            Log.v(TAG, "idle, playWhenReady:" + playWhenReady);
        }

        override fun buffering(playWhenReady: Boolean) {
            Log.v(TAG, "buffering, playWhenReady:" + playWhenReady);
        }

        override fun playEnd(playWhenReady: Boolean) {
            Log.v(TAG, "playEnd, playWhenReady:" + playWhenReady);
        }

        override fun playReady(playWhenReady: Boolean) {
            Log.v(TAG, "playReady, playWhenReady:" + playWhenReady);
        }

    }
}
