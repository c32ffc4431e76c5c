/*
 * Builds and runs an overlay window in which mapped gamepad keys, the direction pad (with its four
 * direction ovals and inner direction circle) and the mouse tracker (with its sensitivity button)
 * are placed at stored screen positions, dragged, resized or dropped on a delete area. Layout data
 * flows from the shared mapper's key map, which pairs lists of ButtonPad with lists of
 * ButtonPadMap positions, into view layout params and view tags. It flows back into the mapper
 * when saveAndSyncConfigs reads each visible view's center. Live gamepad key and joystick events
 * are routed from the root view to the matching key images to show pressed states, with face keys
 * remapped when a product's stored rotation is 270. addKeyMapView must run first, because the
 * layout methods read mKeyMapView, and the window's close callback resets it to null; rotation,
 * switch-key and advanced-setting changes arrive through the advanced window manager listener set
 * in the constructor.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.FloatingWindowPlugin;
import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.AdvancedMouseSetting;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadMapper;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPad;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPadMap;
import com.mivarex.toolbox.floating_window.gamepad.Constant;
import com.mivarex.toolbox.floating_window.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Floating window for arranging the gamepad key mapping on screen.
 * Keys, the direction pad and the mouse tracker can be moved, resized or deleted,
 * and the controller rotation can be changed.
 */
public class BsGameControlKeyMapView {

    private static final String TAG = "BsGameControlKeyMapView";
    private WindowManager mWindowManager;
    private Context mContext;
    /**
     * Created on the first test-button click and reused after that; removeView removes its window
     * when it exists.
     */
    BsGamePadKeyMapTestView testView;
    private int mScreenWidth;
    private int mScreenHeight;


    /**
     * Receives onOpen after the overlay is added and onClose after a removeView that was not
     * skipped; may stay null.
     */
    private BsGameControlKeyMapView.ActionListener mActionListener;
    /**
     * Delay in milliseconds before a centered joystick reading snaps the inner direction circle
     * back to the pad center; any non-zero reading within that time cancels the pending release.
     */
    private static final int DIRECTION_RELEASE_TIMEOUT = 60;
    private static final int MSG_DIRECTION_RELEASE = 0;
    private static final int MSG_LONG_PRESS = 1;
    private static final int MSG_HIDE_TIP = 2;

    /**
     * Root of the inflated overlay, created once in addKeyMapSettingView and set to null by the
     * window close callback; isAttachedToWindow reports it, and updateGameMouseSwitchKey and
     * updateRotaion check it before touching views.
     */
    private BsGameControllKeyMapRelativeLayout mKeyMapView;
    private String mCurrentAppName;
    private BsGamePadMapper mGameMapper;
    /**
     * Screen-off receiver registered on the application context; it is replaced on each
     * addKeyMapSettingView call and unregistered when the window is removed.
     */
    private BroadcastReceiver mRecerver;
    /**
     * True while a key, the pad or an oval is being dragged, as set by hideRelatedView; removeView
     * returns early while it is set, so a screen-off or close during a drag leaves the window in
     * place.
     */
    private boolean mIsSetting;
    /**
     * Mode flag given to addKeyMapView and passed on unchanged to the advanced settings view and
     * the tips dialog.
     */
    private boolean mIsInTencentGattMode;

    /**
     * Position list of the entry updateKeyMapView is processing; updateDirectionPadOval reads its
     * first element to hide views whose key type is "type_null", so it holds whichever entry was
     * processed last.
     */
    private ArrayList<ButtonPadMap> valueList;

    /**
     * Delete area shown during a drag. Its size and center are captured in showDelete rather than
     * here, because a view's width and position read zero before it has been laid out; its
     * VIEW_IN_DELETA_AREA tag holds whether the dragged view's center was last inside it.
     */
    private LinearLayout mLlRemoveCenter;
    private float mRemoveCenterX;
    private float mRemoveCenterY;
    private int mRemoveWidth;
    private int mRemoveHeight;

    /**
     * Times of the last touch down and up on a key, compared with MAX_LONG_PRESS_TIME to tell a
     * click from a long press.
     */
    private long mLastDownTime;
    private long mLastUpTime;
    /**
     * Long-press delay in milliseconds, used both to post mLongPressTask and to decide on release
     * whether to cancel it.
     */
    private int MAX_LONG_PRESS_TIME = 1000;
    /**
     * Slop in pixels: moving the finger more than this from the press point on either axis cancels
     * the pending long press.
     */
    private int MAX_MOVE_FOR_LONG_PRESS = 5;
    /**
     * View last pressed; mLongPressTask, the popup placement and the popup's key lookup all read
     * it.
     */
    private View mCurrentPressView;

    /**
     * Kept so the window close callback can cancel a rotation animation that is still running.
     */
    private AnimatorSet mRotationAnimatorSet;

    /**
     * Marker moved by the right stick for product 260 while a bodily-enabled key is held; when the
     * layout has no such view it is null and the bodily methods return at once.
     */
    private View viewBodily;
    /**
     * Passed to getProductIdFromDeviceName to narrow which keys are shown; whether it is null also
     * decides the top-bar style, the tip request and a flag given to the advanced settings view.
     */
    private String mCurrentDevice;
    private BsGamePadAdvancedWindowManager mGamePadAdvancedWindowManager;

    /**
     * Created with the default constructor, so it is bound to the looper of the thread that builds
     * this object; it handles the joystick release, an activity launch and tip hiding.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Re-centers the inner direction circle carried in msg.obj by passing a null event
                // to setDirectionPos.
                case MSG_DIRECTION_RELEASE:
                    View target = (View) msg.obj;
                    setDirectionPos(target, null);
                    break;
                // Starts an activity of another package by explicit component; if that activity is
                // not installed the exception is swallowed and nothing happens.
                case MSG_LONG_PRESS:
                    try {
                        ComponentName componentName = new ComponentName("com.mivarex.screenrecorder", "com.mivarex.screenrecorder.activity.ScreenRecorderAutoRunActivity");
                        Intent intent = new Intent();
                        intent.setComponent(componentName);
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    break;
                // Hides the vertical tip while the overlay exists; with no overlay the case falls
                // through to default and does nothing.
                case MSG_HIDE_TIP:
                    if (mKeyMapView != null) {
                        mKeyMapView.findViewById(R.id.vertical_tip).setVisibility(View.INVISIBLE);
                        break;
                    }
                default:
                    break;
            }
        }
    };


    /**
     * Posted on touch down of a key and removed on movement beyond the slop or on an early
     * release. When it runs it opens the popup menu, but only for container keys (RelativeLayout)
     * and only while a certain device name is in the connected list.
     */
    private Runnable mLongPressTask = new Runnable() {
        @Override
        public void run() {
            if(mCurrentPressView instanceof RelativeLayout && BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H88L")){
                showPopUpMenu(mCurrentPressView);
            }
        }
    };

    /**
     * Stores the screen size given by the caller instead of querying it; updateDirectionViewRadius
     * and getOffsetX treat mScreenHeight as the horizontal extent. Registering on the shared
     * advanced window manager lets its changes drive this overlay.
     */
    public BsGameControlKeyMapView(Context context, BsGamePadMapper gameMapper, int screenW, int screenH) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mGameMapper = gameMapper;
        mScreenWidth = screenW;
        mScreenHeight = screenH;
        mRecerver = null;

