/*
 * Callback pair: onSelect carries the chosen string, onCancel carries nothing.
 */
package sheep;

public interface SelectionListener {
    /**
     * 选择确定
     */
    void onSelect(String input);


    /**
     * 取消
     */
    void onCancel();
}
