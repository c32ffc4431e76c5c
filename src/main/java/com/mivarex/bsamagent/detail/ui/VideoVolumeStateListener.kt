/*
 * Saves each volume toggle from the player controller as a boolean under "video_volume_state" in
 * SPUtils storage.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import com.blankj.utilcode.util.SPUtils

internal object VideoVolumeStateListener :
    VideoPlayerController.VoiceChangeListener {
    override fun onVoiceChange(enable: Boolean) {
        SPUtils.getInstance().put("video_volume_state", enable)
    }
}
