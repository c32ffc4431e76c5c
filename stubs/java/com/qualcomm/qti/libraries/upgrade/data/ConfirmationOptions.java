// Stand-in for the Qualcomm GAIA client SDK (not served): the answers to an upgrade confirmation, with the value sent to the earbuds.
package com.qualcomm.qti.libraries.upgrade.data;

public enum ConfirmationOptions {
    CANCEL(0),
    ABORT(1),
    CONFIRM(2),
    INTERACTIVE_COMMIT(3),
    SILENT_COMMIT(4);

    private final int value;

    ConfirmationOptions(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
