/*
 * Single callback that receives a chosen item together with its position index.
 */
package sheep;

public interface IndexSelectionListener {
    /**
     * 选择确定
     */
    void onSelect(int index, String item);
}
