package com.mivarex.bsamagent.core.view.video;

/**
 * The player manager's controls as pages reach them: Kotlin callers use both the getter calls and
 * the property forms (controller, isPlaying), which a Java interface gives them both.
 */
public interface IVideoPlayManager {
    VideoPlayerController getController();

    boolean isPlaying();
}
