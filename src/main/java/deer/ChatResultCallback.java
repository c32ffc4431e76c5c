/*
 * Single-method callback that receives a result as an untyped Object.
 */
package deer;

public interface ChatResultCallback {

    void onResult(Object result);

}
