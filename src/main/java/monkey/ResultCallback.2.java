package monkey;

/**
 * Single-method callback for asynchronous results. The result is left untyped.
 */
public interface ResultCallback {
    void onResult(Object object);
}
