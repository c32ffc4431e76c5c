package com.mivarex.bsamagent.core.view.video;

/**
 * A view that plays its videos through its own lite manager.
 */
public interface IVideo {
    VideoPlayManagerLite getPlayManagerLite();
}
