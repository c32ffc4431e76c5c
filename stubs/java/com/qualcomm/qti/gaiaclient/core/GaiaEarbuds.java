// Stand-in for the Qualcomm GAIA client SDK's link and the earbuds at its far end (no device
// here): opens an RFCOMM link over the phone's Bluetooth, and answers GAIA v3 packets the way a
// pair of QCC earbuds does, from the records it keeps (battery, serial, variant, application
// version, EQ preset, fit of each bud), runs fit tests and takes firmware upgrades.
package com.qualcomm.qti.gaiaclient.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.EarbudsFitResults;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.FitStatus;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.PreSet;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.EarbudFitPlugin;
import com.qualcomm.qti.gaiaclient.core.data.FitInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.MusicProcessingSubscriber;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.subscribers.UpgradeSubscriber;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeErrorStatus;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeFail;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeProgress;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.upgrade.data.EndType;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class GaiaEarbuds {
    /** The GAIA service the earbuds offer over RFCOMM. */
    public static final UUID GAIA_UUID = UUID.fromString("00001107-d102-11e1-9b23-00025b00a5a5");
    public static final int VENDOR_QTIL = 0x001D;
    /** Packet types in bits 8-7 of the command field. */
    public static final int TYPE_COMMAND = 0;
    public static final int TYPE_NOTIFICATION = 1;
    public static final int TYPE_RESPONSE = 2;
    public static final int TYPE_ERROR = 3;
    /** Features in bits 15-9 and the commands of the core feature the earbuds answer. */
    static final int FEATURE_CORE = 0;
    static final int CORE_GET_API_VERSION = 0;
    static final int CORE_GET_SERIAL = 3;
    static final int CORE_GET_VARIANT = 4;
    static final int CORE_GET_APP_VERSION = 5;
    static final int FEATURE_BATTERY = 0x05;
    static final int BATTERY_GET_LEVELS = 1;
    static final int NOTIFY_BATTERY = 0;
    static final int ERROR_NOT_SUPPORTED = 0x01;
    static final int ERROR_INVALID = 0x03;

    private static final long FIT_TEST_MS = 1500;
    private static final long CHUNK_MS = 20;
    private static final long REBOOT_MS = 500;

    public interface LinkListener {
        void onConnectionStateChanged(boolean connected);

        void onReceive(byte[] packet);
    }

    private static GaiaEarbuds current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String address;
    private final LinkListener listener;
    private BluetoothSocket socket;
    private boolean linkUp;

    // What the earbuds keep.
    int batteryLeft = 90;
    int batteryRight = 87;
    String serial = "BE20A0001";
    String variant = "QCC5171-BE20";
    String appVersion = "2.1.0";
    int preset = 0;
    FitStatus fitLeft = FitStatus.GOOD;
    FitStatus fitRight = FitStatus.POOR;

    private Runnable fitTest;
    private UpgradeConfirmation awaiting;
    private UpdateOptions upgrade;

    private GaiaEarbuds(String address, LinkListener listener) {
        this.address = address;
        this.listener = listener;
    }

    /** The earbuds on the open link, or null. */
    public static GaiaEarbuds connected() {
        return current != null && current.linkUp ? current : null;
    }

    /** Opens the link; the listener hears whether it is up. */
    public static GaiaEarbuds connect(Context context, String address, LinkListener listener) {
        GaiaEarbuds earbuds = new GaiaEarbuds(address, listener);
        earbuds.handler.post(() -> earbuds.open(context));
        return earbuds;
    }

    private void open(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            listener.onConnectionStateChanged(false);
            return;
        }
        try {
            BluetoothSocket s = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(GAIA_UUID);
            s.connect();
            socket = s;
        } catch (IOException | SecurityException e) {
            listener.onConnectionStateChanged(false);
            return;
        }
        if (current != null && current != this) {
            current.drop();
        }
        current = this;
        linkUp = true;
        listener.onConnectionStateChanged(true);
        // Once the link is up, the earbuds tell the level of each bud.
        notifyApp(FEATURE_BATTERY, NOTIFY_BATTERY, new byte[] {(byte) batteryLeft, (byte) batteryRight});
    }

    public void disconnect() {
        if (socket == null) {
            return;
        }
        drop();
        listener.onConnectionStateChanged(false);
    }

    private void drop() {
        linkUp = false;
        handler.removeCallbacksAndMessages(null);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        if (current == this) {
            current = null;
        }
    }

    /** A GAIA v3 packet from the app: vendor (2), command (2), payload. */
    public void send(byte[] packet) {
        if (!linkUp) {
            return;
        }
        handler.post(() -> answer(packet));
    }

    private void answer(byte[] packet) {
        if (packet.length < 4) {
            return;
        }
        int vendor = ((packet[0] & 0xff) << 8) | (packet[1] & 0xff);
        int command = ((packet[2] & 0xff) << 8) | (packet[3] & 0xff);
        int feature = command >> 9;
        int type = (command >> 7) & 0x3;
        int id = command & 0x7f;
        if (vendor != VENDOR_QTIL || type != TYPE_COMMAND) {
            reply(vendor, feature, TYPE_ERROR, id, new byte[] {ERROR_INVALID});
            return;
        }
        byte[] payload = null;
        if (feature == FEATURE_CORE) {
            switch (id) {
                case CORE_GET_API_VERSION:
                    payload = new byte[] {3, 1};
                    break;
                case CORE_GET_SERIAL:
                    payload = serial.getBytes(StandardCharsets.US_ASCII);
                    break;
                case CORE_GET_VARIANT:
                    payload = variant.getBytes(StandardCharsets.US_ASCII);
                    break;
                case CORE_GET_APP_VERSION:
                    payload = appVersion.getBytes(StandardCharsets.US_ASCII);
                    break;
                default:
                    break;
            }
        } else if (feature == FEATURE_BATTERY && id == BATTERY_GET_LEVELS) {
            payload = new byte[] {(byte) batteryLeft, (byte) batteryRight};
        }
        if (payload == null) {
            reply(vendor, feature, TYPE_ERROR, id, new byte[] {ERROR_NOT_SUPPORTED});
        } else {
            reply(vendor, feature, TYPE_RESPONSE, id, payload);
        }
    }

    private void notifyApp(int feature, int id, byte[] payload) {
        reply(VENDOR_QTIL, feature, TYPE_NOTIFICATION, id, payload);
    }

    private void reply(int vendor, int feature, int type, int id, byte[] payload) {
        int command = (feature << 9) | (type << 7) | id;
        byte[] packet = new byte[4 + payload.length];
        packet[0] = (byte) (vendor >> 8);
        packet[1] = (byte) vendor;
        packet[2] = (byte) (command >> 8);
        packet[3] = (byte) command;
        System.arraycopy(payload, 0, packet, 4, payload.length);
        listener.onReceive(packet);
    }

    // EQ.

    public void selectPreset(PreSet preSet) {
        preset = preSet.getValue();
        int selected = preset;
        GaiaClientService.getPublicationManager().publish(MusicProcessingSubscriber.class,
                s -> s.onSelectedPreset(new PreSet(selected)));
    }

    // Fit test: the buds play a tone and measure the seal for a while.

    public void startFitTest(EarbudFitPlugin.FitListener fitListener) {
        if (fitTest != null) {
            handler.removeCallbacks(fitTest);
        }
        fitTest = () -> {
            fitTest = null;
            fitListener.publishFitResults(new EarbudsFitResults(fitLeft, fitRight));
        };
        handler.postDelayed(fitTest, FIT_TEST_MS);
    }

    public void stopFitTest(EarbudFitPlugin.FitListener fitListener) {
        if (fitTest == null) {
            fitListener.publishError(FitInfo.FIT_TEST_STATE, Reason.MALFORMED_REQUEST);
            return;
        }
        handler.removeCallbacks(fitTest);
        fitTest = null;
    }

    // Upgrade: the image goes over in chunks, then the earbuds ask to have it committed.

    public void startUpgrade(UpdateOptions options) {
        File file = options.getFileLocation() == null ? null : new File(options.getFileLocation());
        if (file == null || !file.isFile() || file.length() == 0) {
            upgradeError("no upgrade image " + options.getFileLocation());
            return;
        }
        upgrade = options;
        long size = file.length();
        int chunk = options.getChunkSize();
        int chunks = (int) ((size + chunk - 1) / chunk);
        for (int i = 1; i <= chunks; i++) {
            double percent = Math.min(100.0, i * 100.0 * chunk / size);
            handler.postDelayed(() -> upgradeProgress(UpgradeProgress.upload(percent)), CHUNK_MS * i);
        }
        handler.postDelayed(() -> {
            awaiting = UpgradeConfirmation.TRANSFER_COMPLETE;
            upgradeProgress(UpgradeProgress.confirmation(UpgradeConfirmation.TRANSFER_COMPLETE, 100,
                    ConfirmationOptions.INTERACTIVE_COMMIT, ConfirmationOptions.ABORT));
        }, CHUNK_MS * (chunks + 1));
    }

    public void confirmUpgrade(UpgradeConfirmation confirmation, ConfirmationOptions option) {
        if (upgrade == null || confirmation != awaiting) {
            upgradeError("nothing to confirm for " + confirmation);
            return;
        }
        awaiting = null;
        if (option == ConfirmationOptions.ABORT || option == ConfirmationOptions.CANCEL) {
            upgrade = null;
            upgradeProgress(UpgradeProgress.end(EndType.ABORTED, 0));
            return;
        }
        if (confirmation == UpgradeConfirmation.TRANSFER_COMPLETE) {
            // The earbuds reboot into the new image, then ask to keep it.
            handler.postDelayed(() -> {
                awaiting = UpgradeConfirmation.COMMIT;
                upgradeProgress(UpgradeProgress.confirmation(UpgradeConfirmation.COMMIT, 100,
                        ConfirmationOptions.CONFIRM, ConfirmationOptions.ABORT));
            }, REBOOT_MS);
        } else if (confirmation == UpgradeConfirmation.COMMIT) {
            appVersion = new File(upgrade.getFileLocation()).getName();
            upgrade = null;
            upgradeProgress(UpgradeProgress.end(EndType.COMPLETE, 100));
        } else {
            awaiting = confirmation;
        }
    }

    private void upgradeProgress(UpgradeProgress progress) {
        GaiaClientService.getPublicationManager().publish(UpgradeSubscriber.class, s -> s.onProgress(progress));
    }

    public static void upgradeError(String message) {
        GaiaClientService.getPublicationManager().publish(UpgradeSubscriber.class,
                s -> s.onError(new UpgradeFail(UpgradeErrorStatus.UPGRADE_PROCESS_ERROR, message)));
    }
}
