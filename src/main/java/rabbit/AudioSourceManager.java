/*
 * Reports whether a Bluetooth headset or A2DP audio device is connected and puts audio back into
 * normal, non-speaker playback. isConnected refreshes the shared connected flag and returns it.
 * resetAudioRoute uses the public audioManager field, which nothing in this class sets, and also
 * turns speaker mode off on the shared TTS player. The two static checks fail fast when the shared
 * configuration has not been created.
 */
package rabbit;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.permissionx.guolindev.PermissionX;

import pig.AppContextHolder;
import pig.AiLogger;

public final class AudioSourceManager {
    public boolean connected;
    public AudioManager audioManager;
    public final AudioFocusCallback focusCallback = new AudioFocusCallback(this);
    public final core.AppBroadcastReceiver receiver = new core.AppBroadcastReceiver(new core.ReceiverHelper());

    public AudioSourceManager() {
        // With the platform constants, usage 1 is USAGE_MEDIA and content type 2 is
        // CONTENT_TYPE_MUSIC.
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(1)
                .setContentType(2)
                .build();
        AudioManager.OnAudioFocusChangeListener listener = focusChange -> {};
        // 构建音频焦点请求，结果未被使用
        AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(1);
        builder.setAudioAttributes(attrs);
        builder.setAcceptsDelayedFocusGain(true);
        builder.setOnAudioFocusChangeListener(listener, new Handler(Looper.getMainLooper()));
        builder.build();
    }

    // 仅检查配置实例非空
    public static void requireConfig() {
        // Calling getClass() on a null instance throws NullPointerException, so this line is the
        // whole check.
        ConfigHolder.instance.getClass();
    }

    // 仅检查配置实例非空
    public static void ensureConfig() {
        ConfigHolder.instance.getClass();
    }

    public final boolean isConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int sdkVer = Build.VERSION.SDK_INT;

        // On API 31 and above without BLUETOOTH_CONNECT, the flag is not refreshed, and the method
        // returns the last cached value (false if never set).
        if (sdkVer <= 30 || PermissionX.isGranted(AppContextHolder.appContext, "android.permission.BLUETOOTH_CONNECT")) {
            // 1 = HEADSET, 2 = A2DP
            this.connected = 2 == adapter.getProfileConnectionState(1) || 2 == adapter.getProfileConnectionState(2);
        }
        AiLogger.logDebug("AudioSourceManager", "isConnected  = " + this.connected);

        return this.connected;
    }

    public final void resetAudioRoute() {
        // Returns to normal mode with the speaker off and takes the TTS player off the speaker.
        // audioManager must be assigned before this call.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        TtsManagerHolder.instance.player.speakerMode = false;
    }
}
