/*
 * Callback that delivers a single result of type T.
 */
package rabbit;

@SuppressWarnings({"unused", "WeakerAccess"})
public interface ResultCallback<T> {
    void onResult(T t);
}
