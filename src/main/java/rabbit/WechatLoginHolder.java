/*
 * Process-wide WechatLoginManager, created when the class loads and then shared.
 */
package rabbit;

public abstract class WechatLoginHolder {
    public static final WechatLoginManager instance = new WechatLoginManager();
}
