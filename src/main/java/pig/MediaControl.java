/*
 * Controls media playback in whichever app is playing, by sending synthetic media key presses
 * through AudioManager, and manages audio focus. Each track or play/pause method builds the same
 * pair: ACTION_DOWN then ACTION_UP for one key code, which forms one full press.
 * requestSilentFocus acts only while music is active: it asks for transient focus and plays a raw
 * silent clip, which takes focus from the current player. releaseAudioFocus gives focus back using
 * the same shared listener.
 */
package pig;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.selviro.ai.R;
import com.selviro.ai.ui.AIHomeActivity;

public abstract class MediaControl {

    /**
     * There is one shared no-op listener; abandonAudioFocus matches a request by this listener
     * object, so release must pass the same instance that the request used.
     */
    public static final AudioManager.OnAudioFocusChangeListener emptyFocusListener = focusChange -> {
    };

    public static void playMedia(AIHomeActivity context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The down event and the up event below together make one press for the receiving media
        // session.
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
        am.dispatchMediaKeyEvent(keyEventDown);
        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
        am.dispatchMediaKeyEvent(keyEventUp);
    }

    public static void pauseMedia(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
        am.dispatchMediaKeyEvent(keyEventDown);
        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE);
        am.dispatchMediaKeyEvent(keyEventUp);
    }

    /**
     * AudioManager.requestAudioFocus（） 请求音频焦点方法 和
     * AudioManager.abandonAudioFocus（） 放弃音频焦点两个方法必须成对使用
     */


    public static void previousTrack(AIHomeActivity context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        am.dispatchMediaKeyEvent(keyEventDown);
        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        am.dispatchMediaKeyEvent(keyEventUp);
    }

    public static void releaseAudioFocus(Context context) {
        // A null context is ignored, so this can be called when no context is left.
        if (context == null) return;
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(emptyFocusListener);
    }

    public static void nextTrack(AIHomeActivity context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        am.dispatchMediaKeyEvent(keyEventDown);
        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        am.dispatchMediaKeyEvent(keyEventUp);
    }

    // 音乐播放中时申请临时音频焦点并播放静音音频
    public static void requestSilentFocus(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // When nothing is playing, it returns before any focus request or player is created.
        if (!am.isMusicActive()) {
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.silence);
        mediaPlayer.setLooping(false); // 不循环播放

        AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // Transient focus is a temporary gain, and setAcceptsDelayedFocusGain lets the system
        // grant it later. The result of requestAudioFocus is not checked, so the clip starts
        // either way.
        AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(playbackAttributes)
                .setWillPauseWhenDucked(true)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(emptyFocusListener)
                .build();

        am.requestAudioFocus(focusRequest);

        // 开始播放
        mediaPlayer.start();

        // 播放结束后停止并释放 MediaPlayer
        mediaPlayer.setOnCompletionListener(mp -> {
            // The completion listener frees the player once the clip ends, but focus stays held
            // until releaseAudioFocus is called.
            mediaPlayer.stop();
            mediaPlayer.release();
        });
    }
}
