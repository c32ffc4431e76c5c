/*
 * Dismisses the given LoadingDialogFragment when run, so the dismissal can be posted or scheduled
 * as a task.
 */
package sheep;

public final class DismissRunnable implements Runnable {
    public final LoadingDialogFragment dialog;

    public DismissRunnable(LoadingDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
