/*
 * Reports the result of an authorization request: either success, or an error code with a message.
 */
package rabbit;

@SuppressWarnings({"unused", "WeakerAccess"})
public interface AuthCallback {

    void onSuccess();

    void onError(int errorCode, String msg);
}
