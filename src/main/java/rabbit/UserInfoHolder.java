/*
 * Holds the single shared UserInfoCache, created when this class loads.
 */
package rabbit;

public abstract class UserInfoHolder {
    public static final UserInfoCache instance = new UserInfoCache();
}
