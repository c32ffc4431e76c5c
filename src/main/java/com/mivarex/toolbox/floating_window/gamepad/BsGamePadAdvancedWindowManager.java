/*
 * Keeps one shared manager that shows the game pad advanced-settings overlay and carries edits
 * made in it back to the mapper. Opening a section first copies the mapper's current values for
 * that section into an AdvancedSettingItem. It then inflates the view if none exists and adds it
 * to the window manager with this object as its listener. Each listener callback writes the new
 * value into that item and marks it modified. Closing removes the view and, only when something
 * changed, writes rotation, per-key and touch-pad or game-mouse values into the mapper and
 * notifies the ActionListener.
 */
package com.mivarex.toolbox.floating_window.gamepad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.view.BsGamePadAdvancedSettingsView;
import com.mivarex.toolbox.floating_window.util.SpUtils;
import com.mivarex.toolbox.floating_window.util.ViewUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 游戏手柄高级设置悬浮窗管理（单例）。
 */
public class BsGamePadAdvancedWindowManager implements BsGamePadAdvancedSettingsView.OnGamePadAdvancedSettingsListener {

    public static final String TAG = BsGamePadAdvancedWindowManager.class.getSimpleName();

    /**
     * Each section flag is a distinct single bit, so initAdvancedSettingData can take several
     * flags combined with OR, while initAdvancedView compares against exactly one flag.
     */
    public static final int TYPE_GAMEMOUSE = 1; // 游戏鼠标
    public static final int TYPE_ROTATION = 1 << 1; // 旋转
    public static final int TYPE_TOUCHPAD = 1 << 2; // 触摸板
    public static final int TYPE_ADVANCED_SETTINGS = 1 << 3; // 高级设置
    public static final int TYPE_BODILY = 1 << 4; // 体感

    private Context mContext;
    private WindowManager mWindowManager;

    private static BsGamePadAdvancedWindowManager sInstance = null;

    private BsGamePadAdvancedSettingsView mGamePadAdvancedSettingsView;

    private ActionListener mActionListener;

    /**
     * Set by every listener callback and cleared after each data load; closeAdvancedSettingsView
     * writes nothing back while it is false.
     */
    private boolean mIsModified; // 是否对高级设置进行了修改

    /**
     * Working copy shared by the loader, the view and the callbacks; the set...Item methods create
     * it lazily, and showAdvancedSettingsView resets it to null when no view exists.
     */
    private AdvancedSettingItem mAdvancedSettingItem = null;

    private BsGamePadMapper mMapper;
    /**
     * -1 means no key is selected; in that case the per-key section is loaded as null.
     */
    private int currentKeyCode = -1;//当前用户选择按键的keyCode
    /**
     * Remembered from initAdvancedView so a touch-pad restore can rebind the view with the same
     * mode.
     */
    private boolean mIsInTencentGattMode;
    private int mProductId = 0;

