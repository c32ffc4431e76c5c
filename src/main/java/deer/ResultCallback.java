package deer;

/**
 * Untyped single-result callback. The receiver casts result to the type it expects.
 */
public interface ResultCallback {

    void onResult(Object result);

}
