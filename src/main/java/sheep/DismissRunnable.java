package sheep;

public final class DismissRunnable implements Runnable {
    public final AutoDismissDialog dialog;

    public DismissRunnable(AutoDismissDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
