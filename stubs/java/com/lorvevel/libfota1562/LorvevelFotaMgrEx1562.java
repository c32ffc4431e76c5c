// Stand-in for the Lorvevel earbud SDK (not served): the AB1562 NVR (settings image) update. It
// sends one image to each earbud, the earbuds reboot to take it, and the listeners hear how it went.
package com.lorvevel.libfota1562;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.sdk.LorvevelConnector;
import com.lorvevel.sdk.LorvevelEarbuds;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LorvevelFotaMgrEx1562 {
    private static final int PACKET = 1024;
    private static final long PACKET_MS = 20;
    /** onFailed stages and codes. */
    private static final int STAGE_TRANSFER = 1;
    private static final int STAGE_REBOOT = 2;
    private static final int CODE_LINK_LOST = 0x12;

    private final LorvevelConnector connector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, LorvevelFotaExListener1562> listeners = new LinkedHashMap<>();
    private boolean open = true;

    public LorvevelFotaMgrEx1562(LorvevelConnector connector) {
        this.connector = connector;
    }

    public void addLorvevelFotaListener(String key, LorvevelFotaExListener1562 listener) {
        listeners.put(key, listener);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    public void close() {
        open = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Returns 1 when the update started, 0 when it could not (no link, no image). */
    public int startUpdateDualNvr(String leftPath, String rightPath) {
        LorvevelEarbuds earbuds = connector.earbuds();
        File left = new File(leftPath);
        File right = new File(rightPath);
        if (earbuds == null || !left.isFile() || !right.isFile()) {
            return 0;
        }
        open = true;
        long total = left.length() + right.length();
        int packets = (int) Math.max(1, (total + PACKET - 1) / PACKET);
        for (int i = 1; i <= packets; i++) {
            final int sent = i;
            handler.postDelayed(() -> {
                if (connector.earbuds() == null) {
                    each(l -> l.onFailed(STAGE_TRANSFER, CODE_LINK_LOST));
                    close();
                    return;
                }
                each(l -> l.onProgressChanged(sent, packets));
                if (sent == packets) {
                    each(LorvevelFotaExListener1562::onTransferCompleted);
                    earbuds.nvr = left.getName();
                    connector.earbudsRebooted(false, null);
                    if (connector.earbuds() == null) {
                        each(l -> l.onFailed(STAGE_REBOOT, CODE_LINK_LOST));
                    } else {
                        each(LorvevelFotaExListener1562::onDeviceRebooted);
                        each(LorvevelFotaExListener1562::onCompleted);
                    }
                }
            }, PACKET_MS * i);
        }
        return 1;
    }

    private void each(java.util.function.Consumer<LorvevelFotaExListener1562> call) {
        for (LorvevelFotaExListener1562 l : new ArrayList<>(listeners.values())) {
            if (!open) {
                return;
            }
            call.accept(l);
        }
    }
}
