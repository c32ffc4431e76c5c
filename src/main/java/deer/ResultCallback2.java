/*
 * Single-method callback whose untyped payload the receiver must cast.
 */
package deer;

public interface ResultCallback2 {

    void onResult(Object data);
}
