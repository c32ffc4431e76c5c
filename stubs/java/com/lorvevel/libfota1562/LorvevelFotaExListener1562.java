// Stand-in for the Lorvevel earbud SDK (not served): what an AB1562 NVR update reports.
package com.lorvevel.libfota1562;

public interface LorvevelFotaExListener1562 {
    void onAgentChannelReceived(boolean agent);

    void onProgressChanged(int currentProgress, int progressTotal);

    void onFailed(int stage, int code);

    void onTransferCompleted();

    void onCompleted();

    void onDeviceRebooted();
}
