/*
 * Edits one key's motion-sensing ("bodily") settings: an on/off switch, a reverse-direction
 * switch, and a sensitivity bar with minus and plus buttons. setGamePadBodilyMap must be called
 * after inflation; it finds the child views, loads the item's current state into them and only
 * then wires the listeners. Each user change is written straight into the item's buttonPadMap, and
 * the whole item is handed to onBodilyChange. currentProgress mirrors the bar so the step buttons
 * know where to move from.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager;

public class BsGamePadBodilySensationSettingView extends LinearLayout {
    private static final String TAG = "BodilySettingView";
    private ItemView gamepadBodilyEnable;
    private ItemView gamepadBodilyDirectionEnable;
    private SeekBar seekSensitivity;
    private ImageView imgSensitivityMinus;
    private ImageView imgSensitivityPlus;
    private TextView mTvSeekValue;
    /**
     * The item being edited in place; the listeners change its buttonPadMap directly.
     */
    private BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem;
    public OnBodilySensationSettingsListener onBodilySensationSettingsListener;
    Context mContext;

    public BsGamePadBodilySensationSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Each call finds the views again and shows the switches. A null item returns before any state
     * is loaded or any listener is attached, which leaves the controls inert.
     */
    public void setGamePadBodilyMap(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem) {
        this.keyAdvancedSettingItem = keyAdvancedSettingItem;
        gamepadBodilyEnable = findViewById(R.id.gamepad_bodily_enable);
        gamepadBodilyDirectionEnable = findViewById(R.id.gamepad_bodily_direction_enable);
        seekSensitivity = findViewById(R.id.seek_sensitivity);
        imgSensitivityMinus = findViewById(R.id.img_sensitivity_minus);
        imgSensitivityPlus = findViewById(R.id.img_sensitivity_plus);
        mTvSeekValue = findViewById(R.id.tv_seek_tb);

        gamepadBodilyEnable.showSwitchButton();
        gamepadBodilyDirectionEnable.showSwitchButton();

        if (keyAdvancedSettingItem == null) {
            return;
        }
        // Seeded before the listeners exist so the minus and plus buttons step from the stored
        // sensitivity.
        currentProgress = keyAdvancedSettingItem.buttonPadMap.getSensitivity();
        setBodilyStateView(keyAdvancedSettingItem);
        initBodilySettingViewListener();
    }

    private void initBodilySettingViewListener() {
        gamepadBodilyEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the switch first, then reads its new state. Turning motion sensing on sets
                // the key type to "type_bodily", and turning it off sets "type_general". The
                // redraw then enables or disables the direction switch to match.
                gamepadBodilyEnable.toggle();
                boolean isBodilyEnable = gamepadBodilyEnable.isChecked();
                if (isBodilyEnable) {
                    keyAdvancedSettingItem.buttonPadMap.setKeyType("type_bodily");
                } else {
                    keyAdvancedSettingItem.buttonPadMap.setKeyType("type_general");
                }
                keyAdvancedSettingItem.buttonPadMap.setBodilyEnable(isBodilyEnable);
                setBodilyStateView(keyAdvancedSettingItem);
                if (onBodilySensationSettingsListener != null) {
                    onBodilySensationSettingsListener.onBodilyChange(keyAdvancedSettingItem);
                }
            }
        });

        gamepadBodilyDirectionEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                gamepadBodilyDirectionEnable.toggle();
                // Stores the switch's new state as the reverse-direction flag, then redraws and
                // reports the whole item.
                keyAdvancedSettingItem.buttonPadMap.setReverseDirection((gamepadBodilyDirectionEnable.isChecked()));
                setBodilyStateView(keyAdvancedSettingItem);
                if (onBodilySensationSettingsListener != null) {
                    onBodilySensationSettingsListener.onBodilyChange(keyAdvancedSettingItem);
                }
            }
        });

        // Has no fromUser check, so it runs for drags, for the step buttons and for the
        // setProgress in setBodilyStateView. Each run rewrites the sensitivity, the label and
        // currentProgress, and notifies the listener.
        seekSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "onProgressChanged: fromUser" + fromUser);
                currentProgress = progress;
                keyAdvancedSettingItem.buttonPadMap.setSensitivity(progress);
                mTvSeekValue.setText(progress + "");
                if (onBodilySensationSettingsListener != null) {
                    onBodilySensationSettingsListener.onBodilyChange(keyAdvancedSettingItem);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        imgSensitivityMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps by one from currentProgress; the SeekBar clamps the request to its range,
                // so at either end nothing changes and no callback follows. From 5, minus requests
                // 4, the change listener fires and currentProgress becomes 4.
                seekSensitivity.setProgress(currentProgress - 1);
            }
        });

        imgSensitivityPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                seekSensitivity.setProgress(currentProgress + 1);
            }
        });

    }

    /**
     * Last progress seen by the change listener, or the stored sensitivity right after
     * setGamePadBodilyMap.
     */
    private int currentProgress;

    /**
     * Copies all three stored values into the controls. The direction switch is enabled only while
     * motion sensing is on, so the reverse flag cannot be toggled for a plain key.
     */
    private void setBodilyStateView(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem data) {
        gamepadBodilyEnable.setChecked(data.buttonPadMap.getBodilyEnable());
        gamepadBodilyDirectionEnable.setChecked(data.buttonPadMap.getReverseDirection());
        seekSensitivity.setProgress(data.buttonPadMap.getSensitivity());
        mTvSeekValue.setText(data.buttonPadMap.getSensitivity() + "");
        if (data.buttonPadMap.getBodilyEnable()) {
            gamepadBodilyDirectionEnable.setEnabled(true);
        } else {
            gamepadBodilyDirectionEnable.setEnabled(false);
        }

    }

    public void setOnBodilySensationSettingsListener(OnBodilySensationSettingsListener onBodilySensationSettingsListener) {
        this.onBodilySensationSettingsListener = onBodilySensationSettingsListener;
    }

    /**
     * Receives the full item after every change, not just the one field that changed.
     */
    public interface OnBodilySensationSettingsListener {
        void onBodilyChange(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem);
    }
}
