/*
 * Builds a floating test window that lays out on-screen markers for each gamepad key mapping held
 * by the mapper, so a user can touch them and see them react. addTestView inflates the layout and
 * walks the mapper's pairs of key lists and mapping lists. It skips any pair whose product ids are
 * not all among the connected devices, and places each matching button or the rocker pad from the
 * first mapping's center and radius. Touch listeners then share mCurrentTouchView, the rocker
 * center fields and the saved knob position: a button touch sets the current view, the root view
 * moves the bodily marker, and the knob follows drags inside the pad. removeKeyMapTestView
 * detaches the window and clears mTestView so addTestView can build it again.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadMapper;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPad;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPadMap;
import com.mivarex.toolbox.floating_window.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds one inflated view tree at a time in mTestView; the other view fields point into that tree
 * and are looked up again on each addTestView.
 */
public class BsGamePadKeyMapTestView {
    private static final String TAG = "BsGamePadKeyMapTestView";

    /**
     * Key code that marks a mapping as the rocker pad; when the first key of a list has this code,
     * addButtonAndDirectionPad uses the circle layout and places the knob and ovals.
     */
    private static final int BS_GAMEPAD_ROCKER = -3;
    /**
     * Key codes for the two spread buttons, which are placed and given images only when
     * isRotationForGamePad4 returns true.
     */
    private static final int BS_GAMEPAD_BTN_SPREAD_L = 109;
    private static final int BS_GAMEPAD_BTN_SPREAD_R = 105;
    /**
     * Product id looked up in the rotation map by isRotationForGamePad4, and used in setKeyView to
     * decide whether the bodily badge is toggled.
     */
    private static final int BS_LEFT_MONSTER_GAMEPAD_PRODUCT_ID = 260;

    private BsGamePadMapper mGameMapper;
    private Context mContext;
    private View mTestView;
    /**
     * mCurrentTouchView is the last button whose own touch listener fired. The root listener
     * reuses it on DOWN and UP; it stays null until a button is touched, and then updateKeyView
     * and initBodilyPosition do nothing.
     */
    private View viewBodily, viewDirection, viewPad, mCurrentTouchView;
    private WindowManager mWindowManager;
    /**
     * Top-left position the bodily marker is given on press; it is only written in
     * initBodilyPosition.
     */
    private float axisRX=0, axisRY=0;
    private int mScreenHeight, mScreenWidth;
    /**
     * The two radii are read again from view widths on each rocker move. directionCenterX/Y come
     * from the rocker mapping's center, and directionX/Y hold the knob position saved on
     * ACTION_DOWN so ACTION_UP can snap it back.
     */
    private float directionRadius=0, padRadius=0, directionX =0, directionY =0,
            directionCenterX =0, directionCenterY =0;




