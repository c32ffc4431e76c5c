// Stand-in for the Tencent qcloud core auth classes used with the COS SDK stand-in
// (com/tencent/cos/xml): only the members the project calls.
package com.tencent.qcloud.core.auth;

/** Keys that hold from startTime to expiredTime (seconds). */
public interface QCloudLifecycleCredentials {
    String getSecretId();

    String getSecurityToken();

    boolean isValid();
}
