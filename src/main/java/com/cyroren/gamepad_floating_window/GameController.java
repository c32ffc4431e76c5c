/*
 * Receives controller data lists and, while the mapping configuration overlay is shown and test
 * mode is off, passes the first value to MapperManager as a key press. The state it checks lives
 * in the FloatingWindowManager singleton, which must already exist.
 */
package com.cyroren.gamepad_floating_window;

import com.cyroren.gamepad_floating_window.model.MapperManager;

import java.util.ArrayList;
import java.util.List;

public class GameController {
    private static final String TAG = "GameController";
    private static final int MAX_POINT = 10;
    List<Integer> supportKeys = new ArrayList<>();
    List<Integer> didActionDownKeys = new ArrayList<>();

    /**
     * Key values are single-bit masks, each a distinct power of two, so several can share one int;
     * the joystick ids are plain numbers rather than masks.
     */
    private static final int keyA = 1;
    private static final int keyB = 2;
    private static final int keyX = 8;
    private static final int keyY = 16;
    private static final int keyL1 = 64;
    private static final int keyR1 = 128;
    private static final int keyL2 = 256;
    private static final int keyR2 = 512;
    private static final int keySelect = 1024;
    private static final int keyStart = 2048;
    private static final int keyLThumb = 8192;
    private static final int keyRThumb = 16384;
    private static final int keyLeft = 0x40000;
    private static final int keyRight = 0x80000;
    private static final int keyUp = 0x10000;
    private static final int keyDown = 0x20000;
    private static final int keyM1 = 0x800000;
    private static final int keyM2 = 0x1000000;
    private static final int keyM3 = 0x2000000;
    private static final int keyM4 = 0x4000000;
    private static final int keyM6 = 0x10000000;
    private static final int joystickL = 100;

    private static final int joystickR = 101;

    GameController(){
        // supportKeys holds twelve of these masks: A, B, X, Y, the four directions, both thumb
        // keys, Start and Select.
        int keys[] = {keyA, keyB, keyX, keyY,
                keyLeft,keyRight,keyUp,keyDown,
                keyLThumb,keyRThumb,keyStart,keySelect };
        for (int i = 0; i < keys.length; i++) {
            supportKeys.add(keys[i]);
        }
    }
    private int _rx = 0;
    private int _ry = 0;
    private int _saveLX = 0;
    private int _saveLY = 0;
    private int _lx = 0;
    private int _ly = 0;
    private int _saveRX = 0;
    private int _saveRY = 0;
    private int _lt = 0;
    private int _saveLT = 0;
    private int _rt = 0;
    private int _saveRT = 0;

    public void analysisData(List<Integer> data) {
        // 如果虚拟按键面板打开，直接模拟按键
        if (FloatingWindowManager.getInstance().isShowMapperConfigView && !FloatingWindowManager.getInstance().testEnable) {
            int code = data.get(0);
            MapperManager.getInstance().inputActionDown(code);
        }
    }
}