    /**
     * Screen size is used only to clamp the bodily marker in updateBodilyView; the window manager
     * is taken from the given context.
     */
    public BsGamePadKeyMapTestView(Context context, BsGamePadMapper mapper, int screenWidth,
                                   int screenHeight) {
        mContext = context;
        mGameMapper = mapper;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    /**
     * Does nothing if a test view already exists; removeKeyMapTestView must run first to rebuild
     * with fresh mappings.
     */
    public void addTestView() {
        if (mTestView != null)
            return;
        // Params are fetched once and reused for addView and for the later updateViewLayout.
        WindowManager.LayoutParams params = ViewUtils.getLayoutParams(mContext, "GDV-gamepad");
        if (mTestView == null) {
            mTestView = LayoutInflater.from(mContext).inflate(R.layout.key_map_test, null);
        }
        // These lookups must follow inflation, because every later helper reads these fields from
        // the new tree.
        viewBodily = mTestView.findViewById(R.id.view_bodily);
        viewDirection = mTestView.findViewById(R.id.direction);
        viewPad = mTestView.findViewById(R.id.direction_pad);
        mTestView.findViewById(R.id.close).setOnClickListener(view -> {
            removeKeyMapTestView();
        });
        // Each mapper entry pairs a list of keys with its list of mappings; a list whose product
        // ids are not all connected is skipped entirely.
        for (int index = 0; index < mGameMapper.mGamePadKeyMapper.size(); index++) {
            ArrayList<ButtonPad> mKeyList = mGameMapper.mGamePadKeyMapper.keyAt(index);
            ArrayList<ButtonPadMap> valueList = mGameMapper.mGamePadKeyMapper.valueAt(index);
            if (!checkKeyListShow(mKeyList)) {
                continue;
            }
            // Every key in the list gets a view, but each call passes the whole list, so all of
            // them are placed from the first mapping, valueList.get(0).
            for (int deviceIndex = 0; deviceIndex < mKeyList.size(); deviceIndex++) {
                int key = mKeyList.get(deviceIndex).getKeyCode();

                switch (key) {
                    case KeyEvent.KEYCODE_BUTTON_B:
                        addButtonAndDirectionPad(mTestView.findViewById(R.id.button_b), mKeyList, valueList);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_A:
                        addButtonAndDirectionPad(mTestView.findViewById(R.id.button_a), mKeyList, valueList);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_X:
                        addButtonAndDirectionPad(mTestView.findViewById(R.id.button_x), mKeyList, valueList);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        addButtonAndDirectionPad(mTestView.findViewById(R.id.button_y), mKeyList, valueList);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_L1:
                        addButtonAndDirectionPad(mTestView.findViewById(R.id.button_lt), mKeyList, valueList);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_L2:
                        addButtonAndDirectionPad(mTestView.findViewById(R.id.button_lb), mKeyList, valueList);
                        break;
                    case KeyEvent.KEYCODE_BUTTON_START:
                        addButtonAndDirectionPad(mTestView.findViewById(R.id.button_joystick), mKeyList, valueList);
                        break;
                    case BS_GAMEPAD_ROCKER:
                        addButtonAndDirectionPad(mTestView.findViewById(R.id.direction_pad), mKeyList, valueList);
                        break;
                    // Spread buttons are placed only when the rotation map gives 270 for the
                    // BS_LEFT_MONSTER_GAMEPAD_PRODUCT_ID product; otherwise their views are left
                    // untouched.
                    case BS_GAMEPAD_BTN_SPREAD_L:
                            if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                                addButtonAndDirectionPad(mTestView.findViewById(R.id.button_spread_l), mKeyList, valueList);
                            }
                        break;
                    case BS_GAMEPAD_BTN_SPREAD_R:
                            if (isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper)) {
                                addButtonAndDirectionPad(mTestView.findViewById(R.id.button_spread_r), mKeyList, valueList);
                            }
                        break;
                    // Unmatched codes are only logged, and no view is placed for them.
                    default:
                        Log.d(TAG, "NOT support button [" + key + "]");
                }
            }
        }
        // ACTION_DOWN marks the current button pressed and shows the bodily marker, then falls
        // through to ACTION_MOVE, so the marker also jumps to the touch point at once. ACTION_UP
        // restores the normal image and hides the marker. Other actions, such as ACTION_CANCEL,
        // return false and leave both as they are.
        mTestView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        updateKeyView(mCurrentTouchView, true);
                        initBodilyPosition(true, mCurrentTouchView);
                    case MotionEvent.ACTION_MOVE: {
                        updateBodilyView(event);
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        updateKeyView(mCurrentTouchView, false);
                        initBodilyPosition(false, mCurrentTouchView);
                        return false;
                    }
                }
                return false;
            }
        });
        // Focus lets the window receive input once FLAG_NOT_FOCUSABLE is cleared below.
        mTestView.setFocusable(true);
        mTestView.setFocusableInTouchMode(true);
        mTestView.requestFocus();
        // Guards against adding the same view twice, since WindowManager.addView throws for a view
        // that is already attached.
        if (!mTestView.isAttachedToWindow()) {
            mWindowManager.addView(mTestView, params);
        }
        // The flag is cleared after the view is added, so the updateViewLayout call below is what
        // applies the change to the window.
        params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Let the window extend into the display cutout area.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        mWindowManager.updateViewLayout(mTestView, params);
    }

    /**
     * 判断是否为4代怪物手柄
     */
    private boolean isRotationForGamePad4(ArrayMap<Integer, Integer> mGameDeviceRotationMapper) {
        // A null or empty map gives false. The loop stops at the first entry keyed by
        // BS_LEFT_MONSTER_GAMEPAD_PRODUCT_ID and returns whether its rotation is 270: that product
        // mapped to 270 gives true, mapped to 90 gives false, and a map without that product gives
        // false.
        if (mGameDeviceRotationMapper != null && mGameDeviceRotationMapper.size() > 0){
            for (Map.Entry<Integer, Integer> integerIntegerEntry : mGameDeviceRotationMapper.entrySet()) {
                if (integerIntegerEntry.getKey() == BS_LEFT_MONSTER_GAMEPAD_PRODUCT_ID){
                    return integerIntegerEntry.getValue() == 270;
                }
            }
        }
        return false;
    }

    /**
     * @param mKeyList 一个按键集合
     */
    private void addButtonAndDirectionPad(View view, ArrayList<ButtonPad> mKeyList, ArrayList<ButtonPadMap> valueList) {
        // The view's layout params must be AbsoluteLayout.LayoutParams, because x and y are
        // written directly, and valueList must not be empty.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        //这里仅仅获取第一个值
        ButtonPadMap buttonPadMap = valueList.get(0);
        boolean padCircle = false;

        // Rocker: the view becomes the square around the mapping's circle, e.g. center (300,500)
        // and radius 100 give x=200, y=400, width=height=200.
        if (mKeyList.get(0).getKeyCode() == BS_GAMEPAD_ROCKER) {
            params.x = (int) (buttonPadMap.getCenterX() - buttonPadMap.getRadius());
            params.y = (int) (buttonPadMap.getCenterY() - buttonPadMap.getRadius());
            params.width = (int) (buttonPadMap.getRadius() * 2);
            params.height = (int) (buttonPadMap.getRadius() * 2);
            padCircle = mKeyList.get(0).getKeyCode() == BS_GAMEPAD_ROCKER;
        } else {
            // Other buttons keep their own size and are centered on the mapping, e.g. center
            // (300,500) with an 80×60 view gives x=260, y=470.
            params.x = (int) (buttonPadMap.getCenterX() - params.width / 2);
            params.y = (int) (buttonPadMap.getCenterY() - params.height / 2);
        }
        // A mapping whose key type is "type_null" keeps the view's space but hides the view.
        view.setVisibility("type_null".equals(buttonPadMap.getKeyType()) ? View.INVISIBLE : View.VISIBLE);
        view.setLayoutParams(params);
        // The key list is tagged on the view under VIEW_TAG_KEYLIST, and below on its iv_key child
        // too.
        view.setTag(R.id.VIEW_TAG_KEYLIST, mKeyList);
        int productId = mKeyList.get(0).getProductId();
        // Rotation of the first key's device. The map is expected to hold that product id, since
        // the value is unboxed into an int.
        int rotation = mGameMapper.mGameDeviceRotationMapper.get(productId);
        // Only the rocker places the knob and the four direction ovals; the stored center is what
        // updateRockerView clamps drags around.
        if (padCircle) {
            directionCenterX = buttonPadMap.getCenterX();
            directionCenterY = buttonPadMap.getCenterY();
            addDirection(viewDirection, (int) buttonPadMap.getCenterX(), (int) buttonPadMap.getCenterY(),
                    (int) buttonPadMap.getRadius());
            // Each oval sits at the middle of one side of the pad's square, and the rotation both
            // turns it and sets which oval takes which side. At 0 the up oval is on top, at 90 the
            // left oval is on top and up is on the right, at 180 down is on top, at 270 right is
            // on top. Any other rotation places no ovals.
            switch (rotation) {
                case 0:
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_up_oval),
                            (int) buttonPadMap.getCenterX(), params.y, 0);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_down_oval),
                            (int) buttonPadMap.getCenterX(), params.y + params.height, 0);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_left_oval),
                            params.x, (int) buttonPadMap.getCenterY(), 0);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_right_oval),
                            params.x + params.width, (int) buttonPadMap.getCenterY(), 0);
                    break;
                case 90:
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_left_oval),
                            (int) buttonPadMap.getCenterX(), params.y, 90);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_right_oval),
                            (int) buttonPadMap.getCenterX(), params.y + params.height, 90);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_down_oval),
                            params.x, (int) buttonPadMap.getCenterY(), 90);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_up_oval),
                            params.x + params.width, (int) buttonPadMap.getCenterY(), 90);
                    break;
                case 180:
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_down_oval),
                            (int) buttonPadMap.getCenterX(), params.y, 180);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_up_oval),
                            (int) buttonPadMap.getCenterX(), params.y + params.height, 180);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_right_oval),
                            params.x, (int) buttonPadMap.getCenterY(), 180);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_left_oval),
                            params.x + params.width, (int) buttonPadMap.getCenterY(), 180);
                    break;
                case 270:
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_right_oval),
                            (int) buttonPadMap.getCenterX(), params.y, 270);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_left_oval),
                            (int) buttonPadMap.getCenterX(), params.y + params.height, 270);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_up_oval),
                            params.x, (int) buttonPadMap.getCenterY(), 270);
                    setDirectionPadOval(mTestView.findViewById(R.id.direction_down_oval),
                            params.x + params.width, (int) buttonPadMap.getCenterY(), 270);
                    break;
            }
        }
        // The rocker pad gets no listener of its own; its knob is handled in addDirection.
        if (view.getId() != R.id.direction_pad) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Recorded before the bodily check, so the root listener can act on this view
                    // in either mode.
                    mCurrentTouchView = v;
                    boolean isDynamicModel = false;
                    // If any mapping in the list has bodily mode on, the event is not consumed
                    // here and this listener leaves the press image alone.
                    for (ButtonPadMap map : valueList) {
                        if (map.getBodilyEnable()) {
                            isDynamicModel = true;
                        }
                    }
                    if (isDynamicModel) {
                        return false;
                    }

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            updateKeyView(v, true);
                            break;
                        case MotionEvent.ACTION_UP:
                            updateKeyView(v, false);
                            break;
                    }
                    // Consumed in plain mode, so the root listener does not also handle the event.
                    return true;
                }
            });
        }
        // Only RelativeLayout containers carry iv_key. setKeyView picks its view by the first
        // key's code, resets that view's image and, for the BS_LEFT_MONSTER_GAMEPAD_PRODUCT_ID
        // product, shows the bodily badge when that mapping has it enabled.
        if (view instanceof RelativeLayout) {
            view.findViewById(R.id.iv_key).setTag(R.id.VIEW_TAG_KEYLIST, mKeyList);
            setKeyView(mKeyList.get(0).getKeyCode(), mKeyList.get(0).getProductId(), valueList.get(0));
        }
    }

    /**
     * Swaps the iv_key image between pressed and normal according to the container's id; a null
     * view (no button touched yet) is ignored, and unknown ids are only logged.
     */
    private void updateKeyView(View v, boolean isPress) {
        if (v == null) return;
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_key);
        int id = v.getId();
        if (id == R.id.button_a) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_down :
                    R.drawable.svg_btn_normal_down);
        } else if (id == R.id.button_b) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_right :
                    R.drawable.svg_btn_normal_right);
        } else if (id == R.id.button_x) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_left :
                    R.drawable.svg_btn_normal_left);
        } else if (id == R.id.button_y) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_up :
                    R.drawable.svg_btn_normal_up);
        } else if (id == R.id.button_lt) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_lt :
                    R.drawable.svg_btn_normal_lt);
        } else if (id == R.id.button_lb) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_lb :
                    R.drawable.svg_btn_normal_lb);
        } else if (id == R.id.button_joystick) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_joystick :
                    R.drawable.svg_btn_normal_joystick);
        } else if (id == R.id.button_spread_l) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_spread_l :
                    R.drawable.svg_btn_normal_spread_l);
        } else if (id == R.id.button_spread_r) {
            imageView.setImageResource(isPress ? R.drawable.svg_btn_check_spread_r :
                    R.drawable.svg_btn_normal_spread_r);
        } else {
            Log.d(TAG, "updateKeyPressState unknown key");
        }
    }

    /**
     * On press the marker is shown and centered on the touched view's top-left corner, e.g. a view
     * at (200,400) and a 60×60 marker give (170,370); on release the marker is hidden.
     */
    private void initBodilyPosition(boolean isPress, View internalView) {
        if (viewBodily != null && internalView != null) {
            if (isPress) {
                viewBodily.setVisibility(View.VISIBLE);
                axisRY = internalView.getY() - viewBodily.getHeight() / 2;
                axisRX = internalView.getX() - viewBodily.getWidth() / 2;
                viewBodily.setX(axisRX);
                viewBodily.setY(axisRY);
            } else {
                viewBodily.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Centers the bodily marker on the touch point, given in the root view's coordinates.
     */
    private void updateBodilyView(MotionEvent event) {
        float x, y;
        if (viewBodily == null)  return;
        x = event.getX();
        y = event.getY();
        Log.i(TAG, "updateBodilyView Rx: " + x + " RY: " + y);
        // Coordinates are clamped: values at or below zero become 0, and values at or past the
        // screen size become size minus 50, e.g. height 1080 and y 1100 give 1030.
        if (y <= 0) {
            y = 0;
        } else if (y >= mScreenHeight) {
            y = mScreenHeight - 50;
        }
        if (x <= 0) {
            x = 0;
        } else if (x >= mScreenWidth) {
            x = mScreenWidth - 50;
        }

        viewBodily.setX(x - viewBodily.getWidth() / 2);
        viewBodily.setY(y - viewBodily.getHeight() / 2);
    }

    /**
     * Moves the knob so that its center follows the drag but stays inside the pad. Raw screen
     * coordinates are first clamped to the pad's square, then the offset from the center is scaled
     * by ratio.
     */
    private void updateRockerView(MotionEvent event) {
        float formX, formY;
        if (viewDirection == null) return;
        directionRadius = viewDirection.getWidth() / 2;
        padRadius = viewPad.getWidth() / 2;
        // ratio is how far the knob center may travel, as a share of the pad radius; e.g. pad
        // radius 100 and knob radius 40 give 0.6.
        float ratio = (float) (padRadius - directionRadius) / padRadius;
        Log.i(TAG, "updateRockerView ratio :" + ratio);
        formX = event.getRawX();
        formY = event.getRawY();

        if (formY <= (directionCenterY - padRadius)) {
            formY = (directionCenterY - padRadius);
        } else if (formY >= (directionCenterY + padRadius)) {
            formY = (directionCenterY + padRadius);
        }
        if (formX <= (directionCenterX - padRadius)) {
            formX = (directionCenterX - padRadius);
        } else if (formX >= (directionCenterX + padRadius)) {
            formX = (directionCenterX + padRadius);
        }

        // Both branches give center plus offset times ratio, minus the knob radius to reach its
        // left edge. With center 300, raw 400 gives 300+60-40=320, and raw 200 gives
        // 200+40-40=200, the same as 300-60-40.
        if (formX >= directionCenterX) {
            formX = directionCenterX + (formX - directionCenterX) * ratio - directionRadius;
        } else {
            formX = formX + (directionCenterX - formX) * (1 - ratio) - directionRadius;
        }
        if (formY >= directionCenterY) {
            formY = directionCenterY + (formY - directionCenterY) * ratio - directionRadius;
        } else {
            formY = formY + (directionCenterY - formY) * (1 - ratio) - directionRadius;
        }
        Log.d(TAG, "updateRockerView RX: " + formX + " RY: " + formY);
        viewDirection.setX(formX);
        viewDirection.setY(formY);
    }

    /**
     * Picks the view by key code and sets its normal image. Spread keys resolve to null unless
     * isRotationForGamePad4 returns true, and other codes leave view null, so nothing changes for
     * them.
     */
    private void setKeyView(int keycode, int productId, ButtonPadMap buttonPadMap) {
        int residSrc = 0;
        View view = null;
        switch (keycode) {
            case KeyEvent.KEYCODE_BUTTON_B:
                view = mTestView.findViewById(R.id.button_b);
                residSrc = R.drawable.svg_btn_normal_right;
                break;
            case KeyEvent.KEYCODE_BUTTON_A:
                view = mTestView.findViewById(R.id.button_a);
                residSrc = R.drawable.svg_btn_normal_down;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                view = mTestView.findViewById(R.id.button_x);
                residSrc = R.drawable.svg_btn_normal_left;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                view = mTestView.findViewById(R.id.button_y);
                residSrc = R.drawable.svg_btn_normal_up;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                view = mTestView.findViewById(R.id.button_lt);
                residSrc = R.drawable.svg_btn_normal_lt;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                view = mTestView.findViewById(R.id.button_lb);
                residSrc = R.drawable.svg_btn_normal_lb;
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                view = mTestView.findViewById(R.id.button_joystick);
                residSrc = R.drawable.svg_btn_normal_joystick;
                break;
            case BS_GAMEPAD_BTN_SPREAD_L:
                    view = isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper) ?
                            mTestView.findViewById(R.id.button_spread_l) : null;
                    residSrc = R.drawable.svg_btn_normal_spread_l;
                break;
            case BS_GAMEPAD_BTN_SPREAD_R:
                    view = isRotationForGamePad4(mGameMapper.mGameDeviceRotationMapper) ?
                            mTestView.findViewById(R.id.button_spread_r) : null;
                    residSrc = R.drawable.svg_btn_normal_spread_r;
                break;
            default:
                break;
        }
        if (view == null) return;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_key);
        if (imageView != null) imageView.setImageResource(residSrc);

        // Only this product's mappings toggle the iv_bodily badge; for other products the badge is
        // left as it is.
        if (productId == BS_LEFT_MONSTER_GAMEPAD_PRODUCT_ID) {
            view.findViewById(R.id.iv_bodily).setVisibility(buttonPadMap.getBodilyEnable() ?
                    View.VISIBLE : View.GONE);
        }
    }

    /**
     * Centers the oval on the given point using its own size, shows it, turns it by rotation
     * degrees and raises it above its siblings.
     */
    private void setDirectionPadOval(View view, int centerX, int centerY, int rotation) {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        params.x = centerX - params.width / 2;
        params.y = centerY - params.height / 2;
        view.setVisibility(View.VISIBLE);
        view.setRotation(rotation);
        view.bringToFront();
        view.setLayoutParams(params);
    }

    /**
     * True only if every key's product id is among the connected devices; null gives false and an
     * empty list gives true.
     */
    private boolean checkKeyListShow(ArrayList<ButtonPad> mKeyList) {
        if (mKeyList == null) {
            return false;
        }
        List<Integer> connected = mGameMapper.getProductIdList(
                BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList);
        for (int i = 0; i < mKeyList.size(); i++) {
            if (!connected.contains(mKeyList.get(i).getProductId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sizes and shows the knob, then lets it be dragged: DOWN saves its position, MOVE follows the
     * finger through updateRockerView, and UP returns it to the saved spot.
     */
    private void addDirection(View view, int centerX, int centerY, int radius) {
        updateDirection(view, centerX, centerY, radius);
        view.setVisibility(View.VISIBLE);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        directionX = view.getX();
                        directionY = view.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        updateRockerView(event);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        view.setX(directionX);
                        view.setY(directionY);
                        break;
                    }
                }
                // Every action is consumed, so the whole drag stays with the knob.
                return true;
            }
        });
    }

    private void updateDirection(View view, float cx, float cy, float r) {
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        // Knob radius is two fifths of the pad radius, truncated: r=100 gives 40, so an 80×80
        // square at (cx-40, cy-40).
        int radius = (int) (r * 2 / 5);//最小原点的按钮半径大小
        params.x = (int) (cx - radius);
        params.y = (int) (cy - radius);
        params.height = params.width = radius * 2;
        view.setLayoutParams(params);

    }

    /**
     * Only an attached view is removed and cleared; a detached one stays in mTestView, and
     * addTestView would then return early.
     */
    public void removeKeyMapTestView() {
        if (mTestView != null && mTestView.isAttachedToWindow()) {
            mWindowManager.removeView(mTestView);
            mTestView = null;
        }
    }

}
