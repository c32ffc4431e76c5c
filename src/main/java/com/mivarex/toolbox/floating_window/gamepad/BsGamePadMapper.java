/*
 * Holds one gamepad mapping plan: a rotation value per product id, a map from button combinations
 * to lists of screen positions, mouse settings per button, and a flat list of every button that
 * appears in any combination. The load methods build the defaults and send every key entry through
 * setGamePadKeyMapper, which keeps the flat list in step with the map. When the plan is used,
 * getFilteredVector and getFilteredKeyMap keep only entries whose product id belongs to a device
 * the control manager reports as connected. buildBitSet then turns each kept combination into a
 * BitSet of indices into that filtered list. syncConfiguration turns the product 260 entries into
 * nine named lists, sends them to the floating window plugin as JSON and asks it to save, while
 * saveConfiguration writes the manager's whole config set to shared preferences.
 */
package com.mivarex.toolbox.floating_window.gamepad;

import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;

import com.mivarex.toolbox.floating_window.FloatingWindowPlugin;
import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.util.SpUtils;
import com.mivarex.toolbox.floating_window.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Gson reads and writes instances of this class. By default it leaves out the transient fields,
 * such as the context, and it skips static fields in any case.
 */
public class BsGamePadMapper {
    private static final transient String TAG = "BsGamePadMapper";
    /**
     * Starts as the game_pad_mapping string resource read in the constructor. Being neither static
     * nor transient, it is written with the plan.
     */
    public String planName;
    /**
     * Maps a product id to a rotation value. The defaults give 0 to each of 258, 259 and 260.
     * setGamePadRotation with a device name it doesn't know stores its value under key -1.
     */
    public ArrayMap<Integer, Integer> mGameDeviceRotationMapper = new ArrayMap<>();
    /**
     * Each key is a list of pads and each value a list of positions. ArrayList keys compare
     * element by element, so putting an equal list replaces the old value. syncConfiguration pairs
     * the pad at index j of a key with the map at index j of its value.
     */
    public ArrayMap<ArrayList<ButtonPad>, ArrayList<ButtonPadMap>> mGamePadKeyMapper = new ArrayMap<>();
    /**
     * Looked up through getAdvancedMouseSetting, which matches keys by equals.
     */
    public ArrayMap<ButtonPad, AdvancedMouseSetting> mGameMouseSettingMapper = new ArrayMap<>();

    /**
     * Lists each distinct pad found in any key of mGamePadKeyMapper, in the order first seen.
     * setGamePadKeyMapper only ever appends to it, so only clearAll or a key map reset empties it.
     * buildBitSet takes its bit indices from a filtered and possibly sorted copy of this vector.
     */
    public Vector<ButtonPad> mGamePadKeyVector = new Vector<>();

    /**
     * These are the types resetGamePadMapper accepts; any other value leaves the plan unchanged.
     */
    public final static transient int RESET_ROTATION = 1;
    public final static transient int RESET_MAP_SETTING = 2;
    public final static transient int RESET_ADVANCE_SETTING = 3;

    /**
     * Used to read the plan name and to reach the control manager singleton. Being transient, Gson
     * never writes it, so a plan built by Gson has no context until one is set some other way.
     */
    private transient Context mContext;

    /**
     * The context must not be null, because its resources are read at once. All collections start
     * empty until a load method or loadCurrentSelectedConfiguration fills them.
     */
    public BsGamePadMapper(Context context) {
        mContext = context;
        planName = context.getResources().getString(R.string.game_pad_mapping);
    }

    /**
     * Uses put, so on a map that already has entries it resets only these three ids and keeps any
     * others. resetGamePadMapper clears the map first to get a full reset.
     */
    public void loadDefaultRotation() {
        mGameDeviceRotationMapper.put(258, 0);
        mGameDeviceRotationMapper.put(259, 0);
        mGameDeviceRotationMapper.put(260, 0);
    }

    /**
     * Adds a single setting for the pad with product 259 and key code -4. That pad is also the
     * last entry loadDefaultGamePad3 adds for that product.
     */
    public void loadDefaultMouseSetting() {
        mGameMouseSettingMapper.put(new ButtonPad(259, -4), new AdvancedMouseSetting());
    }

