/*
 * Process-wide Bluetooth manager for the bbpro SDK. It is a lazily created singleton that resolves
 * device addresses, classifies audio devices, maps language ids to string resources and keeps an
 * SPP link in step with HFP. The constructor registers profileCallback with
 * BluetoothProfileManager, initialising that manager first when needed. The callback then connects
 * or disconnects profileType when the current device's HFP state changes and auto-connect is
 * enabled. destroy clears the singleton, so the next getInstance builds a new manager.
 */
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.internal.BaseBeeProManager;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.bbpro.model.Language;
import com.realsil.sdk.core.bluetooth.BluetoothProfileCallback;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;

public class BeeProManager extends BaseBeeProManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager.
     */
    public static volatile BeeProManager instance;

    public BeeProManager(Context context) {
        super(context);
        if (BluetoothProfileManager.getInstance() == null) {
            BluetoothProfileManager.initial(context);
        }
        // profileCallback is a field initializer, so it is already assigned when this constructor
        // body runs after super().
        if (BluetoothProfileManager.getInstance() != null) {
            BluetoothProfileManager.getInstance().addManagerCallback(profileCallback);
        }
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * theirs.
     */
    public static BeeProManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BeeProManager.class) {
                if (instance == null) {
                    instance = new BeeProManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * True only for the audio/video device classes listed below. A null device, or a device with
     * no class, reports false.
     */
    public static boolean isAudioDevice(BluetoothDevice device) {
        if (device == null) {
            return false;
        }

        BluetoothClass bluetoothClass = device.getBluetoothClass();
        if (bluetoothClass == null) {
            return false;
        }
        // Logs both class values in hex, then matches on the full device class rather than the
        // major class.
        ZLogger.v(String.format("majorDeviceClass: 0x%04X, deviceClass: 0x%04X", bluetoothClass.getMajorDeviceClass(), bluetoothClass.getDeviceClass()));
        switch (bluetoothClass.getDeviceClass()) {
            case BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED: //0x0400
            case BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET: //0x0404
            case BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE: //0x0408
            case BluetoothClass.Device.AUDIO_VIDEO_MICROPHONE: //0x0410
            case BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER: //0x0414
            case BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES: //0x0418
            case BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO: //0x041C
            case BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO: //0x0420
            case BluetoothClass.Device.AUDIO_VIDEO_SET_TOP_BOX: //0x0424
            case BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO: //0x0428
            case BluetoothClass.Device.AUDIO_VIDEO_VCR: //0x042C
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CAMERA: //0x0430
            case BluetoothClass.Device.AUDIO_VIDEO_CAMCORDER: //0x0434
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_MONITOR: //0x0438
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_DISPLAY_AND_LOUDSPEAKER: //0x043C
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_CONFERENCING: //0x0440
            case BluetoothClass.Device.AUDIO_VIDEO_VIDEO_GAMING_TOY: //0x0448
                return true;
            default:
                return false;
        }
    }

    /**
     * type is a bit mask: bit 0 adds English (id 1), bit 1 Chinese (2), bit 2 French (3) and bit 3
     * Portuguese (4). The system entry (id 0) comes first, and only when device info is available
     * and its command-set version is one of the two values tested. For example, type 5 with such a
     * device yields system, English, French.
     */
    public ArrayList<Language> getSupportedLanguages(int type) {
        ArrayList<Language> languages = new ArrayList<>();
        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo != null) {
            if (deviceInfo.getCmdSetVersion() == 256
                    || deviceInfo.getCmdSetVersion() == 257) {
                languages.add(new Language((byte) 0, R.string.bbpro_lan_system));
            }
        }

        if ((type & 1) == 1) {
            languages.add(new Language((byte) 1, R.string.bbpro_lan_english));
        }
        if ((type & 2) == 2) {
            languages.add(new Language((byte) 2, R.string.bbpro_lan_chinese));
        }
        if ((type & 4) == 4) {
            languages.add(new Language((byte) 3, R.string.bbpro_lan_franch));
        }
        if ((type & 8) == 8) {
            languages.add(new Language((byte) 4, R.string.bbpro_lan_portuguese));
        }

        return languages;
    }

    /**
     * Inverse of the ids used in getSupportedLanguages. Unknown ids fall back to the system label,
     * and a null context gives null.
     */
    public String parseLanguage(Context context, int language) {
        if (context == null) {
            return null;
        }

        switch (language) {
            case 1:
                return context.getString(R.string.bbpro_lan_english);
            case 2:
                return context.getString(R.string.bbpro_lan_chinese);
            case 3:
                return context.getString(R.string.bbpro_lan_franch);
            case 4:
                return context.getString(R.string.bbpro_lan_portuguese);
            case 0:
                return context.getString(R.string.bbpro_lan_system);
            default:
                return context.getString(R.string.bbpro_lan_system);
        }
    }

    /**
     * Returns null for a null or empty address, when no adapter is available, or when
     * getRemoteDevice throws, as it does for a malformed address. The exception is only logged.
     */
    public final BluetoothDevice getBluetoothDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        if (bluetoothAdapter == null) {
            return null;
        }

        BluetoothDevice device = null;
        try {
            device = bluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }

        return device;
    }

    /**
     * Error code 1 covers every case where the address cannot be turned into a device; otherwise
     * the device overload does the work.
     */
    public BeeError connect(int profileType, String address) {
        BluetoothDevice device = getBluetoothDevice(address);
        if (device == null) {
            return new BeeError(1, "BluetoothDevice is invalid");
        }
        return connect(profileType, device);
    }

    @Override
    public void destroy() {
        // Clearing the static reference lets getInstance create a fresh manager afterwards.
        super.destroy();
        this.instance = null;
    }

    public BluetoothProfileCallback profileCallback = new BluetoothProfileCallback() {
        @Override
        public void onHfpConnectionStateChanged(BluetoothDevice device, final int newState) {
            super.onHfpConnectionStateChanged(device, newState);

            // Events are ignored when there is no current device, when they concern another
            // device, or when auto-connect SPP is off.
            if (currentDevice == null) {
                return;
            }
            if (!currentDevice.equals(device)) {
                return;
            }

            if (!getBeeProParams().isAutoConnectSppEnabled()) {
                return;
            }
            // Let the SPP link follow the HFP link of the current device
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Connects only when not already connected, and disconnects only when connected,
                // so repeated HFP events do not issue duplicate requests.
                if (!isConnected(profileType)) {
                    ZLogger.d("auto connect spp when hfp connected");
                    connect(profileType, device);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (isConnected(profileType)) {
                    ZLogger.d("auto disconect spp when hfp disconnected");
                    disconnect(profileType);
                }
            }
        }

        @Override
        public void onA2dpStateChanged(BluetoothDevice device, int newState) {
            // A2DP changes only reach the base callback; they do not affect the SPP link.
            super.onA2dpStateChanged(device, newState);
        }
    };

}
