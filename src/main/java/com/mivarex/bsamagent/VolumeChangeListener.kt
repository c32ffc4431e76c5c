/*
 * Saves each video voice toggle under the "video_volume_state" key in SPUtils' default preference
 * store.
 */
package com.mivarex.bsamagent

import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import com.blankj.utilcode.util.SPUtils

object VolumeChangeListener : VideoPlayerController.VoiceChangeListener {
    override fun onVoiceChange(isOn: Boolean) {
        SPUtils.getInstance().put("video_volume_state",isOn)
    }
}
