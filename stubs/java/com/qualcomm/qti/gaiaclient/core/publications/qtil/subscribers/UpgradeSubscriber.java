// Stand-in for the Qualcomm GAIA client SDK (not served): hears how an upgrade goes.
package com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers;

import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.libraries.upgrade.messages.UpgradeAlert;

public abstract class UpgradeSubscriber {
    public abstract void onProgress(UpgradeProgress progress);

    public abstract void onError(UpgradeFail error);

    public abstract void onChunkSize(ChunkSizeType type, int size);

    public abstract void onAlert(UpgradeAlert alert, boolean raised);
}
