// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the firmware update (DFU)
// helper. It connects to the device (earbuds, or a ring in DfuTarget.AT), reads what it runs
// (prepared), sends an image a packet at a time and has the device activate it, reporting to its
// callback on the main thread.
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class DfuAdapter {
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARING = 513;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 4097;
    public static final int PROGRESS_START_DFU_PROCESS = 521;
    public static final int PROGRESS_IMAGE_ACTIVE_SUCCESS = 258;
    public static final int ERROR_TYPE_CONNECT = 1;
    public static final int ERROR_TYPE_OTA = 2;
    public static final int ERROR_CONNECT_FAILED = 0x0101;
    public static final int ERROR_LINK_LOST = 0x0102;
    public static final int ERROR_LOW_BATTERY = 0x0201;
    public static final int ERROR_FILE = 0x0202;

    private static final int PACKET = 1024;
    private static final long PACKET_MS = 20;

    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo info) {
        }
    }

    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private boolean initialized;
    private boolean preparing;
    private DfuTarget device;

    protected DfuAdapter(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Opens the link to the device at the address; false when it can't be reached. */
    protected abstract boolean openLink(String address);

    protected abstract void closeLink();

    public boolean initialize(DfuHelperCallback callback) {
        this.callback = callback;
        initialized = true;
        handler.post(() -> state(STATE_INIT_OK));
        return true;
    }

    public boolean isInitalized() {
        return initialized;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public boolean connectDevice(ConnectParams params) {
        if (!initialized || params.getAddress() == null) {
            return false;
        }
        preparing = true;
        handler.post(() -> {
            preparing = false;
            if (!openLink(params.getAddress())) {
                error(ERROR_TYPE_CONNECT, ERROR_CONNECT_FAILED);
                return;
            }
            device = DfuTarget.at(params.getAddress());
            state(preparedState());
        });
        return true;
    }

    /** The state reported once the device is prepared. */
    protected int preparedState() {
        return STATE_PREPARED;
    }

    /** What the prepared device runs, or null before it is. */
    public OtaDeviceInfo getOtaDeviceInfo() {
        return device == null ? null : device.otaDeviceInfo();
    }

    /** The device updates in whichever mode is asked. */
    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    /** Starts sending the config's image; false when nothing is prepared or there is no image. */
    public boolean startOtaProcedure(DfuConfig config) {
        DfuTarget target = device;
        File file = config.getFilePath() == null ? null : new File(config.getFilePath());
        if (target == null || file == null || !file.isFile() || file.length() < 4) {
            return false;
        }
        if (config.getBatteryCheckEnabled() && target.otaDeviceInfo().getBatteryLevel() < config.getLowBatteryThreshold()) {
            handler.post(() -> error(ERROR_TYPE_OTA, ERROR_LOW_BATTERY));
            return true;
        }
        long size = file.length();
        long started = android.os.SystemClock.uptimeMillis();
        try {
            InputStream in = new FileInputStream(file);
            byte[] header = new byte[PACKET];
            byte[] packet = new byte[PACKET];
            long[] sent = {0};
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (device != target) {
                        close(in);
                        error(ERROR_TYPE_OTA, ERROR_LINK_LOST);
                        return;
                    }
                    try {
                        if (sent[0] == 0 && callback != null) {
                            callback.onProcessStateChanged(PROGRESS_START_DFU_PROCESS, null);
                        }
                        // Each packet is only read from the file, copied into the head buffer
                        // while fewer than 1024 bytes have been read, and counted for progress.
                        // Unlike the SDK, which writes the image to the device over its Bluetooth
                        // link, this stub sends nothing here. The device receives only those first
                        // 1024 bytes, when install is called.
                        int n = in.read(packet);
                        if (n > 0) {
                            if (sent[0] < PACKET) {
                                System.arraycopy(packet, 0, header, (int) sent[0], (int) Math.min(PACKET - sent[0], n));
                            }
                            sent[0] += n;
                            if (callback != null) {
                                callback.onProgressChanged(new DfuProgressInfo(0, (int) (sent[0] * 100 / size), 1));
                            }
                            handler.postDelayed(this, PACKET_MS);
                            return;
                        }
                        close(in);
                        if (!target.install(header)) {
                            error(ERROR_TYPE_OTA, ERROR_FILE);
                            return;
                        }
                        if (callback != null) {
                            callback.onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS,
                                    new Throughput(size, android.os.SystemClock.uptimeMillis() - started));
                        }
                        // The device reboots into the new image; the link drops.
                        disconnect();
                    } catch (IOException e) {
                        close(in);
                        error(ERROR_TYPE_OTA, ERROR_FILE);
                    }
                }
            }, PACKET_MS);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /** As startOtaProcedure(config); the device info and the update-mode flag change nothing here. */
    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo info, boolean updateMode) {
        return startOtaProcedure(config);
    }

    /** Stops a running update: drops the link. */
    public void abort() {
        disconnect();
    }

    public void disconnect() {
        if (device != null) {
            device = null;
            closeLink();
            state(STATE_DISCONNECTED);
        }
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (device != null) {
            device = null;
            closeLink();
        }
        callback = null;
        initialized = false;
    }

    private void state(int state) {
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    private void error(int type, int code) {
        if (callback != null) {
            callback.onError(type, code);
        }
    }

    private static void close(InputStream in) {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
