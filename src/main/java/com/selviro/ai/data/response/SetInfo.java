package com.selviro.ai.data.response;

/**
 * App settings the backend serves: the demo video.
 */
public class SetInfo {

    private String demoVideoUrl;

    public String getDemoVideoUrl() {
        return demoVideoUrl;
    }
}
