// Stand-in for the Qualcomm GAIA client SDK (not served): one step of an upgrade: upload percent, a confirmation asked for, or its end.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.upgrade.data.EndType;

import java.util.Arrays;

public class UpgradeProgress {
    private final UpgradeInfoType type;
    private final double uploadProgress;
    private final UpgradeConfirmation confirmation;
    private final ConfirmationOptions[] options;
    private final EndType endType;

    private UpgradeProgress(UpgradeInfoType type, double uploadProgress, UpgradeConfirmation confirmation,
                            ConfirmationOptions[] options, EndType endType) {
        this.type = type;
        this.uploadProgress = uploadProgress;
        this.confirmation = confirmation;
        this.options = options;
        this.endType = endType;
    }

    public static UpgradeProgress upload(double percent) {
        return new UpgradeProgress(UpgradeInfoType.UPLOAD_PROGRESS, percent, null, null, null);
    }

    public static UpgradeProgress confirmation(UpgradeConfirmation confirmation, double percent,
                                               ConfirmationOptions... options) {
        return new UpgradeProgress(UpgradeInfoType.CONFIRMATION, percent, confirmation, options, null);
    }

    public static UpgradeProgress end(EndType endType, double percent) {
        return new UpgradeProgress(UpgradeInfoType.END, percent, null, null, endType);
    }

    public UpgradeInfoType getType() {
        return type;
    }

    public double getUploadProgress() {
        return uploadProgress;
    }

    public UpgradeConfirmation getConfirmation() {
        return confirmation;
    }

    public ConfirmationOptions[] getOptions() {
        return options;
    }

    public EndType getEndType() {
        return endType;
    }

    @Override
    public String toString() {
        return "UpgradeProgress(" + type + ", " + uploadProgress + ", " + confirmation + ", "
                + Arrays.toString(options) + ", " + endType + ")";
    }
}
