// Stand-in for the Lorvevel earbud SDK (not served): sends firmware or voice images to both
// earbuds over the open link, reports progress and status, and has the earbuds reboot into them.
package com.lorvevel.sdk.api.ota;

import android.os.Handler;
import android.os.Looper;

import com.lorvevel.sdk.LorvevelConnector;
import com.lorvevel.sdk.LorvevelEarbuds;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LorvevelFOTAControl {
    public interface LorvevelFOTAStatusListener {
        void onFotaProgressChanged(int value);

        void onFotaStatusChanged(FotaStatus status);
    }

    /** Bytes the earbuds take in one packet, and the time a packet takes on the link. */
    protected static final int PACKET = 1024;
    protected static final long PACKET_MS = 20;

    protected final LorvevelConnector connector;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private LorvevelFOTAStatusListener listener;

    public LorvevelFOTAControl(LorvevelConnector connector) {
        this.connector = connector;
    }

    /** The image each side runs, or null without a link. */
    public String requestDFUInfo(FotaSettings.FotaTargetEnum target) {
        LorvevelEarbuds earbuds = earbudsOnLink();
        if (earbuds == null) {
            return null;
        }
        return "L " + earbuds.imageLeft + ", R " + earbuds.imageRight;
    }

    public boolean startDataTransfer(FotaSettings settings, LorvevelFOTAStatusListener listener) {
        this.listener = listener;
        LorvevelEarbuds earbuds = earbudsOnLink();
        if (earbuds == null) {
            handler.post(() -> status(FotaStatus.ABNORMALLY_DISCONNECTED));
            return false;
        }
        if (earbuds.lowestBattery() < settings.batteryLevelThrd) {
            handler.post(() -> status(FotaStatus.BATTERY_LOW));
            return false;
        }
        File left = new File(settings.leftPath);
        File right = new File(settings.rightPath);
        if (!left.isFile() || !right.isFile() || left.length() == 0 || right.length() == 0) {
            handler.post(() -> status(FotaStatus.EXCEPTION));
            return false;
        }
        long total = left.length() + right.length();
        try {
            InputStream in = new FileInputStream(left);
            handler.postDelayed(new Sender(in, right, total, 0, -1, () -> {
                earbuds.receive(settings.leftPath, settings.rightPath);
                status(FotaStatus.STATUS_REBOOT);
            }), PACKET_MS);
        } catch (IOException e) {
            handler.post(() -> status(FotaStatus.EXCEPTION));
            return false;
        }
        return true;
    }

    /** The earbuds reboot into the received image after the delay (ms), then the link is back. */
    public void applyNewFirmware(int delay) {
        handler.postDelayed(() -> connector.earbudsRebooted(true, () -> status(FotaStatus.STATUS_SUCCEED)), delay);
    }

    /** Stops a transfer under way without a report. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    protected LorvevelEarbuds earbudsOnLink() {
        return connector.earbuds();
    }

    private void status(FotaStatus status) {
        if (listener != null) {
            listener.onFotaStatusChanged(status);
        }
    }

    /** Reads the left image and then the right one a packet at a time, reporting percent. */
    private final class Sender implements Runnable {
        private InputStream in;
        private File next;
        private final long total;
        private long sent;
        private int lastPercent;
        private final Runnable done;
        private final byte[] packet = new byte[PACKET];

        Sender(InputStream in, File next, long total, long sent, int lastPercent, Runnable done) {
            this.in = in;
            this.next = next;
            this.total = total;
            this.sent = sent;
            this.lastPercent = lastPercent;
            this.done = done;
        }

        @Override
        public void run() {
            if (!connector.isConnected()) {
                close();
                status(FotaStatus.ABNORMALLY_DISCONNECTED);
                return;
            }
            try {
                int n = in.read(packet);
                if (n < 0) {
                    in.close();
                    if (next == null) {
                        done.run();
                        return;
                    }
                    in = new FileInputStream(next);
                    next = null;
                } else {
                    sent += n;
                    int percent = (int) (sent * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        if (listener != null) {
                            listener.onFotaProgressChanged(percent);
                        }
                    }
                }
                handler.postDelayed(this, PACKET_MS);
            } catch (IOException e) {
                close();
                status(FotaStatus.EXCEPTION);
            }
        }

        private void close() {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
