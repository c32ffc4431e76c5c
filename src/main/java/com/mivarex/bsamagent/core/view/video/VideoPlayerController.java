/*
 * Inflates its layout into itself and wires each button. Play toggles the VideoPlayer from
 * setControlDispatcher according to its current state, and voice switches the player's volume
 * between 1 and 0 and reports the new state. The full-screen, back and small-window buttons only
 * forward clicks to listeners set from outside. VideoPlayer calls onPlayStateChanged, which
 * updates the play button and the status listener. The label refresh is a Runnable on the
 * main-thread Handler that re-posts itself while the view is visible; showControl restarts it and
 * onDestroy stops it.
 */
package com.mivarex.bsamagent.core.view.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivarex.bsamagent.core.R;

import java.util.Locale;

/**
 * The player's control overlay (layout_video_controller): play / pause, voice on / off, full
 * screen / shrink, back, the small-window control and the position / duration labels, which it
 * refreshes every second while shown. Play and pause go to the player set with
 * setControlDispatcher.
 */
public class VideoPlayerController extends FrameLayout {
    /**
     * Bound to the main looper, so the refresh touches the labels on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoPlayer player;
    private VoiceChangeListener voiceChangeListener;
    private PlayStatusChangeListener playStatusChangeListener;
    private ControlClickListener controlClickListener;
    private OnClickListener shrinkClickListener;
    private OnClickListener backClickListener;
    private boolean fullscreen;
    private boolean voiceOn;
    private boolean controllerAlwaysDisplay;
    private boolean replayFlag;
    private boolean playBtnAlwaysHide;
    private boolean smallWindowFullScreenBtnHidden;
    /**
     * Drawable ids for the full-screen button; 0 means not set, and the layout's own icon stays.
     */
    private int enterFullScreenIcon;
    private int exitFullScreenIcon;
    private String from;
    private String pkg;
    private final ImageView playButton;
    private final ImageView voiceButton;
    private final ImageView fullscreenButton;
    private final View smallWindowControl;
    private final ExoPositionView positionView;
    private final ExoPositionView durationView;
    /**
     * Example: at 75,500 ms into a 200,000 ms video the labels read 01:15 and 03:20. Once the view
     * is no longer VISIBLE the chain stops re-posting and needs showControl to start again.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                positionView.setText(format(player.getCurrentPosition()));
                durationView.setText(format(player.getDuration()));
            }
            if (getVisibility() == VISIBLE) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VideoPlayerController(Context context) {
        this(context, null);
    }

    public VideoPlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerController(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, attrs);
    }

    public VideoPlayerController(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);
        // Attached to this view, so the lookups below find the controls inside the controller.
        LayoutInflater.from(context).inflate(R.layout.layout_video_controller, this, true);
        playButton = findViewById(R.id.exo_play);
        voiceButton = findViewById(R.id.exo_voice);
        fullscreenButton = findViewById(R.id.exo_fullscreen);
        smallWindowControl = findViewById(R.id.fl_small_window_control);
        positionView = findViewById(R.id.exo_position);
        durationView = findViewById(R.id.exo_duration);
        playButton.setOnClickListener(v -> {
            // Does nothing with no player attached. isPlaying is false before preparation, so an
            // early click calls mediaPlay, which records the wish to play.
            if (player == null) return;
            if (player.isPlaying()) {
                player.mediaPause();
            } else {
                player.mediaPlay();
            }
        });
        voiceButton.setOnClickListener(v -> {
            if (voiceOn) {
                voiceOff();
            } else {
                voiceOn();
            }
            // The listener gets the new state after the volume has changed.
            if (voiceChangeListener != null) voiceChangeListener.onVoiceChange(voiceOn);
        });
        fullscreenButton.setOnClickListener(v -> {
            if (shrinkClickListener != null) shrinkClickListener.onClick(v);
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (backClickListener != null) backClickListener.onClick(v);
        });
        smallWindowControl.setOnClickListener(v -> {
            if (controlClickListener != null) controlClickListener.onSmallControlClick();
        });
    }

    public void setControlDispatcher(VideoPlayer player) {
        this.player = player;
    }

    public void setAnalyticsInfo(String from, String pkg) {
        this.from = from;
        this.pkg = pkg;
    }

    public void setFullscreenSize(boolean fullscreen) {
        this.fullscreen = fullscreen;
        int icon = fullscreen ? exitFullScreenIcon : enterFullScreenIcon;
        if (icon != 0) fullscreenButton.setImageResource(icon);
        // Hidden only when hideSmallWindowFullScreenBtn was called and the player is not full
        // screen; in full screen the button always shows.
        fullscreenButton.setVisibility(smallWindowFullScreenBtnHidden && !fullscreen ? GONE : VISIBLE);
    }

    /** Leaves the full-screen button out while the player is not full screen. */
    public void hideSmallWindowFullScreenBtn() {
        smallWindowFullScreenBtnHidden = true;
        if (!fullscreen) fullscreenButton.setVisibility(GONE);
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void initFullScreenIconRes(int enterIcon, int exitIcon) {
        enterFullScreenIcon = enterIcon;
        exitFullScreenIcon = exitIcon;
        // Re-applies the current mode so the new icon shows at once.
        setFullscreenSize(fullscreen);
    }

    /** Shows the full controls (true) or only the small-window control (false). */
    public void showControl(boolean show) {
        // Example: showControl(true) with playBtnAlwaysHide false shows the play button and hides
        // the small-window control; showControl(false) hides play and shows the small-window
        // control.
        playButton.setVisibility(show && !playBtnAlwaysHide ? VISIBLE : GONE);
        fullscreenButton.setVisibility(smallWindowFullScreenBtnHidden && !fullscreen ? GONE : VISIBLE);
        smallWindowControl.setVisibility(show ? GONE : VISIBLE);
        // Removing before posting keeps a single refresh chain, so repeated calls do not make the
        // labels update more often than once a second.
        handler.removeCallbacks(updateProgress);
        handler.post(updateProgress);
    }

    public void showSmallWindowControl() {
        smallWindowControl.setVisibility(VISIBLE);
    }

    public void hideSmallWindowControl() {
        smallWindowControl.setVisibility(GONE);
    }

    public void setOnShrinkClickListener(OnClickListener listener) {
        shrinkClickListener = listener;
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backClickListener = listener;
    }

    public void setControlClickListener(ControlClickListener listener) {
        controlClickListener = listener;
    }

    public VoiceChangeListener getVoiceChangeListener() {
        return voiceChangeListener;
    }

    public void setVoiceChangeListener(VoiceChangeListener listener) {
        voiceChangeListener = listener;
    }

    public void setOnPlayStatusChangeListener(PlayStatusChangeListener listener) {
        playStatusChangeListener = listener;
    }

    public void voiceOn() {
        voiceOn = true;
        // Volume is applied only to a player already attached.
        if (player != null) player.setVolume(1f);
        voiceButton.setSelected(true);
    }

    public void voiceOff() {
        voiceOn = false;
        if (player != null) player.setVolume(0f);
        voiceButton.setSelected(false);
    }

    public boolean getControllerAlwaysDisplay() {
        return controllerAlwaysDisplay;
    }

    public void setControllerAlwaysDisplay(boolean alwaysDisplay) {
        controllerAlwaysDisplay = alwaysDisplay;
    }

    /** With the flag set, the play button starts the video again after it ended. */
    public void setReplayFlag(boolean replay) {
        replayFlag = replay;
    }

    /** Normal style: the full-size play button; otherwise (picture articles) a smaller one. */
    public void setButtonStyle(boolean normal) {
        // Scale 0.6 shrinks the drawn button to 60 percent about its centre without changing the
        // space it takes in the layout.
        float scale = normal ? 1f : 0.6f;
        playButton.setScaleX(scale);
        playButton.setScaleY(scale);
    }

    public void setPlayBtnAlwaysHide(boolean hide) {
        playBtnAlwaysHide = hide;
        // Clearing the flag later does not show the button; showControl, or a replay-enabled stop
        // of playback, does.
        if (hide) playButton.setVisibility(GONE);
    }

    /** Called by the player when playback starts or stops. */
    void onPlayStateChanged(boolean playing) {
        playButton.setSelected(playing);
        // With replayFlag set, stopping playback shows the play button again so it can restart the
        // video, unless playBtnAlwaysHide is set.
        if (!playing && replayFlag && player != null && !playBtnAlwaysHide) {
            playButton.setVisibility(VISIBLE);
        }
        if (playStatusChangeListener != null) playStatusChangeListener.onPlayStatusChange(playing);
    }

    public void onDestroy() {
        // Stops the refresh and drops the player and the status listener; the other listeners stay
        // set.
        handler.removeCallbacks(updateProgress);
        player = null;
        setOnPlayStatusChangeListener(null);
    }

    private static String format(long ms) {
        // Whole seconds, with minutes not wrapped into hours: 3,725,000 ms gives 62:05, and the 0
        // reported before preparation gives 00:00.
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public interface VoiceChangeListener {
        void onVoiceChange(boolean isOn);
    }

    public interface PlayStatusChangeListener {
        void onPlayStatusChange(Boolean isPlaying);
    }

    public interface ControlClickListener {
        void onSmallControlClick();
    }
}
