package monkey;

/**
 * Untyped single-result callback. Each implementation casts result to the type it expects.
 */
public interface ResultCallback {
    void onResult(Object result);
}
