/*
 * Saves each voice-state boolean from the game list video controller to SharedPreferences under
 * "video_volume_state" via SPUtils.
 */
package com.mivarex.bsamagent

import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import com.blankj.utilcode.util.SPUtils

internal object GameListVoiceChangeListener: VideoPlayerController.VoiceChangeListener {
    override fun onVoiceChange(state: Boolean) {
        SPUtils.getInstance().put("video_volume_state", state)
    }
}
