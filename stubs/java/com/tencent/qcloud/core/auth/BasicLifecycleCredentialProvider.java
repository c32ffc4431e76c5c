// Stand-in for the Tencent qcloud core auth classes used with the COS SDK stand-in
// (com/tencent/cos/xml): only the members the project calls.
package com.tencent.qcloud.core.auth;

/** Fetches keys when there are none or the held ones expired. */
public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    public synchronized QCloudLifecycleCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
