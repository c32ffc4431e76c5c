/*
 * Single callback that receives the text the user confirmed as input.
 */
package sheep;

public interface InputListener {
    /**
     * 输入确认
     */
    void onInput(String text);
}
