/*
 * Generic result callback: a value on success, no details on error.
 */
package monkey;

public interface SimpleCallback<T> {
    void onSuccess(T data);
    void onError();
}