    /**
     * Fetches the WindowManager once from the given context; every overlay add and remove goes
     * through it.
     */
    private BsGamePadAdvancedWindowManager(Context context, BsGamePadMapper mapper) {
        this.mContext = context;
        this.mMapper = mapper;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Lazy singleton: only the first call's context and mapper are kept, and later calls return
     * that instance and ignore their arguments.
     */
    public static BsGamePadAdvancedWindowManager getInstance(Context context, BsGamePadMapper mapper) {
        if (sInstance == null) {
            sInstance = new BsGamePadAdvancedWindowManager(context, mapper);
        }
        return sInstance;
    }

    /**
     * Must be set before opening the advanced or bodily section, because initAdvancedSettingData
     * looks the key up by this code.
     */
    public void setCurrentKeyCode(int keyCode) {
        currentKeyCode = keyCode;
    }

    /**
     * @description: 初始化高级设置的数据项，即读取映射配置中的设置，记录到AdvancedSettingItem对象
     */
    private void initAdvancedSettingData(int type) {
        // Read once up front because both the game-mouse and touch-pad branches take their values
        // from it; a null result makes both of those sections null.
        AdvancedMouseSetting advancedMouseSetting = mMapper.getAdvancedMouseSetting(new ButtonPad(259, -4));
        Log.d(TAG, "advancedMouseSetting = " + advancedMouseSetting);

        // Each section is tested with its own bit, so a combined mask such as TYPE_TOUCHPAD |
        // TYPE_GAMEMOUSE (4 | 1 = 5) fills both the touch-pad and game-mouse items in one call.
        if ((type & TYPE_GAMEMOUSE) == TYPE_GAMEMOUSE) {
            if (advancedMouseSetting == null) {
                setGameMouseItem(null);
            } else {
                GameMouseItem gameMouseItem = new GameMouseItem();
                gameMouseItem.enable = advancedMouseSetting.ismGameMouseEnable();
                gameMouseItem.key = advancedMouseSetting.getmSwitchKey();
                gameMouseItem.swiftswitch = advancedMouseSetting.ismSwiftSwitch();
                gameMouseItem.sensitivity = advancedMouseSetting.getmGameMouseSensitivity();
                setGameMouseItem(gameMouseItem);
            }
        }
        if ((type & TYPE_ROTATION) == TYPE_ROTATION) {
            RotationItem rotationItem = new RotationItem();
            // The device-name checks run in order, so when both names are connected only the first
            // device's entry (258) is used; a missing entry falls through to the next check and
            // finally to a null rotation item.
            if (BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H66L")
                    && mMapper.mGameDeviceRotationMapper.get(258) != null) {
                rotationItem.rotation = mMapper.mGameDeviceRotationMapper.get(258);
                setRotationItem(rotationItem);
            } else if (BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H88L")
                    && mMapper.mGameDeviceRotationMapper.get(260) != null) {
                rotationItem.rotation = mMapper.mGameDeviceRotationMapper.get(260);
                setRotationItem(rotationItem);
            } else {
                setRotationItem(null);
            }
        }
        // Returning early when no key is selected also skips the touch-pad branch below, but still
        // clears the modified flag first.
        if ((type & TYPE_ADVANCED_SETTINGS) == TYPE_ADVANCED_SETTINGS
                || (type & TYPE_BODILY) == TYPE_BODILY) {
            if (currentKeyCode == -1) {
                setKeyAdvancedSettingItem(null);
                mIsModified = false;
                return;
            }
            KeyAdvancedSettingItem keyAdvancedSettingItem = new KeyAdvancedSettingItem();
            ButtonPadMap buttonPadMap = null;
            // Every source/target pair is scanned without stopping at the first hit, so if several
            // pairs match the current key code and product id 260, the last match wins.
            for (int i = 0; i < mMapper.mGamePadKeyMapper.size(); i++) {
                ArrayList<ButtonPad> keyList = mMapper.mGamePadKeyMapper.keyAt(i);
                ArrayList<ButtonPadMap> mapList = mMapper.mGamePadKeyMapper.valueAt(i);
                ButtonPad origin;
                ButtonPadMap map;
                // Pairs are walked only up to the length of the shorter of the two lists.
                for (int j = 0; j < keyList.size() && j < mapList.size(); j++) {
                    origin = keyList.get(j);
                    map = mapList.get(j);
                    if (currentKeyCode == origin.getKeyCode() && 260 == origin.getProductId()) {
                        buttonPadMap = map;
                    }
                }
            }
            if (buttonPadMap != null) {
                keyAdvancedSettingItem.keyCode = currentKeyCode;
                keyAdvancedSettingItem.buttonPadMap = buttonPadMap;
                setKeyAdvancedSettingItem(keyAdvancedSettingItem);
            } else {
                setKeyAdvancedSettingItem(null);
            }
        }
        if ((type & TYPE_TOUCHPAD) == TYPE_TOUCHPAD) {
            if (advancedMouseSetting == null) {
                setTouchPadItem(null);
            } else {
                TouchPadItem touchPadItem = new TouchPadItem();
                touchPadItem.verticalSensitivity = advancedMouseSetting.getmMouseVerticalSensitivity();
                touchPadItem.horizontalSensitivity = advancedMouseSetting.getmMouseHorizontalSensitivity();
                touchPadItem.chirality = advancedMouseSetting.getmMouseChirality();
                touchPadItem.stability = advancedMouseSetting.getmMouseStability();
                setTouchPadItem(touchPadItem);
            }
        }
        // A fresh load counts as unmodified, so reopening and closing without edits writes nothing
        // back.
        mIsModified = false;
    }

    /**
     * @description: 初始化高级设置ViewGroup
     */
    public void initAdvancedView(String packageName, int type, boolean gameTheme, boolean gattMode) {
        // The alternate layout is used only when all three hold: that package name, the game theme
        // and gatt mode.
        if (("com.tencent.tmgp.pubgmhd".equals(packageName)) && gameTheme && gattMode) {
            mGamePadAdvancedSettingsView = (BsGamePadAdvancedSettingsView) View.inflate(mContext, R.layout.game_pad_settings_advanced_for_pubg,
                    null);
        } else {
            mGamePadAdvancedSettingsView = (BsGamePadAdvancedSettingsView) View.inflate(mContext, R.layout.game_pad_settings_advanced,
                    null);
        }
        mIsInTencentGattMode = gattMode;
        mGamePadAdvancedSettingsView.setCurrentAppName(packageName);
        mGamePadAdvancedSettingsView.setUsePubgTheme(gameTheme);
        mGamePadAdvancedSettingsView.setProductId(mProductId);
        // The item must already be loaded here; showAdvancedSettingsView ensures this by loading
        // data before it inflates the view.
        mGamePadAdvancedSettingsView.setAdvancedSettingItem(mAdvancedSettingItem, gattMode);
        // Uses exact equality rather than a bit test, so a combined mask selects no sub-view.
        if (type == TYPE_TOUCHPAD) {
            mGamePadAdvancedSettingsView.setRightPadSettingView(R.id.game_right_play_layout);
        } else if (type == TYPE_GAMEMOUSE) {
            mGamePadAdvancedSettingsView.setRightPadSettingView(R.id.game_hand_layout);
        } else if (type == TYPE_ROTATION) {
            mGamePadAdvancedSettingsView.setRotationSettingsView();
        } else if (type == TYPE_ADVANCED_SETTINGS) {
            mGamePadAdvancedSettingsView.setOtherSettingsView();
        } else if (type == TYPE_BODILY) {
            mGamePadAdvancedSettingsView.setBodilySettingsView();
        }
    }

    /**
     * @description: 初始化ViewGroup的事件监听
     */
    private void initAdvancedListenter() {
        if (mGamePadAdvancedSettingsView != null) {
            mGamePadAdvancedSettingsView.setOnGamePadAdvancedSettingsListener(BsGamePadAdvancedWindowManager.this);
        }
    }

    /**
     * @description: 添加高级设置ViewGroup以显示UI
     */
    public void showAdvancedSettingsView(String packageName, int type, boolean gameTheme, boolean gattMode) {
        // Without a live view the previous working item is dropped, so sections not loaded for
        // this type stay null instead of carrying stale values into closeAdvancedSettingsView.
        if (mGamePadAdvancedSettingsView == null) {
            mAdvancedSettingItem = null;
        }
        // Touch-pad and game-mouse settings share one panel, so opening either loads both; the
        // bodily type loads through the advanced-settings flag, which covers the per-key branch.
        if (type == TYPE_TOUCHPAD || type == TYPE_GAMEMOUSE) {
            int tmp = (TYPE_TOUCHPAD | TYPE_GAMEMOUSE);
            initAdvancedSettingData(tmp);
        } else if (type == TYPE_ROTATION) {
            initAdvancedSettingData(TYPE_ROTATION);
        } else if (type == TYPE_ADVANCED_SETTINGS || type == TYPE_BODILY) {
            initAdvancedSettingData(TYPE_ADVANCED_SETTINGS);
        }

        // An existing view is reused, so a later call's package, theme and mode take effect only
        // after the view has been removed.
        if (mGamePadAdvancedSettingsView == null) {
            initAdvancedView(packageName, type, gameTheme, gattMode);
        }
        // WindowManager rejects adding a view that is already added, so the view is added only
        // while it has no parent; the listener is wired at the same time.
        if (mGamePadAdvancedSettingsView.getParent() == null) {
            mWindowManager.addView(mGamePadAdvancedSettingsView, ViewUtils.getLayoutParams(mContext, "GDV-gamepad"));
            initAdvancedListenter();
        }
    }

    /**
     * The reference is dropped only after a removal, so a view that is not attached is kept and
     * reused by the next show.
     */
    public void removeAdvancedSettingsView() {
        if (mGamePadAdvancedSettingsView != null && mGamePadAdvancedSettingsView.isAttachedToWindow()) {
            mWindowManager.removeView(mGamePadAdvancedSettingsView);
            mGamePadAdvancedSettingsView = null;
        }
    }

    /**
     * Removes the overlay first, then writes back only if a callback marked a change. Rotation is
     * written for the first matching connected device, and only if it differs. Per-key values go
     * into the first map of each matching key list. Touch-pad and mouse values go into a freshly
     * read mouse setting, which is then saved, and also synced when getSupportGamePad is false.
     */
    @Override
    public void closeAdvancedSettingsView() {
        removeAdvancedSettingsView();
        if (!mIsModified) {
            return;
        }
        // Cleared before the write-back so that a second close without new edits does nothing.
        mIsModified = false;
        // 旋转模块
        if (mAdvancedSettingItem.rotationItem != null) {
            if (BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H66L")
                    && mMapper.mGameDeviceRotationMapper.get(258) != null) {
                // Compared with the stored value so the mapper and listener are touched only on a
                // real change.
                if (mMapper.mGameDeviceRotationMapper.get(258) != mAdvancedSettingItem.rotationItem.rotation) {
                    mMapper.setGamePadRotation("MIVAREX_H66L", mAdvancedSettingItem.rotationItem.rotation);
                    if (mActionListener != null) {
                        mActionListener.onUpdateRotation(mAdvancedSettingItem.rotationItem.rotation);
                    }
                }
            } else if (BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H88L")
                    && mMapper.mGameDeviceRotationMapper.get(260) != null) {
                if (mMapper.mGameDeviceRotationMapper.get(260) != mAdvancedSettingItem.rotationItem.rotation) {
                    mMapper.setGamePadRotation("MIVAREX_H88L", mAdvancedSettingItem.rotationItem.rotation);
                    if (mActionListener != null) {
                        mActionListener.onUpdateRotation(mAdvancedSettingItem.rotationItem.rotation);
                    }
                }
            }
        }

        //体感模块
        if (mAdvancedSettingItem.keyAdvancedSettingItem != null) {
            ArrayMap<ArrayList<ButtonPad>, ArrayList<ButtonPadMap>> mKeyMapper = mMapper.mGamePadKeyMapper;
            for (int i = 0; i < mKeyMapper.size(); i++) {
                ArrayList<ButtonPad> fromKeyList = mKeyMapper.keyAt(i);
                ArrayList<ButtonPadMap> mapList = mKeyMapper.valueAt(i);
                // Only element 0 of each list is checked and updated, whereas the load loop scans
                // every pair.
                if (fromKeyList.get(0).getKeyCode() == mAdvancedSettingItem.keyAdvancedSettingItem.keyCode
                        && 260 == fromKeyList.get(0).getProductId()) {
                    mapList.get(0).setBodilyEnable(mAdvancedSettingItem.keyAdvancedSettingItem.buttonPadMap.getBodilyEnable());
                    mapList.get(0).setReverseDirection(mAdvancedSettingItem.keyAdvancedSettingItem.buttonPadMap.getReverseDirection());
                    mapList.get(0).setSensitivity(mAdvancedSettingItem.keyAdvancedSettingItem.buttonPadMap.getSensitivity());
                }
            }
            // The listener is told once after the loop, whether or not an entry matched.
            if (mActionListener != null) {
                Log.d(TAG, "onUpdateKeyAdvancedSetting: " + "mAdvancedSettingItem: " + mAdvancedSettingItem.keyAdvancedSettingItem.toString());
                mActionListener.onUpdateKeyAdvancedSetting();
            }
        }

        //触摸板与游戏鼠标模块
        if (mAdvancedSettingItem.touchPadItem != null || mAdvancedSettingItem.mouseItem != null) {

            // Read again at close time; the edits below go into this object, and saveConfiguration
            // then persists the mapper.
            AdvancedMouseSetting advancedMouseSetting = mMapper.getAdvancedMouseSetting(new ButtonPad(259, -4));

            if (mAdvancedSettingItem.touchPadItem != null) {
                advancedMouseSetting.setmMouseHorizontalSensitivity(mAdvancedSettingItem.touchPadItem.horizontalSensitivity);
                advancedMouseSetting.setmMouseVerticalSensitivity(mAdvancedSettingItem.touchPadItem.verticalSensitivity);
                advancedMouseSetting.setmMouseChirality(mAdvancedSettingItem.touchPadItem.chirality);
                advancedMouseSetting.setmMouseStability(mAdvancedSettingItem.touchPadItem.stability);

            }

            if (mAdvancedSettingItem.mouseItem != null) {
                advancedMouseSetting.setmGameMouseSensitivity(mAdvancedSettingItem.mouseItem.sensitivity);
                // Enable state, switch key and swift switch are applied together through one call.
                advancedMouseSetting.setGameMouse(mAdvancedSettingItem.mouseItem.enable, mAdvancedSettingItem.mouseItem.key, mAdvancedSettingItem.mouseItem.swiftswitch);
                if (mActionListener != null) {
                    mActionListener.onUpdateSwitchKey(mAdvancedSettingItem.mouseItem.enable, mAdvancedSettingItem.mouseItem.key);
                }
            }

            // Persists the mapper, and additionally syncs it when getSupportGamePad reports false.
            mMapper.saveConfiguration();
            if (!BsGamePadControlManager.getInstance(mContext).getSupportGamePad()) {
                mMapper.syncConfiguration();
            }
        }
    }

    /**
     * Maps the toggle to 270 when checked and 0 otherwise; it requires a non-null rotation item,
     * which loading TYPE_ROTATION provides only when a matching device entry exists.
     */
    @Override
    public void onRotationChange(boolean isChecked) {
        mAdvancedSettingItem.rotationItem.rotation = isChecked ? 270 : 0;
        mIsModified = true;
    }

    /**
     * Resets the mapper with argument 3 and reloads only the touch-pad item. It then rebinds the
     * view and reselects the touch-pad panel so the defaults show; marking the item modified makes
     * close write them back.
     */
    @Override
    public void onTouchPadRestoreDefault() {
        mMapper.resetGamePadMapper(3);
        initAdvancedSettingData(TYPE_TOUCHPAD);
        mGamePadAdvancedSettingsView.setAdvancedSettingItem(mAdvancedSettingItem, mIsInTencentGattMode);
        mGamePadAdvancedSettingsView.setRightPadSettingView(R.id.game_right_play_layout);
        mIsModified = true;
    }

    /**
     * Like the other seek-bar and toggle callbacks, this only updates the working item, and
     * nothing reaches the mapper until closeAdvancedSettingsView; it requires touchPadItem to be
     * non-null.
     */
    @Override
    public void onHorizontalSensitivitySeekBarChange(float progress) {
        mAdvancedSettingItem.touchPadItem.horizontalSensitivity = progress;
        mIsModified = true;
    }

    @Override
    public void onVerticalSensitivitySeekBarChange(float progress) {
        mAdvancedSettingItem.touchPadItem.verticalSensitivity = progress;
        mIsModified = true;
    }

    @Override
    public void onChiralitySeekBarChange(int progress) {
        mAdvancedSettingItem.touchPadItem.chirality = progress;
        mIsModified = true;
    }

    @Override
    public void onStabilitySeekBarChange(int progress) {
        mAdvancedSettingItem.touchPadItem.stability = progress;
        mIsModified = true;
    }

    /**
     * The game-mouse callbacks require mouseItem, which is null when no mouse setting existed at
     * load time.
     */
    @Override
    public void onGameMouseEnabled(boolean enable) {
        mAdvancedSettingItem.mouseItem.enable = enable;
        mIsModified = true;
    }

    @Override
    public void onSwitchKeyChange(ButtonPad key) {
        mAdvancedSettingItem.mouseItem.key = key;
        mIsModified = true;
    }

    @Override
    public void onSwiftSwitchEnabled(boolean enable) {
        mAdvancedSettingItem.mouseItem.swiftswitch = enable;
        mIsModified = true;
    }

    @Override
    public void onGameMouseSensitivityChange(int progress) {
        mAdvancedSettingItem.mouseItem.sensitivity = progress;
        mIsModified = true;
    }

    /**
     * Unlike the other callbacks, this creates the working item if it is missing and replaces the
     * whole per-key item with the view's object.
     */
    @Override
    public void onAdvancedSettingChange(KeyAdvancedSettingItem mSettingItem) {
        if (mAdvancedSettingItem == null) {
            mAdvancedSettingItem = new AdvancedSettingItem();
        }
        mAdvancedSettingItem.keyAdvancedSettingItem = mSettingItem;
        mIsModified = true;
        Log.d(TAG, "onAdvancedSettingChange: " + "settingItem:" + mSettingItem.toString());
    }

    /**
     * The four setters share lazy creation of the container, so any section can be set first.
     */
    public void setKeyAdvancedSettingItem(KeyAdvancedSettingItem item) {
        if (mAdvancedSettingItem == null) {
            mAdvancedSettingItem = new AdvancedSettingItem();
        }
        mAdvancedSettingItem.keyAdvancedSettingItem = item;
    }

    public void setRotationItem(RotationItem item) {
        if (mAdvancedSettingItem == null) {
            mAdvancedSettingItem = new AdvancedSettingItem();
        }
        mAdvancedSettingItem.rotationItem = item;
    }

    public void setGameMouseItem(GameMouseItem item) {
        if (mAdvancedSettingItem == null) {
            mAdvancedSettingItem = new AdvancedSettingItem();
        }
        mAdvancedSettingItem.mouseItem = item;
    }

    public void setTouchPadItem(TouchPadItem item) {
        if (mAdvancedSettingItem == null) {
            mAdvancedSettingItem = new AdvancedSettingItem();
        }
        mAdvancedSettingItem.touchPadItem = item;
    }

    /**
     * Optional; every notification is skipped while it is null.
     */
    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    /**
     * @description: 进行游戏鼠标设置时，弹出提示（仅第一次）
     */
    public void showGameMouseTipsDialog(
            String packageName,
            boolean usePubgTheme,
            boolean isInTencentGattMode) {

        // The preference flag is cleared before the dialog is built, so the tip appears at most
        // once even if it is dismissed without a choice.
        if (SpUtils.getInstant().getBoolean("game_mouse_prompt", true)) {
            SpUtils.getInstant().put("game_mouse_prompt", false);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(mContext.getResources().
                    getString(R.string.game_pad_advanced_hand_prompt_dialog_title));
            builder.setMessage(mContext.getResources().
                    getString(R.string.game_pad_advanced_hand_prompt_dialog_content));
            builder.setPositiveButton(R.string.game_pad_advanced_hand_prompt_dialog_positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive choice opens the game-mouse panel with the same package, theme
                    // and mode the caller passed.
                    showAdvancedSettingsView(
                            packageName,
                            BsGamePadAdvancedWindowManager.TYPE_GAMEMOUSE,
                            usePubgTheme,
                            isInTencentGattMode);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.game_pad_advanced_hand_prompt_dialog_negative,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The negative choice does nothing beyond the dialog's own dismissal.
                            return;
                        }
                    });
            AlertDialog dialog = builder.create();
            // The window type has to be set before show(), because that call creates the dialog
            // window with it.
            dialog.getWindow().setType(2038);
            dialog.show();
        }
    }

    /**
     * Container handed to the view; each section field is null when that section was not loaded or
     * had no stored data.
     */
    public static final class AdvancedSettingItem {
        //旋转模块 属性
        public RotationItem rotationItem;

        //游戏鼠标模块 属性
        public GameMouseItem mouseItem;

        //触摸板模块 属性
        public TouchPadItem touchPadItem;

        //按键高级设置模块 属性
        public KeyAdvancedSettingItem keyAdvancedSettingItem;
    }

    /**
     * Mutable holder filled from AdvancedMouseSetting on load and written back on close.
     */
    public static final class GameMouseItem {
        public boolean enable;
        public ButtonPad key;
        public boolean swiftswitch;
        public int sensitivity;

        @Override
        public String toString() {
            // Locale.US keeps the number formatting independent of the device locale.
            return String.format(Locale.US,
                    "GameMouseItem {enable = %b, swiftswitch = %b, key = %s, sensitivity = %d}",
                    enable, swiftswitch, key, sensitivity);
        }
    }

    /**
     * Touch-pad values: the two sensitivities are floats from the seek bars, and chirality and
     * stability are ints.
     */
    public static final class TouchPadItem {
        public float verticalSensitivity;
        public float horizontalSensitivity;
        public int chirality;
        public int stability;

        @Override
        public String toString() {
            return String.format(Locale.US,
                    "TouchPadItem {verticalSensitivity = %f, horizontalSensitivity = %f, chirality = %d, stability = %d}",
                    verticalSensitivity, horizontalSensitivity, chirality, stability);
        }
    }

    /**
     * Holds the mapper's stored value after loading, and 0 or 270 after onRotationChange.
     */
    public static final class RotationItem {
        public int rotation;

        @Override
        public String toString() {
            return String.format(Locale.US,
                    "RotationItem {rotation = %d}",
                    rotation);
        }
    }

    /**
     * Pairs the selected key code with the ButtonPadMap found for it; close copies bodily enable,
     * reverse direction and sensitivity from this map.
     */
    public static final class KeyAdvancedSettingItem {
        //按键KeyCode
        public int keyCode;
        //按键配置
        public ButtonPadMap buttonPadMap;

        @Override
        public String toString() {
            return "KeyAdvancedSettingItem{" +
                    "keyCode=" + keyCode +
                    ", buttonPadMap=" + buttonPadMap +
                    '}';
        }
    }

    /**
     * Called only from closeAdvancedSettingsView, each method after the matching mapper value was
     * changed.
     */
    public interface ActionListener {
        // 高级设置 旋转
        void onUpdateRotation(int rotation);

        // 高级设置 切换键
        void onUpdateSwitchKey(boolean enable, ButtonPad buttonPad);

        // 高级设置 按键
        void onUpdateKeyAdvancedSetting();
    }
}
