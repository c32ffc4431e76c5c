/*
 * Process-wide store of the current mappings. It persists the whole list with Java object
 * serialization to the path last passed to readMapperInfoListFromFile. Each change (add, update,
 * remove, reStore, and a key filling a placeholder) rewrites the file through synchronization.
 * writeToDevice turns the non-empty mappings into MapperKeyBeans and hands the command rows to
 * mapperWriteInterface. readMapperInfoListFromFile should run first, because until then the save
 * path is empty and each write fails and is only printed.
 */
package com.cyroren.gamepad_floating_window.model;

import android.util.Log;

import com.cyroren.gamepad_floating_window.FloatingWindowManager;
import com.cyroren.gamepad_floating_window.util.CmdUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MapperManager {


    /**
     * Receives the command rows built in writeToDevice; nothing is sent while it is null.
     */
    public interface MapperWriteInterface {
        public void write(int[][] data);
    }

    private MapperManager() {
    }

    /**
     * Holder-class idiom: the JVM creates the instance once, on the first getInstance call, when
     * this nested class is loaded.
     */
    private static class MapperManagerSingletonHolder {
        private final static MapperManager instance = new MapperManager();
    }

    public static MapperManager getInstance() {
        return MapperManagerSingletonHolder.instance;
    }

    public MapperWriteInterface mapperWriteInterface;


    String tempFilePath = "";

    /**
     * readMapperInfoListFromFile replaces this list with the deserialized one, so a reference
     * taken earlier points at the old, cleared list.
     */
    public List<MapperInfo> gamePadMapperKeyList = new ArrayList<>();

    public void addMapperInfo(MapperInfo mapperInfo) {
        gamePadMapperKeyList.add(mapperInfo);
        synchronization();
    }


    /**
     * Replaces only the first entry with the same id, then saves. If no id matches, nothing
     * changes and nothing is written.
     */
    public void updateMapperInfo(MapperInfo mapperInfo) {
        List<MapperInfo> mapperInfoList = MapperManager.getInstance().gamePadMapperKeyList;
        for (int i = 0; i < mapperInfoList.size(); i++) {
            MapperInfo info = mapperInfoList.get(i);
            if (mapperInfo.id == info.id) {
                MapperManager.getInstance().gamePadMapperKeyList.set(i, mapperInfo);
                synchronization();
                break;
            }
        }
    }

    /**
     * Removes every entry with the same id, then saves even if nothing was removed.
     */
    public void removeMapperInfo(MapperInfo mapperInfo) {
        gamePadMapperKeyList.removeIf(mapperInfo1 -> mapperInfo1.id == mapperInfo.id);
        synchronization();
    }

    /**
     * True when any entry has an empty key list, which is the placeholder that inputActionDown
     * fills.
     */
    public boolean hasDefaultMapper() {
        List<MapperInfo> mapperInfoList = MapperManager.getInstance().gamePadMapperKeyList;
        for (int i = 0; i < mapperInfoList.size(); i++) {
            MapperInfo info = mapperInfoList.get(i);
            if (info.keys.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry whose keys contain the code, or null when none does.
     */
    public static MapperInfo getMapperCenterWithKey(int keyCode) {
        List<MapperInfo> gamePadKeyList = MapperManager.getInstance().gamePadMapperKeyList;
        if (gamePadKeyList.size() == 0) return null;
        int i = 0;
        while (i < gamePadKeyList.size()) {
            MapperInfo model = gamePadKeyList.get(i);
            if (model.keys.contains(keyCode)) {
                return model;
            }
            i++;
        }
        return null;
    }

    /**
     * Each entry is logged as JSON before the list is written. I/O or serialization errors are
     * printed and swallowed, so callers cannot tell that a save failed.
     */
    public void writeMapperInfoListToFile(List<MapperInfo> objects, String fileName) {
        objects.forEach(mapperInfo -> {
            Log.i("MapperInfo", mapperInfo.toJson());
        });
        try (FileOutputStream fos = new FileOutputStream(fileName);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list and records the path before checking that the file exists, so a missing file
     * still sets the save target. In that case it returns null and leaves the list empty without
     * seeding a default. If reading throws, the cleared list stays, and like an empty stored list
     * it triggers reStore, which seeds and saves one left joystick.
     */
    public List<MapperInfo> readMapperInfoListFromFile(String fileName) {
        gamePadMapperKeyList.clear();
        tempFilePath = fileName;
        if (!isFileExists(fileName)) return null;
        try (FileInputStream fis = new FileInputStream(fileName);
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            gamePadMapperKeyList = (List<MapperInfo>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (gamePadMapperKeyList.isEmpty()) {
            reStore();
        }
        return gamePadMapperKeyList;
    }

    public boolean isFileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Resets to a single left-stick mapping at the default joystick location and saves it.
     */
    public void reStore() {
        gamePadMapperKeyList.clear();
        MapperInfo info = new MapperInfo(MapperInfo.MapperType.JoyStick, new ArrayList<>(), LocationInfo.getDefault(MapperInfo.MapperType.JoyStick));
        info.keys.add(MapperInfo.joystickL);
        gamePadMapperKeyList.add(info);
        synchronization();
    }

    public void synchronization() {
        writeMapperInfoListToFile(gamePadMapperKeyList, tempFilePath);
    }

    /**
     * Skips placeholders, because getKeyBean reads keys.get(0). The longer display side is passed
     * first, so a 1080x2400 display gives (2400, 1080) in either orientation.
     */
    public void writeToDevice() {
        List<MapperKeyBean> mapperKeyBeanList = new ArrayList<>();
        for (int i = 0; i < gamePadMapperKeyList.size(); i++) {
            MapperInfo info = gamePadMapperKeyList.get(i);
            if (!info.keys.isEmpty()) {
                mapperKeyBeanList.add(info.getKeyBean());
            }
        }
        if (mapperWriteInterface != null) {
            int displayWidth = FloatingWindowManager.getInstance().displayMetrics.widthPixels;
            int displayHeight = FloatingWindowManager.getInstance().displayMetrics.heightPixels;
            mapperWriteInterface.write(CmdUtil.getC0cmd(Math.max(displayWidth, displayHeight), Math.min(displayWidth, displayHeight), true, mapperKeyBeanList));
        }
    }


    /**
     * Assigns a pressed code to the placeholder unless some entry already maps exactly that single
     * code. The loop keeps the last empty entry as the target. Only a one-key entry blocks the
     * assignment, so if A appears only in [A,B], pressing A still fills the placeholder. With
     * [{A}, {}], pressing B makes the placeholder {B}, updates its floating-window text and saves,
     * while pressing A changes nothing.
     */
    public void inputActionDown(int keyCode) {
        MapperInfo mapperInfo = null;
        boolean added = false;
        List<MapperInfo> mapperInfoArrayList = MapperManager.getInstance().gamePadMapperKeyList;
        for (int i = 0; i < mapperInfoArrayList.size(); i++) {
            MapperInfo info = mapperInfoArrayList.get(i);
            if (info.keys.contains(keyCode)) {
                if (info.keys.size() == 1) {
                    added = true;
                }
            }
            if (info.keys.isEmpty()) {
                mapperInfo = info;
            }
        }
        if (!added) {
            if (mapperInfo != null) {
                if (!added) {
                    if (mapperInfo != null) {
                        mapperInfo.keys.add(keyCode);
                        FloatingWindowManager.getInstance().updateMapperKeyText(mapperInfo);
                        synchronization();
                    }
                }
            }
        }
    }


}
