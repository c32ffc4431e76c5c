/*
 * Shows the current gamepad key mapping as two overlay windows above a running app. addFloatView
 * inflates the key-map layout and places one view per mapped button group at the mapper's
 * coordinates. It then applies the battery icons and the game-mouse switch-key state, adds the
 * window, adds a second window with the setting and close controls, and registers a screen-off
 * receiver. removeFloatView undoes all of this and drops both views, so the next addFloatView
 * inflates fresh layouts. Rotation values in the mapper, keyed by product id, decide which
 * face-button views and images are used.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.AdvancedMouseSetting;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadMapper;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPad;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPadMap;
import com.mivarex.toolbox.floating_window.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BsGamePadKeyMapFloatView {
    private final String TAG = "KeyMapFloatView";
    /**
     * Screen-off receiver registered on the application context in addFloatView; it is set to null
     * after unregistering, so removeFloatView unregisters it at most once.
     */
    private BroadcastReceiver mRecerver;
    /**
     * True only between addFloatView and removeFloatView; removeFloatView checks it together with
     * mKeyMapFloatView, so a repeated call does nothing.
     */
    private boolean mIsAdded;
    private Context mContext;
    private WindowManager mWindowManager;
    /**
     * Inflated key-map layout; while it is non-null, addFloatView returns early, so at most one
     * key-map window exists at a time.
     */
    private View mKeyMapFloatView;
    private String mCurrentAppName;
    /**
     * Second overlay holding the setting and close controls; it is added right after the key-map
     * window and removed together with it.
     */
    private View mShowKeyMapView;
    private BsGamePadMapper mGameMapper;
    private BsGamePadControlManager mManager;
    /**
     * Set by startKeyMapView when the setting control is released, cleared by endKeyMapView and
     * read through isStartKeyMapView.
     */
    private boolean mStartKeyMapView;
    /**
     * Obtained only on API level M and above; on older releases it stays null.
     */
    private InputManager mInputManager;

    /**
     * Only caches system services and collaborators; no view exists until addFloatView inflates
     * one.
     */
    public BsGamePadKeyMapFloatView(Context context, BsGamePadMapper mapper, BsGamePadControlManager manager) {
        mContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mInputManager = mContext.getSystemService(InputManager.class);
        }
        mWindowManager = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        mGameMapper = mapper;
        mManager = manager;
        mIsAdded = false;
        mRecerver = null;
    }

    /**
     * The battery row shows when there is at least one entry. The titles appear only with two or
     * more entries. The key "MIVAREX_H66R" fills the right icon; every other key fills the left
     * one, so with several such keys the last one wins.
     */
    public void setBattery(ArrayMap<String, Integer> batteryArray) {
        // addFloatView calls this after inflating, so before then there is no layout to update.
        if (mKeyMapFloatView == null) return;

        mKeyMapFloatView.findViewById(R.id.layout_battery)
                .setVisibility(batteryArray.size() > 0 ? View.VISIBLE : View.GONE);

        TextView batteryLeftTitle = (TextView) mKeyMapFloatView.findViewById(R.id.battery_left_title);
        TextView batteryRightTitle = (TextView) mKeyMapFloatView.findViewById(R.id.battery_right_title);
        ImageView batteryLeft = (ImageView) mKeyMapFloatView.findViewById(R.id.battery_one);
        ImageView batteryRight = (ImageView) mKeyMapFloatView.findViewById(R.id.battery_two);

        // Both icons are hidden first so that an icon whose entry has left the map stays hidden;
        // for a map with one entry of level 55, the row shows, both titles hide and only one icon
        // appears, with the 60 image.
        batteryLeft.setVisibility(View.GONE);
        batteryRight.setVisibility(View.GONE);

        batteryLeftTitle.setVisibility(batteryArray.size() > 1 ? View.VISIBLE : View.GONE);
        batteryRightTitle.setVisibility(batteryArray.size() > 1 ? View.VISIBLE : View.GONE);

        for (int i = 0; i < batteryArray.size(); i++) {
            String name = batteryArray.keyAt(i);
            int level = batteryArray.valueAt(i);
            if (name.equals("MIVAREX_H66R")) {
                batteryRight.setVisibility(View.VISIBLE);
                updateBatteryLevel(batteryRight, level);
            } else {
                batteryLeft.setVisibility(View.VISIBLE);
                updateBatteryLevel(batteryLeft, level);
            }
        }
    }

    /**
     * Chooses the icon by descending thresholds: 91 and up gives 100, 71–90 gives 80, 51–70 gives
     * 60, 21–50 gives 40 and 1–20 gives 20, so a level of 75 shows the 80 image. For 0 or a
     * negative level no branch matches, and the image set earlier stays.
     */
    public void updateBatteryLevel(ImageView iv, int level) {
        if (level > 90) {
            iv.setImageResource(R.drawable.ic_battery_detail_100);
        } else if (level > 70) {
            iv.setImageResource(R.drawable.ic_battery_detail_80);
        } else if (level > 50) {
            iv.setImageResource(R.drawable.ic_battery_detail_60);
        } else if (level > 20) {
            iv.setImageResource(R.drawable.ic_battery_detail_40);
        } else if (level > 0) {
            iv.setImageResource(R.drawable.ic_battery_detail_20);
        }
    }

    public void addFloatView(String packageName, ArrayMap<String, Integer> array) {
        // Returning while a view exists prevents the same windows and receiver from being added a
        // second time.
        if (mKeyMapFloatView != null) return;
        WindowManager.LayoutParams params = ViewUtils.getLayoutParams(mContext, "GDV-gamepad-float");
        mCurrentAppName = packageName;
        if (mKeyMapFloatView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mKeyMapFloatView = (View) mLayoutInflater.inflate(R.layout.key_map_floating, null);
        }
        setBattery(array);
        // Each entry pairs a list of ButtonPad keys with their ButtonPadMap positions;
        // addButtonAndDirectionPad places views from the first element of each list.
        for (int i = 0; i < mGameMapper.mGamePadKeyMapper.size(); i++) {
            ArrayList<ButtonPad> keylist = mGameMapper.mGamePadKeyMapper.keyAt(i);
            ArrayList<ButtonPadMap> maplist = mGameMapper.mGamePadKeyMapper.valueAt(i);
            // A group is skipped when any of its keys has a product id that is not among the
            // connected devices.
            if (!checkKeyListShow(keylist)) {
                // 按键不存在就忽略
                continue;
            }
            // Every key in a group gets its own view, and each of those views is placed from the
            // same first map entry of the group.
            for (int j = 0; j < keylist.size(); j++) {
                int productid = keylist.get(j).getProductId();
                int buttonid = keylist.get(j).getKeyCode();
                switch (buttonid) {
                    case KeyEvent.KEYCODE_BUTTON_A: //face button a
                        // For product id 259 the face buttons use the right-side views; every
                        // other product uses the plain button views.
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(productid == 259 ? R.id.button_right_a : R.id.button_a), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_B:
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(productid == 259 ? R.id.button_right_b : R.id.button_b), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_X:
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(productid == 259 ? R.id.button_right_x : R.id.button_x), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(productid == 259 ? R.id.button_right_y : R.id.button_y), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_L1:
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(R.id.button_lt), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_R1:
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(R.id.button_rt), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_L2:
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(R.id.button_lb), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_R2: // 五指模式
                        // This continue skips to the next key in the group, so R2 appears only
                        // while product 260 has rotation 270.
                        if (!isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) continue;
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(R.id.button_spread_r), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_START:
                        addButtonAndDirectionPad(mKeyMapFloatView.findViewById(R.id.button_joystick), keylist, maplist);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                        // For product 259 SELECT takes the rb view; for other products it shows as
                        // spread_l, under the same rotation rule as R2.
                        if (productid == 259) {
                            addButtonAndDirectionPad(mKeyMapFloatView.findViewById(R.id.button_rb), keylist, maplist);
                        } else {
                            if (!isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) continue;
                            addButtonAndDirectionPad(mKeyMapFloatView.findViewById(R.id.button_spread_l), keylist, maplist);
                        }
                        break;
                    default:
                        // Key codes with no case are only logged and get no view.
                        Log.d(TAG, "NOT support button [" + buttonid + "]");
                        break;
                }
            }
        }


        // Every mouse setting updates the same switch-key views, and each call first restores the
        // button that the previous call hid, so the last setting processed decides what is shown.
        for (int i = 0; i < mGameMapper.mGameMouseSettingMapper.size(); i++) {
            AdvancedMouseSetting settingMouse = mGameMapper.mGameMouseSettingMapper.valueAt(i);
            updateGameMouseSwitchKey(settingMouse.ismGameMouseEnable(), settingMouse.getmSwitchKey());
        }
        // The key-map window is added before the settings window; mIsAdded is set only after both
        // addView calls return.
        mWindowManager.addView(mKeyMapFloatView, params);
        addKeyMapSettingView();
        mIsAdded = true;
        // When the screen turns off, both overlays are torn down through the same path that the
        // close control uses.
        mRecerver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    removeFloatView();
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the application context because removeFloatView unregisters through that
        // same context.
        mContext.getApplicationContext().registerReceiver(mRecerver, intentFilter);
    }

    /**
     * Returns true only when every key's product id is in the list that the mapper builds from the
     * connected devices of the manager singleton. A null list gives false, and an empty list gives
     * true.
     */
    private boolean checkKeyListShow(ArrayList<ButtonPad> keylist) {
        if (keylist == null) return false;
        BsGamePadControlManager manager = BsGamePadControlManager.getInstance(mContext);
        List<Integer> list = mGameMapper.getProductIdList(manager.mConnectedDeviceList);
        for (int i = 0; i < keylist.size(); i++) {
            if (!list.contains(keylist.get(i).getProductId())) {
                return false;
            }
        }
        return true;
    }

    public boolean isAdded() {
        return mIsAdded;
    }

    /**
     * Only the back key gets haptic feedback; teardown is the same for any key code.
     */
    public void removeFloatView(int keyCode) {
        if (mKeyMapFloatView == null) return;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mKeyMapFloatView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        removeFloatView();
    }

    /**
     * Order of teardown: unregister the receiver, remove and drop the key-map view, then remove
     * the settings window. Dropping the views means the next addFloatView rebuilds every position
     * from the mapper.
     */
    public void removeFloatView() {
        // If the view was never added or has already been removed, nothing happens.
        if (mKeyMapFloatView != null && mIsAdded) {
            if (mRecerver != null) {
                mContext.getApplicationContext().unregisterReceiver(mRecerver);
                mRecerver = null;
            }
            mWindowManager.removeView(mKeyMapFloatView);
            mKeyMapFloatView = null;
            removeKeyMapSettingView();
            mIsAdded = false;
        }
    }

    /**
     * The switch-key image's tag holds the id of the button view that it currently hides, and that
     * button is made visible again first, so at most one button is hidden by this method at a
     * time.
     */
    private void updateGameMouseSwitchKey(boolean enable, ButtonPad switchKey) {
        ImageView switchKeyHide = (ImageView) mKeyMapFloatView.findViewById(R.id.game_mouse_switchkey);
        if (switchKeyHide.getTag() != null) {
            int id = (int) switchKeyHide.getTag();
            mKeyMapFloatView.findViewById(id).setVisibility(View.VISIBLE);
        }
        // When the mouse is disabled, only the pad is hidden; the tag keeps its old id, and that
        // button was already made visible above.
        if (!enable) {
            mKeyMapFloatView.findViewById(R.id.game_mouse_switchkey_pad).setVisibility(View.GONE);
            return;
        }

        mKeyMapFloatView.findViewById(R.id.game_mouse_switchkey_pad).setVisibility(View.VISIBLE);
        // This default is the view that gets hidden when the key code matches no case below.
        int buttonId = R.id.button_right_a;

        // A missing rotation for product 259 counts as 0.
        Integer rotation259 = mGameMapper.mGameDeviceRotationMapper.get(259);
        int rotate = rotation259 == null ? 0 : rotation259;
        int keyCode = switchKey.getKeyCode();
        // At rotation 270 the key code is remapped A→X, X→Y, Y→B and B→A before the image and view
        // are chosen, which swaps left and right as the existing comment notes.
        if (rotate == 270) {
            // 左右互换
            switch (keyCode) {
                case KeyEvent.KEYCODE_BUTTON_A:
                    keyCode = KeyEvent.KEYCODE_BUTTON_X;
                    break;
                case KeyEvent.KEYCODE_BUTTON_X:
                    keyCode = KeyEvent.KEYCODE_BUTTON_Y;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    keyCode = KeyEvent.KEYCODE_BUTTON_B;
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    keyCode = KeyEvent.KEYCODE_BUTTON_A;
                    break;
                default:
                    break;
            }
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                switchKeyHide.setImageResource(R.drawable.gamepad_right_a_float);
                // Any non-zero rotation picks the shifted view. Example: switch key A at rotation
                // 270 is remapped to X, so the image becomes right_x_float and button_right_a is
                // hidden. At rotation 90 there is no remap, so the image is right_a_float and
                // button_right_b is hidden.
                buttonId = rotate == 0 ? R.id.button_right_a : R.id.button_right_b;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                switchKeyHide.setImageResource(R.drawable.gamepad_right_b_float);
                buttonId = rotate == 0 ? R.id.button_right_b : R.id.button_right_y;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                switchKeyHide.setImageResource(R.drawable.gamepad_right_x_float);
                buttonId = rotate == 0 ? R.id.button_right_x : R.id.button_right_a;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                switchKeyHide.setImageResource(R.drawable.gamepad_right_y_float);
                buttonId = rotate == 0 ? R.id.button_right_y : R.id.button_right_x;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                switchKeyHide.setImageResource(R.drawable.gamepad_right_rt_float);
                buttonId = R.id.button_rt;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                switchKeyHide.setImageResource(R.drawable.gamepad_right_rb_float);
                buttonId = R.id.button_rb;
                break;
            default:
                break;
        }
        mKeyMapFloatView.findViewById(buttonId).setVisibility(View.GONE);
        // The hidden view's id is saved here so that the next call can show it again.
        switchKeyHide.setTag(buttonId);
    }

        /**
         * Places a button or direction-pad view in the AbsoluteLayout from the group's first map
         * entry, stores the key list on it and updates its images.
         */
        private void addButtonAndDirectionPad(View view, ArrayList<ButtonPad> keylist, ArrayList<ButtonPadMap> maplist) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        boolean direction = false;
        ButtonPadMap padMap = maplist.get(0);
        // Key code -3 marks a direction pad, which is sized to a square of side twice the radius
        // and centred on the map point. Centre (300,500) with radius 100 gives x=200, y=400 and a
        // size of 200×200. Other buttons keep their layout size and are only centred: width 80 at
        // centre x 300 gives x=260.
        if (keylist.get(0).getKeyCode() == -3) {
            direction = true;
            lp.x = (int) (padMap.getCenterX() - padMap.getRadius());
            lp.y = (int) (padMap.getCenterY() - padMap.getRadius());
            lp.width = (int) (padMap.getRadius() * 2);
            lp.height = (int) (padMap.getRadius() * 2);
        } else {
            lp.x = (int) (padMap.getCenterX() - lp.width / 2);
            lp.y = (int) (padMap.getCenterY() - lp.height / 2);
        }

        //"type_null"主要用于区分被屏蔽的按键和当前方案没有的按键
        view.setVisibility("type_null".equals(padMap.getKeyType()) ? View.INVISIBLE : View.VISIBLE);
        view.setLayoutParams(lp);
        // The key list is stored on the view, and below also on its iv_key child, under
        // VIEW_TAG_KEYLIST, so that code reading that tag can tell which keys the view stands for.
        view.setTag(R.id.VIEW_TAG_KEYLIST, keylist);

        // The indicator sits at the centre, and the four ovals sit at the middle of the top,
        // bottom, left and right edges of the square computed above; for the example square these
        // are (300,400), (300,600), (200,500) and (400,500).
        if (direction) {
            addDirection(view, mKeyMapFloatView.findViewById(R.id.direction),
                    (int) padMap.getCenterX(), (int) padMap.getCenterY(), (int) padMap.getRadius());
            setDirectionPadOval(view, mKeyMapFloatView.findViewById(R.id.direction_up_oval),
                    (int) padMap.getCenterX(), lp.y);
            setDirectionPadOval(view, mKeyMapFloatView.findViewById(R.id.direction_down_oval),
                    (int) padMap.getCenterX(), lp.y + lp.height);
            setDirectionPadOval(view, mKeyMapFloatView.findViewById(R.id.direction_left_oval),
                    lp.x, (int) padMap.getCenterY());
            setDirectionPadOval(view, mKeyMapFloatView.findViewById(R.id.direction_right_oval),
                    lp.x + lp.width, (int) padMap.getCenterY());

        }else {
            int productId = keylist.get(0).getProductId();
            // The rotation is looked up by the first key's product id. For 259 at rotation 270,
            // the four right face views show the images shifted by one (a shows x, b shows a, y
            // shows b, x shows y), which matches the remap in updateGameMouseSwitchKey.
            int rotation = mGameMapper.mGameDeviceRotationMapper.get(productId);
            if(productId == 259) {
                ((ImageView)mKeyMapFloatView.findViewById(R.id.button_right_a))
                        .setImageResource(rotation == 270 ? R.drawable.gamepad_right_x : R.drawable.gamepad_right_a);
                ((ImageView)mKeyMapFloatView.findViewById(R.id.button_right_b))
                        .setImageResource(rotation == 270 ? R.drawable.gamepad_right_a : R.drawable.gamepad_right_b);
                ((ImageView)mKeyMapFloatView.findViewById(R.id.button_right_y))
                        .setImageResource(rotation == 270 ? R.drawable.gamepad_right_b : R.drawable.gamepad_right_y);
                ((ImageView)mKeyMapFloatView.findViewById(R.id.button_right_x))
                        .setImageResource(rotation == 270 ? R.drawable.gamepad_right_y : R.drawable.gamepad_right_x);
            }
        }

        // Only RelativeLayout button views carry the iv_key child used here and in setKeyView.
        if (view instanceof RelativeLayout) {
            view.findViewById(R.id.iv_key).setTag(R.id.VIEW_TAG_KEYLIST, keylist);
            setKeyView(keylist.get(0).getKeyCode(), keylist.get(0).getProductId(), maplist.get(0).getBodilyEnable());
        }
    }

    /**
     * Chooses the view and drawable by key code alone. Key codes without a case, such as R1, leave
     * tempview null, so nothing changes; R2 and SELECT also leave it null unless product 260 has
     * rotation 270.
     */
    private void setKeyView(int keyCode, int buttonTypeId, boolean bodilyState) {
        View tempview = null;
        int id = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A: //face button a
                tempview = mKeyMapFloatView.findViewById(R.id.button_a);
                id = R.drawable.svg_btn_normal_down;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                tempview = mKeyMapFloatView.findViewById(R.id.button_b);
                id = R.drawable.svg_btn_normal_right;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                tempview = mKeyMapFloatView.findViewById(R.id.button_x);
                id = R.drawable.svg_btn_normal_left;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                tempview = mKeyMapFloatView.findViewById(R.id.button_y);
                id = R.drawable.svg_btn_normal_up;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                tempview = mKeyMapFloatView.findViewById(R.id.button_lt);
                id = R.drawable.svg_btn_normal_lt;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                tempview = mKeyMapFloatView.findViewById(R.id.button_lb);
                id = R.drawable.svg_btn_normal_lb;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                    tempview = mKeyMapFloatView.findViewById(R.id.button_spread_r);
                    id = R.drawable.svg_btn_normal_spread_r;
                }
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                tempview = mKeyMapFloatView.findViewById(R.id.button_joystick);
                id = R.drawable.svg_btn_normal_joystick;
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                    tempview = mKeyMapFloatView.findViewById(R.id.button_spread_l);
                    id = R.drawable.svg_btn_normal_spread_l;
                }
                break;

        }
        if (tempview == null) return;
        ImageView iv_key = (ImageView) tempview.findViewById(R.id.iv_key);
        iv_key.setImageResource(id);
        // For product id 260 the badge shows when bodilyState is true and hides otherwise; for
        // other products the badge is left as it is.
        if (buttonTypeId == 260) {
            //在盒子上显示体感开关状态
            tempview.findViewById(R.id.iv_badge)
                    .setVisibility(bodilyState ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns true only when the map has key 260 with value 270; the loop stops at the 260 entry,
     * and a null or empty map gives false.
     */
    private boolean isRotationForGamePad4(ArrayMap<Integer, Integer> map) {
        boolean ret = false;
        if (map != null && map.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                if (entry.getKey() == 260) {
                    if (entry.getValue() == 270) {
                        ret = true;
                    }
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Sizes and places the indicator from the radius, then makes it visible.
     */
    private void addDirection(View view, View direction, int centerx, int centery, int move) {
        updateDirection(direction, centerx, centery, move);
        direction.setVisibility(View.VISIBLE);
    }

    /**
     * Centres the oval on (x,y) using its own size: width 40 at x=300 gives lp.x=280. bringToFront
     * keeps it drawn above the pad view.
     */
    private void setDirectionPadOval(View view, View oval, int x, int y) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) oval.getLayoutParams();
        lp.x = x - lp.width / 2;
        lp.y = y - lp.height / 2;
        oval.setVisibility(View.VISIBLE);
        oval.bringToFront();
        oval.setLayoutParams(lp);
        //设置tag为所属的虚拟方向键视图
        oval.setTag(view);
    }

    private void updateDirection(View direction, float x, float y, float move) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) direction.getLayoutParams();
        // The direction indicator spans 2/5 of the radius on each side of the centre. Radius 100
        // gives halfSize=40, an 80x80 square at (centerx-40, centery-40).
        int halfSize = (int) (move * 2 / 5);
        lp.x = (int) (x - halfSize);
        lp.y = (int) (y - halfSize);
        // The arithmetic is done in float and then truncated: radius 99 gives 39.6, which becomes
        // 39, so the square is 78 wide.
        lp.width = halfSize * 2;
        lp.height = halfSize * 2;
        direction.setLayoutParams(lp);
    }

    /**
     * Returns if the settings window already exists, so it is added once per addFloatView.
     */
    private void addKeyMapSettingView() {
        if (mShowKeyMapView != null) return;
        WindowManager.LayoutParams params = ViewUtils.getLayoutParamsForShowKeyMapView(mContext);
        // On API level P and above the window may extend into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (mShowKeyMapView == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mShowKeyMapView = (View) mLayoutInflater.inflate(R.layout.key_floating, null);
            // On release, the setting control tears down both overlays, asks the manager to add
            // its key-map view and then sets the started flag. The listener returns true for every
            // action so that it receives the whole gesture, including ACTION_UP.
            mShowKeyMapView.findViewById(R.id.setting).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        removeFloatView();
                        mManager.addKeyMapView();
                        startKeyMapView();
                    }
                    return true;
                }
            });
            // On release, the close control tears down both overlays and shows the manager's
            // floating ball again.
            mShowKeyMapView.findViewById(R.id.close).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        removeFloatView();
                        mManager.getmFloatingBallView().showBall();
                    }
                    return true;
                }
            });
        }
        mWindowManager.addView(mShowKeyMapView, params);
    }

    /**
     * The view is removed and dropped only while it is attached; otherwise the reference is kept
     * and addKeyMapSettingView will not create a new one.
     */
    private void removeKeyMapSettingView() {
        if (mShowKeyMapView != null && mShowKeyMapView.isAttachedToWindow()) {
            mWindowManager.removeView(mShowKeyMapView);
            mShowKeyMapView = null;
        }
    }

    public boolean isStartKeyMapView() {
        return mStartKeyMapView;
    }

    /**
     * Called from the setting control after the key-map view has been requested; endKeyMapView
     * clears the flag.
     */
    public void startKeyMapView() {
        mStartKeyMapView = true;
    }

    public void endKeyMapView() {
        mStartKeyMapView = false;
    }
}
