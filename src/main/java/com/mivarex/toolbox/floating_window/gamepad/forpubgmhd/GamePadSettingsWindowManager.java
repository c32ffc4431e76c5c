/*
 * Manages two overlay windows for editing a gamepad's key settings: an entrance view and a key-map
 * view. Each is added to and removed from the WindowManager, and the entrance view is closed
 * before the key-map view opens. Function-key bytes come in from FloatingWindowPlugin, either from
 * the "bsgamepad" preferences for the device or by asking the gamepad, are kept in mFunctionKeys
 * and are pushed into whichever view is open. Saving writes the key-map view's selection back
 * under the same preference key. Battery levels are cached per device and replayed into each new
 * entrance view, a screen-off receiver closes both views, and an ActionListener is told of
 * entering, exiting and saving.
 */
package com.mivarex.toolbox.floating_window.gamepad.forpubgmhd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.mivarex.toolbox.floating_window.FloatingWindowPlugin;
import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;
import com.mivarex.toolbox.floating_window.util.ViewUtils;

/**
 * Acts as the click listener of both views; each view gets this object as its listener right after
 * it is inflated.
 */
public class GamePadSettingsWindowManager implements GamePadSettingsEntranceView.OnGamePadEntranceClickListener, GamePadSettingsKeyMapView.OnGamePadDetailsClickListener {

    public static final String TAG = GamePadSettingsWindowManager.class.getSimpleName();

    /**
     * Set when the entrance view is inflated and cleared when it is removed; isEntranceViewShown
     * tests only this field.
     */
    private GamePadSettingsEntranceView mGamePadSettingsEntranceView;
    /**
     * Set when the key-map view is inflated and cleared in closeGamePadKeyMapView;
     * isKeyMapViewShown tests only this field.
     */
    private GamePadSettingsKeyMapView mGamePadSettingsKeyMapView;

    private Context mContext;
    private WindowManager mWindowManager;

    private BsGamePadControlManager mManager;

    /**
     * Device identifier that prefixes the preference key "<device>_tencent_gatt_key_map" holding
     * that device's key map.
     */
    private String mBtDevice;

    private ActionListener mActionListener;

    /**
     * Last known function-key bytes, shared by both views; it stays null until setDevice finds a
     * stored value or another method assigns it, and a view shown before then is given null.
     */
    private byte[] mFunctionKeys;

    /**
     * Latest battery level per device, kept while no view is shown so that showGamePadSettings can
     * replay it into a fresh entrance view.
     */
    private ArrayMap<String, Integer> mDeviceBatteryMapper = new ArrayMap<>();


    public GamePadSettingsWindowManager(Context context, BsGamePadControlManager manager) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mManager = manager;

        // Close the settings views when the screen turns off. Registered on the application
        // context. It is unregistered in removeGamePadSettingsView and registered again when
        // either view is shown.
        registerScreenOffReceiver();
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public String getDevice() {
        return mBtDevice;
    }

    /**
     * Selecting a device loads its saved key map: a stored value is sent to the gamepad through
     * the plugin, while no stored value makes the plugin ask the gamepad. A null device only
     * clears the field and skips the lookup.
     */
    public void setDevice(String device) {
        mBtDevice = device;
        if (mBtDevice == null) {
            return;
        }
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("bsgamepad", Context.MODE_PRIVATE);
        String key = mBtDevice + "_tencent_gatt_key_map";
        // A missing key yields "", which takes the request branch.
        String value = sharedPreferences.getString(key, "");
        if (value.isEmpty()) {
            //向手柄需求键值
            FloatingWindowPlugin.instance.getFunctionKeyFromGamePad();
        } else {

            // The stored string is turned back into bytes with the platform default charset, the
            // same charset saveModifyInternal uses with new String when writing it.
            mFunctionKeys = value.getBytes();
            FloatingWindowPlugin.instance.sendFunctionKeyForPubgTencent(mFunctionKeys);
        }

    }

