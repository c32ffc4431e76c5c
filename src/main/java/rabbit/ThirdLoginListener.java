/*
 * Receives third-party login failure messages, which WechatLoginManager.notifyLoginError forwards
 * to it.
 */
package rabbit;

public abstract class ThirdLoginListener {
    public abstract void onError(String message);
}