        mGamePadAdvancedWindowManager = BsGamePadAdvancedWindowManager.getInstance(mContext, mGameMapper);
        mGamePadAdvancedWindowManager.setActionListener(new BsGamePadAdvancedWindowManager.ActionListener() {
            @Override
            public void onUpdateSwitchKey(boolean enabled, ButtonPad buttonPad) {
                updateGameMouseSwitchKey(enabled, buttonPad);
            }

            @Override
            public void onUpdateRotation(int rotation) {
                // The four ovals are animated to the new layout first; the rest applies only when
                // some product has a rotation entry and a certain device name is connected.
                updateRotaion(rotation);
                if (gameMapper.mGameDeviceRotationMapper.size() > 0) {
                    if(BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H88L")){
                        // At 270 degrees the spread keys are bound to their stored positions
                        // through updateExtKey; at any other rotation they are hidden.
                        if (rotation == 270) {
                            updateExtKey();
                        } else {
                            mKeyMapView.findViewById(R.id.button_spread_l).setVisibility(View.INVISIBLE);
                            mKeyMapView.findViewById(R.id.button_spread_r).setVisibility(View.INVISIBLE);
                        }
                        // When getSupportGamePad is false the rotation is pushed to the plugin as
                        // index 1 for 270 and 0 otherwise, then the configuration is saved.
                        if(!BsGamePadControlManager.getInstance(mContext).getSupportGamePad()) {
                            if (rotation == 270) {
                                FloatingWindowPlugin.instance.updateRotation(1);
                            } else {
                                FloatingWindowPlugin.instance.updateRotation(0);
                            }
                            //保存配置
                            FloatingWindowPlugin.instance.gamePadMapperSave();
                        }
                    }
                }
            }

            @Override
            public void onUpdateKeyAdvancedSetting() {
                // Refreshes the image and bodily marker of each entry's first key after advanced
                // settings change; each entry needs at least one key and one position, since
                // element 0 of both is read.
                for (int i = 0; i < gameMapper.mGamePadKeyMapper.size(); i++) {
                    ArrayList<ButtonPad> buttonPads = gameMapper.mGamePadKeyMapper.keyAt(i);
                    ArrayList<ButtonPadMap> buttonPadMaps = gameMapper.mGamePadKeyMapper.valueAt(i);
                    setKeyView(buttonPads.get(0).getKeyCode(), buttonPads.get(0).getProductId() ,buttonPadMaps.get(0));
                }
            }
        });
    }

    /**
     * Add key map setting view.
     */
    public void addKeyMapView(String packageName, boolean isInTencentGattMode) {
        // The overlay is built or rebound first, so onOpen fires only after the window is added
        // and its listeners are set.
        addKeyMapSettingView(packageName, isInTencentGattMode);
        if (null != mActionListener) {
            mActionListener.onOpen();
        }
    }

    public void setActionListener(BsGameControlKeyMapView.ActionListener listener) {
        mActionListener = listener;
    }

    // BEGIN :Move the key position
    private boolean moveKeyMapElement(final View parentView, float dx, float dy, boolean excludeLimit) {
        // Moves a view by (dx, dy) inside its AbsoluteLayout. Unless excludeLimit is set, the move
        // is refused when any edge would leave mKeyMapView; for example x 10, width 100 and dx -15
        // give x -5, so false is returned and nothing moves. Ovals are moved with excludeLimit
        // true so they follow the pad even when they stick out past an edge.
        AbsoluteLayout.LayoutParams parentLayoutParams = (AbsoluteLayout.LayoutParams) parentView.getLayoutParams();
        if (!excludeLimit) {
            int positionX = (int) (parentLayoutParams.x + dx);
            int toX = positionX + parentLayoutParams.width;
            int positionY = (int) (parentLayoutParams.y + dy);
            int toY = positionY + parentLayoutParams.height;
            if (positionX < 0 || toX > mKeyMapView.getWidth() || positionY < 0 || toY > mKeyMapView.getHeight()) {
                return false;
            }
        }
        parentLayoutParams.x = (int) (parentLayoutParams.x + dx);
        parentLayoutParams.y = (int) (parentLayoutParams.y + dy);
        // The pad, the inner direction circle and the tracker keep their z-order so the ovals and
        // sensitivity button laid over them stay on top; other keys rise above their neighbours
        // while dragged.
        if (parentView == mKeyMapView.findViewById(R.id.direction_pad) ||
                parentView == mKeyMapView.findViewById(R.id.direction) ||
                parentView == mKeyMapView.findViewById(R.id.button_rocker)) {
            //Do nothing.
        } else {
            parentView.bringToFront();
        }
        parentView.setLayoutParams(parentLayoutParams);
        return true;
    }

    /**
     * Centers an oval at (x, y) on the pad edge, rotates it and tags it with the pad view;
     * dragging the oval then resizes the pad around its center through updateDirectionViewRadius.
     */
    private void setDirectionPadOval(final View parentView, final View view, int x, int y, int rotation) {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        params.x = x - (params.width / 2);
        params.y = y - (params.height / 2);
        view.setVisibility(View.VISIBLE);
        view.setRotation(rotation);
        view.bringToFront();
        view.setLayoutParams(params);
        view.setTag(parentView);
        view.setOnTouchListener(new View.OnTouchListener() {
            // Pad center captured on touch down; -1 means not yet captured, and the move case
            // fills it in if the down event was missed.
            int x = -1;
            int y = -1;

            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Captures the pad center in parent coordinates; hiding the top controls also
                    // sets mIsSetting for the duration of the drag.
                    case MotionEvent.ACTION_DOWN:
                        View targetView = (View) v.getTag();
                        x = targetView.getLeft() + targetView.getWidth() / 2;
                        y = targetView.getTop() + targetView.getHeight() / 2;
                        hideRelatedView(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        targetView = (View) v.getTag();
                        if (x == -1 || y == -1) {
                            x = targetView.getLeft() + targetView.getWidth() / 2;
                            y = targetView.getTop() + targetView.getHeight() / 2;
                        }
                        // The new radius is the finger's distance from the pad center along one
                        // axis: vertical for the up and down ovals at rotation 0 and horizontal
                        // for left and right, swapped when the oval is rotated. Example: center y
                        // 500 and a finger at raw y 250 on the up oval give a radius of 250.
                        if (v.getRotation() == 0) {
                            if (v == mKeyMapView.findViewById(R.id.direction_up_oval) || v == mKeyMapView.findViewById(R.id.direction_down_oval)) {
                                updateDirectionViewRadius(targetView, x, y, Math.abs(y - event.getRawY()));
                            } else {
                                updateDirectionViewRadius(targetView, x, y, Math.abs(x - event.getRawX()));
                            }
                        } else {
                            if (v == mKeyMapView.findViewById(R.id.direction_left_oval) || v == mKeyMapView.findViewById(R.id.direction_right_oval)) {
                                updateDirectionViewRadius(targetView, x, y, Math.abs(y - event.getRawY()));
                            } else {
                                updateDirectionViewRadius(targetView, x, y, Math.abs(x - event.getRawX()));
                            }

                        }
                        break;

                    // Restores the controls and clears the captured center so the next gesture
                    // captures it afresh.
                    case MotionEvent.ACTION_UP:
                        hideRelatedView(false);
                        x = -1;
                        y = -1;
                        break;
                }
                return true;
            }
        });
    }

    private void updateButton(View view, float x, float y) {
        // Repositions a plain key with zero rotation, reusing the oval placement and its
        // valueList-based visibility.
        updateDirectionPadOval(view, x, y, 0);
    }

    /**
     * Centers a key or oval at (x, y), clears the translation left by the rotation animation
     * (which drives View.X and View.Y) and applies the rotation. Visibility follows the first
     * entry of valueList: hidden for "type_null", otherwise shown; with no valueList the view is
     * shown.
     */
    private void updateDirectionPadOval(View view, float x, float y, int rotation) {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        params.x = (int) (x - (params.width / 2));
        params.y = (int) (y - (params.height / 2));
        view.setLayoutParams(params);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setRotation(rotation);
        if (null != valueList && valueList.size() > 0) {
            view.setVisibility("type_null".equals(valueList.get(0).getKeyType()) ? View.INVISIBLE : View.VISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sizes the inner direction circle to two fifths of the pad radius around (x, y). Example:
     * radius 200 gives innerRadius 80, so a 160 by 160 circle with its top-left at (x - 80, y -
     * 80).
     */
    private void updateDirection(View view, float x, float y, float radius) {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        int innerRadius = (int) (radius * 2 / 5);
        params.x = (int) (x - innerRadius);
        params.y = (int) (y - innerRadius);
        params.height = innerRadius * 2;
        params.width = innerRadius * 2;
        view.setLayoutParams(params);
    }

    // BEGIN : Mouse tracker
    private void updateMouseSensivityView(View view, float x, float y, float monseVerticalnSensitivity, float mouseHorizontalSensitivity) {
        // Only the sensitivity button is accepted; it is centered at (x, y) and stores both
        // sensitivities as tags.
        if (view != mKeyMapView.findViewById(R.id.button_sensitivity_adjust)) {
            return;
        }
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        params.x = (int) (x - params.width / 2);
        params.y = (int) (y - params.height / 2);
        view.setLayoutParams(params);
        view.setTag(R.id.VIEW_TAG_MOUSE_VERITCAL_SENSITIVITY, monseVerticalnSensitivity);
        view.setTag(R.id.VIEW_TAG_MOUSE_HORIZONTAL_SENSITIVITY, mouseHorizontalSensitivity);
    }


    /**
     * Only the tracker view is accepted; it becomes a square of side 2 * radius around (x, y), and
     * the sensitivity button is re-centered on its bottom edge at y + radius.
     */
    private void updateMouseTracker(View view, float x, float y, float radius, float monseVerticalnSensitivity, float mouseHorizontalSensitivity) {
        if (view != mKeyMapView.findViewById(R.id.button_rocker)) {
            return;
        }
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        params.x = (int) (x - radius);
        params.y = (int) (y - radius);
        params.height = (int) (radius * 2);
        params.width = (int) (radius * 2);
        view.setLayoutParams(params);
        updateMouseSensivityView(mKeyMapView.findViewById(R.id.button_sensitivity_adjust), x, y + radius, monseVerticalnSensitivity, mouseHorizontalSensitivity);
    }
    // END : Mouse tracker

    /**
     * Update DirectionPad View when touch the direction call back.
     *
     * @param view
     * @param x
     * @param y
     * @param radius
     */
    private void updateDirectionViewRadius(View view, float x, float y, float radius) {
        // Resizes the pad to radius around (x, y), resizes the inner circle and re-places the four
        // ovals on the pad edges; each failed check returns before anything moves.
        if (view != mKeyMapView.findViewById(R.id.direction_pad)) {
            return;
        }
        // The radius must lie between 100 and a third of mScreenWidth; with mScreenWidth 1080 the
        // upper bound is 360.
        if (radius < 100 || radius > mScreenWidth * 1 / 3) {
            return;
        }
        Log.d(TAG, "updateDirectionViewRadius mScreenWidth: " + mScreenWidth + " mScreenHeight: " + mScreenHeight);
        // The whole circle must stay on screen, with x bounded by mScreenHeight and y by
        // mScreenWidth, the same axis pairing getOffsetX uses.
        if (x - radius < 0 || x + radius > mScreenHeight) {
            return;
        }
        if (y - radius < 0 || y + radius > mScreenWidth) {
            return;
        }
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        params.x = (int) (x - radius);
        params.y = (int) (y - radius);
        params.height = (int) (radius * 2);
        params.width = (int) (radius * 2);
        view.setLayoutParams(params);
        updateDirection(mKeyMapView.findViewById(R.id.direction), x, y, radius);
        // The ovals are re-placed only when the pad's keys belong to shown devices; the pad and
        // inner circle are already resized by then.
        ArrayList<ButtonPad> buttonPads = (ArrayList<ButtonPad>) view.getTag(R.id.VIEW_TAG_KEYLIST);
        if (!checkKeyListShow(buttonPads)) {
            return;
        }
        // The product's rotation entry must exist, since it is unboxed into an int. Rotation 0
        // puts up at the top edge, down at the bottom and left and right at the sides; any other
        // value uses the 270 layout of addButtonAndDirectionPad: right at the top, left at the
        // bottom, up at the left side and down at the right.
        int rotation = mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId());
        if (rotation == 0) {
            updateDirectionPadOval(mKeyMapView.findViewById(R.id.direction_up_oval), (int) x, params.y, mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()));
            updateDirectionPadOval(mKeyMapView.findViewById(R.id.direction_down_oval), (int) x, params.y + params.height, mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()));
            updateDirectionPadOval(mKeyMapView.findViewById(R.id.direction_left_oval), params.x, (int) y, mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()));
            updateDirectionPadOval(mKeyMapView.findViewById(R.id.direction_right_oval), params.x + params.width, (int) y, mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()));
        } else {
            updateDirectionPadOval(mKeyMapView.findViewById(R.id.direction_right_oval), (int) x, params.y, mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()));
            updateDirectionPadOval(mKeyMapView.findViewById(R.id.direction_left_oval), (int) x, params.y + params.height, mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()));
            updateDirectionPadOval(mKeyMapView.findViewById(R.id.direction_up_oval), params.x, (int) y, mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()));
            updateDirectionPadOval(mKeyMapView.findViewById(R.id.direction_down_oval), params.x + params.width, (int) y, mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()));
        }
    }

    /**
     * Places the inner direction circle for a joystick sample, or back at the pad center when
     * event is null. Axis values are scaled by the pad radius minus the circle radius so the
     * circle stays inside the pad; pad width 400 and circle width 160 give 200 - 80 = 120, so axes
     * (0.5, -1) move the center 60 right and 120 up.
     */
    private void setDirectionPos(View view, MotionEvent event) {
        final View directionPadView = (View) view.getTag();
        final int pad_radius = directionPadView.getWidth() / 2;
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        final int direction_radius = view.getWidth() / 2;
        int pad_radius_sub_direction_radius = pad_radius - direction_radius;
        float relX;
        float relY;
        int deltaX;
        int deltaY;
        if (event == null) {
            deltaX = directionPadView.getLeft() + pad_radius;
            deltaY = directionPadView.getTop() + pad_radius;
        } else {
            relX = event.getX();
            relY = event.getY();
            ArrayList<ButtonPad> buttonPads = (ArrayList<ButtonPad>) directionPadView.getTag(R.id.VIEW_TAG_KEYLIST);
            // At rotation 270 the axes are turned a quarter turn: the same axes (0.5, -1) give an
            // offset of (-120, -60). The first key's product rotation entry must exist.
            if (mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId()) == 270f) {
                deltaX = (int) (relY * pad_radius_sub_direction_radius);
                deltaY = (int) (-relX * pad_radius_sub_direction_radius);
            } else {
                deltaX = (int) (relX * pad_radius_sub_direction_radius);
                deltaY = (int) (relY * pad_radius_sub_direction_radius);
            }
            deltaX += directionPadView.getLeft() + pad_radius;
            deltaY += directionPadView.getTop() + pad_radius;
        }
        // The computed point is the circle's center, so half its size is subtracted to get the
        // top-left layout position.
        params.x = deltaX - params.width / 2;
        params.y = deltaY - params.height / 2;
        view.setLayoutParams(params);
    }

    /**
     * Sizes and shows the inner circle, links it to the pad through its tag, and wires two
     * listeners: joystick motion moves the circle and touches go to the pad.
     */
    private void addDirection(final View parentView, final View directionView, int x, int y, int radius) {
        updateDirection(directionView, x, y, radius);
        directionView.setVisibility(View.VISIBLE);
        directionView.setTag(parentView);
        directionView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View view, MotionEvent event) {
                if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK)
                        != InputDevice.SOURCE_CLASS_JOYSTICK) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    float deltaX = Constant.getCenteredAxis(event, MotionEvent.AXIS_X, -1);
                    float deltaY = Constant.getCenteredAxis(event, MotionEvent.AXIS_Y, -1);
                    // A centered reading schedules a delayed re-center instead of snapping at
                    // once; any later non-zero reading removes the pending messages, so the circle
                    // re-centers only after the stick rests for DIRECTION_RELEASE_TIMEOUT ms.
                    if (deltaX == 0f && deltaY == 0f) {
                        Message message = mHandler.obtainMessage(MSG_DIRECTION_RELEASE);
                        message.obj = view;
                        mHandler.sendMessageDelayed(message, DIRECTION_RELEASE_TIMEOUT);
                    } else {
                        if (mHandler.hasMessages(MSG_DIRECTION_RELEASE)) {
                            mHandler.removeMessages(MSG_DIRECTION_RELEASE);
                        }
                        setDirectionPos(view, event);
                    }
                }
                return true;
            }
        });
        // Touches on the inner circle are forwarded to the pad, so dragging the circle drags the
        // whole pad.
        directionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View targetView = (View) v.getTag();
                targetView.dispatchTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * Hides the mappings, the settings bar and the switch-key pad during a drag and sets
     * mIsSetting. Restoring shows the switch-key pad only when a switch key is assigned, which is
     * when the switch-key image carries a tag.
     */
    private void hideRelatedView(boolean isHide) {
        if (isHide) {
            mKeyMapView.findViewById(R.id.game_pad_mappings).setVisibility(View.INVISIBLE);
            mKeyMapView.findViewById(R.id.setting_control_layout).setVisibility(View.INVISIBLE);
            mKeyMapView.findViewById(R.id.game_mouse_switchkey_pad).setVisibility(View.INVISIBLE);
            mIsSetting = true;
        } else {
            mKeyMapView.findViewById(R.id.game_pad_mappings).setVisibility(View.VISIBLE);
            mKeyMapView.findViewById(R.id.setting_control_layout).setVisibility(View.VISIBLE);
            ImageView imageView = mKeyMapView.findViewById(R.id.game_mouse_switchkey);
            if (null != imageView && null != imageView.getTag()) {
                mKeyMapView.findViewById(R.id.game_mouse_switchkey_pad).setVisibility(View.VISIBLE);
            }
            mIsSetting = false;
        }
    }

    // BEGIN : Mouse tracker
    @SuppressLint("ClickableViewAccessibility")
    private void addMouseSensitivityView(View parentView, View sensitivityView, int x, int y, int radius, float monseVerticalnSensitivity, float mouseHorizontalSensitivity) {
        // Centers the sensitivity button at (x, y), which callers pass as the tracker's bottom
        // edge, tags it with the tracker and both sensitivities, and opens advanced settings in
        // mode 1 when a touch on it ends.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) sensitivityView.getLayoutParams();
        params.x = x - params.width / 2;
        params.y = y - params.height / 2;
        sensitivityView.setVisibility(View.VISIBLE);
        sensitivityView.setLayoutParams(params);
        sensitivityView.setTag(parentView);
        sensitivityView.setTag(R.id.VIEW_TAG_MOUSE_VERITCAL_SENSITIVITY, monseVerticalnSensitivity);
        sensitivityView.setTag(R.id.VIEW_TAG_MOUSE_HORIZONTAL_SENSITIVITY, mouseHorizontalSensitivity);
        sensitivityView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        enterAdvancedSetting(1);
                        break;
                }
                return true;
            }
        });
    }
    // END : Mouse tracker

    //BEGIN :  Game pad mouse switch key
    private void saveGameMouseSwitchKey() {
        // Saves the position of the key chosen as mouse switch key. That key is hidden while
        // assigned, and saveKeyMap skips views that are not shown, so this is its only save path.
        // The tag holds the view id set by updateGameMouseSwitchKey; with no tag there is no
        // switch key and nothing is saved.
        ImageView imageView = mKeyMapView.findViewById(R.id.game_mouse_switchkey);
        if (null == imageView.getTag()) {
            return;
        }
        int switchKeyId = (int) imageView.getTag();
        View keyView = (View) mKeyMapView.findViewById(switchKeyId);
        final int centerX = keyView.getLeft() + keyView.getWidth() / 2;
        final int centerY = keyView.getTop() + keyView.getHeight() / 2;
        ArrayList<ButtonPad> buttonPads = (ArrayList<ButtonPad>) keyView.getTag(R.id.VIEW_TAG_KEYLIST);
        if (null == buttonPads) {
            return;
        }
        // Radius stays 0 for plain keys and becomes half the width only for the pad or the
        // tracker.
        int radius = 0;
        for (int j = 0; j < buttonPads.size(); j++) {
            // -3: direction pad, -4: mouse tracker
            if ((buttonPads.get(j).getKeyCode() == -3) ||
                    (buttonPads.get(j).getKeyCode() == -4)) {
                radius = keyView.getWidth() / 2;
            }
        }
        // The key list is stored with one fresh position entry whose last argument is 0.
        ArrayList<ButtonPadMap> buttonPadMaps = new ArrayList<ButtonPadMap>(new ArrayList<ButtonPadMap>
                (Arrays.asList(new ButtonPadMap(centerX, centerY, radius, 0))));
        mGameMapper.updateGamePadKeyMapper(buttonPads, buttonPadMaps);
    }

    /**
     * Update game mouse switch key.
     */
    private void updateGameMouseSwitchKey(boolean enable, ButtonPad buttonPad) {
        // Assigns or clears the key used as the game mouse switch key. A key hidden by an earlier
        // call is shown again and the tag cleared first, so the earlier key is visible before a
        // new one is hidden. When enabled, the chosen key's image is copied to the switch-key
        // image, its view is hidden and its id is stored in the tag.
        if (mKeyMapView == null) {
            return;
        }
        // A missing rotation entry for product 259 counts as 0.
        Integer rotation259 = mGameMapper.mGameDeviceRotationMapper.get(259);
        int rotation = rotation259 == null ? 0 : rotation259;
        ImageView gameMouseLockKey = mKeyMapView.findViewById(R.id.game_mouse_switchkey);
        if (null != gameMouseLockKey.getTag()) {
            int removeKeyId = (int) gameMouseLockKey.getTag();
            gameMouseLockKey.setTag(null);
            mKeyMapView.findViewById(removeKeyId).setVisibility(View.VISIBLE);
        }
        if (!enable) {
            mKeyMapView.findViewById(R.id.game_mouse_switchkey_pad).setVisibility(View.INVISIBLE);
            return;
        }
        int curKeyCode = buttonPad.getKeyCode();
        // At 270 the key code is turned A to X, B to A, X to Y and Y to B, the reverse of the
        // remap done in the key listeners.
        if(rotation == 270f) {
            switch (curKeyCode) {
                case KeyEvent.KEYCODE_BUTTON_A:
                    curKeyCode = KeyEvent.KEYCODE_BUTTON_X;
                    break;
                case KeyEvent.KEYCODE_BUTTON_B:
                    curKeyCode = KeyEvent.KEYCODE_BUTTON_A;
                    break;
                case KeyEvent.KEYCODE_BUTTON_X:
                    curKeyCode = KeyEvent.KEYCODE_BUTTON_Y;
                    break;
                case KeyEvent.KEYCODE_BUTTON_Y:
                    curKeyCode = KeyEvent.KEYCODE_BUTTON_B;
                    break;
            }
        }
        // The image follows the converted code, and the hidden view follows the layout at non-zero
        // rotation. Example: at 270 a switch key A becomes X, so the X image is shown and
        // button_right_a is hidden, the same view as for A at rotation 0. Codes outside the six
        // cases leave the image unchanged and hide button_right_a by default.
        int toKeyId = R.id.button_right_a;
        switch (curKeyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                gameMouseLockKey.setImageResource(R.drawable.gamepad_right_a);
                toKeyId = rotation == 0f ? R.id.button_right_a : R.id.button_right_b;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                gameMouseLockKey.setImageResource(R.drawable.gamepad_right_b);
                toKeyId = rotation == 0f ? R.id.button_right_b : R.id.button_right_y;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                gameMouseLockKey.setImageResource(R.drawable.gamepad_right_x);
                toKeyId = rotation == 0f ? R.id.button_right_x : R.id.button_right_a;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                gameMouseLockKey.setImageResource(R.drawable.gamepad_right_y);
                toKeyId = rotation == 0f ? R.id.button_right_y : R.id.button_right_x;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                gameMouseLockKey.setImageResource(R.drawable.gamepad_right_rt);
                toKeyId = R.id.button_rt;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                gameMouseLockKey.setImageResource(R.drawable.gamepad_right_rb);
                toKeyId = R.id.button_rb;
                break;
        }
        // Shows the pressed image on key down and the normal one otherwise for the six listed
        // codes; other codes are not consumed.
        gameMouseLockKey.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                ImageView imageView = (ImageView) v;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BUTTON_A:
                        imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_a_feedback : R.drawable.gamepad_right_a);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_B:
                        imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_b_feedback : R.drawable.gamepad_right_b);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_X:
                        imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_x_feedback : R.drawable.gamepad_right_x);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_y_feedback : R.drawable.gamepad_right_y);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_R1:
                        imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_rt_feedback : R.drawable.gamepad_right_rt);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_R2:
                        imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_rb_feedback : R.drawable.gamepad_right_rb);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        mKeyMapView.findViewById(toKeyId).setVisibility(View.INVISIBLE);
        gameMouseLockKey.setTag(toKeyId);
        mKeyMapView.findViewById(R.id.game_mouse_switchkey_pad).setVisibility(View.VISIBLE);
    }
    //END : Game pad mouse switch key

    private void showPopUpMenu(View v) {

        // Shows a small popup above or below the pressed key with one entry that opens advanced
        // settings in mode 16 for the first key code of that key.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.game_pad_settings_advanced_pop_items_layout, null, false);
        TextView bodilyView = (TextView) popView.findViewById(R.id.key_advanced_bodily);
        ImageView imageView = (ImageView) popView.findViewById(R.id.arrow_up);
        ImageView imageView1 = (ImageView) popView.findViewById(R.id.arrow_down);
        // The 128 dp width matches the value getOffsetX uses to shift the arrows; the last
        // argument makes the popup focusable.
        final PopupWindow popWindow = new PopupWindow(popView, ViewUtils.dp2px(mContext, 128), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Computing the offsets also shows one of the arrow images and may shift both arrows
        // horizontally.
        popWindow.showAtLocation(mCurrentPressView, Gravity.TOP, getOffsetX(imageView, imageView1), getOffsetY(imageView, imageView1));

        bodilyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key list is read from mCurrentPressView at click time, so it belongs to
                // whichever key was pressed last; an empty list leaves the popup open and does
                // nothing.
                ArrayList<ButtonPad> buttonPads = (ArrayList<ButtonPad>) mCurrentPressView.getTag(R.id.VIEW_TAG_KEYLIST);

                if(buttonPads.size()>0){
                    mGamePadAdvancedWindowManager.setCurrentKeyCode(buttonPads.get(0).getKeyCode());
                    enterAdvancedSetting(16);
                    popWindow.dismiss();
                }

            }
        });

    }

    /**
     * Returns the key's center measured from half of mScreenHeight, which serves as the horizontal
     * middle. Example: mScreenHeight 2400, key x 300 and width 100 give -(1200 - 300 - 50) = -850.
     * Keys within half the popup width of the left or right edge also shift both arrows so they
     * stay over the key.
     */
    private int getOffsetX(ImageView imageView, ImageView imageView1) {
        int px = (int) mCurrentPressView.getX();
        int width = mCurrentPressView.getWidth();
        int dp2px = ViewUtils.dp2px(mContext, 128);
        if (this.mScreenHeight / 2 > px + (width / 2)) {
            if (mCurrentPressView.getX() < dp2px / 2) {
                imageView.setX(-((dp2px / 2) - mCurrentPressView.getX() - (width / 2)));
                imageView1.setX(-((dp2px / 2) - mCurrentPressView.getX() - (width / 2)));
            }
            return -((this.mScreenHeight / 2) - px - (width / 2));
        } else {

            if (mCurrentPressView.getX() > mScreenHeight - (dp2px / 2)) {
                imageView.setX(((dp2px / 2) - mScreenHeight + mCurrentPressView.getX()) + (width / 2));
                imageView1.setX(((dp2px / 2) - mScreenHeight + mCurrentPressView.getX()) + (width / 2));

            }

            return px + (width / 2) - (this.mScreenHeight / 2);
        }
    }

    /**
     * Places the popup 5 dp below the key with the up arrow when the key's top lies within one key
     * height of the settings bar's bottom, otherwise 60 dp above its top with the down arrow.
     * Example: bar bottom 150, key height 80 and key y 200, which is under 230, give 280 plus 5
     * dp.
     */
    private int getOffsetY(ImageView imageView, ImageView imageView1) {
        int py = (int) mCurrentPressView.getY();
        int height = mCurrentPressView.getHeight();
        View viewById = mKeyMapView.findViewById(R.id.setting_control_layout);
        if (py < viewById.getY() + viewById.getHeight() + height) {
            imageView.setVisibility(View.VISIBLE);
            return py + height + ViewUtils.dp2px(mContext, 5);

        } else {
            imageView1.setVisibility(View.VISIBLE);
            return py - ViewUtils.dp2px(mContext, 60);
        }

    }

    /**
     * Binds one key entry to its view: position and size from the first position entry, the key
     * list as a tag, the dependent views (inner circle and ovals for the pad, sensitivity button
     * for the tracker, face-key images for product 259), then the drag listener on the container
     * and the key listener on its key image. Both lists must be non-empty, since element 0 of each
     * is read.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addButtonAndDirectionPad(final View parentView, ArrayList<ButtonPad> buttonPads, ArrayList<ButtonPadMap> buttonPadMaps) {
        AbsoluteLayout.LayoutParams parentLayoutParams = (AbsoluteLayout.LayoutParams) parentView.getLayoutParams();
        ButtonPadMap buttonPadMap = buttonPadMaps.get(0);
        boolean isMouseTracker = false;
        boolean isDirectionPad = false;

        // -3: direction pad, -4: mouse tracker
        if (buttonPads.get(0).getKeyCode() == -3
                || (buttonPads.get(0).getKeyCode() == -4)) {
            // Circular elements take their size from the stored radius; radius 150 at center (400,
            // 500) gives a 300 by 300 square with its top-left at (250, 350).
            parentLayoutParams.x = (int) (buttonPadMap.getCenterX() - buttonPadMap.getRadius());
            parentLayoutParams.y = (int) (buttonPadMap.getCenterY() - buttonPadMap.getRadius());
            parentLayoutParams.width = (int) (buttonPadMap.getRadius() * 2);
            parentLayoutParams.height = (int) (buttonPadMap.getRadius() * 2);
            if (buttonPads.get(0).getKeyCode() == -3) {
                isDirectionPad = true;
            } else {
                isMouseTracker = true;
            }
        } else {
            // Plain keys keep their layout size and are only centered on the stored point.
            parentLayoutParams.x = (int) (buttonPadMap.getCenterX() - parentLayoutParams.width / 2);
            parentLayoutParams.y = (int) (buttonPadMap.getCenterY() - parentLayoutParams.height / 2);
        }
        // Entries marked "type_null" by deleteKey are laid out but stay invisible, which also
        // keeps saveKeyMap from saving them.
        parentView.setVisibility("type_null".equals(buttonPadMap.getKeyType()) ? View.INVISIBLE : View.VISIBLE);
        parentView.setLayoutParams(parentLayoutParams);
        // The drag, save, delete and key-event code all read this tag to identify the key.
        parentView.setTag(R.id.VIEW_TAG_KEYLIST, buttonPads);
        if (!isMouseTracker) {
            // The product's rotation entry must exist for the pad and for plain keys, as it is
            // unboxed into an int.
            int rotation = mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId());
            if (isDirectionPad) {
                addDirection(parentView, mKeyMapView.findViewById(R.id.direction), (int) buttonPadMap.getCenterX(), (int) buttonPadMap.getCenterY(), (int) buttonPadMap.getRadius());
                // Each rotation puts a different oval at each pad edge; at 90, for instance, left
                // sits at the top, right at the bottom, down at the left and up at the right, each
                // turned 90 degrees. A value other than these four leaves the ovals where they
                // were.
                switch (rotation) {
                    case 0:
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_up_oval), (int) buttonPadMap.getCenterX(), parentLayoutParams.y, 0);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_down_oval), (int) buttonPadMap.getCenterX(), parentLayoutParams.y + parentLayoutParams.height, 0);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_left_oval), parentLayoutParams.x, (int) buttonPadMap.getCenterY(), 0);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_right_oval), parentLayoutParams.x + parentLayoutParams.width, (int) buttonPadMap.getCenterY(), 0);
                        break;
                    case 90:
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_left_oval), (int) buttonPadMap.getCenterX(), parentLayoutParams.y, 90);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_right_oval), (int) buttonPadMap.getCenterX(), parentLayoutParams.y + parentLayoutParams.height, 90);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_down_oval), parentLayoutParams.x, (int) buttonPadMap.getCenterY(), 90);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_up_oval), parentLayoutParams.x + parentLayoutParams.width, (int) buttonPadMap.getCenterY(), 90);
                        break;
                    case 180:
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_down_oval), (int) buttonPadMap.getCenterX(), parentLayoutParams.y, 180);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_up_oval), (int) buttonPadMap.getCenterX(), parentLayoutParams.y + parentLayoutParams.height, 180);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_right_oval), parentLayoutParams.x, (int) buttonPadMap.getCenterY(), 180);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_left_oval), parentLayoutParams.x + parentLayoutParams.width, (int) buttonPadMap.getCenterY(), 180);
                        break;
                    case 270:
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_right_oval), (int) buttonPadMap.getCenterX(), parentLayoutParams.y, 270);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_left_oval), (int) buttonPadMap.getCenterX(), parentLayoutParams.y + parentLayoutParams.height, 270);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_up_oval), parentLayoutParams.x, (int) buttonPadMap.getCenterY(), 270);
                        setDirectionPadOval(parentView, mKeyMapView.findViewById(R.id.direction_down_oval), parentLayoutParams.x + parentLayoutParams.width, (int) buttonPadMap.getCenterY(), 270);
                        break;
                }
            } else {
                // For product 259 at rotation 270 the face-key images are swapped (button_right_a
                // shows X, b shows A, y shows B, x shows Y), matching the images the key listener
                // uses at that rotation. This runs for every plain key of that product, not only
                // for face keys.
                if (buttonPads.get(0).getProductId() == 259) {
                    ((ImageView) mKeyMapView.findViewById(R.id.button_right_a)).setImageResource(rotation == 270f ? R.drawable.gamepad_right_x : R.drawable.gamepad_right_a);
                    ((ImageView) mKeyMapView.findViewById(R.id.button_right_b)).setImageResource(rotation == 270f ? R.drawable.gamepad_right_a : R.drawable.gamepad_right_b);
                    ((ImageView) mKeyMapView.findViewById(R.id.button_right_y)).setImageResource(rotation == 270f ? R.drawable.gamepad_right_b : R.drawable.gamepad_right_y);
                    ((ImageView) mKeyMapView.findViewById(R.id.button_right_x)).setImageResource(rotation == 270f ? R.drawable.gamepad_right_y : R.drawable.gamepad_right_x);
                }
            }
        } else {
            // The sensitivity button goes on the tracker's bottom edge, carrying the tracker's
            // mouse sensitivities.
            AdvancedMouseSetting mouseSetting = mGameMapper.getAdvancedMouseSetting(buttonPads.get(0));
            addMouseSensitivityView(parentView, mKeyMapView.findViewById(R.id.button_sensitivity_adjust), (int) buttonPadMap.getCenterX(), (int) (buttonPadMap.getCenterY() + buttonPadMap.getRadius()), 0,
                    mouseSetting.getmMouseVerticalSensitivity(), mouseSetting.getmMouseHorizontalSensitivity());
        }

        // Set touch listener
        parentView.setOnTouchListener(new View.OnTouchListener() {
            // Press point inside the view; it stays the reference for the whole drag because the
            // view moves with the finger.
            int startX = 0;
            int startY = 0;

            @SuppressLint("ResourceType")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x;
                int y;
                switch (event.getAction()) {
                    // A press shows the delete area, hides the controls (setting mIsSetting) and
                    // schedules the long-press task.
                    case MotionEvent.ACTION_DOWN:
                        showDelete(parentView);
                        //Record the coordinates of the press position.
                        startX = (int) event.getX();
                        startY = (int) event.getY();
                        hideRelatedView(true);
                        mLastDownTime = System.currentTimeMillis();
                        mCurrentPressView = v;
                        mHandler.postDelayed(mLongPressTask, MAX_LONG_PRESS_TIME);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        x = ((int) event.getX());
                        y = ((int) event.getY());
                        // getX is relative to the view, which has already moved by the earlier
                        // deltas, so x - startX is the finger's motion since the view was last
                        // placed.
                        int deltaX = x - startX;
                        int deltaY = y - startY;

                        // Moving beyond MAX_MOVE_FOR_LONG_PRESS pixels on either axis cancels the
                        // long press; moving back afterwards does not restore it.
                        if (Math.abs(deltaX) > MAX_MOVE_FOR_LONG_PRESS || Math.abs(deltaY) > MAX_MOVE_FOR_LONG_PRESS) {
                            mHandler.removeCallbacks(mLongPressTask);
                        }

                        //Move a view. The current position is the position where it was pressed down.
                        if (!moveKeyMapElement(v, deltaX, deltaY, false)) {
                            return false;
                        }
                        // Reaching here means the move succeeded. The pad drags its inner circle
                        // and ovals, and the tracker its sensitivity button, by the same delta; a
                        // refused move returned above, so they and the delete check are skipped
                        // for that event.
                        ArrayList<ButtonPad> buttonPads = (ArrayList<ButtonPad>) v.getTag(R.id.VIEW_TAG_KEYLIST);
                        boolean isDirectionPadKey = false;
                        boolean isMouseTrackerKey = false;
                        // The first -3 or -4 code found decides the kind of element.
                        for (int i = 0; i < buttonPads.size(); i++) {
                            if (buttonPads.get(i).getKeyCode() == -3) {
                                isDirectionPadKey = true;
                                break;
                            }
                            if (buttonPads.get(i).getKeyCode() == -4) {
                                isMouseTrackerKey = true;
                                break;
                            }
                        }
                        if (isDirectionPadKey) {
                            moveKeyMapElement(mKeyMapView.findViewById(R.id.direction), deltaX, deltaY, false);
                            moveKeyMapElement(mKeyMapView.findViewById(R.id.direction_up_oval), deltaX, deltaY, true);
                            moveKeyMapElement(mKeyMapView.findViewById(R.id.direction_down_oval), deltaX, deltaY, true);
                            moveKeyMapElement(mKeyMapView.findViewById(R.id.direction_left_oval), deltaX, deltaY, true);
                            moveKeyMapElement(mKeyMapView.findViewById(R.id.direction_right_oval), deltaX, deltaY, true);
                        }
                        if (isMouseTrackerKey) {
                            moveKeyMapElement(mKeyMapView.findViewById(R.id.button_sensitivity_adjust), deltaX, deltaY, false);
                        }
                        //Set the current position to the position where it was pressed down.
                        startX = x - deltaX;
                        startY = y - deltaY;
                        // Recomputes whether the dragged view's center lies inside the delete
                        // area; the pad is excluded there.
                        moveToDeleteArea(parentView);

                        break;
                    // Release falls through into the cancel and pointer-up path, so all three end
                    // the drag by handling the delete area and restoring the controls.
                    case MotionEvent.ACTION_UP:
                        hideDelete(parentView);
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        hideDelete(parentView);
                        hideRelatedView(false);

                        mLastUpTime = System.currentTimeMillis();
                        // A release within MAX_LONG_PRESS_TIME ms of the press cancels the long
                        // press; after a later release the task was already due.
                        if ((mLastUpTime - mLastDownTime) <= MAX_LONG_PRESS_TIME) {
                            //It is clicked
                            mHandler.removeCallbacks(mLongPressTask);
                        }
                        break;
                }
                return true;
            }
        });



        // For container keys (RelativeLayout), key events go to the inner iv_key image, which gets
        // its own copy of the key list tag; setKeyView then sets its normal image and bodily
        // marker.
        View keyView = parentView;
        if (parentView instanceof RelativeLayout) {
            keyView = parentView.findViewById(R.id.iv_key);
            keyView.setTag(R.id.VIEW_TAG_KEYLIST, buttonPads);
            setKeyView(buttonPads.get(0).getKeyCode(), buttonPads.get(0).getProductId(), buttonPadMaps.get(0));
        }

        // Set key listener
        keyView.setOnKeyListener(new View.OnKeyListener() {
            // Shows this key's pressed or normal image for events whose key code, after the
            // rotation remap, and device product match the key.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d(TAG, "onKey: keyCode : " + keyCode);
                // Both the gamepad and the keyboard source bits are required; an event carrying
                // only one of them is ignored.
                if ((event.getSource() & (InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_KEYBOARD))
                        != (InputDevice.SOURCE_GAMEPAD | InputDevice.SOURCE_KEYBOARD)) {
                    return false;
                }
                ArrayList<ButtonPad> buttonPads = (ArrayList<ButtonPad>) v.getTag(R.id.VIEW_TAG_KEYLIST);
                if (buttonPads == null) {
                    return false;
                }
                // At rotation 270 physical A, B, X and Y are read as B, Y, A and X before the
                // comparison. Example: for product 259, physical X becomes A, matches the A key
                // bound to button_right_a, and shows the X image there, the image that view
                // carries at 270.
                int rotation = mGameMapper.mGameDeviceRotationMapper.get(buttonPads.get(0).getProductId());
                if (rotation == 270f) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BUTTON_A:
                            keyCode = KeyEvent.KEYCODE_BUTTON_B;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            keyCode = KeyEvent.KEYCODE_BUTTON_Y;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            keyCode = KeyEvent.KEYCODE_BUTTON_A;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            keyCode = KeyEvent.KEYCODE_BUTTON_X;
                            break;
                    }
                }
                if (buttonPads.get(0).getKeyCode() != keyCode) {
                    return false;
                }
                InputDevice dev = event.getDevice();
                if (dev == null) {
                    return false;
                }
                // The event's device product must equal the key's product, so two pads with the
                // same key codes each light only their own keys.
                int productId = dev.getProductId();
                if (buttonPads.get(0).getProductId() != productId) {
                    return false;
                }
                // Images depend on the product: 258 and 260 share one set and 259 uses another; a
                // code with no case for the product still consumes the event without changing the
                // image.
                ImageView imageView = (ImageView) v;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BUTTON_A:
                        switch (productId) {
                            case 258:
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_down : R.drawable.svg_btn_normal_down);
                                break;
                            case 259:
                                if (rotation == 0f) {
                                    imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_a_feedback : R.drawable.gamepad_right_a);
                                } else {
                                    imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_x_feedback : R.drawable.gamepad_right_x);
                                }
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_B:
                        switch (productId) {
                            case 258:
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_right : R.drawable.svg_btn_normal_right);
                                break;
                            case 259:
                                if (rotation == 0f) {
                                    imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_b_feedback : R.drawable.gamepad_right_b);
                                } else {
                                    imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_a_feedback : R.drawable.gamepad_right_a);
                                }
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_X:
                        switch (productId) {
                            case 258:
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_left : R.drawable.svg_btn_normal_left);
                                break;
                            case 259:
                                if (rotation == 0f) {
                                    imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_x_feedback : R.drawable.gamepad_right_x);
                                } else {
                                    imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_y_feedback : R.drawable.gamepad_right_y);
                                }
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        switch (productId) {
                            case 258:
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_up : R.drawable.svg_btn_normal_up);
                                break;
                            case 259:
                                if (rotation == 0f) {
                                    imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_y_feedback : R.drawable.gamepad_right_y);
                                } else {
                                    imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_b_feedback : R.drawable.gamepad_right_b);
                                }
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_L1:
                        switch (productId) {
                            case 258:
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_lt : R.drawable.svg_btn_normal_lt);
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_R1:
                        switch (productId) {
                            case 259:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_rt_feedback : R.drawable.gamepad_right_rt);
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_L2:
                        switch (productId) {
                            case 258:
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_lb : R.drawable.svg_btn_normal_lb);
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_R2:
                        switch (productId) {
                            case 259:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.gamepad_right_rb_feedback : R.drawable.gamepad_right_rb);
                                break;
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_spread_r : R.drawable.svg_btn_normal_spread_r);
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_START:
                        switch (productId) {
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_joystick : R.drawable.svg_btn_normal_joystick);
                                break;
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_SELECT:
                        switch (productId) {
                            case 260:
                                imageView.setImageResource(event.getAction() == KeyEvent.ACTION_DOWN ? R.drawable.svg_btn_check_spread_l : R.drawable.svg_btn_normal_spread_l);
                                break;
                        }
                        break;
                    default:
                        return false;
                }
                // For product 260, each position entry with bodily enabled moves or hides the
                // bodily marker for this event.
                if (productId == 260) {
                    for (ButtonPadMap map : buttonPadMaps) {
                        if (map.getBodilyEnable()) {
                            initBodilyPosition(event, parentView);
                        }
                    }

                }
                return true;
            }
        });

    }


    /**
     * Compares the distance between the view's center and the delete area's center with half the
     * area's height plus half the view's height. Example: area height 120 and view height 80 give
     * a threshold of 100, so centers 90 apart count as inside. The result goes into the area's tag
     * and picks a red or grey background.
     */
    private void moveToDeleteArea(View view) {
        Boolean isInDeltaArea;
        if (view.getId() != R.id.direction_pad) {
            int curHeight = view.getHeight();
            int curWidth = view.getWidth();
            float curCenterX = view.getX() + (curWidth >> 1);
            float curCenterY = view.getY() + (curHeight >> 1);
            isInDeltaArea = Math.sqrt(Math.pow(mRemoveCenterX - curCenterX, 2)
                    + Math.pow(mRemoveCenterY - curCenterY, 2))
                    < ((mRemoveHeight >> 1) + (curHeight >> 1));
            mLlRemoveCenter.setTag(R.id.VIEW_IN_DELETA_AREA, isInDeltaArea);
            mLlRemoveCenter.setBackgroundResource(isInDeltaArea ? R.drawable.ic_gamepad_delete_bg_red : R.drawable.ic_gamepad_delete_bg_grey);
        }
    }

    /**
     * Resets the tag and captures the delete area's size and center now that it is laid out; the
     * pad never shows the area.
     */
    private void showDelete(View view) {
        if (view.getId() != R.id.direction_pad) {
            mLlRemoveCenter.setTag(R.id.VIEW_IN_DELETA_AREA, false);
            mLlRemoveCenter.setVisibility(View.VISIBLE);
            mRemoveWidth = mLlRemoveCenter.getWidth();
            mRemoveHeight = mLlRemoveCenter.getHeight();
            mRemoveCenterX = mLlRemoveCenter.getX() + (mRemoveWidth >> 1);
            mRemoveCenterY = mLlRemoveCenter.getY() + (mRemoveHeight >> 1);
        }

    }

    /**
     * Deletes the key if its last move ended inside the area, then hides the area.
     */
    private void hideDelete(View view) {
        if (view.getId() != R.id.direction_pad) {
            if (mLlRemoveCenter.getTag(R.id.VIEW_IN_DELETA_AREA) != null && (Boolean) mLlRemoveCenter.getTag(R.id.VIEW_IN_DELETA_AREA)) {
                deleteKey(view);
            }
            mLlRemoveCenter.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hides the view and marks as "type_null" each stored position whose key at the same index has
     * the same key code, across all entries and products. The mapper keeps the entries, so later
     * layouts hide them again.
     */
    private void deleteKey(View view) {
        view.setVisibility(View.INVISIBLE);
        ButtonPad buttonPad = ((ArrayList<ButtonPad>)view.getTag(R.id.VIEW_TAG_KEYLIST)).get(0);
        for (int i = 0; i < mGameMapper.mGamePadKeyMapper.size(); i++) {
            ArrayList<ButtonPad> buttonPads = mGameMapper.mGamePadKeyMapper.keyAt(i);
            ArrayList<ButtonPadMap> buttonPadMaps = mGameMapper.mGamePadKeyMapper.valueAt(i);
            Log.d(TAG, "deleteKey buttonPads: " + buttonPads.size() + " , " + buttonPadMaps.size());
            for (int j = 0; j < buttonPads.size() && j < buttonPadMaps.size(); j++) {
                if (buttonPad.getKeyCode() == buttonPads.get(j).getKeyCode()) {
                    buttonPadMaps.get(j).setKeyType("type_null");
                }
            }
        }
    }


    /**
     * On the first key down (repeat count 0) shows the bodily marker centered on key view v and
     * records that point as the stick's base; on key up hides it. axisRX holds the vertical and
     * axisRY the horizontal coordinate.
     */
    private void initBodilyPosition(KeyEvent event, View v) {
        if (viewBodily == null) {
            return;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            viewBodily.setVisibility(View.VISIBLE);
            axisRX = v.getY() + ((v.getHeight() - viewBodily.getHeight()) >> 1);
            axisRY = v.getX() + ((v.getWidth() - viewBodily.getWidth()) >> 1);
            viewBodily.setX(axisRY);
            viewBodily.setY(axisRX);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            viewBodily.setVisibility(View.GONE);
            count = 0;
        }
    }

    private float axisRX = 0f;
    private float axisRY = 0f;
    int count = 0;

    /**
     * Moves the bodily marker to the base point plus the right-stick axes; at rotation 270 for
     * product 260 the axes are swapped and RX is negated. Here x is the vertical coordinate and y
     * the horizontal one, which is why setX takes y.
     */
    private void updateBodilyView(MotionEvent event) {

        float y;
        float x;
        if (viewBodily == null) {
            return;
        }

        if (mGameMapper.mGameDeviceRotationMapper != null &&
                mGameMapper.mGameDeviceRotationMapper.get(260) != null &&
                mGameMapper.mGameDeviceRotationMapper.get(260) == 270f) {


            y = axisRY + event.getAxisValue(MotionEvent.AXIS_RY);
            x = axisRX + -event.getAxisValue(MotionEvent.AXIS_RX);
        } else {
            y = axisRY + event.getAxisValue(MotionEvent.AXIS_RX);
            x = axisRX + event.getAxisValue(MotionEvent.AXIS_RY);
        }

        count++;

        // The vertical value is clamped to 0 from below and set to mScreenWidth minus 50 at or
        // past mScreenWidth; the horizontal value does the same against mScreenHeight.
        if (x <= 0) {
            x = 0;
        } else {
            if (x >= mScreenWidth) {
                x = mScreenWidth - 50;
            }
        }

        if (y <= 0) {
            y = 0;
        } else {
            if (y >= mScreenHeight) {
                y = mScreenHeight - 50;
            }
        }
        viewBodily.setX(y);
        viewBodily.setY(x);

    }

    /**
     * Binds the SELECT and R2 keys of shown entries to the spread-left and spread-right views;
     * called when rotation 270 is chosen.
     */
    private void updateExtKey() {
        for (int i = 0; i < mGameMapper.mGamePadKeyMapper.size(); i++) {
            ArrayList<ButtonPad> buttonPads = mGameMapper.mGamePadKeyMapper.keyAt(i);
            ArrayList<ButtonPadMap> buttonPadMaps = mGameMapper.mGamePadKeyMapper.valueAt(i);

            if (checkKeyListShow(buttonPads)) {
                for (int j = 0; j < buttonPads.size(); j++) {
                    int keyCode = buttonPads.get(j).getKeyCode();
                    int productId = buttonPads.get(j).getProductId();
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BUTTON_SELECT:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_spread_l), buttonPads, buttonPadMaps);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R2:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_spread_r), buttonPads, buttonPadMaps);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Sets the normal image for a key code's view and, for product 260, shows its bodily marker
     * only when the position has bodily enabled. R2 and SELECT resolve a view only when product
     * 260 is at 270; codes with no view return at once.
     */
    private void setKeyView(int keyCode, int productId, ButtonPadMap buttonPadMap) {
        View view = null;
        int keyId = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                view = mKeyMapView.findViewById(R.id.button_a);
                keyId = R.drawable.svg_btn_normal_down;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                view = mKeyMapView.findViewById(R.id.button_b);
                keyId = R.drawable.svg_btn_normal_right;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                view = mKeyMapView.findViewById(R.id.button_x);
                keyId = R.drawable.svg_btn_normal_left;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                view = mKeyMapView.findViewById(R.id.button_y);
                keyId = R.drawable.svg_btn_normal_up;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                view = mKeyMapView.findViewById(R.id.button_lt);
                keyId = R.drawable.svg_btn_normal_lt;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                view = mKeyMapView.findViewById(R.id.button_lb);
                keyId = R.drawable.svg_btn_normal_lb;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                    view = mKeyMapView.findViewById(R.id.button_spread_r);
                    keyId = R.drawable.svg_btn_normal_spread_r;
                }
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                view = mKeyMapView.findViewById(R.id.button_joystick);
                keyId = R.drawable.svg_btn_normal_joystick;
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                    view = mKeyMapView.findViewById(R.id.button_spread_l);
                    keyId = R.drawable.svg_btn_normal_spread_l;
                }
                break;
        }
        if (view == null) {
            return;
        }
        // If the view has no iv_key child, the image step is skipped.
        ImageView imageView = view.findViewById(R.id.iv_key);
        if(imageView != null){
            imageView.setImageResource(keyId);
        }
        if(productId == 260){
            view.findViewById(R.id.iv_bodily).setVisibility(buttonPadMap.getBodilyEnable()?View.VISIBLE:View.GONE);
        }


    }

    /**
     * True only if product 260 has a rotation entry equal to 270.
     */
    private boolean isRotationForGamePad4(ArrayMap<Integer, Integer> mGameDeviceRotationMapper) {
        if (null != mGameDeviceRotationMapper && (mGameDeviceRotationMapper.size() > 0)) {
            Iterator<Map.Entry<Integer, Integer>> iter = mGameDeviceRotationMapper.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, Integer> entry = iter.next();
                if ((entry.getKey() == 260) && (entry.getValue() == 270f)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Save key map.
     */
    private void saveKeyMap(View view) {
        // Writes a shown view's current center into the first stored position whose key equals the
        // view's first key; hidden views, including deleted keys and the switch key, are skipped,
        // and the extra value is reset to 0.
        if (view == null || !view.isShown()) {
            return;
        }
        final int centerX = view.getLeft() + view.getWidth() / 2;
        final int centerY = view.getTop() + view.getHeight() / 2;
        ArrayList<ButtonPad> buttonPads = (ArrayList<ButtonPad>) view.getTag(R.id.VIEW_TAG_KEYLIST);
        int radius = 0;
        // Radius is half the width for the pad or tracker and 0 for plain keys, the same rule
        // saveGameMouseSwitchKey uses.
        for (int j = 0; j < buttonPads.size(); j++) {
            if ((buttonPads.get(j).getKeyCode() == -3) ||
                    (buttonPads.get(j).getKeyCode() == -4)) {
                radius = view.getWidth() / 2;
            }
        }
        // Cleared after the first match to stop both loops.
        boolean isUpdate = true;
        for (int i = 0; i < mGameMapper.mGamePadKeyMapper.size() && isUpdate; i++) {
            ArrayList<ButtonPad> keys = mGameMapper.mGamePadKeyMapper.keyAt(i);
            ArrayList<ButtonPadMap> values = mGameMapper.mGamePadKeyMapper.valueAt(i);
            for (int j = 0; (j < keys.size()) && (j < values.size()) && isUpdate; j++) {
                if (buttonPads.get(0).equals(keys.get(j))) {
                    values.get(j).setCenterX(centerX);
                    values.get(j).setCenterY(centerY);
                    values.get(j).setRadius(radius);
                    values.get(j).setExtra(0);
                    isUpdate = false;
                }
            }
        }
    }

    /**
     * A key list is shown only when each key's product is among the connected devices' products
     * and, if mCurrentDevice names a product, each key belongs to that product; a null list is
     * never shown. Example: keys for 259 and 260 with only 259 connected fail the first check.
     */
    private boolean checkKeyListShow(ArrayList<ButtonPad> buttonPads) {
        if (null == buttonPads) {
            return false;
        }
        List<Integer> productIds = mGameMapper.getProductIdList(BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList);
        for (int i = 0; i < buttonPads.size(); i++) {
            if (!productIds.contains(buttonPads.get(i).getProductId())) {
                return false;
            }
        }
        // -1 means no single product is selected, so any connected product passes.
        int deviceFilterProductId = mGameMapper.getProductIdFromDeviceName(mCurrentDevice);
        if (deviceFilterProductId == -1) {
            return true;
        }
        for (int i = 0; i < buttonPads.size(); i++) {
            if (deviceFilterProductId != buttonPads.get(i).getProductId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Add KeyMap Setting View.
     */
    @SuppressLint({"ClickableViewAccessibility", "InflateParams"})
    private void addKeyMapSettingView(String packageName, boolean isInTencentGattMode) {
        // Prepares and shows the overlay for packageName; a null package does nothing. The view is
        // inflated only once, so a second call rebinds keys and listeners onto the existing views
        // and re-registers the receiver.
        if (packageName == null) {
            return;
        }
        // These params are used for addView and then adjusted and applied again through
        // updateViewLayout at the end.
        WindowManager.LayoutParams params = ViewUtils.getLayoutParams(mContext, "GDV-gamepad");
        mCurrentAppName = packageName;
        mIsInTencentGattMode = isInTencentGattMode;

        if (mKeyMapView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mKeyMapView = (BsGameControllKeyMapRelativeLayout) inflater.inflate(R.layout.key_mapping, null);
            // The test button is shown only when getSupportGamePad is false; the right-pad play
            // button is hidden either way.
            if(BsGamePadControlManager.getInstance(mContext).getSupportGamePad()){
                mKeyMapView.findViewById(R.id.key_test).setVisibility(View.GONE);
                mKeyMapView.findViewById(R.id.right_pad_play).setVisibility(View.GONE);
            }else{
                mKeyMapView.findViewById(R.id.key_test).setVisibility(View.VISIBLE);
                mKeyMapView.findViewById(R.id.right_pad_play).setVisibility(View.GONE);
            }
            mKeyMapView.setWindowActionListener(new BsGameControllKeyMapRelativeLayout.WindowActionListener() {
                @Override
                public void onOpen() {
                }

                // Runs when the window closes: detaches the root listeners, stops a running
                // rotation animation and drops the view, which makes isAttachedToWindow return
                // false.
                @Override
                public void onClose() {
                    mKeyMapView.setOnGenericMotionListener(null);
                    mKeyMapView.setOnKeyListener(null);
                    if (mRotationAnimatorSet != null && mRotationAnimatorSet.isRunning()) {
                        mRotationAnimatorSet.cancel();
                    }
                    mKeyMapView = null;
                }
            });
        }

        viewBodily = mKeyMapView.findViewById(R.id.view_bodily);

        // Binds each shown entry to a view by key code. SELECT and non-259 R2 go to the spread
        // views only when product 260 is at 270, and product 259 has its own face-key and R2
        // views; a list with several keys is bound once per key.
        for (int i = 0; i < mGameMapper.mGamePadKeyMapper.size(); i++) {
            ArrayList<ButtonPad> buttonPads = mGameMapper.mGamePadKeyMapper.keyAt(i);
            ArrayList<ButtonPadMap> buttonPadMaps = mGameMapper.mGamePadKeyMapper.valueAt(i);
            if (checkKeyListShow(buttonPads)) {
                for (int j = 0; j < buttonPads.size(); j++) {
                    int keyCode = buttonPads.get(j).getKeyCode();
                    int productId = buttonPads.get(j).getProductId();

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BUTTON_START:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_joystick), buttonPads, buttonPadMaps);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_SELECT:
                            if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                                addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_spread_l), buttonPads, buttonPadMaps);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_lt), buttonPads, buttonPadMaps);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_rt), buttonPads, buttonPadMaps);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L2:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_lb), buttonPads, buttonPadMaps);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R2:
                            if (productId == 259) {
                                addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_rb), buttonPads, buttonPadMaps);
                            } else if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                                addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_spread_r), buttonPads, buttonPadMaps);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_A:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(productId == 259 ? R.id.button_right_a : R.id.button_a), buttonPads, buttonPadMaps);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(productId == 259 ? R.id.button_right_b : R.id.button_b), buttonPads, buttonPadMaps);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(productId == 259 ? R.id.button_right_x : R.id.button_x), buttonPads, buttonPadMaps);
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            addButtonAndDirectionPad(mKeyMapView.findViewById(productId == 259 ? R.id.button_right_y : R.id.button_y), buttonPads, buttonPadMaps);
                            break;
                        case -3:
                            // Direction pad
                            addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.direction_pad), buttonPads, buttonPadMaps);
                            break;
                        case -4:
                            // Mouse tracker
                            addButtonAndDirectionPad(mKeyMapView.findViewById(R.id.button_rocker), buttonPads, buttonPadMaps);
                            break;
                        default:
                            Log.d(TAG, "NOT support button [" + keyCode + "]");
                            break;
                    }
                }
            }
        }
        // Each stored mouse setting's switch key is applied after the keys are bound, because
        // applying it hides one of those views.
        for (int i = 0; i < mGameMapper.mGameMouseSettingMapper.size(); i++) {
            AdvancedMouseSetting advancedMouseSetting = mGameMapper.mGameMouseSettingMapper.valueAt(i);
            updateGameMouseSwitchKey(advancedMouseSetting.ismGameMouseEnable(), advancedMouseSetting.getmSwitchKey());
        }

        //Set click listener.
        mKeyMapView.findViewById(R.id.game_pad_mappings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the configuration chooser; a change of the current configuration re-lays
                // out the keys.
                BsGamePadConfigurationView configurationView = new BsGamePadConfigurationView(mContext);
                configurationView.setActionListener(new BsGamePadConfigurationView.ActionListener() {
                    @Override
                    public void onCurrentConfigurationChange() {
                        updateKeyMapView();
                    }
                });
                configurationView.showConfigurationView();
            }
        });
        // The rotation button opens advanced settings in mode 2, and the play button below opens
        // it in mode 1.
        mKeyMapView.findViewById(R.id.rotation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterAdvancedSetting(2);
            }
        });
        mKeyMapView.findViewById(R.id.right_pad_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterAdvancedSetting(1);
            }
        });

        initRemoveCenterParameter();

        // Reset asks the mapper to reset with argument 2 and then re-lays out; updateView triggers
        // this click when the package changes.
        mKeyMapView.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGameMapper.resetGamePadMapper(2);
                updateKeyMapView();
            }
        });

        // Saves first so the test view, created once and reused, sees the current layout.
        mKeyMapView.findViewById(R.id.key_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndSyncConfigs();
                if(testView == null){
                    testView = new BsGamePadKeyMapTestView(mContext, mGameMapper, mScreenWidth, mScreenHeight);
                }
                testView.addTestView();
            }
        });

        // Saves, removes the overlay (skipped during a drag) and shows the floating ball again.
        mKeyMapView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndSyncConfigs();
                removeView();
                BsGamePadControlManager.getInstance(mContext).getmFloatingBallView().showBall();
            }
        });
        // Joystick moves go to the inner direction circle's motion listener and, for product 260,
        // also move the bodily marker.
        mKeyMapView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                if ((event.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK)
                        != InputDevice.SOURCE_CLASS_JOYSTICK) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    mKeyMapView.findViewById(R.id.direction).dispatchGenericMotionEvent(event);
                    if(event.getDevice() != null && event.getDevice().getProductId() == 260){
                        updateBodilyView(event);
                    }
                    return true;
                }
                return false;
            }
        });
        // Routes key events. Children before the absolute_screen layout are tried as the
        // switch-key pad first; then each shown child of that layout that has a key list gets the
        // event, on its iv_key when it is a container, and each key's own listener decides whether
        // the event is its own.
        mKeyMapView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                RelativeLayout keyMapView = (RelativeLayout) view;
                int i;
                for (i = 0; i < keyMapView.getChildCount(); i++) {
                    View v = keyMapView.getChildAt(i);
                    if (v.getId() == R.id.absolute_screen) {
                        break;
                    }
                    if (onSwitchKeyDown(v, event)) {
                        return true;
                    }
                }
                // Without an absolute_screen child the event is not handled.
                if (i >= keyMapView.getChildCount()) {
                    return false;
                }
                AbsoluteLayout absoluteLayout = (AbsoluteLayout) keyMapView.getChildAt(i);
                for (i = 0; i < absoluteLayout.getChildCount(); i++) {
                    View v = absoluteLayout.getChildAt(i);
                    if (!v.isShown()) {
                        continue;
                    }
                    ArrayList<ButtonPad> buttonPads = (ArrayList<ButtonPad>) v.getTag(R.id.VIEW_TAG_KEYLIST);
                    if (buttonPads == null) {
                        continue;
                    }
                    if (v instanceof RelativeLayout) {
                        v = v.findViewById(R.id.iv_key);
                        if (v == null) {
                            return false;
                        }
                    }
                    v.dispatchKeyEvent(event);
                }
                // Returns true even when no key matched.
                return true;
            }
        });
        // Focus is needed for the root's key listener to receive gamepad key events.
        mKeyMapView.setFocusable(true);
        mKeyMapView.setFocusableInTouchMode(true);
        mKeyMapView.requestFocus();
        // The window is added once; a later call keeps the existing window and only updates its
        // params below.
        if (!mKeyMapView.isAttachedToWindow()) {
            mWindowManager.addView(mKeyMapView, params);
        }

        //Register receiver.
        if (null != mRecerver) {
            // A receiver from an earlier call is unregistered before a new one replaces it, so
            // this class keeps one registered at a time.
            mContext.getApplicationContext().unregisterReceiver(mRecerver);
        }
        // Screen off removes the overlay, unless a drag is in progress.
        mRecerver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    removeView();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.getApplicationContext().registerReceiver(mRecerver, filter);
        hideVirtualButton();
        // Make the window focusable so it receives key events
        params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // On Android P and later the window may lay out into the short-edge display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // The params were already used by addView, so the focus flag and cutout changes take
        // effect only through this update.
        mWindowManager.updateViewLayout(mKeyMapView, params);

        // The top-bar style depends on whether the current app is one fixed package.
        updateViewsOfTopLayout(mKeyMapView, "com.tencent.tmgp.pubgmhd".equals(mCurrentAppName));
        // The tips dialog is asked to show tips only when a device filter is set.
        showGameMouseTip(mCurrentAppName, mCurrentDevice != null);
        //Make sure the flag value is initially correct.
        mIsSetting = false;
    }

    private void initRemoveCenterParameter() {
        mLlRemoveCenter = mKeyMapView.findViewById(R.id.ll_remove_center);
    }

    /**
     * Saves each key view's center (saveKeyMap skips hidden ones), then the switch key, then
     * persists. The inner circle and ovals are not saved, because their positions follow from the
     * pad's saved center and radius.
     */
    private void saveAndSyncConfigs() {
        //Save the key mapping.
        saveKeyMap(mKeyMapView.findViewById(R.id.direction_pad));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_a));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_b));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_x));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_y));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_lt));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_lb));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_right_a));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_right_b));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_right_x));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_right_y));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_rt));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_rb));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_rocker));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_spread_l));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_spread_r));
        saveKeyMap(mKeyMapView.findViewById(R.id.button_joystick));

        saveGameMouseSwitchKey();
        mGameMapper.saveConfiguration();
        //key map sync
        if (!BsGamePadControlManager.getInstance(mContext).getSupportGamePad()) {
            // Syncing happens only when getSupportGamePad is false.
            mGameMapper.syncConfiguration();
        }
    }

    /**
     * Re-lays out keys from the mapper: a view already shown is only moved to its stored center
     * (the pad resized, the tracker resized with its sensitivities), while a hidden one is fully
     * rebound through addButtonAndDirectionPad and stays hidden if still "type_null".
     */
    private void updateKeyMapView() {
        for (int i = 0; i < mGameMapper.mGamePadKeyMapper.size(); i++) {
            ArrayList<ButtonPad> buttonPads = mGameMapper.mGamePadKeyMapper.keyAt(i);
            // Stored in the field because updateDirectionPadOval reads valueList to decide
            // visibility.
            valueList = mGameMapper.mGamePadKeyMapper.valueAt(i);
            if (checkKeyListShow(buttonPads)) {
                for (int j = 0; j < buttonPads.size(); j++) {
                    int keyCode = buttonPads.get(j).getKeyCode();
                    int productId = buttonPads.get(j).getProductId();
                    Log.d(TAG, "updateKeyMapView: keycode: " + keyCode);
                    View view;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BUTTON_START:
                            view = mKeyMapView.findViewById(R.id.button_joystick);
                            if (view.isShown()) {
                                updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_SELECT:
                            if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                                view = mKeyMapView.findViewById(R.id.button_spread_l);
                                if (view.isShown()) {
                                    updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                                } else {
                                    addButtonAndDirectionPad(view, buttonPads, valueList);
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            view = mKeyMapView.findViewById(R.id.button_lt);
                            if (view.isShown()) {
                                updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R1:
                            view = mKeyMapView.findViewById(R.id.button_rt);
                            if (view.isShown()) {
                                updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L2:
                            view = mKeyMapView.findViewById(R.id.button_lb);
                            if (view.isShown()) {
                                updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_R2:
                            if (productId == 259) {
                                view = mKeyMapView.findViewById(R.id.button_rb);
                                if (view.isShown()) {
                                    updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                                } else {
                                    addButtonAndDirectionPad(view, buttonPads, valueList);
                                }
                            } else if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                                view = mKeyMapView.findViewById(R.id.button_spread_r);
                                if (view.isShown()) {
                                    updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                                } else {
                                    addButtonAndDirectionPad(view, buttonPads, valueList);
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_A:
                            view = mKeyMapView.findViewById(productId == 259 ? R.id.button_right_a : R.id.button_a);
                            if (view.isShown()) {
                                updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            view = mKeyMapView.findViewById(productId == 259 ? R.id.button_right_b : R.id.button_b);
                            if (view.isShown()) {
                                updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            view = mKeyMapView.findViewById(productId == 259 ? R.id.button_right_x : R.id.button_x);
                            if (view.isShown()) {
                                updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            view = mKeyMapView.findViewById(productId == 259 ? R.id.button_right_y : R.id.button_y);
                            if (view.isShown()) {
                                updateButton(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case -3:
                            // Direction pad
                            view = mKeyMapView.findViewById(R.id.direction_pad);
                            if (view.isShown()) {
                                updateDirectionViewRadius(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY(), valueList.get(0).getRadius());
                            } else {

                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        case -4:
                            // Mouse tracker
                            view = mKeyMapView.findViewById(R.id.button_rocker);
                            if (view.isShown()) {
                                AdvancedMouseSetting mouseSetting = mGameMapper.getAdvancedMouseSetting(buttonPads.get(j));
                                updateMouseTracker(view, valueList.get(0).getCenterX(), valueList.get(0).getCenterY(), valueList.get(0).getRadius(),
                                        mouseSetting.getmMouseVerticalSensitivity(), mouseSetting.getmMouseHorizontalSensitivity());
                            } else {
                                addButtonAndDirectionPad(view, buttonPads, valueList);
                            }
                            break;
                        default:
                            Log.d(TAG, "NOT support button [" + keyCode + "]");
                            break;
                    }
                }
            }
        }
        // Switch keys are reapplied last, as in addKeyMapSettingView, because doing so hides one
        // of the views just laid out.
        for (int i = 0; i < mGameMapper.mGameMouseSettingMapper.size(); i++) {
            AdvancedMouseSetting advancedMouseSetting = mGameMapper.mGameMouseSettingMapper.valueAt(i);
            updateGameMouseSwitchKey(advancedMouseSetting.ismGameMouseEnable(), advancedMouseSetting.getmSwitchKey());
        }
    }

    /**
     * The tips dialog is requested only while a certain device name is in the connected list.
     */
    private void showGameMouseTip(String packageName, boolean isShowTip) {
        if (null != BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList &&
                BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H66R")) {
            BsGamePadAdvancedWindowManager.getInstance(mContext, mGameMapper).
                    showGameMouseTipsDialog(packageName, isShowTip, mIsInTencentGattMode);
        }
    }

    /**
     * Forwards a key event to the switch-key image when v is the visible switch-key pad, the event
     * comes from product 259 and the key code matches the assigned key. At non-zero rotation
     * button_right_a expects X, b expects A, x expects Y and y expects B, the same pairing
     * updateGameMouseSwitchKey used to pick the hidden view.
     */
    private boolean onSwitchKeyDown(View v, KeyEvent event) {
        if (v != null && v.getId() == R.id.game_mouse_switchkey_pad && v.isShown()) {
            InputDevice dev = event.getDevice();
            if (dev == null) {
                return false;
            }
            if (dev.getProductId() != 259) {
                return false;
            }
            ImageView imageView = v.findViewById(R.id.game_mouse_switchkey);
            if (null == imageView || null == imageView.getTag()) {
                return false;
            }
            Integer rotation259 = mGameMapper.mGameDeviceRotationMapper.get(259);
            int rotation = rotation259 == null ? 0 : rotation259;
            int keyCode = KeyEvent.KEYCODE_BUTTON_A;
            int id = (int) imageView.getTag();
            if (id == R.id.button_right_a) {
                keyCode = rotation == 0f ? KeyEvent.KEYCODE_BUTTON_A : KeyEvent.KEYCODE_BUTTON_X;
            } else if (id == R.id.button_right_b) {
                keyCode = rotation == 0f ? KeyEvent.KEYCODE_BUTTON_B : KeyEvent.KEYCODE_BUTTON_A;
            } else if (id == R.id.button_right_x) {
                keyCode = rotation == 0f ? KeyEvent.KEYCODE_BUTTON_X : KeyEvent.KEYCODE_BUTTON_Y;
            } else if (id == R.id.button_right_y) {
                keyCode = rotation == 0f ? KeyEvent.KEYCODE_BUTTON_Y : KeyEvent.KEYCODE_BUTTON_B;
            } else if (id == R.id.button_rt) {
                keyCode = KeyEvent.KEYCODE_BUTTON_R1;
            } else if (id == R.id.button_rb) {
                keyCode = KeyEvent.KEYCODE_BUTTON_R2;
            } else {
                return false;
            }
            if (keyCode != event.getKeyCode()) {
                return false;
            }
            return imageView.dispatchKeyEvent(event);
        }
        return false;
    }

    /**
     * When the app is the fixed package and a device filter is set, the close and reset buttons
     * get alternate images, a fixed label and a 12 dp left margin; otherwise the default close
     * images are used and the settings bar's params are reapplied unchanged.
     */
    private void updateViewsOfTopLayout(View v, boolean isGameChange) {
        if (v == null) {
            return;
        }
        ImageView imageView = v.findViewById(R.id.close);
        Button btnClear = v.findViewById(R.id.reset);

        if (isGameChange && null != mCurrentDevice) {
            imageView.setBackgroundResource(R.drawable.gamepad_button_close);
            imageView.setImageResource(R.drawable.gamepad_bs_clear);
            btnClear.setText("重置布局");
            btnClear.setBackgroundResource(R.drawable.gamepad_buttom_backplane_4);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btnClear.getLayoutParams();
            lp.leftMargin = ViewUtils.dp2px(mContext, 12);
            btnClear.setLayoutParams(lp);
        } else {
            imageView.setBackgroundResource(R.drawable.svg_btn_close);
            imageView.setImageResource(R.drawable.svg_ic_close);
            LinearLayout funcView = v.findViewById(R.id.setting_control_layout);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) funcView.getLayoutParams();
            funcView.setLayoutParams(lp);
        }
    }

    /**
     * Hide the navigation in the terminal
     */
    private void hideVirtualButton() {
        // Sticky immersive mode lets the bars return only briefly after a swipe, so they do not
        // stay over the layout.
        mKeyMapView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Adds to animatorSet a move of ovalView along an arc of the pad's bounds. The bounds are
     * shifted by half the up oval's size because View.X and View.Y set the top-left corner, so the
     * oval's center follows the pad edge. Angles are in degrees, with 0 at the right and positive
     * clockwise.
     */
    private void startOvalAnimation(View sourceView, View ovalView, float startAngle, float sweepAngle, int duration, AnimatorSet animatorSet) {
        Path path = new Path();
        path.arcTo(
                sourceView.getLeft() - mKeyMapView.findViewById(R.id.direction_up_oval).getWidth() / 2,
                sourceView.getTop() - mKeyMapView.findViewById(R.id.direction_up_oval).getHeight() / 2,
                sourceView.getRight() - mKeyMapView.findViewById(R.id.direction_up_oval).getWidth() / 2,
                sourceView.getBottom() - mKeyMapView.findViewById(R.id.direction_up_oval).getHeight() / 2,
                startAngle,
                sweepAngle,
                true);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ovalView, View.X, View.Y, path);
        animator1.setDuration(duration);

        // Only the up oval also spins. A rotation of 270 is rewritten as -90 first so that adding
        // the sweep gives 0 rather than 360: -90 + 90 = 0, and from 0 a sweep of -90 targets -90.
        // The other ovals get their rotation when updateDirectionViewRadius runs at the end.
        if (ovalView.getId() == R.id.direction_up_oval) {
            if (ovalView.getRotation() == 270f) {
                ovalView.setRotation(-90);
            }
            float rotation = ovalView.getRotation() + sweepAngle;
            rotation = rotation % 360;
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ovalView, View.ROTATION, rotation);
            animator2.setDuration(duration);
            animatorSet.playTogether(animator1, animator2);
        } else {
            animatorSet.play(animator1);
        }
    }

    /**
     * Shows the advanced settings view for the current app in the given mode, with whether a
     * device filter is set and the mode flag.
     */
    private void enterAdvancedSetting(int operationMode) {
        mGamePadAdvancedWindowManager.showAdvancedSettingsView(mCurrentAppName, operationMode, null != mCurrentDevice, mIsInTencentGattMode);
    }

    /**
     * Animates the four ovals a quarter turn around the pad over 350 ms: clockwise toward rotation
     * 0, counter-clockwise for any other value. When it ends, the pad is re-laid out at its
     * current center and radius, which, when its checks pass, re-places the ovals for the mapper's
     * rotation and clears their translation.
     */
    private void updateRotaion(int rotaion) {
        if (mKeyMapView == null) {
            return;
        }
        mRotationAnimatorSet = new AnimatorSet();
        mRotationAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                final View directionPadView = mKeyMapView.findViewById(R.id.direction_pad);
                final int x = directionPadView.getLeft() + directionPadView.getWidth() / 2;
                final int y = directionPadView.getTop() + directionPadView.getHeight() / 2;
                final int radius = directionPadView.getWidth() / 2;
                updateDirectionViewRadius(directionPadView, x, y, radius);
            }
        });

        // Start angles match the oval edges of the 270 layout; up, for example, begins at 180, the
        // left edge, and ends at 270, the top.
        if (rotaion == 0) {
            startOvalAnimation(mKeyMapView.findViewById(R.id.direction_pad), mKeyMapView.findViewById(R.id.direction_up_oval),
                    180, 90, 350, mRotationAnimatorSet);
            startOvalAnimation(mKeyMapView.findViewById(R.id.direction_pad), mKeyMapView.findViewById(R.id.direction_left_oval),
                    90, 90, 350, mRotationAnimatorSet);
            startOvalAnimation(mKeyMapView.findViewById(R.id.direction_pad), mKeyMapView.findViewById(R.id.direction_down_oval),
                    0, 90, 350, mRotationAnimatorSet);
            startOvalAnimation(mKeyMapView.findViewById(R.id.direction_pad), mKeyMapView.findViewById(R.id.direction_right_oval),
                    270, 90, 350, mRotationAnimatorSet);
        } else {
            // The reverse sweep starts from the rotation 0 edges; up goes from 270, the top, to
            // 180, the left.
            startOvalAnimation(mKeyMapView.findViewById(R.id.direction_pad), mKeyMapView.findViewById(R.id.direction_up_oval),
                    270, -90, 350, mRotationAnimatorSet);
            startOvalAnimation(mKeyMapView.findViewById(R.id.direction_pad), mKeyMapView.findViewById(R.id.direction_left_oval),
                    180, -90, 350, mRotationAnimatorSet);
            startOvalAnimation(mKeyMapView.findViewById(R.id.direction_pad), mKeyMapView.findViewById(R.id.direction_down_oval),
                    90, -90, 350, mRotationAnimatorSet);
            startOvalAnimation(mKeyMapView.findViewById(R.id.direction_pad), mKeyMapView.findViewById(R.id.direction_right_oval),
                    0, -90, 350, mRotationAnimatorSet);
        }

        mRotationAnimatorSet.start();
    }

    /**
     * Reset the layout when the foreground app changes.
     */
    public void updateView(String packageName) {
        // Reacts only while the window is attached and the package really changed; the reset
        // button's click then resets and re-lays out.
        if (mKeyMapView != null && mKeyMapView.isAttachedToWindow() && (packageName != null)) {
            if (!packageName.equals(mCurrentAppName)) {
                mCurrentAppName = packageName;
                mKeyMapView.findViewById(R.id.reset).performClick();
            }
        }
    }

    /**
     * Reports whether the overlay view exists; it stays true until the window close callback
     * clears the view, whatever the actual attach state.
     */
    public boolean isAttachedToWindow() {
        return mKeyMapView != null;
    }

    /**
     * Remove KeyMap View.
     */
    private void removeKeyMapView() {
        // Unregisters the screen-off receiver before removing the window; nothing happens if the
        // view is gone or detached.
        if (mKeyMapView != null && mKeyMapView.isAttachedToWindow()) {
            if (null != mRecerver) {
                mContext.getApplicationContext().unregisterReceiver(mRecerver);
                mRecerver = null;
            }
            mWindowManager.removeView(mKeyMapView);
        }
    }

    /**
     * Remove View
     */
    public void removeView() {
        // Keep the view while a key is being dragged.
        if (this.mIsSetting) {
            return;
        }
        // Closes the advanced settings and test windows first, then the overlay, then notifies the
        // listener.
        mGamePadAdvancedWindowManager.removeAdvancedSettingsView();
        //Remove gamepad test view.
        if(testView != null){
            testView.removeKeyMapTestView();
        }
        removeKeyMapView();
        if (null != mActionListener) {
            mActionListener.onClose();
        }
    }

    /**
     * Action listener.
     */
    public interface ActionListener {
        /**
         * onOpen follows addKeyMapView; onClose follows a removeView that was not skipped by a
         * drag.
         */
        void onOpen();

        void onClose();
    }
}
