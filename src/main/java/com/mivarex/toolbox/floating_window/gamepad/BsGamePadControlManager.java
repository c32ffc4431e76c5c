/*
 * Coordinates game-controller connections, the foreground app and the floating overlay windows,
 * and pushes key-to-touch mappings into BsGamePadManager. Public entry points (gamePadStateChange,
 * gattModeChange, loadApp, showKeyMapFloatView, screenOrientationChanged) record inputs and mostly
 * post messages to mHandler. Its handleMessage and handleOtherMessage then update mCurrentAppName,
 * mBtDevice, battery levels and the GATT-mode flag on the handler's thread. Once both an app and a
 * device are known, loadGamePadConfig reads the app's saved mapping from preferences. Depending on
 * supportGamePad, it then either saves the mapping through FloatingWindowPlugin or replays it into
 * BsGamePadManager via loadKeyMapByApp. The overlay listeners wired in the constructor share
 * mUnloadKeyMapCount, so mappings stay unloaded while any editing window is open.
 */
package com.mivarex.toolbox.floating_window.gamepad;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.mivarex.toolbox.floating_window.FloatingWindowPlugin;
import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.forpubgmhd.GamePadSettingsWindowManager;
import com.mivarex.toolbox.floating_window.gamepad.reflectClass.BsGamePadManager;
import com.mivarex.toolbox.floating_window.gamepad.reflectClass.InputManager;
import com.mivarex.toolbox.floating_window.gamepad.view.BsGameControlKeyMapView;
import com.mivarex.toolbox.floating_window.gamepad.view.BsGamePadKeyMapFloatView;
import com.mivarex.toolbox.floating_window.service.FloatingWindowService;
import com.mivarex.toolbox.floating_window.util.SpUtils;
import com.mivarex.toolbox.floating_window.util.ToastUtil;
import com.mivarex.toolbox.floating_window.util.Utils;
import com.mivarex.toolbox.floating_window.view.FloatingBallView;
import com.mivarex.toolbox.floating_window.view.FloatingBarView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * A single process-wide instance is obtained through getInstance. Most of its state is written
 * from the handler and from view callbacks, with no locking beyond the singleton creation.
 */
public class BsGamePadControlManager {
    private static final String TAG = "BsGamePadControlManager";
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile BsGamePadControlManager INSTANCE;
    private static final boolean DEBUG = true;
    private int mScreenWidth;
    private int mScreenHeight;
    private BsGamePadMapperConfigs gamePadMapperConfigs;
    /**
     * Set once in the constructor from a system setting. It gates whether the special-cased
     * package may switch the controller into GATT mode.
     */
    private boolean mEnableTencentGattMode = false;
    private FloatingBallView mFloatingBallView;

    /**
     * Replaced in the constructor when the "excluded_package_name" system setting is present.
     * loadApp treats this package like an ignored app, and showKeyMapFloatView(Intent) uses it to
     * suppress a tip.
     */
    private String mExcludePackageName = "com.tencent.metal";
    private ActivityManager mActivityManager;
    private Context mContext;
    private BsGamePadMapper mCurrentMapper;
    private BsGameControlKeyMapView mKeyMapView;

    private GamePadSettingsWindowManager mGamePadSettingsWindowManager;
    /**
     * When false, loadGamePadConfig hands the mapping to FloatingWindowPlugin instead of loading
     * it into BsGamePadManager, and the listeners skip unloadKeyMap and loadKeyMapByApp.
     */
    private boolean  supportGamePad = false;

    /**
     * Reference count of open editing overlays. The 0→1 step unloads the active key map and the
     * 1→0 step reloads it. Each decrement is guarded at zero, so extra close callbacks cannot
     * drive it negative.
     */
    private int mUnloadKeyMapCount = 0;


    public boolean getSupportGamePad() {
        return supportGamePad;
    }

    public void setSupportGamePad(boolean supportGamePad) {
        this.supportGamePad = supportGamePad;
    }
    public FloatingBallView getmFloatingBallView() {
        return mFloatingBallView;
    }

    public BsGamePadMapperConfigs getGamePadMapperConfigs() {
        return gamePadMapperConfigs;
    }

    public GamePadSettingsWindowManager getmGamePadSettingsWindowManager() {
        return mGamePadSettingsWindowManager;
    }

    /**
     * Called with a connect or disconnect event. A device is added only when absent and removed
     * only when present, so repeated events queue no extra battery messages.
     */
    public void gamePadStateChange(String device,boolean state,int battery) {
        if(DEBUG)
        {
            Log.d(TAG,"gamePadStateChange deviceName: " + device + " isOn: " + state);
        }
        if (device == null || device.isEmpty()) {
            return;
        }
        if (state) {
            if (!mConnectedDeviceList.contains(device)) {
                mConnectedDeviceList.add(device);
                // A real battery level is posted on connect. On disconnect, -1 is posted, which
                // handleOtherMessage takes as "remove this device's entry".
                Message msg = mHandler.obtainMessage(MSG_SET_BATTERY);
                msg.obj = device;
                msg.arg1 = battery;
                mHandler.sendMessage(msg);
            }
        } else {
            if (mConnectedDeviceList.contains(device)) {
                mConnectedDeviceList.remove(device);
                Message msg = mHandler.obtainMessage(MSG_SET_BATTERY);
                msg.obj = device;
                msg.arg1 = -1;
                mHandler.sendMessage(msg);
            }
        }
        // The combined name is posted after the battery message. Both go to the same handler, so
        // the battery update is processed first.
        String name = getDevicesName();
        Message msg = mHandler.obtainMessage(MSG_DEVICES_CHANGE);
        msg.obj = name;
        mHandler.sendMessage(msg);
        // A null name means no controller remains. The overlays are torn down, the floating
        // service is stopped and the app is cleared, while the queued MSG_DEVICES_CHANGE will
        // later see mBtDevice as null and unload the key map.
        if (name == null)
        {
            getInstance(mContext).clearAllWindow();
            Intent stopIntent = new Intent(mContext, FloatingWindowService.class);
            mContext.stopService(stopIntent);
            Toast.makeText(mContext, R.string.gamepad_disconnected, Toast.LENGTH_LONG).show();
            mCurrentAppName = null;
        }
    }