    /**
     * Stores the received key bytes; only an open entrance view is refreshed, and the key-map view
     * picks up mFunctionKeys when it is next shown.
     */
    public void getFunctionKeys(byte[] value) {
        mFunctionKeys = value;
        if (mGamePadSettingsEntranceView != null) {
            Log.d(TAG, "functionKeys = " + value.length);
            mGamePadSettingsEntranceView.getFunctionKeys(mFunctionKeys);
        }
    }

    public boolean isEntranceViewShown() {
        return mGamePadSettingsEntranceView != null;
    }

    public boolean isKeyMapViewShown() {
        return mGamePadSettingsKeyMapView != null;
    }

    /**
     * Receives the default keys requested by restoreDefault; an open key-map view shows them and
     * is flagged as reset, so closing it through closeGamePadDetailsView saves them.
     */
    public void getDefaultFunctionKeys(byte[] value) {
        mFunctionKeys = value;
        if (mGamePadSettingsKeyMapView != null) {
            mGamePadSettingsKeyMapView.getFunctionKeys(mFunctionKeys);
            mGamePadSettingsKeyMapView.setResetFlag();
        }
    }

    /**
     * A negative level drops the device from the cache, so later entrance views no longer show it;
     * the entrance view open at that moment is not updated in that case.
     */
    public void setBattery(String device, int battery) {
        if (battery < 0) {
            mDeviceBatteryMapper.remove(device);
            return;
        }
        mDeviceBatteryMapper.put(device, battery);
        if (mGamePadSettingsEntranceView != null) {
            mGamePadSettingsEntranceView.setBattery(device, battery);
        }
    }

    /**
     * Does nothing if an entrance view is already held. The order is: inflate, set the listener,
     * ensure the screen-off receiver, replay the cached batteries and keys, add to the window,
     * hide the system bars, then make it focusable.
     */
    public void showGamePadSettings() {
        if (mGamePadSettingsEntranceView != null) return;
        mGamePadSettingsEntranceView = (GamePadSettingsEntranceView) View.inflate(mContext, R.layout.game_pad_settings_entrance_view_layout, null);
        mGamePadSettingsEntranceView.setOnGamePadEntranceClickListener(this);
        registerScreenOffReceiver();
        for (int i = 0; i < mDeviceBatteryMapper.size(); i++) {
            mGamePadSettingsEntranceView.setBattery(mDeviceBatteryMapper.keyAt(i), mDeviceBatteryMapper.valueAt(i));
        }
        mGamePadSettingsEntranceView.getFunctionKeys(mFunctionKeys);
        WindowManager.LayoutParams params = ViewUtils.getLayoutParams(mContext, "GDV-pubggamepad");

        mWindowManager.addView(mGamePadSettingsEntranceView, params);

        hideVirtualButton(mGamePadSettingsEntranceView);

        // Clearing FLAG_NOT_FOCUSABLE lets the overlay take focus and key events; because the view
        // is already added, the change takes effect only through updateViewLayout.
        params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mWindowManager.updateViewLayout(mGamePadSettingsEntranceView, params);
        if (mActionListener != null) {
            mActionListener.onEnterEntranceView();
        }
    }

    /**
     * Only an attached entrance view is removed, and removing it also unregisters the screen-off
     * receiver, which is why showGamePadDetailsView registers it again.
     */
    public void removeGamePadSettingsView() {
        if (mGamePadSettingsEntranceView != null && mGamePadSettingsEntranceView.isAttachedToWindow()) {
            mWindowManager.removeView(mGamePadSettingsEntranceView);
            mGamePadSettingsEntranceView = null;
            if (mRecerver != null) {
                mContext.getApplicationContext().unregisterReceiver(mRecerver);
                mRecerver = null;
            }
        }
    }

    /**
     * Called from the entrance view and from the screen-off receiver; the listener is told of the
     * exit even when no view was removed.
     */
    @Override
    public void closeGamePadEntranceView() {
        removeGamePadSettingsView();
        if (mActionListener != null) {
            mActionListener.onExitEntranceView();
        }
    }

    /**
     * Only sends the request; the defaults are applied when they are passed to
     * getDefaultFunctionKeys.
     */
    @Override
    public void restoreDefault() {
        FloatingWindowPlugin.instance.getDefaultFunctionKeyFromGamePad();
    }

