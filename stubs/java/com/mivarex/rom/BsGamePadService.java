// Stands in for the ROM's "bsgamepad" system service, which turns gamepad keys into touches on
// the screen. The overlay code reaches it only by name (Context.getSystemService("bsgamepad")) and
// reflection; this keeps what it is sent: keys and key maps are staged, loadKey/loadKeyMap makes
// them the active mapping, unloadKeyMap clears it.
package com.mivarex.rom;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BsGamePadService {

    /** One touch mapping: the key set that triggers it, where it touches and how. */
    public static final class KeyMap {
        public final BitSet keys;
        public final float x;
        public final float y;
        public final float speed;
        public final int type;
        public int mode;

        KeyMap(BitSet keys, float x, float y, float speed, int type) {
            this.keys = (BitSet) keys.clone();
            this.x = x;
            this.y = y;
            this.speed = speed;
            this.type = type;
        }
    }

    private final List<int[]> stagedKeys = new ArrayList<>();
    private final List<KeyMap> stagedKeyMaps = new ArrayList<>();
    public final List<int[]> loadedKeys = new ArrayList<>();
    public final List<KeyMap> loadedKeyMaps = new ArrayList<>();
    public final Map<Integer, Integer> rotations = new LinkedHashMap<>();
    public final Map<String, Integer> mouseKeyFlags = new LinkedHashMap<>();
    public final Map<String, float[]> mouseSensitivities = new LinkedHashMap<>();
    public final Map<String, Boolean> gyroscopeKeys = new LinkedHashMap<>();
    public boolean keyMapLoaded;
    public boolean appSwitch;

    public synchronized void addKey(int productId, int keyCode) {
        stagedKeys.add(new int[] {productId, keyCode});
    }

    public synchronized void setMouseKey(int productId, int keyCode, int flag) {
        mouseKeyFlags.put(productId + ":" + keyCode, flag);
    }

    public synchronized void loadKey() {
        loadedKeys.clear();
        loadedKeys.addAll(stagedKeys);
    }

    public synchronized void addKeyMap(BitSet keys, float x, float y, float speed, int type) {
        stagedKeyMaps.add(new KeyMap(keys, x, y, speed, type));
    }

    public synchronized void setMode(BitSet keys, int mode) {
        for (KeyMap map : stagedKeyMaps) {
            if (map.keys.equals(keys)) {
                map.mode = mode;
            }
        }
    }

    public synchronized void setMouseSensitivity(int productId, int keyCode, float x, float y) {
        mouseSensitivities.put(productId + ":" + keyCode, new float[] {x, y});
    }

    public synchronized void loadKeyMap(boolean auto, boolean deferred) {
        loadedKeyMaps.clear();
        loadedKeyMaps.addAll(stagedKeyMaps);
        keyMapLoaded = true;
    }

    public synchronized void setDeviceRotation(int productId, int rotation) {
        rotations.put(productId, rotation);
    }

    /** Drops the active mapping and what was staged for the next one. */
    public synchronized void unloadKeyMap(boolean deferred) {
        stagedKeys.clear();
        stagedKeyMaps.clear();
        loadedKeys.clear();
        loadedKeyMaps.clear();
        mouseKeyFlags.clear();
        keyMapLoaded = false;
    }

    public synchronized void setAppSwitch(boolean enabled) {
        appSwitch = enabled;
    }

    public synchronized void setGyroscopeKey(int productId, int keyCode, boolean enabled) {
        gyroscopeKeys.put(productId + ":" + keyCode, enabled);
    }
}
