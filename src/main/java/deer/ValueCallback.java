/*
 * Single-method callback that receives one value of any type as an Object.
 */
package deer;

public interface ValueCallback {
    void onResult(Object given);
}