    /**
     * Only written by MSG_SET_GATT_MODE on the handler, so it follows gattModeChange with a
     * message-queue delay.
     */
    private boolean mIsInTencentGattMode = false;

    /**
     * Only posts the new state (arg1 1 for on, 0 for off). The flag, the settings window's device
     * and any config reload are applied later in handleOtherMessage.
     */
    public void gattModeChange(String device,boolean state) {
        if(DEBUG)
        {
            Log.d(TAG,"gattModeChange deviceName: " + device + " isInTencentGattMode: " + state);
        }
        if (device == null || device.isEmpty()) {
            return;
        }

        if (state) {
              Message msg = mHandler.obtainMessage(MSG_SET_GATT_MODE);
            msg.obj = device;
            msg.arg1 = 1;
            mHandler.sendMessage(msg);
        } else {
            Message msg = mHandler.obtainMessage(MSG_SET_GATT_MODE);
            msg.obj = device;
            msg.arg1 = 0;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Ordered by connection time and free of duplicates, because gamePadStateChange checks
     * contains before add and remove.
     */
    public ArrayList<String> mConnectedDeviceList = new ArrayList<>();

    /**
     * Joins connected names with "-" in connection order. For example, ["A", "B"] gives "A-B". An
     * empty list returns null rather than "", which callers use as the "nothing connected" signal.
     */
    private String getDevicesName() {
        String name = "";
        for (int i = 0; i < mConnectedDeviceList.size(); i++) {
            if (i != 0) {
                name = name + "-";
            }
            name += mConnectedDeviceList.get(i);
        }
        if (DEBUG) Log.d(TAG, "getDevicesName name = " + name);
        if(name.isEmpty())
        {
            name = null;
        }
        return name;
    }

    public void showKeyMapFloatView(String deviceName) {
        if ("com.tencent.tmgp.pubgmhd".equalsIgnoreCase(mCurrentAppName)
                && mEnableTencentGattMode && mIsInTencentGattMode) {
            // The settings window is skipped while the floating ball is on screen.
            if (!mFloatingBallView.isAdded() ) {
                mGamePadSettingsWindowManager.showGamePadSettings();
            }
        }else if("MIVAREX_H66R".equals(deviceName))
        {
            mKeyMapView.addKeyMapView(mCurrentAppName,
                    mIsInTencentGattMode);
        }
        else {
            // The bar is shown only if neither the ball nor the bar is already added, but the
            // battery map is refreshed either way.
            if (!mFloatingBallView.isAdded() && !mFloatingBarView.isAdded()) {
                mFloatingBarView.showBar();
            }
            mFloatingBarView.setBattery(mDeviceBatteryMapper);
        }
    }

    /**
     * Handles a controller function-key broadcast. The checks run in a fixed order and most return
     * early, so an earlier overlay state takes priority over later ones.
     */
    public void showKeyMapFloatView(Intent intent) {

        // screenOrientation comes from screenOrientationChanged. It starts as landscape, so keys
        // are handled until a portrait change is reported.
        if(screenOrientation==Configuration.ORIENTATION_PORTRAIT)
        {
            return;
        }
        // The "productid" extra defaults to 0 when absent. A product id of 0 is let through
        // further down only for KEYCODE_BACK.
        int returncode = intent.getIntExtra("productid", 0);

        // With no current app, a tip toast is shown. The one case without it is when the top task
        // is the excluded package and the product id is 0x102.
        if (mCurrentAppName == null) {
            ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;
            String packageName = cn.getPackageName();
            if (!mExcludePackageName.equalsIgnoreCase(packageName) || returncode != 0x102) {
                Toast.makeText(mContext, mContext.getString(R.string.function_key_tip), Toast.LENGTH_LONG).show();
            }
            return;
        }
        Log.i(TAG, "onReceive mCurrentAppName:" + mCurrentAppName);
        // A missing or zero key code carries no action and is dropped here.
        int keyactionCode = intent.getIntExtra("keycode", 0);
        if(keyactionCode == 0)
        {
            return;
        }
        if (returncode == 0 && keyactionCode != KeyEvent.KEYCODE_BACK) {
            return;
        }
        // While the settings key-map view is open, function keys are ignored entirely.
        if (mGamePadSettingsWindowManager.isKeyMapViewShown()) {
            return;
        }
        // If the editor is open, a key from product id 0x103 closes it. Any other key is swallowed
        // without reaching the branches below.
        if(mKeyMapView.isAttachedToWindow())
        {
            if(returncode == 0x103)
            {
                mKeyMapView.removeView();
            }
            return;
        }
        // The entrance view is closed by the key only when GATT mode is off. Either way, the event
        // stops here.
        if (mGamePadSettingsWindowManager.isEntranceViewShown()) {
            if(!mIsInTencentGattMode)
            mGamePadSettingsWindowManager.closeGamePadEntranceView();
            return;
        }
        // A second press while the float view is shown hides it and brings back the ball. The key
        // code is passed on to removeFloatView.
        if (mKeyMapFloatView.isAdded()) {
            mKeyMapFloatView.removeFloatView(keyactionCode);
            mFloatingBallView.showBall();
            return;
        }else
        {
            // Back only dismisses overlays and never opens one, so it stops here when nothing was
            // shown.
            if (keyactionCode == KeyEvent.KEYCODE_BACK) {
                return;
            }
        }
        if ("com.tencent.tmgp.pubgmhd".equalsIgnoreCase(mCurrentAppName)
                && mEnableTencentGattMode && mIsInTencentGattMode) {
            mGamePadSettingsWindowManager.showGamePadSettings();
        }
        else if(returncode!=0x103) {

            mFloatingBallView.removeBall();
            mKeyMapFloatView.addFloatView(mCurrentAppName,mDeviceBatteryMapper);
            ToastUtil.INSTANCE.showToast(mContext,mContext.getString(R.string.function_key_in_game_tip));
        }else
        {
            mKeyMapView.addKeyMapView(mCurrentAppName,
                    mIsInTencentGattMode);
        }
    }

    /**
     * Removes every overlay this class owns. The editor is checked first because it is removed
     * only while attached.
     */
    public void clearAllWindow()
    {
        if(mKeyMapView.isAttachedToWindow())
        {
            mKeyMapView.removeView();
        }
        mFloatingBarView.removeBar();
        mFloatingBallView.removeBall();
        mKeyMapFloatView.removeFloatView();
    }


    /**
     * Non-static inner class, so it reads and writes the outer manager's fields directly. It uses
     * the no-argument Handler constructor, so messages run on the Looper of the thread that built
     * the manager.
     */
    private class MyHandler extends Handler
    {
        private WeakReference<BsGamePadControlManager> manager;

        public MyHandler(BsGamePadControlManager manager)
        {
            this.manager = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message message) {
            // The weak reference is set in the constructor, so it is non-null here. Message
            // handling goes through the outer instance's fields, not through this reference.
            if(manager == null)
            {
                return;
            }
            switch (message.what)
            {
                case MSG_LOAD_APP:
                    mCurrentAppName = (String)message.obj;
                    Log.i(TAG,"mCurrentAppName:"+mCurrentAppName);
                    // A newly chosen app resets the overlay count, so reference counting restarts
                    // for the new foreground app.
                    mUnloadKeyMapCount = 0;
                    break;
                case MSG_DEVICES_CHANGE:
                    {
                        // The device string may be null after the last disconnect. Every overlay
                        // is closed because the layout may belong to the previous device set.
                        mBtDevice = (String)message.obj;
                        if (mKeyMapView.isAttachedToWindow()) {
                            mKeyMapView.removeView();
                        }
                        mKeyMapFloatView.removeFloatView();
                        if (mGamePadSettingsWindowManager.isEntranceViewShown()) {
                            mGamePadSettingsWindowManager.closeGamePadEntranceView();
                        }
                        if (mGamePadSettingsWindowManager.isKeyMapViewShown()) {
                            mGamePadSettingsWindowManager.closeGamePadDetailsView();
                        }
                    }
                    break;
                // Messages other than app and device changes are handled in handleOtherMessage and
                // return early, skipping the load/unload step below.
                default:
                    handleOtherMessage(message);
                    return;
            }
            // Runs after either an app or a device change. When both are known, non-special
            // packages load their config right away, and the special package waits for GATT mode
            // to end (see MSG_SET_GATT_MODE).
            if(mCurrentAppName!=null&&mBtDevice!=null) {
                if (!"com.tencent.tmgp.pubgmhd".equalsIgnoreCase(mCurrentAppName)) {
                    loadGamePadConfig(mCurrentAppName);
                }
                // GATT mode is requested only for the special package and only if the system
                // setting allows it. It is explicitly turned off for every other app.
                if ("com.tencent.tmgp.pubgmhd".equalsIgnoreCase(mCurrentAppName) && mEnableTencentGattMode) {
                    FloatingWindowPlugin.instance.enableGattMode(true);
                } else {
                    FloatingWindowPlugin.instance.enableGattMode(false);
                }
            }else
            {
                // With no app or no device, GATT mode is turned off if active, and the hardware
                // key map is cleared when gamepad support is on.
                if (mIsInTencentGattMode) {
                    FloatingWindowPlugin.instance.enableGattMode(false);
                }
                if (supportGamePad) {
                    unloadKeyMap(false);
                }
            }
        }
    }

    /**
     * Handles battery updates and GATT-mode changes posted by the public entry points. Other
     * message codes fall through the switch with no effect.
     */
    private void handleOtherMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_BATTERY: {
                if(DEBUG) Log.d(TAG, "device = " + msg.obj + " battery = " + msg.arg1);

                // A negative level comes from a disconnect. The entry is dropped from the shared
                // map, and the settings window still receives -1 so it can clear that device.
                if(msg.arg1<0)
                {
                    mDeviceBatteryMapper.remove(msg.obj);
                    mGamePadSettingsWindowManager.setBattery((String)msg.obj,msg.arg1);
                }
                else
                {
                    // The same ArrayMap instance is shared with the float view and the bar, so
                    // they always read the latest levels after setBattery.
                    mDeviceBatteryMapper.put((String) msg.obj, msg.arg1);
                    if (mKeyMapFloatView != null)
                        mKeyMapFloatView.setBattery(mDeviceBatteryMapper);
                    if (mFloatingBarView != null)
                        mFloatingBarView.setBattery(mDeviceBatteryMapper);
                    if (mGamePadSettingsWindowManager != null)
                        mGamePadSettingsWindowManager.setBattery((String)msg.obj,msg.arg1);

                    if (msg.arg1 < 20) {
                        if(msg.obj.equals("MIVAREX_H66R"))
                        {
                            ToastUtil.INSTANCE.showToast(mContext,mContext.getString(R.string.right_gamepad_low_battery_tip));
                        }
                        else
                        {
                            ToastUtil.INSTANCE.showToast(mContext,mContext.getString(R.string.left_gamepad_low_battery_tip));
                        }

                    }
                }
                break;
            }
            case MSG_SET_GATT_MODE: {
                // arg1 1 means entered and 0 means left, matching what gattModeChange posts.
                mIsInTencentGattMode = msg.arg1 == 1;
                Log.i(TAG,"MSG_SET_GATT_MODE mIsInTencentGattMode"+mIsInTencentGattMode);
                if (mIsInTencentGattMode) {
                    mGamePadSettingsWindowManager.setDevice((String)msg.obj);

                } else {
                    // Leaving GATT mode for the special package triggers the config load that
                    // MyHandler skipped earlier for that package.
                    if ("com.tencent.tmgp.pubgmhd".equalsIgnoreCase(mCurrentAppName)) {
                        loadGamePadConfig(mCurrentAppName);
                    }
                    if(msg.arg1 ==0)
                    {
                        // The settings window's device is cleared only when the device leaving
                        // GATT mode is the one it currently shows.
                        if(msg.obj.equals(mGamePadSettingsWindowManager.getDevice()))
                        {
                            mGamePadSettingsWindowManager.setDevice(null);
                        }
                    }

                }
                break;
            }
        }
    }