    /**
     * Needs the key-map view to be held, since it reads the selection from it. With mBtDevice
     * null, string concatenation builds the key "null_tencent_gatt_key_map".
     */
    private void saveModifyInternal() {
        mFunctionKeys = mGamePadSettingsKeyMapView.getSelectedFunctionKeys();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("bsgamepad", Context.MODE_PRIVATE);
        String key = mBtDevice + "_tencent_gatt_key_map";
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following setDevice already reads the new value.
        sharedPreferences.edit().putString(key, new String(mFunctionKeys)).apply();
        closeGamePadKeyMapView();
    }

    @Override
    public void saveModify() {
        saveModifyInternal();
        if (mActionListener != null) {
            mActionListener.onSaveModifY();
        }
    }

    private void closeGamePadKeyMapView() {
        if (mGamePadSettingsKeyMapView != null && mGamePadSettingsKeyMapView.isAttachedToWindow()) {
            mWindowManager.removeView(mGamePadSettingsKeyMapView);
            mGamePadSettingsKeyMapView = null;
        }
    }

    /**
     * A view that was reset to defaults is saved on close, which also fires onSaveModifY;
     * otherwise it is closed unsaved. Either way, onExitDetailsView follows.
     */
    @Override
    public void closeGamePadDetailsView() {
        if (mGamePadSettingsKeyMapView != null && mGamePadSettingsKeyMapView.isReset()) {
            saveModify();
        } else {
            closeGamePadKeyMapView();
        }
        if (mActionListener != null) {
            mActionListener.onExitDetailsView();
        }
    }

    /**
     * The mRecerver check keeps at most one receiver registered, on the application context, which
     * is the same context it is unregistered from.
     */
    private void registerScreenOffReceiver() {
        if (mRecerver != null) return;
        mRecerver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    // Closing the entrance view also fires onExitEntranceView; the key-map view is
                    // closed without saving, even after a reset, and without onExitDetailsView.
                    closeGamePadEntranceView();
                    closeGamePadKeyMapView();
                }
            }
        };
        mContext.getApplicationContext().registerReceiver(mRecerver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    /**
     * Requests immersive sticky full screen: the status and navigation bars are hidden and the
     * layout extends under them, and a swipe shows them only briefly.
     */
    private void hideVirtualButton(RelativeLayout contentView) {
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void showGamePadDetailsView(int bean) {
        // The entrance view is closed first, so only one overlay is shown at a time. This also
        // unregisters the screen-off receiver, so it is registered again here.
        removeGamePadSettingsView();
        registerScreenOffReceiver();
        // Re-entry while a key-map view is held stops here, after the entrance view has already
        // been removed.
        if (mGamePadSettingsKeyMapView != null) return;
        mGamePadSettingsKeyMapView = (GamePadSettingsKeyMapView) View.inflate(mContext, R.layout.game_pad_settings_details_view_layout, null);
        mGamePadSettingsKeyMapView.setOnGamePadDetailsClickListener(this);
        mGamePadSettingsKeyMapView.getFunctionKeys(mFunctionKeys);
        mGamePadSettingsKeyMapView.setSelectedKeyBean(bean);
        // Uses the same window tag and the same focus change as the entrance view.
        WindowManager.LayoutParams params = ViewUtils.getLayoutParams(mContext, "GDV-pubggamepad");
        mWindowManager.addView(mGamePadSettingsKeyMapView, params);
        hideVirtualButton(mGamePadSettingsKeyMapView);
        params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mWindowManager.updateViewLayout(mGamePadSettingsKeyMapView, params);

    }

    /**
     * onEnterEntranceView comes from showGamePadSettings, onExitEntranceView from
     * closeGamePadEntranceView, onSaveModifY from saveModify and onExitDetailsView from
     * closeGamePadDetailsView; opening the key-map view fires none of them.
     */
    public interface ActionListener {

        void onSaveModifY();

        void onExitEntranceView();

        void onEnterEntranceView();

        void onExitDetailsView();
    }

    /**
     * Non-null only while a receiver is registered; registerScreenOffReceiver and
     * removeGamePadSettingsView keep it in step with the registration.
     */
    private android.content.BroadcastReceiver mRecerver;
}
