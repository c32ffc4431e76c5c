/*
 * Debounced toggle for TTS output in voice translation. It writes the opposite of the stored
 * vt_play_type, counting a missing value as MODE_ONE, then reads the value back to choose the icon
 * and the audio route.
 */
package com.selviro.ai.ui;

import android.media.AudioManager;

import com.selviro.ai.R;

import rabbit.AudioRouteHolder;
import rabbit.AudioSourceManager;
import rabbit.TtsManagerHolder;
import elephant.AudioConstants;
import fox.ProgressListBinding;
import pig.DebouncedClickListener;
import pig.PreferenceStore;

/**
 * 播放类型切换：在蓝牙与扬声器之间切换 TTS 输出
 */
public final class VoiceTranslationPlayToggle extends DebouncedClickListener {

    public final VoiceTranslationActivity activity;

    public VoiceTranslationPlayToggle(VoiceTranslationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick() {
        // 保存新的播放设置
        if (PreferenceStore.getInstance().prefs.getInt(
                "vt_play_type",
                AudioConstants.MODE_ONE
        ) == AudioConstants.MODE_ONE) {
            // With no saved value, the read above yields MODE_ONE, so the first tap passes
            // MODE_TWO here.
            PreferenceStore.getInstance().putInt(AudioConstants.MODE_TWO, "vt_play_type");
        } else {
            PreferenceStore.getInstance().putInt(AudioConstants.MODE_ONE, "vt_play_type");
        }

        // 更新播放类型并应用
        if (PreferenceStore.getInstance().prefs.getInt(
                "vt_play_type",
                AudioConstants.MODE_ONE
        ) == AudioConstants.MODE_ONE) {
            ((ProgressListBinding) activity.binding).iconD.setImageResource(R.drawable.ai_ic_play_bt);
            // MODE_ONE shows the Bluetooth icon and hands routing back to resetAudioRoute.
            AudioRouteHolder.instance.resetAudioRoute();
        } else {
            ((ProgressListBinding) activity.binding).iconD.setImageResource(R.drawable.ai_ic_play_speaker);
            AudioSourceManager routeManager = AudioRouteHolder.instance;
            // The speaker branch sets communication mode, turns the speakerphone on and flags the
            // TTS player's speakerMode.
            routeManager.audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            routeManager.audioManager.setSpeakerphoneOn(true);
            TtsManagerHolder.instance.player.speakerMode = true;
        }
    }
}
