/*
 * Callback that receives either translation output or an error message as an untyped Object.
 */
package deer;

public interface TranslateListener {
    void onResult(Object data);
}
