/*
 * Settings panel for one joystick key with two modes. Mode 0x37 edits the radius in R2 (0 to 24),
 * and any other mode is shown as view sensitivity in D2 (0 to 30), though the value is stored only
 * for 0x38. The seek bar and the plus and minus buttons write into the board's own bean. Save
 * hands that bean to the callback and removes the board, while cancel only removes it. init must
 * run after the bean is set, because it reads mode to pick the radio button and the seek bar
 * range.
 */
package com.cyroren.gamepad_floating_window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyroren.gamepad_floating_window.R;
import com.cyroren.gamepad_floating_window.model.MapperKeyBean;

import io.flutter.Log;

public class JoystickSettingBoard extends LinearLayout {
    // Boards made without a key (from a layout) edit an empty one.
    MapperKeyBean mapperKeyBean = new MapperKeyBean();
    private SeekBar seekBar;
    private Button btnIncrease;
    private Button btnDecrease;
    private TextView valueText;
    private TextView desText;
    private TextView valueTitleText;
    private RadioGroup radioGroup;
    JoystickSettingBoardCallBack joystickSettingBoardCallBack;
    /**
     * Upper bound for the plus button; update keeps it equal to the seek bar's max.
     */
    int seekBarMax = 24;
    public JoystickSettingBoard(Context context) {
        super(context);
        init(context);
    }

    public JoystickSettingBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoystickSettingBoard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public JoystickSettingBoard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public JoystickSettingBoard(Context context, MapperKeyBean mapperKeyBean, JoystickSettingBoardCallBack joystickSettingBoardCallBack) {
        super(context);
        // Edits go to the clone() result, which reaches the caller only through onSetting when
        // saving.
        this.mapperKeyBean = mapperKeyBean.clone();
        Log.i("mapperInfo2", String.valueOf(this.mapperKeyBean.D2));
        this.joystickSettingBoardCallBack = joystickSettingBoardCallBack;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.joystick_setting_board, this, true);
        seekBar = findViewById(R.id.seekBar);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease = findViewById(R.id.btnDecrease);
        valueText = findViewById(R.id.joystick_setting_value);
        desText = findViewById(R.id.joystick_mode_des);
        valueTitleText = findViewById(R.id.joystick_mode_value_title);
        btnIncrease.setOnClickListener(view -> {
            int currentValue = seekBar.getProgress();
            if (currentValue < seekBarMax) {
                seekBar.setProgress(currentValue + 1);
                // Stored right away because a programmatic setProgress does not trigger
                // onStopTrackingTouch, where dragged values are stored.
                storeProgress();
            }
        });
        btnDecrease.setOnClickListener(view -> {
            int currentValue = seekBar.getProgress();
            if (currentValue > 0) {
                seekBar.setProgress(currentValue - 1);
                storeProgress();
            }
        });
        findViewById(R.id.joystick_setting_board_cancel_btn).
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeFromParent();
                    }
                });
        findViewById(R.id.joystick_setting_board_save_btn).
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a callback, as when built from a layout, save just closes the
                        // board.
                        if (joystickSettingBoardCallBack != null) {
                            joystickSettingBoardCallBack.onSetting(mapperKeyBean);
                        }
                        removeFromParent();
                    }
                });
        radioGroup = (RadioGroup) findViewById(R.id.joystick_mode_radio_group);
        // Checked before the listener is attached, so the initial selection does not reset R and D
        // to the defaults.
        radioGroup.check(mapperKeyBean.mode == 0x37 ? R.id.joystick_mode_radio1 : R.id.joystick_mode_radio2);
        update();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching mode replaces all four R and D values with that mode's defaults, e.g.
                // radius mode starts at R2 = 12 and sensitivity mode at D2 = 10; update then moves
                // the seek bar to them.
                if (checkedId == R.id.joystick_mode_radio1) {
                    mapperKeyBean.mode = 0x37;
                    mapperKeyBean.R1 = 0;
                    mapperKeyBean.R2 = 12;
                    mapperKeyBean.D1 = 100;
                    mapperKeyBean.D2 = 0;
                } else {
                    mapperKeyBean.mode = 0x38;
                    mapperKeyBean.R1 = 0;
                    mapperKeyBean.R2 = 0;
                    mapperKeyBean.D1 = 0;
                    mapperKeyBean.D2 = 10;
                }
                update();
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 当进度改变时更新UI
                valueText.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 当触摸结束时记录最终值
                valueText.setText(String.valueOf(seekBar.getProgress()));
                // Only modes 0x37 and 0x38 store the value; for any other mode the bar moves but
                // the bean is unchanged.
                if (mapperKeyBean.mode == 0x37) {
                    mapperKeyBean.R2 = seekBar.getProgress();
                } else if (mapperKeyBean.mode == 0x38) {
                    mapperKeyBean.D2 = seekBar.getProgress();
                }
            }
        });
    }

    /**
     * Reloads title, description, range and position from the bean; e.g. mode 0x38 with D2 = 10
     * gives max 30 and progress 10.
     */
    void update() {
        Log.i("mapperInfo3", String.valueOf(mapperKeyBean.D2));
        try {
            if (mapperKeyBean.mode == 0x37) {
                valueText.setText(String.valueOf(mapperKeyBean.R2));
                valueTitleText.setText("摇杆半径");
                desText.setText("模拟游戏虚拟摇杆，用于控制人物走位，半径越大，摇杆范围越大。");
                seekBarMax = 24;
                seekBar.setMax(24);
                seekBar.setProgress(mapperKeyBean.R2, true);
            } else {
                valueTitleText.setText("视角灵敏度");
                valueText.setText(String.valueOf(mapperKeyBean.D2));
                desText.setText("适合射击类游戏，选择后可用摇杆控制视角，灵敏度越高，视角移动越快。");
                // The max is raised before the progress is set, so a D2 above 24 is not clamped to
                // the radius range.
                seekBarMax = 30;
                seekBar.setMax(30);
                seekBar.setProgress(mapperKeyBean.D2, true);
                Log.i("mapperInfo4", String.valueOf(mapperKeyBean.D2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void storeProgress() {
        if (mapperKeyBean.mode == 0x37) {
            mapperKeyBean.R2 = seekBar.getProgress();
        } else if (mapperKeyBean.mode == 0x38) {
            mapperKeyBean.D2 = seekBar.getProgress();
        }
    }

    /**
     * Assumes the board is attached to a ViewGroup parent.
     */
    void removeFromParent() {
        ViewGroup parent = (ViewGroup) getParent();
        int index = parent.indexOfChild(this);
        if (index >= 0) {
            parent.removeViewAt(index);
        }
    }

    /**
     * Receives the edited bean only on save, never on cancel.
     */
    interface JoystickSettingBoardCallBack {
        void onSetting(MapperKeyBean mapperKeyBean);
    }
}
