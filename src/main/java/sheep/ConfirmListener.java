/*
 * Two-method callback with no arguments: one for confirmation, one for cancellation.
 */
package sheep;

public interface ConfirmListener {
    /**
     * 确定
     */
    void onConfirm();


    /**
     * 取消
     */
    void onCancel();
}
