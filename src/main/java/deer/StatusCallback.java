/*
 * Callback that takes one untyped state value, which the receiver must cast.
 */
package deer;

public interface StatusCallback {
    void onResult(Object stateInfo);
}
