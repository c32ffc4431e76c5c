/*
 * Binds an ItemView switch to one key's long-press setting. setLongPressMap reads the key type to
 * set the switch's starting state. Each tap on the row toggles the switch, writes the matching key
 * type into the item's buttonPadMap and passes the changed item to the listener. The item is
 * changed in place, so the listener receives an edit that is already applied.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager;

/**
 * Settings panel for one key's long-press mode, writing the key type straight into the item's
 * buttonPadMap: "type_hold_click" when on, "type_general" when off.
 */
public class BsGamePadLongPressSettingView extends LinearLayout {
    private ItemView gamePadLongPressEnable;
    private BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem;

    /**
     * Public, and also settable through setOnLongPressSettingListener. It is read at click time,
     * so it can be set after setLongPressMap.
     */
    public OnLongPressSettingListener onLongPressSettingListener;

    public BsGamePadLongPressSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called after the layout is inflated, since the child views are looked up here.
     */
    public void setLongPressMap(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem) {
        this.keyAdvancedSettingItem = keyAdvancedSettingItem;
        gamePadLongPressEnable = findViewById(R.id.gamepad_long_press_enable);
        gamePadLongPressEnable.showSwitchButton();
        // With a null item the switch still shows, but it keeps its default state and no click
        // handler is attached.
        if (null == keyAdvancedSettingItem) return;

        // Any other key type, null included, leaves the switch off.
        gamePadLongPressEnable.setChecked("type_hold_click".equals(keyAdvancedSettingItem.buttonPadMap.getKeyType()));
        gamePadLongPressEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch is toggled first and its new state is then read to choose the key
                // type. Reversing these steps would write the opposite type.
                gamePadLongPressEnable.toggle();
                if (gamePadLongPressEnable.isChecked()) {
                    BsGamePadLongPressSettingView.this.keyAdvancedSettingItem.buttonPadMap.setKeyType("type_hold_click");
                } else {
                    BsGamePadLongPressSettingView.this.keyAdvancedSettingItem.buttonPadMap.setKeyType("type_general");
                }
                if (null != onLongPressSettingListener) {
                    onLongPressSettingListener.onLongPressChange(BsGamePadLongPressSettingView.this.keyAdvancedSettingItem);
                }
            }
        });
    }

    public void setOnLongPressSettingListener(OnLongPressSettingListener listener) {
        this.onLongPressSettingListener = listener;
    }

    public interface OnLongPressSettingListener {
        void onLongPressChange(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem);
    }
}
