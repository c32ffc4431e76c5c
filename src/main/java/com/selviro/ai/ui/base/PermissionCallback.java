/*
 * Notified by the permission flow only when every requested permission is granted.
 */
package com.selviro.ai.ui.base;

public interface PermissionCallback {

    /**权限申请成功，可使用权限*/
    void onGranted();

}
