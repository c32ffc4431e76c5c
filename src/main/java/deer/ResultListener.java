/*
 * Untyped callback; ChatHistory uses it to deliver lists of chat messages.
 */
package deer;

public interface ResultListener {
    void onResult(Object result);
}