    /**
     * Default one-button entries for product 258: A, B, X, Y, L1, L2 and key code -3. Each is a
     * one-element key list with one position, built with the four-argument ButtonPadMap
     * constructor.
     */
    private void loadDefaultGamePad2() {
        Log.d(TAG, "loadDefaultGamePad2");
        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(258, KeyEvent.KEYCODE_BUTTON_A))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(300, 400, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(258, KeyEvent.KEYCODE_BUTTON_B))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(400, 300, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(258, KeyEvent.KEYCODE_BUTTON_X))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(200, 300, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(258, KeyEvent.KEYCODE_BUTTON_Y))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(300, 200, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(258, KeyEvent.KEYCODE_BUTTON_L1))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(100, 200, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(258, KeyEvent.KEYCODE_BUTTON_L2))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(100, 400, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(258, -3))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(300, 700, 200, 0)))
        );
    }

    /**
     * Default one-button entries for product 259: A, B, X, Y, R1, R2 and key code -4, built the
     * same way as those for 258.
     */
    private void loadDefaultGamePad3() {
        Log.d(TAG, "loadDefaultGamePad3");
        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_A))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(800, 400, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_B))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(900, 300, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_X))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(700, 300, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_Y))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(800, 200, 0, 0)))

        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_R1))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(600, 200, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_R2))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(600, 400, 0, 0)))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(259, -4))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(800, 700, 200, 0)))
        );

    }

    /**
     * Ten default entries for product 260, the only product syncConfiguration sends. Nine use the
     * eight-argument constructor with the type strings that syncConfiguration reads back through
     * getKeyType. L1 alone gets "type_bodily" together with a true flag, and -3 uses the
     * four-argument form.
     */
    private void loadDefaultGamePad4() {
        Log.d(TAG, "loadDefaultGamePad4");
        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_A))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(300, 400, 0, 0, false, false, 15, "type_general")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_B))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(400, 300, 0, 0, false, false, 15, "type_general")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_X))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(200, 300, 0, 0, false, false, 15, "type_general")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_Y))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(300, 200, 0, 0, false, false, 15, "type_general")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_L1))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(100, 200, 0, 0, true, false, 15, "type_bodily")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_L2))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(100, 400, 0, 0, false, false, 15, "type_general")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_START))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(500, 300, 0, 0, false, false, 15, "type_general")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_SELECT))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(500, 200, 0, 0, false, false, 15, "type_general")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, KeyEvent.KEYCODE_BUTTON_R2))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(500, 400, 0, 0, false, false, 15, "type_general")))
        );

        setGamePadKeyMapper(
                new ArrayList<ButtonPad>(Arrays.asList(new ButtonPad(260, -3))),
                new ArrayList<ButtonPadMap>(Arrays.asList(new ButtonPadMap(800, 300, 200, 0)))
        );

    }

    /**
     * Adds the defaults for products 258, 259 and 260 in that order, so on a cleared plan
     * mGamePadKeyVector lists their pads in that order. It clears nothing, and entries whose key
     * lists equal existing ones replace those values.
     */
    public void loadDefaultKeyMap() {
        Log.d(TAG, "loadDefaultKeyMap");
        loadDefaultGamePad2();
        loadDefaultGamePad3();
        loadDefaultGamePad4();
    }

    /**
     * Scans the entries and matches by equals alone, so the result doesn't depend on ButtonPad's
     * hash code, as ArrayMap.get would. Returns null when no key matches, including when the map
     * is empty.
     */
    public AdvancedMouseSetting getAdvancedMouseSetting(ButtonPad key) {
        for (int i = 0; i < mGameMouseSettingMapper.size(); i++) {
            if (mGameMouseSettingMapper.keyAt(i).equals(key)) {
                return mGameMouseSettingMapper.valueAt(i);
            }
        }
        return null;
    }

    /**
     * Appends to mGamePadKeyVector each pad of the key that is not yet there, compared with
     * equals, then stores the pair. For a key [A of 258, B of 258] where A is already listed, only
     * B is appended. The caller's list object becomes the map key itself, not a copy.
     */
    public void setGamePadKeyMapper(ArrayList<ButtonPad> key,
                                    ArrayList<ButtonPadMap> value) {
        // Takes the same lock as resetGamePadMapper, so a reset and an add cannot interleave
        // between updating the vector and updating the map.
        synchronized (this) {
            for (int i = 0; i < key.size(); i++) {
                boolean exist = false;
                for (int j = 0; j < mGamePadKeyVector.size(); j++) {
                    if (mGamePadKeyVector.get(j).equals(key.get(i))) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    mGamePadKeyVector.add(key.get(i));
                }
            }
            // When an equal key list is already present, the value is replaced and the map size
            // stays the same. Pads added to the vector earlier are never removed here.
            mGamePadKeyMapper.put(key, value);
        }
    }

    /**
     * Does exactly what setGamePadKeyMapper does, since put already replaces the value of an
     * existing equal key.
     */
    public void updateGamePadKeyMapper(ArrayList<ButtonPad> key,
                                       ArrayList<ButtonPadMap> value) {
        setGamePadKeyMapper(key, value);
    }

    /**
     * With a device name, stores the value under that device's product id. An unknown name
     * resolves to -1, so such calls add or update a -1 entry. With null, it overwrites the value
     * of every id already in the map and adds none, so on an empty map it does nothing.
     */
    public void setGamePadRotation(String deviceName, int value) {
        if (deviceName != null) {
            int productId = getProductIdFromDeviceName(deviceName);
            mGameDeviceRotationMapper.put(productId, value);
        } else {
            for (int i = 0; i < mGameDeviceRotationMapper.size(); i++) {
                mGameDeviceRotationMapper.setValueAt(i, value);
            }
        }
    }

    /**
     * Empties all four collections and loads no defaults, so the plan stays empty until a load
     * method runs. Unlike setGamePadKeyMapper and resetGamePadMapper, it runs without taking this
     * object's lock.
     */
    public void clearAll() {
        mGamePadKeyVector.clear();
        mGamePadKeyMapper.clear();
        mGameMouseSettingMapper.clear();
        mGameDeviceRotationMapper.clear();
    }

    /**
     * Each type clears one part of the plan and reloads that part's defaults, leaving the other
     * parts as they are. The key map case also clears the vector, because setGamePadKeyMapper only
     * appends and old pads would otherwise stay. The nested calls into setGamePadKeyMapper take
     * the same lock again, which Java allows for the thread that already holds it.
     */
    public void resetGamePadMapper(int type) {
        synchronized (this) {
            switch (type) {
                case RESET_ROTATION:
                    mGameDeviceRotationMapper.clear();
                    loadDefaultRotation();
                    break;
                case RESET_MAP_SETTING:
                    mGamePadKeyVector.clear();
                    mGamePadKeyMapper.clear();
                    loadDefaultKeyMap();
                    break;
                case RESET_ADVANCE_SETTING:
                    mGameMouseSettingMapper.clear();
                    loadDefaultMouseSetting();
                    break;
            }
        }
    }

    /**
     * Maps three known device names to product ids 258, 259 and 260, and maps any other name, or
     * null, to -1. These are the ids that the ButtonPad entries of this plan carry.
     */
    public int getProductIdFromDeviceName(String deviceName) {
        if (deviceName == null) {
            return -1;
        }
        int productId = -1;
        switch (deviceName) {
            case "MIVAREX_H66L":
                productId = 258;
                break;
            case "MIVAREX_H66R":
                productId = 259;
                break;
            case "MIVAREX_H88L":
                productId = 260;
                break;
            default:
        }
        return productId;
    }

    /**
     * Keeps the order and length of deviceList, so each unknown name becomes a -1 entry. A null
     * list throws NullPointerException when the for-each loop starts.
     */
    public List<Integer> getProductIdList(List<String> deviceList) {
        List<Integer> productIdList = new ArrayList<>();
        for (String devName : deviceList) {
            productIdList.add(getProductIdFromDeviceName(devName));
        }
        return productIdList;
    }

    /**
     * Keeps the pads of mGamePadKeyVector whose product id is 258, 259 or 260 and also appears
     * among the connected devices, read from the control manager on each call. Pads of any other
     * id are dropped. With only the 258 device connected and the default plan, the result holds
     * that product's seven pads.
     */
    public Vector<ButtonPad> getFilteredVector() {
        Vector<ButtonPad> buttonPads = new Vector<>();

        List<Integer> productIdList =
                getProductIdList(BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList);

        for (int i = 0; i < mGamePadKeyVector.size(); i++) {
            if (productIdList.contains(258) &&
                    mGamePadKeyVector.get(i).getProductId() == 258) {
                buttonPads.add(mGamePadKeyVector.get(i));
            } else if (productIdList.contains(260) &&
                    mGamePadKeyVector.get(i).getProductId() == 260) {
                buttonPads.add(mGamePadKeyVector.get(i));
            } else if (productIdList.contains(259) &&
                    mGamePadKeyVector.get(i).getProductId() == 259) {
                buttonPads.add(mGamePadKeyVector.get(i));
            }
        }
        // On API 24 and later, List.sort orders the pads by key code from high to low. On older
        // versions the vector's order is kept, so buildBitSet gives the same pads different
        // indices on the two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            buttonPads.sort(new Comparator<ButtonPad>() {
                @Override
                public int compare(ButtonPad bp1, ButtonPad bp2) {
                    // Negating the difference turns ascending order into descending. For A (96)
                    // and B (97), compare returns 1, which puts B first, and pads with codes -3 or
                    // -4 end up last.
                    return -(bp1.getKeyCode() - bp2.getKeyCode());
                }
            });
        }
        return buttonPads;
    }

    /**
     * Uses the same connection filter as getFilteredVector, but decides by the product id of the
     * first pad in each key list only. The kept pairs refer to the same list objects as
     * mGamePadKeyMapper, so changing them changes the plan.
     */
    public ArrayMap<ArrayList<ButtonPad>, ArrayList<ButtonPadMap>> getFilteredKeyMap() {
        ArrayMap<ArrayList<ButtonPad>, ArrayList<ButtonPadMap>> filteredKeyMap = new ArrayMap<>();
        List<Integer> productIdList =
                getProductIdList(BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList);
        for (int i = 0; i < mGamePadKeyMapper.size(); i++) {
            ArrayList<ButtonPad> key = mGamePadKeyMapper.keyAt(i);
            ArrayList<ButtonPadMap> value = mGamePadKeyMapper.valueAt(i);

            if (productIdList.contains(258) &&
                    key.get(0).getProductId() == 258) {
                filteredKeyMap.put(key, value);
            } else if (productIdList.contains(260) &&
                    key.get(0).getProductId() == 260) {
                filteredKeyMap.put(key, value);
            } else if (productIdList.contains(259) &&
                    key.get(0).getProductId() == 259) {
                filteredKeyMap.put(key, value);
            }
        }
        return filteredKeyMap;
    }

    /**
     * For each kept combination, sets the bit at each pad's index in the filtered vector, so the
     * positions are keyed by a BitSet. It rebuilds everything from the current connections on each
     * call. With a sorted vector [B, A, -3], the key [A] gives the bit set {1}. Returns null when
     * a pad of a kept combination is missing from the filtered vector, for example when a list
     * whose first pad is connected also holds a pad of a device that is not.
     */
    public ArrayMap<BitSet, ArrayList<ButtonPadMap>> buildBitSet() {

        Vector<ButtonPad> filteredVector = getFilteredVector();

        ArrayMap<ArrayList<ButtonPad>, ArrayList<ButtonPadMap>> filteredKeyMap =
                getFilteredKeyMap();
        ArrayMap<BitSet, ArrayList<ButtonPadMap>> result = new ArrayMap<>();

        for (int i = 0; i < filteredKeyMap.size(); i++) {
            // The size is only a starting capacity. BitSet equality compares set bits only, so two
            // key lists made of the same pads give equal keys, and the later put overwrites the
            // earlier value.
            BitSet curBitSet = new BitSet(filteredVector.size());
            ArrayList<ButtonPad> padList = filteredKeyMap.keyAt(i);
            for (int j = 0; j < padList.size(); j++) {
                ButtonPad pad = padList.get(j);
                int k;
                // Searches by equals from the start; k equals the vector size when nothing
                // matches.
                for (k = 0; k < filteredVector.size(); k++) {
                    if (filteredVector.get(k).equals(pad)) {
                        break;
                    }
                }
                // Leaves the whole build with null instead of returning a partial map.
                if (k == filteredVector.size()) {
                    Log.e(TAG, "code should NOT go here");
                    return null;
                }
                Log.d(TAG, "index = " + k);
                curBitSet.set(k);
            }
            Log.d(TAG, "bitset = " + curBitSet + " value = " + filteredKeyMap.valueAt(i));
            result.put(curBitSet, filteredKeyMap.valueAt(i));
        }
        return result;
    }

    /**
     * Adds rotation, mouse setting and key map defaults, in that order, on top of whatever is
     * already there; nothing is cleared first.
     */
    public void loadDefaultConfiguration() {
        loadDefaultRotation();
        loadDefaultMouseSetting();
        loadDefaultKeyMap();
    }

    /**
     * Takes the other plan's four collections by reference instead of copying them, so later
     * changes through either object show in both. planName and the context stay this object's own.
     */
    public void loadCurrentSelectedConfiguration(BsGamePadMapper selectedConfigs) {
        mGameDeviceRotationMapper = selectedConfigs.mGameDeviceRotationMapper;
        mGamePadKeyMapper = selectedConfigs.mGamePadKeyMapper;
        mGamePadKeyVector = selectedConfigs.mGamePadKeyVector;
        mGameMouseSettingMapper = selectedConfigs.mGameMouseSettingMapper;
    }

    /**
     * Writes the manager's whole BsGamePadMapperConfigs, not only this plan, as JSON into the
     * "bs_game_pad" preferences, under a key built from the config's app name.
     */
    public void saveConfiguration() {

        // Complex map key serialization is needed because the mapper maps use ArrayList and
        // ButtonPad objects as keys. Without it, Gson would write each key's toString() and the
        // keys could not be read back as objects.
        Gson gson = new GsonBuilder()
                .enableComplexMapKeySerialization()
                .create();
        BsGamePadMapperConfigs configs =
                BsGamePadControlManager.getInstance(mContext).getGamePadMapperConfigs();
        String configJson = gson.toJson(configs);
        SpUtils.getInstant("bs_game_pad")
                .put(Utils.getSpKey(configs.getAppName()), configJson);
    }

    /**
     * Builds the nine lists from product 260 entries only; entries for 258 and 259 take no part
     * here. Each pad is paired with the position at the same index, and the index check skips pads
     * that have no matching position.
     */
    public void syncConfiguration() {
        // Each list collects the entries of one button: A goes to downList, B to rightList, X to
        // leftList, Y to topList, L1 to ltList, L2 to lbList, START to l3List, SELECT to extLList
        // and R2 to extRList. Other key codes, including R1, add nothing.
        List<GamepadKeyEntity> ltList = new ArrayList<GamepadKeyEntity>();
        List<GamepadKeyEntity> rightList = new ArrayList<GamepadKeyEntity>();
        List<GamepadKeyEntity> leftList = new ArrayList<GamepadKeyEntity>();
        List<GamepadKeyEntity> topList = new ArrayList<GamepadKeyEntity>();
        List<GamepadKeyEntity> downList = new ArrayList<GamepadKeyEntity>();
        List<GamepadKeyEntity> l3List = new ArrayList<GamepadKeyEntity>();
        List<GamepadKeyEntity> lbList = new ArrayList<GamepadKeyEntity>();
        List<GamepadKeyEntity> extLList = new ArrayList<GamepadKeyEntity>();
        List<GamepadKeyEntity> extRList = new ArrayList<GamepadKeyEntity>();
        for (int i = 0; i < mGamePadKeyMapper.size(); i++) {
            ArrayList<ButtonPad> padList = mGamePadKeyMapper.keyAt(i);
            ArrayList<ButtonPadMap> padMapList = mGamePadKeyMapper.valueAt(i);
            for (int j = 0; j < padList.size(); j++) {
                if (j < padMapList.size()) {
                    if (padList.get(j).getProductId() == 260) {
                        ButtonPad pad = padList.get(j);
                        ButtonPadMap padMap = padMapList.get(j);
                        // Key code -3 goes into no list. Its center and radius go straight to the
                        // plugin's rocker mapping, and the int casts cut off any fractional part.
                        if (pad.getKeyCode() == -3) {
                            FloatingWindowPlugin.instance.updateRockerMapping((int) padMap.getCenterX(), (int) padMap.getCenterY(), (int) padMap.getRadius());
                        } else {
                            // cfg type: 4 bodily, 1 continuous click, 2 hold click, 3 press (down/up), 0 general, -1 none
                            switch (pad.getKeyCode()) {
                                case KeyEvent.KEYCODE_BUTTON_A:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        // Only the bodily type passes the reverse direction, as
                                        // the string "true" or "false", and the sensitivity. Every
                                        // other type sends "false" and 0 in those two places.
                                        downList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        // The fourth argument is 100 divided by the key interval
                                        // in integer arithmetic, so an interval of 20 gives 5 and
                                        // an interval of 30 gives 3.
                                        downList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        downList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        // The press type uses two positions in a row, down and
                                        // then up. Pre-incrementing j makes this call read the
                                        // next position and also makes the outer loop skip that
                                        // index. The entity's own center is sent as 0, 0, and the
                                        // down and up points fill the next four arguments.
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        downList.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        // The general type sends only the center, with type 0 and
                                        // every other number 0.
                                        downList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        // "type_null" still adds an entry, with type -1, so the
                                        // button stays in its list. A type string that matches
                                        // none of these branches adds nothing.
                                        downList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                // Uses the same six type branches as A, collected into rightList.
                                case KeyEvent.KEYCODE_BUTTON_B:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        rightList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        rightList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        rightList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        rightList.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        rightList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        rightList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                // Uses the same six type branches, collected into leftList.
                                case KeyEvent.KEYCODE_BUTTON_X:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        leftList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        leftList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        leftList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        leftList.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        leftList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        leftList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                // Uses the same six type branches, collected into topList.
                                case KeyEvent.KEYCODE_BUTTON_Y:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        topList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        topList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        topList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        topList.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        topList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        topList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                // Uses the same six type branches, collected into ltList. With the
                                // defaults, this is the one button that reaches the bodily branch.
                                case KeyEvent.KEYCODE_BUTTON_L1:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        ltList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        ltList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        ltList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        ltList.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        ltList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        ltList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                // Uses the same six type branches, collected into lbList.
                                case KeyEvent.KEYCODE_BUTTON_L2:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        lbList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        lbList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        lbList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        lbList.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        lbList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        lbList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                // R2 goes to extRList. R1 has no case here, so any R1 entry is
                                // dropped.
                                case KeyEvent.KEYCODE_BUTTON_R2:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        extRList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        extRList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        extRList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        extRList.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        extRList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        extRList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                // START goes to l3List and SELECT, below, goes to extLList, so the
                                // list names don't follow the button names.
                                case KeyEvent.KEYCODE_BUTTON_START:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        l3List.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        l3List.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        l3List.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        l3List.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        l3List.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        l3List.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                case KeyEvent.KEYCODE_BUTTON_SELECT:
                                    if ("type_bodily".equals(padMap.getKeyType())) {
                                        extLList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                4, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()),
                                                padMap.getReverseDirection() ? "true" : "false", padMap.getSensitivity()));
                                    } else if ("type_continuous_click".equals(padMap.getKeyType())) {
                                        extLList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                1, 100 / padMap.getKeyInterval(), 0, 0, 0, 0,
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_hold_click".equals(padMap.getKeyType())) {
                                        extLList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                2, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_press".equals(padMap.getKeyType())) {
                                        ButtonPadMap padMapUp = padMapList.get(++j);
                                        extLList.add(new GamepadKeyEntity(0, 0, 3, 0,
                                                (int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                (int) padMapUp.getCenterX(), (int) padMapUp.getCenterY(),
                                                PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_general".equals(padMap.getKeyType())) {
                                        extLList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                0, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    } else if ("type_null".equals(padMap.getKeyType())) {
                                        extLList.add(new GamepadKeyEntity((int) padMap.getCenterX(), (int) padMap.getCenterY(),
                                                -1, 0, 0, 0, 0, 0, PadUtils.keyCodeType(pad.getKeyCode()), "false", 0));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
        // These nine fixed names become the keys of the JSON object the plugin receives. A list
        // with no entries is still sent as an empty array.
        Map<String, List<GamepadKeyEntity>> configs = new HashMap<>();
        configs.put("leftList",leftList);
        configs.put("rightList",rightList);
        configs.put("topList",topList);
        configs.put("downList",downList);
        configs.put("ltList",ltList);
        configs.put("lbList",lbList);
        configs.put("l3List",l3List);
        configs.put("extLList",extLList);
        configs.put("extRList",extRList);
        Log.d("BsGamePadMapper","syncConfiguration leftList: " + leftList
                + " rightList: " + rightList
                + " topList: " + topList
                + " downList: " + downList
                + " ltList: " + ltList
                + " lbList: " + lbList
                + " l3List" + l3List
                + " exL: " + extLList
                + " exR: " + extRList);
        // Plain Gson is enough here because the map keys are strings.
        String config = new Gson().toJson(configs);
        // Sends the mapping first, then asks the plugin to save, then calls getMetrics, in that
        // order.
        FloatingWindowPlugin.instance.updateGamePadMapping(config);
        FloatingWindowPlugin.instance.gamePadMapperSave();
        FloatingWindowPlugin.instance.getMetrics();
    }

}
