package com.selviro.ai.data.response;

/**
 * App settings the backend serves: the demo video, the privacy policy's URL by language code.
 */
public class SetInfo {

    private String demoVideoUrl;
    private java.util.Map<String, String> privacyUrls;

    public java.util.Map<String, String> getPrivacyUrls() {
        return privacyUrls;
    }

    public String getDemoVideoUrl() {
        return demoVideoUrl;
    }
}
