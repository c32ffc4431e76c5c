package monkey;

/**
 * Untyped single-result callback. Each implementation casts obj to the type it expects.
 */
public interface ResultCallback {
    void onResult(Object obj);
}
