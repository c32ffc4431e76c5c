// Stand-in for the Udesk customer-service SDK's UdeskConfig (vendor SDK, not served): holds what
// the app sets on the builder.
package cn.udesk.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the values set on the builder; setDefaultUserInfo copies the map it is given, so later
 * changes to that map do not reach the config.
 */
public class UdeskConfig {
    public final String groupId;
    public final boolean groupIdForce;
    public final String customerUrl;
    public final Map<String, String> defaultUserInfo;

    private UdeskConfig(Builder builder) {
        groupId = builder.groupId;
        groupIdForce = builder.groupIdForce;
        customerUrl = builder.customerUrl;
        defaultUserInfo = builder.defaultUserInfo;
    }

    public static class Builder {
        private String groupId;
        private boolean groupIdForce;
        private String customerUrl;
        private Map<String, String> defaultUserInfo = new HashMap<>();

        public Builder setGroupId(String groupId, boolean force) {
            this.groupId = groupId;
            this.groupIdForce = force;
            return this;
        }

        public Builder setCustomerUrl(String url) {
            this.customerUrl = url;
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> info) {
            this.defaultUserInfo = new HashMap<>(info);
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
