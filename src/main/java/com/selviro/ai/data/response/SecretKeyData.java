/*
 * Plain data holder for the authorization reply. appConfig carries the salt, and secretKeyList
 * carries entries that each pair a secretId with its secretKey. The fields have no setters.
 */
package com.selviro.ai.data.response;

import java.util.List;

/**
 * What app authorization returns: the salt and the encrypted keys of the speech services.
 */
public class SecretKeyData {

    private AppConfig appConfig;
    /**
     * Getters return these fields as stored, null included, and make no copy of the list.
     */
    private List<SecretKeyItem> secretKeyList;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public List<SecretKeyItem> getSecretKeyList() {
        return secretKeyList;
    }

    public static class AppConfig {
        private String salt;

        public String getSalt() {
            return salt;
        }
    }

    public static class SecretKeyItem {
        private String secretId;
        private String secretKey;

        public String getSecretId() {
            return secretId;
        }

        public String getSecretKey() {
            return secretKey;
        }
    }
}
