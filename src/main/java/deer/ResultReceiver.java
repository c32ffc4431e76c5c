/*
 * Untyped callback; RecognitionSession passes both RTASRData and ErrorMsg through it.
 */
package deer;

public interface ResultReceiver {
    void onResult(Object result);
}
