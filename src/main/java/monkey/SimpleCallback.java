package monkey;

/**
 * Generic success or error callback. The success payload is untyped.
 */
public interface SimpleCallback {
    void onSuccess(Object data);
    void onError();
}
