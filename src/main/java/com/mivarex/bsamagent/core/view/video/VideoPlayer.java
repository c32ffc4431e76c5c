/*
 * Wraps one platform MediaPlayer that draws into a SurfaceView laid beneath the given PlayerView's
 * other children, and decides for each video whether it may start on the current network.
 * initializePlayer must run first: it releases any earlier MediaPlayer, prepares the new one
 * asynchronously, and the prepared listener seeks and starts only if playWhenReady is still set.
 * Until preparation completes, mediaPlay and mediaPause only record the wish to play, and
 * position, duration and isPlaying report 0 or false. The attached controller, the UI callback and
 * the flow callback are told of state changes as they happen.
 */
package com.mivarex.bsamagent.core.view.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays one video into a PlayerView with the platform MediaPlayer. On mobile data the flow tip
 * is shown instead of playing unless VideoControlCenter.playUseFlow allows it; the tip's click
 * plays anyway. State changes go to the UI callback, each start to the flow callback.
 */
public class VideoPlayer {
    private static final String TAG = "VideoPlayer";
    private final Context context;
    private final PlayerView playerView;
    private final View flowTipView;
    private final SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private VideoPlayerController controllerView;
    private OnPlayerUICallBack uiCallBack;
    private FlowPlayCallback flowPlayCallback;
    /**
     * Whether playback should start once prepared: set from the network check in initializePlayer,
     * then by mediaPlay and mediaPause, and passed to every UI callback.
     */
    private boolean playWhenReady;
    /**
     * MediaPlayer's start, pause and position calls are only valid after preparation, so each one
     * here is guarded by this flag; it is cleared on error and on release.
     */
    private boolean prepared;
    private int startWindow = C.INDEX_UNSET;
    /**
     * Milliseconds to seek to once prepared; 0 means from the start. It is kept across
     * initializePlayer calls until setStartPosition changes it.
     */
    private long startPosition;
    private String from;
    private String pkg;

    public VideoPlayer(Context context, PlayerView playerView, View flowTipView) {
        this.context = context;
        this.playerView = playerView;
        this.flowTipView = flowTipView;
        this.surfaceView = new SurfaceView(context);
        if (playerView != null) {
            // Index 0 puts the video surface beneath the PlayerView's other children, so they draw
            // on top of it.
            playerView.addView(surfaceView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The surface and the MediaPlayer can each appear first; these callbacks attach the
        // display when the surface is created and detach it when it is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
        if (flowTipView != null) {
            // Tapping the tip consents to play on mobile data; mediaPlay sets playWhenReady, so a
            // still-preparing video starts once its prepared listener runs.
            flowTipView.setOnClickListener(v -> {
                flowTipView.setVisibility(View.GONE);
                mediaPlay();
            });
        }
    }

    /** The controller's play / pause button acts on this player. */
    public VideoPlayer getControlDispatcher() {
        return this;
    }

    public void setControllerView(VideoPlayerController controller) {
        controllerView = controller;
    }

    public void setOnPlayerUICallBack(OnPlayerUICallBack callBack) {
        uiCallBack = callBack;
    }

    public void setFlowPlayCallback(FlowPlayCallback callback) {
        flowPlayCallback = callback;
    }

    public void setAnalyticsInfo(String from, String pkg) {
        this.from = from;
        this.pkg = pkg;
    }

    public void setStartPosition(int window, long position) {
        startWindow = window;
        startPosition = position;
    }

    public void initializePlayer(Uri uri) {
        releasePlayer();
        prepared = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            // Example: with startPosition 15000 the video seeks to 0:15 before starting; start
            // runs only if no mediaPause came during preparation.
            if (startPosition > 0) mp.seekTo((int) startPosition);
            if (uiCallBack != null) uiCallBack.playReady(playWhenReady);
            if (playWhenReady) start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // The MediaPlayer stays prepared after completion, so a later mediaPlay calls start,
            // which plays again from the beginning.
            if (uiCallBack != null) uiCallBack.playEnd(playWhenReady);
            if (controllerView != null) controllerView.onPlayStateChanged(false);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "play error " + what + "/" + extra + " " + uri);
            prepared = false;
            if (uiCallBack != null) uiCallBack.idle(playWhenReady);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        boolean onMobileData = isOnMobileData();
        // Example: on a cellular-only network with playUseFlow false, playWhenReady is false and
        // the tip shows; on Wi-Fi, or with no active network, it is true.
        playWhenReady = !onMobileData || VideoControlCenter.INSTANCE.getPlayUseFlow();
        if (flowTipView != null) flowTipView.setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
        try {
            mediaPlayer.setDataSource(context, uri);
            // The display is set here only if the surface already exists; otherwise surfaceCreated
            // sets it later.
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                mediaPlayer.setDisplay(surfaceView.getHolder());
            }
            if (uiCallBack != null) uiCallBack.buffering(playWhenReady);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "can not play " + uri, e);
            if (uiCallBack != null) uiCallBack.idle(playWhenReady);
        }
    }

    private boolean isOnMobileData() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Counts as mobile data only when the active network has cellular and not Wi-Fi transport;
        // no service or no active network counts as not mobile.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                && !caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Callers check prepared first; besides starting, this notifies the flow callback and sets the
     * controller's button to playing.
     */
    private void start() {
        mediaPlayer.start();
        if (flowPlayCallback != null) flowPlayCallback.onPlay();
        if (controllerView != null) controllerView.onPlayStateChanged(true);
    }

    public void mediaPlay() {
        playWhenReady = true;
        if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) start();
    }

    public void mediaPause() {
        playWhenReady = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (controllerView != null) controllerView.onPlayStateChanged(false);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentWindowIndex() {
        // Window 0 while a MediaPlayer exists, since it holds a single video, and INDEX_UNSET
        // otherwise.
        return mediaPlayer != null ? 0 : C.INDEX_UNSET;
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            prepared = false;
        }
    }

    public interface FlowPlayCallback {
        void onPlay();
    }

    public interface OnPlayerUICallBack {
        void idle(boolean playWhenReady);

        void buffering(boolean playWhenReady);

        void playReady(boolean playWhenReady);

        void playEnd(boolean playWhenReady);
    }
}
