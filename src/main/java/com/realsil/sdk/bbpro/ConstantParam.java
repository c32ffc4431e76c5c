/*
 * Shared constants: storage paths for logs and voice files, the app package name, connection type
 * codes, and numeric codes for read requests and write commands. The storage paths are built from
 * getBasePath once, when the class is loaded.
 */
package com.realsil.sdk.bbpro;

import android.os.Environment;

/**
 * this is config params
 */
public class ConstantParam {

    /**
     * Evaluated once at class load, so a later change in storage mount state does not change these
     * paths.
     */
    public static final String LOG_SAVE_CACHE = getBasePath() + "saveLog/";

    public static final String VOICE_FILE_SAVE_CACHE = getBasePath() + "saveVoiceFile/";

    public static final String OTA_IMAGES_PATH = "BBPro/ota/";

    public static final String PACKAGE_NAME = "com.realsil.bbpro";

    /**
     * Connection type codes, where 0 means none.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_BR_EDR = 1;
    public static final int TYPE_BLE = 2;

    /**
     * Read request codes are neither contiguous nor in numeric order, so each one must keep its
     * exact value.
     */
    public static final int READ_REQ_CMD_SET_VERSION = 1;

    public static final int READ_REQ_V0_DSP_PARAMS = 7;
    public static final int READ_REQ_TTS_LANGUAGE = 8;
    public static final int READ_REQ_LE_ADDR = 5;
    public static final int READ_REQ_OTA_GET_DEVICE_INFO = 12;
    public static final int READ_REQ_CAPABILITY = 14;

    /**
     * Write command codes; 257 for audio pass-through lies outside the small range used by the
     * rest.
     */
    public static final int WRITE_CMD_TTS_CONNECTED = 3;
    public static final int WRITE_CMD_DSP_SWITCH_RWS_CHANNEL = 8;
    public static final int WRITE_CMD_AU_MMI_UPDATE_INDICATOR = 9;
    public static final int WRITE_CMD_AU_MMI_VOL_DOWN = 10;
    public static final int WRITE_CMD_AU_MMI_VOL_UP = 11;
    public static final int WRITE_CMD_APP_MMI_ENTER_ADVERTISING_MODE = 12;
    public static final int WRITE_CMD_DSP_TOGGLE_AUDIO_PASS_THROUGH = 257;
    public static final int WRITE_CMD_ENTER_PAIRING_MODE = 21;
    public static final int WRITE_CMD_EXIT_PAIRING_MODE = 22;
    public static final int WRITE_CMD_DSP_AUDIO_EQ_SYNC = 13;
    public static final int WRITE_CMD_POWER_OFF = 23;

    /**
     * Returns the external storage root plus /BBPro/ when storage is mounted, otherwise a fixed
     * path in the app's data directory. Both end in a slash so folder names append directly; with
     * root /storage/emulated/0, LOG_SAVE_CACHE becomes /storage/emulated/0/BBPro/saveLog/.
     */
    public static String getBasePath() {
        String sdPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/BBPro/";
        } else {
            sdPath = "/data/data/com.realsil.bbpro/BBPro/";
        }
        return sdPath;
    }
}
