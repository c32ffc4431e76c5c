/*
 * Holds the single AuthManager shared by the app, created when this class loads.
 */
package rabbit;

public abstract class AuthManagerHolder {
    public static final AuthManager instance = new AuthManager();
}
