// Stand-in for the Lorvevel earbud SDK (not served): the earbuds a connector is asked to reach.
package com.lorvevel.sdk.api.device;

import com.lorvevel.sdk.api.utils.ConnectionProtocol;

public class LorvevelDevice {
    private ApiStrategy apiStrategy = new ApiStrategy();
    private String targetAddr;
    private ConnectionProtocol preferredProtocol = ConnectionProtocol.PROTOCOL_SPP;

    public ApiStrategy getApiStrategy() {
        return apiStrategy;
    }

    public void setApiStrategy(ApiStrategy apiStrategy) {
        this.apiStrategy = apiStrategy;
    }

    public String getTargetAddr() {
        return targetAddr;
    }

    public void setTargetAddr(String targetAddr) {
        this.targetAddr = targetAddr;
    }

    public void setPreferredProtocol(ConnectionProtocol protocol) {
        this.preferredProtocol = protocol;
    }
}
