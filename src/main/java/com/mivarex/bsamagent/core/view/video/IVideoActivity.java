package com.mivarex.bsamagent.core.view.video;

/**
 * A screen whose fragments and lists play videos through the screen's manager.
 */
public interface IVideoActivity {
    VideoPlayerManager getPlayManager();
}