    /**
     * What codes for mHandler. MSG_SET_GAMEMOUSE_CONFIG is posted with a 10 s delay from
     * loadKeyMapByApp.
     */
    private static final int MSG_LOAD_APP = 0;
    private static final int MSG_DEVICES_CHANGE = 1;
    private static final int MSG_SET_BATTERY = 2;
    private static final int MSG_SET_GATT_MODE = 4;
    private static final int MSG_SET_GAMEMOUSE_CONFIG = 6;

    /**
     * Key flags for BsGamePadManager.setKeyFlag. The mouse switch key gets TOGGLE2 when swift
     * switch is set, otherwise TOGGLE1.
     */
    private static final int KEY_FLAG_TOGGLE1 = 1;
    private static final int KEY_FLAG_TOGGLE2 = 2;
    private static final int KEY_FLAG_TOGGLE_DISABLE = 3;

    private String mBtDevice;
    /**
     * Current foreground package after filtering, or null for ignored apps, excluded apps and
     * disconnects. Most overlay actions are refused while it is null.
     */
    private String mCurrentAppName;
    private int screenOrientation = Configuration.ORIENTATION_LANDSCAPE;

    /**
     * Private and called only from getInstance. Field initializers such as mHandler and
     * mDeviceBatteryMapper have already run, so the listeners built here can use them.
     */
    private BsGamePadControlManager(Context context) {
        mContext = context;
        getScreenSize(mContext);
        // The setting defaults to 1, so GATT mode stays enabled unless the value is explicitly 0.
        int ret = Settings.System.getInt(context.getContentResolver(), "tencent_gatt_mode", 1);
        mEnableTencentGattMode = ret != 0;

        if (DEBUG) Log.d(TAG, "TENCENT_GATT_MODE_SETTING: " + mEnableTencentGattMode);

        mActivityManager = ((ActivityManager) mContext.getSystemService("activity"));

        String excludePackageName = Settings.System.getString(context.getContentResolver(), "excluded_package_name");

        if (excludePackageName != null) {
            mExcludePackageName = excludePackageName;
        }

        // SpUtils must be initialised before loadGamePadConfig calls SpUtils.getInstant.
        SpUtils.init(mContext);

        gamePadMapperConfigs = new BsGamePadMapperConfigs();

        // mCurrentMapper is shared by the key-map editor and the float view built below.
        // loadGamePadConfig refills this same object rather than replacing it, so both views see
        // each newly loaded app config.
        mCurrentMapper = new BsGamePadMapper(mContext);

        mFloatingBarView = new FloatingBarView(mContext, mContext.getResources().getString(R.string.gamepad_name));
        mFloatingBarView.setActionListener(new FloatingBarView.ActionListener() {
            @Override
            public void onClickShowKeyTip() {
                mKeyMapFloatView.addFloatView(mCurrentAppName,mDeviceBatteryMapper);
            }

            @Override
            public void onClickAdjustMap() {
                addKeyMapView();
            }

            // The guide and back-to-app actions restore the ball and launch the toolbox's activity
            // in a new task, because the context may not be an activity. The guide action also
            // adds a "page" extra.
            @Override
            public void onClickShowGuide() {
                mFloatingBallView.showBall();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(Utils.getPackageName(), Utils.getComponentName()));
                intent.putExtra("page", "game_pad_guide_page");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.getApplicationContext().startActivity(intent);
            }

            @Override
            public void onClickBackKit() {
                mFloatingBallView.showBall();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(Utils.getPackageName(), Utils.getComponentName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.getApplicationContext().startActivity(intent);
            }

            @Override
            public void onClickBar() {
                mFloatingBallView.showBall();
            }
        });
        mFloatingBallView = new FloatingBallView(mContext);
        mFloatingBallView.setActionListener(new FloatingBallView.ActionListener() {
            @Override
            public void onClickBall() {
                if ("com.tencent.tmgp.pubgmhd".equals(mCurrentAppName)
                        && mIsInTencentGattMode) {
                    mGamePadSettingsWindowManager.showGamePadSettings();
                }else {
                    mFloatingBarView.showBar();
                    mFloatingBarView.setBattery(mDeviceBatteryMapper);
                }
            }
        });

        // The editor is sized with the natural-orientation dimensions worked out in getScreenSize,
        // which has already run above.
        mKeyMapView = new BsGameControlKeyMapView(mContext,mCurrentMapper,mScreenWidth,mScreenHeight);
        mKeyMapFloatView = new BsGamePadKeyMapFloatView(mContext, mCurrentMapper, this);

        mKeyMapView.setActionListener(new BsGameControlKeyMapView.ActionListener() {
            @Override
            public void onClose() {
                // The editor's close and open callbacks change the overlay count only when gamepad
                // support is on. The entrance and settings listeners below change it
                // unconditionally.
                if(supportGamePad) {
                    if (mUnloadKeyMapCount == 0) {
                        return;
                    }
                    mUnloadKeyMapCount--;
                    if (DEBUG) Log.d(TAG, "onClose : mUnloadKeyMapCount = " + mUnloadKeyMapCount);

                    // When the last overlay closes, GATT mode is re-enabled for the special
                    // package, and the key map is rebuilt from mCurrentMapper so edits made in the
                    // editor take effect.
                    if (mUnloadKeyMapCount == 0) {
                        if ("com.tencent.tmgp.pubgmhd".equalsIgnoreCase(mCurrentAppName) && mEnableTencentGattMode) {
                            FloatingWindowPlugin.instance.enableGattMode(true);
                        }
                        loadKeyMapByApp();
                    }
                }
            }

            @Override
            public void onOpen() {
                if(supportGamePad) {
                    mUnloadKeyMapCount++;
                    if (DEBUG) Log.d(TAG, "onOpen : mUnloadKeyMapCount = " + mUnloadKeyMapCount);

                    // Only the first open overlay unloads the mapping. Nested overlays just raise
                    // the count.
                    if (mUnloadKeyMapCount == 1) {
                        unloadKeyMap(true);
                    }
                }
            }
        });
        mGamePadSettingsWindowManager = new GamePadSettingsWindowManager(mContext.getApplicationContext(), this);
        mGamePadSettingsWindowManager.setActionListener(new GamePadSettingsWindowManager.ActionListener() {
            @Override
            public void onEnterEntranceView() {
                // Entering the entrance view turns GATT mode off on the 0→1 step, even when
                // gamepad support is off.
                mUnloadKeyMapCount++;
                if (DEBUG) Log.d(TAG, "onEnterEntranceView : mUnloadKeyMapCount = " + mUnloadKeyMapCount);

                if (mUnloadKeyMapCount == 1) {
                    FloatingWindowPlugin.instance.enableGattMode(false);
                    if(supportGamePad) {
                        unloadKeyMap(true);
                    }
                }
            }

            @Override
            public void onExitEntranceView() {
                if (mUnloadKeyMapCount == 0) {
                    return;
                }
                mUnloadKeyMapCount--;
                if (DEBUG) Log.d(TAG, "onExitEntranceView : mUnloadKeyMapCount = " + mUnloadKeyMapCount);

                if (mUnloadKeyMapCount == 0) {
                    if ("com.tencent.tmgp.pubgmhd".equalsIgnoreCase(mCurrentAppName) && mEnableTencentGattMode) {
                        FloatingWindowPlugin.instance.enableGattMode(true);
                        mFloatingBallView.showBall();
                    }
                    if(supportGamePad) {
                        loadKeyMapByApp();
                    }
                }
            }

            @Override
            public void onSaveModifY() {
                if (mUnloadKeyMapCount == 0) {
                    return;
                }
                mUnloadKeyMapCount--;
                if (DEBUG) Log.d(TAG, "onSaveModifY : mUnloadKeyMapCount = " + mUnloadKeyMapCount);

                // Unlike onExitEntranceView, saving and exiting the details view re-enable GATT
                // mode without checking the current package or the setting.
                if (mUnloadKeyMapCount == 0) {
                    FloatingWindowPlugin.instance.enableGattMode(true);
                    mFloatingBallView.showBall();
                    if(supportGamePad) {
                        loadKeyMapByApp();
                    }
                }
            }

            @Override
            public void onExitDetailsView() {
                if (mUnloadKeyMapCount == 0) {
                    return;
                }
                mUnloadKeyMapCount--;
                if (DEBUG) Log.d(TAG, "onExitDetailsView : mUnloadKeyMapCount = " + mUnloadKeyMapCount);

                if (mUnloadKeyMapCount == 0) {
                    FloatingWindowPlugin.instance.enableGattMode(true);
                    mFloatingBallView.showBall();
                    if(supportGamePad) {
                        loadKeyMapByApp();
                    }
                }
            }
        });

        // Chains onto the thread's existing handler. Overlay windows are removed first, and the
        // finally block still forwards the crash even if removal throws.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                try {
                    if (mKeyMapFloatView.isAdded()) {
                        mKeyMapFloatView.removeFloatView();
                    }
                    if (mKeyMapView.isAttachedToWindow()) {
                        mKeyMapView.removeView();
                    }
                } finally {
                    if (previousHandler != null) {
                        previousHandler.uncaughtException(thread, e);
                    }
                }
            }
        });
    }

    /**
     * Built by a field initializer, so it exists before the constructor body posts or registers
     * anything.
     */
    MyHandler mHandler = new MyHandler(this);

    private BsGamePadKeyMapFloatView mKeyMapFloatView;

    /**
     * Maps device name to last reported battery percentage. It is only changed in
     * handleOtherMessage and is shared by reference with the bar and float views.
     */
    private ArrayMap<String, Integer> mDeviceBatteryMapper = new ArrayMap();
    private FloatingBarView mFloatingBarView;

    /**
     * Computes the screen size once and caches it. Sizes are stored in natural orientation: at
     * rotation 90 or 270, a real size of 2400x1080 becomes width 1080 and height 2400.
     */
    private void getScreenSize(Context context) {
        if (mScreenWidth != 0 && mScreenHeight != 0) {
            return;
        }
        Display display = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                ((WindowManager) context.getSystemService(WindowManager.class)).getDefaultDisplay() : null;
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        Point point = new Point();
        display.getRealSize(point);
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            mScreenWidth = point.x;
            mScreenHeight = point.y;
        } else {
            mScreenHeight = point.x;
            mScreenWidth = point.y;
        }

        // Saves a "W<width>H<height>" signature, e.g. "W1080H2400", to the "bsgamepad"
        // preferences. The value is written only when it differs from what is stored.
        String size = String.format(Locale.US, "W%dH%d", mScreenWidth, mScreenHeight);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("bsgamepad", Context.MODE_PRIVATE);
        String mLastScreenSize = sharedPreferences.getString(SCREEN_SIZE_SIGN, "");

        if (mLastScreenSize.compareTo(size) != 0) {
            sharedPreferences.edit().putString(SCREEN_SIZE_SIGN, size).apply();
        }
    }


    private final static String SCREEN_SIZE_SIGN = "screen_size";


    public BsGamePadMapper getmCurrentMapper() {
        return mCurrentMapper;
    }

    /**
     * The context from the first call is kept for the process lifetime, and contexts from later
     * calls are ignored.
     */
    public static BsGamePadControlManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (BsGamePadControlManager.class) {
                if (INSTANCE == null) {
                        INSTANCE = new BsGamePadControlManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * isConnected is true when an overlay opens and false when the app or device changes or before
     * a reload.
     */
    private void unloadKeyMap(boolean isConnected)
    {
        BsGamePadManager.getInstance(mContext).unloadKeyMap(isConnected);
    }

    /**
     * Replays mCurrentMapper into BsGamePadManager in a fixed order: unload, rotations, keys,
     * gyroscope, mouse, touch maps, then loadKey and loadKeyMap. If buildBitSet returns null, it
     * stops after the unload and rotations.
     */
    private void loadKeyMapByApp() {
        unloadKeyMap(false);
        ArrayMap<Integer, Integer> mGameDeviceRotationMapper = mCurrentMapper.mGameDeviceRotationMapper;
        for (int index = 0; index < mGameDeviceRotationMapper.size(); index++) {
            BsGamePadManager.getInstance(mContext).setDeviceRotation(mGameDeviceRotationMapper.keyAt(index),
                    mGameDeviceRotationMapper.valueAt(index));
        }

        ArrayMap<BitSet, ArrayList<ButtonPadMap>> mKeyTouchpadMap = mCurrentMapper.buildBitSet();

        if (mKeyTouchpadMap == null) {
            return;
        }

        Vector<ButtonPad> mButtonPadVector = mCurrentMapper.getFilteredVector();
        for (int index = 0; index < mButtonPadVector.size(); index++) {
            if(DEBUG) Log.d(TAG, "key = " + mButtonPadVector.get(index));
            BsGamePadManager.getInstance(mContext).addKey(mButtonPadVector.get(index).getProductId(), mButtonPadVector.get(index).getKeyCode());
        }

        ArrayMap<ArrayList<ButtonPad>, ArrayList<ButtonPadMap>> mButtonPadMap = mCurrentMapper.getFilteredKeyMap();

        List<BodilyConfig> bodilyConfigs = new ArrayList<>();
        for (int index = 0; index < mButtonPadMap.size(); index++) {
            ButtonPad buttonPad = mButtonPadMap.keyAt(index).get(0);
            ButtonPadMap padMap = mButtonPadMap.valueAt(index).get(0);
            // Only entries for product id 0x104 with a key code other than -3 configure the
            // gyroscope. Only the first pad and first map of each entry are read.
            if (buttonPad.getProductId() == 0x104 && buttonPad.getKeyCode() != -3) {
                BsGamePadManager.getInstance(mContext).setGyroscopeKey(buttonPad.getProductId(),
                        buttonPad.getKeyCode(), padMap.getBodilyEnable());
                bodilyConfigs.add(new BodilyConfig(PadUtils.keyCodeType(buttonPad.getKeyCode()), padMap.getBodilyEnable(),
                        padMap.getReverseDirection(), padMap.getSensitivity()));
            }
        }
        // The plugin is updated only when at least one gyroscope entry was found.
        if(bodilyConfigs.size()>0) {
            FloatingWindowPlugin.instance.updateBodilyConfig(bodilyConfigs);
            FloatingWindowPlugin.instance.gamePadMapperSave();
            FloatingWindowPlugin.instance.getMetrics();
        }
        for (int index = 0; index < mCurrentMapper.mGameMouseSettingMapper.size(); index++) {
            AdvancedMouseSetting mSetting = mCurrentMapper.mGameMouseSettingMapper.valueAt(index);

            if (mSetting != null) {

                // When game mouse is enabled, the switch key gets a toggle flag and key 0x68 of
                // product 0x102 is set to disabled.
                if (mSetting.ismGameMouseEnable()) {
                    ButtonPad switchPadKey = mSetting.getmSwitchKey();
                    BsGamePadManager.getInstance(mContext).setKeyFlag(switchPadKey.getProductId(), switchPadKey.getKeyCode(),
                            mSetting.ismSwiftSwitch() ? KEY_FLAG_TOGGLE2 : KEY_FLAG_TOGGLE1);
                    BsGamePadManager.getInstance(mContext).setKeyFlag(0x102, 0x68, KEY_FLAG_TOGGLE_DISABLE);
                }
                // Pointer speed and per-key mouse sensitivity apply whether or not game mouse is
                // enabled.
                InputManager.tryPointerSpeed(mSetting.getmGameMouseSensitivity());
                ButtonPad padKey = mCurrentMapper.mGameMouseSettingMapper.keyAt(index);


                BsGamePadManager.getInstance(mContext).setMouseSensitivity(
                        padKey.getProductId(),
                        padKey.getKeyCode(),
                        mSetting.getmMouseVerticalSensitivity(),
                        mSetting.getmMouseHorizontalSensitivity()
                );
                if(DEBUG)
                {
                    Log.d(TAG,"send SET_TOUCH_PAD_CONFIG_DELAY msg");
                }
                Message msg = mHandler.obtainMessage(MSG_SET_GAMEMOUSE_CONFIG);
                msg.arg1 = mSetting.getmMouseChirality();
                msg.arg2 = mSetting.getmMouseStability();
                // A separate delayed message is posted for each mouse setting, carrying chirality
                // in arg1 and stability in arg2.
                mHandler.sendMessageDelayed(msg, 10000);
            }

        }

        for (int index = 0; index < mKeyTouchpadMap.size(); index++) {
            BitSet touchpadBitSet = mKeyTouchpadMap.keyAt(index);
            ArrayList<ButtonPadMap> mButtonPadMapArrayList = mKeyTouchpadMap.valueAt(index);
            for (int sub = 0; sub < mButtonPadMapArrayList.size(); sub++) {
                if(DEBUG)
                    Log.d(TAG, "touchid = " + touchpadBitSet.toString() +
                        " x = " + mButtonPadMapArrayList.get(sub).getCenterX() +
                        " y = " + mButtonPadMapArrayList.get(sub).getCenterY() +
                        " r = " + mButtonPadMapArrayList.get(sub).getRadius() +
                        " e = " + mButtonPadMapArrayList.get(sub).getExtra());

                BsGamePadManager.getInstance(mContext).addKeyMap(
                        touchpadBitSet,
                        mButtonPadMapArrayList.get(sub).getCenterX(),
                        mButtonPadMapArrayList.get(sub).getCenterY(),
                        mButtonPadMapArrayList.get(sub).getRadius(),
                        mButtonPadMapArrayList.get(sub).getExtra());
            }
            // Each touch bit set gets all its points added and is then set to mode 0.
            BsGamePadManager.getInstance(mContext).setMode(touchpadBitSet, 0);

        }
        // Uses a substring test, so the flag stays set while other devices are connected too;
        // mBtDevice is a dash-joined list.
        boolean isH66R = mBtDevice != null && mBtDevice.contains("MIVAREX_H66R");

        BsGamePadManager.getInstance(mContext).loadKey();
        BsGamePadManager.getInstance(mContext).loadKeyMap(isAppChooseMove(mCurrentAppName),isH66R);
    }

    /**
     * Rebuilds mapping state for one package. Existing configs and the mapper are cleared first,
     * so a failed load cannot leave the previous app's layout in place.
     */
    private void loadGamePadConfig(String pkg) {


        gamePadMapperConfigs.clear();
        mCurrentMapper.clearAll();
        SpUtils spUtils = SpUtils.getInstant("bs_game_pad");
        String json = spUtils.getString(Utils.getSpKey(pkg));
        // An empty stored value means no saved config. A single default mapper is built and
        // selected as index 0 under this package name.
        if (json.isEmpty()) {
            // load default
            BsGamePadMapper newMapper = new BsGamePadMapper(mContext);
            newMapper.loadDefaultConfiguration();
            gamePadMapperConfigs.getBsGamePadMapperList().add(newMapper);
            gamePadMapperConfigs.setCurrent(0);
            gamePadMapperConfigs.setAppName(pkg);
            mCurrentMapper.loadCurrentSelectedConfiguration(newMapper);
        } else {
            // Complex map-key serialization is needed because the stored config uses object keys.
            // The parsed object replaces the gamePadMapperConfigs reference, so
            // getGamePadMapperConfigs returns the new one afterwards.
            Gson gson = new GsonBuilder()
                    .enableComplexMapKeySerialization()
                    .create();
            gamePadMapperConfigs = gson.fromJson(json, BsGamePadMapperConfigs.class);
            mCurrentMapper.loadCurrentSelectedConfiguration(gamePadMapperConfigs.getBsGamePadMapperList().get(gamePadMapperConfigs.getCurrent()));
        }


        if(!supportGamePad)
        {
            int rotation;
            // A stored rotation of exactly 270 for product id 0x104 is sent as 1. Any other value,
            // such as 0 or 90, is sent as 0.
            if(mCurrentMapper.mGameDeviceRotationMapper.get(0x104)==270)
            {
                rotation = 1;
            }
            else {
                rotation = 0;
            }
            FloatingWindowPlugin.instance.updateRotation(rotation);
            FloatingWindowPlugin.instance.gamePadMapperSave();
            mCurrentMapper.saveConfiguration();
            mCurrentMapper.syncConfiguration();
        }else {
            loadKeyMapByApp();
        }

    }

    private static final String[] sIgnoreApps = {
            "com.mivarex.gamelauncher",
            "com.miui.home",
            "com.android.systemui",
    };


    /**
     * Matches this app's own package exactly and the fixed list case-insensitively. For example,
     * "COM.MIUI.HOME" is ignored.
     */
    private boolean isIgnoreApp(String packageName) {
        if (packageName.equals(mContext.getPackageName())) {
            return true;
        }
        for (String p : sIgnoreApps) {
            if (p.compareToIgnoreCase(packageName) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Debounces foreground changes. Any pending load is replaced and the new one runs 1 s later,
     * so only the last of several quick switches reaches the handler.
     */
    public void loadApp(String packageName) {
        if(DEBUG)
        {
            Log.i(TAG,"loadApp : appName = " + packageName);
        }
        if (supportGamePad) {
            unloadKeyMap(false);
        }
        // Ignored and excluded packages are posted as null, which clears the current app and leads
        // the handler to unload the mapping.
        if (isIgnoreApp(packageName) || mExcludePackageName != null && mExcludePackageName.compareToIgnoreCase(packageName) == 0) {
            packageName = null;
        }
        if (mHandler.hasMessages(MSG_LOAD_APP)) {
            mHandler.removeMessages(MSG_LOAD_APP);
        }
        Message msg = mHandler.obtainMessage(MSG_LOAD_APP);
        msg.obj = packageName;
        mHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Opens the key-map editor for the current app and reports its GATT-mode state. With no app,
     * it only shows a tip.
     */
    public void addKeyMapView() {
        if(DEBUG) Log.d(TAG,"addKeyMapView");

        if(mCurrentAppName==null)
        {
            ToastUtil.INSTANCE.showToast(mContext,mContext.getString(R.string.no_need_keymap_tip));
            return;
        }
        mKeyMapView.addKeyMapView(mCurrentAppName,mIsInTencentGattMode);

    }

    /**
     * Uses contains, not equals, so a package that merely includes a listed name also counts. A
     * null name returns false.
     */
    private boolean isAppChooseMove(String appName) {
        String[] moveApp = new String[]{
                "com.tencent.tmgp.sgame",
                "com.netease.dwrg",
                "com.netease.idv.googleplay",
                "com.yingxiong.hero",
                "com.tencent.tmgp.NBA",
                "com.tencent.freestyle",
                "com.tencent.tmgp.jxqy",
                "com.seasun.jxsj2.mi",
                "com.dts.freefireth",
                "com.garena.game.kgtw",
                "com.ztgame.jl"

        };
        if (appName == null) {
            return false;
        } else {
            for (String app : moveApp) {
                if (appName.contains(app)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Portrait clears every overlay and shows only the ball, and the stored orientation makes
     * showKeyMapFloatView(Intent) ignore keys. The ball is re-positioned for every orientation.
     */
    public void screenOrientationChanged(int  orientation) {
        screenOrientation = orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            clearAllWindow();
            mFloatingBallView.showBall();
        }
        mFloatingBallView.screenRotate();
    }


}
