package com.selviro.ai.data.response;

/**
 * App settings the backend serves: the demo video, the privacy policy's, user agreement's and
 * activation agreement's URL by language code.
 */
public class SetInfo {

    private String demoVideoUrl;
    private java.util.Map<String, String> privacyUrls;
    private java.util.Map<String, String> userAgreementUrls;
    private java.util.Map<String, String> activationAgreementUrls;

    public java.util.Map<String, String> getPrivacyUrls() {
        return privacyUrls;
    }

    public java.util.Map<String, String> getUserAgreementUrls() {
        return userAgreementUrls;
    }

    public java.util.Map<String, String> getActivationAgreementUrls() {
        return activationAgreementUrls;
    }

    public String getDemoVideoUrl() {
        return demoVideoUrl;
    }
}
