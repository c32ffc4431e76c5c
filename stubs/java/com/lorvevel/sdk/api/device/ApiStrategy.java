// Stand-in for the Lorvevel earbud SDK (not served): connect timeout and retries of a device.
package com.lorvevel.sdk.api.device;

public class ApiStrategy {
    private int connectTimeout = 10000;
    private int maxRetryOnFail = 0;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setMaxRetryOnFail(int maxRetryOnFail) {
        this.maxRetryOnFail = maxRetryOnFail;
    }

    public int getMaxRetryOnFail() {
        return maxRetryOnFail;
    }
}
