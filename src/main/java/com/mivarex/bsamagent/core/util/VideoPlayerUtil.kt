/*
 * Stateless helper that sets three VideoPlayerController flags together to switch between
 * post-video and game-video display.
 */
package com.mivarex.bsamagent.core.util

import com.mivarex.bsamagent.core.view.video.VideoPlayerController

object VideoPlayerUtil {

    /**
     * 动态配置播控，post视频和游戏video的显示内容区别
     * isPostVideo post视频时为true，游戏视频时为false
     */
    fun setVideoPlayerForPostVideo(controller: VideoPlayerController, isPostVideo: Boolean) {
        // Each flag takes the value of isPostVideo, so either branch fully overwrites the previous
        // mode.
        if (isPostVideo) {
            controller.setControllerAlwaysDisplay(true)
            controller.setReplayFlag(true)
            controller.setPlayBtnAlwaysHide(true)
        } else {
            controller.setControllerAlwaysDisplay(false)
            controller.setReplayFlag(false)
            controller.setPlayBtnAlwaysHide(false)
        }
    }
}
