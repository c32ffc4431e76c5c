/*
 * Binds one key's advanced-setting item to a switch row and an interval seek bar, writing each
 * user change into the item's button map and passing the same item to a registered listener.
 * setContinuousClickMap must be called first: it looks up the child views, seeds them from the
 * item's key type and interval, and only then installs the handlers. The minus and plus images
 * change the interval only through the seek bar's progress.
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

public class BsGamePadContinuousClickSettingView extends LinearLayout {
    private static final String TAG = "ContinuousSettingView";
    private SeekBar seekContinuousTimes;
    private TextView mTvSeekValue;
    private ItemView gamePadContinuousEnable;
    private ImageView imgTimesMinus;
    private ImageView imgTimesPlus;
    /**
     * Mirrors the seek bar's last reported progress so minus and plus can step from it.
     */
    private int currentProgress;
    private BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem;

    public OnContinuousSettingsListener onContinuousSettingsListener;

    public BsGamePadContinuousClickSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContinuousClickMap(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem) {
        this.keyAdvancedSettingItem = keyAdvancedSettingItem;
        gamePadContinuousEnable = findViewById(R.id.gamepad_continuous_click_enable);
        seekContinuousTimes = findViewById(R.id.seek_click_times);
        imgTimesMinus = findViewById(R.id.img_click_times_minus);
        imgTimesPlus = findViewById(R.id.img_click_times_plus);
        mTvSeekValue = findViewById(R.id.tv_seek_tb);
        gamePadContinuousEnable.showSwitchButton();
        // With a null item the method returns before any handler is installed, so the controls
        // stay inert.
        if (null == keyAdvancedSettingItem) return;

        currentProgress = keyAdvancedSettingItem.buttonPadMap.getKeyInterval();
        // Any key type other than the continuous one shows the switch as off.
        boolean flag = "type_continuous_click".equals(keyAdvancedSettingItem.buttonPadMap.getKeyType())? true:false;
        gamePadContinuousEnable.setChecked(flag);
        // Runs before the seek listener exists, so seeding the bar does not write back or notify.
        seekContinuousTimes.setProgress(keyAdvancedSettingItem.buttonPadMap.getKeyInterval());
        mTvSeekValue.setText(""+keyAdvancedSettingItem.buttonPadMap.getKeyInterval());

        initContinuousSettingViewListener();
    }

    private void initContinuousSettingViewListener() {
        gamePadContinuousEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row toggles itself on click, so isChecked is read after the flip to get the
                // new state.
                gamePadContinuousEnable.toggle();
                boolean flag = gamePadContinuousEnable.isChecked();
                if(flag) {
                    keyAdvancedSettingItem.buttonPadMap.setKeyType("type_continuous_click");
                } else {
                    keyAdvancedSettingItem.buttonPadMap.setKeyType("type_general");
                }
                if(null != onContinuousSettingsListener) {
                    onContinuousSettingsListener.onContinuousChange(keyAdvancedSettingItem);
                }
            }
        });

        seekContinuousTimes.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.d(TAG, "progress " + progress);
                currentProgress = progress;
                // Each progress change, from dragging or from the step buttons, is stored into the
                // shared item and reported at once.
                keyAdvancedSettingItem.buttonPadMap.setKeyInterval(progress);
                mTvSeekValue.setText(""+progress);
                if(null != onContinuousSettingsListener) {
                    onContinuousSettingsListener.onContinuousChange(keyAdvancedSettingItem);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // SeekBar clamps setProgress to its range, so at progress 0 a request for -1 leaves 0, and
        // with no change no callback fires.
        imgTimesMinus.setOnClickListener((v) -> seekContinuousTimes.setProgress(currentProgress - 1));

        imgTimesPlus.setOnClickListener((v) -> seekContinuousTimes.setProgress(currentProgress + 1));
    }

    public void setOnContinuousSettingsListener(OnContinuousSettingsListener listener) {
        this.onContinuousSettingsListener = listener;
    }

    /**
     * Receives the same item instance that the view mutated, not a copy.
     */
    public interface OnContinuousSettingsListener {
        void onContinuousChange(BsGamePadAdvancedWindowManager.KeyAdvancedSettingItem keyAdvancedSettingItem);
    }
}
