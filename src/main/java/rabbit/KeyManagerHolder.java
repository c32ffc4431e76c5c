/*
 * Process-wide KeyManager; IFlytekSdkManager decrypts its SDK credentials through this instance.
 */
package rabbit;

public abstract class KeyManagerHolder {
    public static final KeyManager instance = new KeyManager();
}
