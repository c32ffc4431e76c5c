/*
 * Collects the constants shared by the gamepad code: device names with their product ids, input
 * source masks, shared-preference names and keys, handler message codes, package names and an
 * asset file name. It also holds one helper, getCenteredAxis, which reads a joystick axis and
 * treats readings inside the device's flat zone as zero. Each device name sits next to its product
 * id, so the two are paired by position in this list.
 */
package com.mivarex.toolbox.floating_window.gamepad;

import android.view.InputDevice;
import android.view.MotionEvent;

public class Constant {
    //Gamepad
    public static final String BS_GAMEPAD2_DEVICENAME = "MIVAREX_H66L";
    public static final int BS_GAMEPAD2_PRODUCT_ID = 0x102;
    public static final String BS_GAMEPAD3_DEVICENAME = "MIVAREX_H66R";
    public static final int BS_GAMEPAD3_PRODUCT_ID = 0x103;
    public static final String BS_GAMEPAD4_DEVICENAME = "MIVAREX_H88L";
    public static final int BS_GAMEPAD4_PRODUCT_ID = 0x104;

    public static final int GAMEPAD_SOURCE = 0x00000010;
    public static final int KEYBOAD_SOURCE = 0x00000501;
    public static final String SP_SCREEN_SIZE ="screen_size";
    public static final String SP_TENCENT_GATT_KEY_MAP_SUFFIX="_tencent_gatt_key_map";
    public static final String SP_VERTCAL_TIP_COUNT="vertical_tip_count";

    /**
     * The message codes are not contiguous (0, 1, 2, 4, 6), so a new code must be checked against
     * all of them to avoid a clash.
     */
    public static final int MSG_SWITCH_APP = 0;
    public static final int MSG_CHANGE_DEVICE = 1;
    public static final int MSG_READ_BATTERY = 2;
    public static final int MSG_SET_GATT_MODE = 4;
    public static final int MSG_SET_TOUCH_PAD_CONFIG = 6;
    //延迟十秒执行setTouchPadConfig指令
    public static final int SET_TOUCH_PAD_CONFIG_DELAY = 10000;

    public static final String SP_GAME_PAD = "bsgamepad";
    public static final String SP_GAME_PAD_FILE_NAME = "bs_game_pad";
    public static final String TENCENT_GATT_MODE_SETTING = "tencent_gatt_mode";
    public static final String EXCLUDED_PACKAGE_NAME = "excluded_package_name";
    public static final String DEFAULT_EXCLUDED_PACKAGE_NAME = "com.tencent.metal";

    public static final String PUBG_PACKAGE="com.tencent.tmgp.pubgmhd";

    public static final String GAME_MOUSE_PROMPT = "game_mouse_prompt";

    public static final String GAMEPAD_RIGHT_KEYMAP_PNG="gamepad_right_keymap.png";

    /**
     * Returns the axis value with the flat (dead) zone removed: a negative historyPos reads the
     * current sample, and any other value reads that historical sample. A missing event, device or
     * motion range gives 0. For example, with flat 0.1, a value of 0.05 returns 0, while -0.3
     * returns -0.3.
     */
    public static float getCenteredAxis(MotionEvent event, int axis, int historyPos) {
        if (event == null) {
            return 0;
        }
        final InputDevice device = event.getDevice();
        if (device == null) {
            return 0;
        }
        // The range is looked up for the event's own source, because one axis can report different
        // ranges for different sources.
        final InputDevice.MotionRange range = device.getMotionRange(axis, event.getSource());
        if (range != null) {
            final float flat = range.getFlat();
            final float value = historyPos < 0 ? event.getAxisValue(axis) :
                    event.getHistoricalAxisValue(axis, historyPos);
            if (Math.abs(value) > flat) {
                return value;
            }
        }
        return 0;
    }
}
