/*
 * A gamepad key icon whose children are inflated from a layout, with five badge images that mark a
 * key's advanced type. Both constructors run init, which must happen before the other methods
 * touch the image fields. showAdvancedSettingView hides every badge, then shows at most one. It
 * maps the type string to an index and the index to a badge.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivarex.toolbox.floating_window.R;

public class BsGameKeyView extends RelativeLayout implements View.OnTouchListener {

    private static final String TAG = "BsGameKeyView";

    ImageView imgKey;
    ImageView imgBodily;
    ImageView imgContinuous;
    ImageView imgHold;
    ImageView imgPress;
    ImageView imgUp;

    public BsGameKeyView(Context context) {
        super(context);
        init(context, null);
    }

    public BsGameKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Passing this as root attaches the layout's children directly to this view, so the
        // findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.game_pad_key_view, this);
        imgKey = findViewById(R.id.iv_key);
        imgBodily = findViewById(R.id.iv_bodily);
        imgContinuous = findViewById(R.id.iv_continuous);
        imgHold = findViewById(R.id.iv_hold);
        imgPress = findViewById(R.id.iv_press);
        imgUp = findViewById(R.id.iv_up);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every touch delivered to it without acting on it.
        return true;
    }

    public void hideAdvancedSettingView() {
        imgBodily.setVisibility(GONE);
        imgContinuous.setVisibility(GONE);
        imgHold.setVisibility(GONE);
        imgPress.setVisibility(GONE);
        imgUp.setVisibility(GONE);
    }

    public void showAdvancedSettingView(String type) {
        // Hiding first ensures an earlier badge never stays visible next to the new one.
        hideAdvancedSettingView();

        int index = -1;
        // A null type makes this string switch throw NullPointerException.
        switch (type) {
            case "type_bodily": index = 0; break;
            case "type_hold_click": index = 1; break;
            case "type_continuous_click": index = 2; break;
            case "type_press": index = 3; break;
            case "type_up": index = 4; break;
            case "type_general": index = 5; break;
            default:
                break;
        }

        // For example "type_press" gives index 3 and shows imgPress, while an unrecognised string
        // keeps index -1, shows nothing and only logs.
        switch (index) {
            case 0:
                imgBodily.setVisibility(VISIBLE);
                break;
            case 1:
                imgHold.setVisibility(VISIBLE);
                break;
            case 2:
                imgContinuous.setVisibility(VISIBLE);
                break;
            case 3:
                imgPress.setVisibility(VISIBLE);
                break;
            case 4:
                imgUp.setVisibility(VISIBLE);
                break;
            case 5:
                // 普通按键不显示任何效果
                break;
            default:
                Log.d(TAG, "unknown key type");
                break;
        }
    }
}
