/*
 * Shows and edits touch-pad tuning values (horizontal and vertical sensitivity, chirality,
 * stability) for a connected gamepad, inside a layout inflated from XML. onFinishInflate finds the
 * child views and attaches the seek-bar and click listeners. updateView then loads a
 * TouchPadItem's device values into the seek bars, converting them to 0-100 or offset progress,
 * and enables or dims the panel depending on whether one particular device is connected. User
 * drags run the inverse conversion and are reported through the OnTouchPadSettingsListener; the
 * view keeps no copy of the values itself. Info icons open a tip popup next to the icon.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;

/**
 * Acts as its own click listener for the restore-default text and the two info icons; onClick
 * tells them apart by view id.
 */
public class BsGamePadAdvancedTouchPadSettingsView extends RelativeLayout implements View.OnClickListener{

    private static final String TAG = "TouchPadSettingsView";
    private TextView mHorizontalSensitivityTextView;
    private TextView mHorizontalSensitivityNameTextView;
    private TextView mVerticalSensitivityTextView;
    private TextView mVerticalSensitivityNameTextView;
    private TextView mRestoreDefault;
    private TextView mTouchTipTextView;

    /**
     * Sensitivity bars map progress 0-100 linearly onto device values 0.5-4.0. Chirality and
     * stability bars hold the device value minus a fixed offset of 3 and 1.
     */
    private SeekBar mHorizontalSensitivitySeekBar, mVerticalSensitivitySeekBar;
    private SeekBar mChiralitySeekBar, mStabilitySeekBar;
    private TextView mChiralityText, mStabilityText;
    private ImageView mChiralityImg, mStabilityImg;
    private Context mContext;


    /**
     * Receives every converted value the user picks; while null, changes only update the on-screen
     * numbers.
     */
    public OnTouchPadSettingsListener onTouchPadSettingsListener;

    public BsGamePadAdvancedTouchPadSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTouchTipTextView = (TextView)findViewById(R.id.touch_pad_tips_text);
        mChiralityText = (TextView) findViewById(R.id.chirality_text);
        mStabilityText = (TextView) findViewById(R.id.stability_text);
        mChiralityImg = (ImageView)findViewById(R.id.chirality_tip_img);
        if(mChiralityImg == null){
            mChiralityImg = (ImageView)findViewById(R.id.chirality_tip_img_for_pubg);
        }
        mChiralityImg.setOnClickListener(this);
        mStabilityImg = (ImageView) findViewById(R.id.stability_tip_img);
        if(mStabilityImg == null){
            mStabilityImg = (ImageView) findViewById(R.id.stability_tip_img_for_pubg);
        }
        mStabilityImg.setOnClickListener(this);
        mHorizontalSensitivityNameTextView = (TextView) findViewById(R.id.horizontal_sensitivity_text);
        mHorizontalSensitivitySeekBar = (SeekBar) findViewById(R.id.advanced_horizontal_sensitivity_seekBar);
        mHorizontalSensitivityTextView = (TextView) findViewById(R.id.advanced_horizontal_sensitivity_textview);
        mVerticalSensitivityNameTextView = (TextView) findViewById(R.id.vertical_sensitivity_text);
        mVerticalSensitivitySeekBar = (SeekBar) findViewById(R.id.advanced_vertical_sensitivity_seekBar);
        mVerticalSensitivityTextView = (TextView) findViewById(R.id.advanced_vertical_sensitivity_textview);
        mChiralitySeekBar = (SeekBar) findViewById(R.id.advanced_chirality_seekBar);
        mStabilitySeekBar = (SeekBar) findViewById(R.id.advanced_stability_seekBar);
        mRestoreDefault = (TextView) findViewById(R.id.restore_defualt);
        mHorizontalSensitivitySeekBar.
                setOnSeekBarChangeListener(mHorizontalSensitivitySeekBarChangeListener);
        mVerticalSensitivitySeekBar.
                setOnSeekBarChangeListener(mVerticalSensitivitySeekBarChangeListener);
        mChiralitySeekBar.setOnSeekBarChangeListener(mChiralitySeekBarChangeListener);
        mStabilitySeekBar.setOnSeekBarChangeListener(mStabilitySeekBarChangeListener);
        mRestoreDefault.setOnClickListener(BsGamePadAdvancedTouchPadSettingsView.this);

    }
    /**
     * With enabled false, the tip text appears and labels and icons drop to 30% opacity. The bars
     * and the restore-default control stop taking input, and icon taps are ignored. True restores
     * full opacity and input. Seek-bar positions are left as they are in both cases.
     */
    public void setTouchPadEnabled(boolean enabled){
        if(enabled){
            mTouchTipTextView.setVisibility(GONE);
            mHorizontalSensitivityNameTextView.setAlpha(1.0f);
            mHorizontalSensitivityTextView.setAlpha(1.0f);
            mVerticalSensitivityNameTextView.setAlpha(1.0f);
            mVerticalSensitivityTextView.setAlpha(1.0f);
            mChiralityText.setAlpha(1.0f);
            mStabilityText.setAlpha(1.0f);
            mChiralityImg.setAlpha(1.0f);
            mStabilityImg.setAlpha(1.0f);
        }else {
            mTouchTipTextView.setVisibility(VISIBLE);
            mHorizontalSensitivityNameTextView.setAlpha(0.3f);
            mHorizontalSensitivityTextView.setAlpha(0.3f);
            mVerticalSensitivityNameTextView.setAlpha(0.3f);
            mVerticalSensitivityTextView.setAlpha(0.3f);
            mChiralityText.setAlpha(0.3f);
            mStabilityText.setAlpha(0.3f);
            mChiralityImg.setAlpha(0.3f);
            mStabilityImg.setAlpha(0.3f);
        }

        mHorizontalSensitivitySeekBar.setEnabled(enabled);
        mVerticalSensitivitySeekBar.setEnabled(enabled);
        mChiralityImg.setClickable(enabled);
        mStabilityImg.setClickable(enabled);
        mChiralitySeekBar.setEnabled(enabled);
        mStabilitySeekBar.setEnabled(enabled);
        mRestoreDefault.setEnabled(enabled);
    }
    /**
     * Builds a fresh TextView and PopupWindow on every call and keeps no reference to either. The
     * popup sizes to its text, capped at 1416 px wide, and drops down from the anchor shifted 20
     * px left and 25 px up.
     */
    public void showPopupWindow(CharSequence content, View anchor){
        TextView tipContext = new TextView(mContext);
        tipContext.setText(content);
        tipContext.setBackground(getResources().getDrawable(R.drawable.tip));
        tipContext.setGravity(Gravity.CENTER_VERTICAL);
        tipContext.setMaxWidth(1416);

        PopupWindow tipPop = new PopupWindow(tipContext, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipPop.setOutsideTouchable(true);
        tipPop.showAsDropDown(anchor,-20,-25);
    }
    /**
     * A textId of -1 means no tip and shows nothing; any other id is resolved to its text and
     * passed to the CharSequence overload.
     */
    public void showPopupWindow(int textId, View anchor) {
        if(textId == -1){
            return;
        }
        CharSequence chiralityText = getResources().getText(textId);
        showPopupWindow(chiralityText,anchor);
    }

    /**
     * A null item, or a connected-device list lacking the one name checked here, disables and dims
     * the panel without touching the bars, so they keep their last values. Setting progress here
     * never reaches the listener, because each change listener returns early when fromUser is
     * false.
     */
    public void updateView(BsGamePadAdvancedWindowManager.TouchPadItem touchPadItem) {
        Log.d(TAG,"updateView : touchPadItem = " + touchPadItem);
        if (touchPadItem == null || !(BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H66R"))) {
            setTouchPadEnabled(false);
        } else {
            setTouchPadEnabled(true);
            /**
             * UI progress range [0-100]; device value range [0.5, 4.0]
             * device_value = progress * ((4.0 - 0.5) / 100) + 0.5 = progress * 0.035 + 0.5
             * ui_progress = (device_value - 0.5) * 100 / ((4.0 - 0.5))
             */
            int verDeviceValue = (int) Math.round((touchPadItem.verticalSensitivity - 0.5) * 100 / (4.0 - 0.5));
            // Inverse of the sensitivity mapping, rounded to the nearest step and clamped to the
            // bar range. For example, 2.25 gives 1.75*100/3.5 = 50. A value of 5.0 gives about
            // 128.6, rounds to 129 and is clamped to 100. A value of 0.3 gives about -5.7, rounds
            // to -6 and is clamped to 0.
            if (verDeviceValue < 0) {
                verDeviceValue = 0;
            } else if (verDeviceValue > 100) {
                verDeviceValue = 100;
            }
            mVerticalSensitivitySeekBar.setProgress(verDeviceValue);
            mVerticalSensitivityTextView.setText(String.valueOf(verDeviceValue));

            // Same conversion and clamp as the vertical value above.
            int horizontalDeviceValue = (int) Math.round((touchPadItem.horizontalSensitivity - 0.5) * 100 / (4.0 - 0.5));
            if (horizontalDeviceValue < 0) {
                horizontalDeviceValue = 0;
            } else if (horizontalDeviceValue > 100) {
                horizontalDeviceValue = 100;
            }
            mHorizontalSensitivitySeekBar.setProgress(horizontalDeviceValue);
            mHorizontalSensitivityTextView.setText(String.valueOf(horizontalDeviceValue));

            // Chirality and stability are not clamped here; the bar's own range limits what is
            // shown. For example, chirality 5 becomes progress 2, and stability 1 becomes progress
            // 0.
            mChiralitySeekBar.setProgress(touchPadItem.chirality - 3); //UI progress 0值对应设备值 3
            mStabilitySeekBar.setProgress(touchPadItem.stability - 1); //UI progress 0值对应设备值 1
        }
    }

    /**
     * Ignores programmatic changes so updateView does not echo device values back. Otherwise it
     * maps progress to a device value: progress 50 gives 50*3.5/100+0.5 = 2.25, progress 0 gives
     * 0.5 and progress 100 gives 4.0.
     */
    private SeekBar.OnSeekBarChangeListener mHorizontalSensitivitySeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            mHorizontalSensitivityTextView.setText(String.valueOf(progress));

            if (onTouchPadSettingsListener != null) {
                onTouchPadSettingsListener.onHorizontalSensitivitySeekBarChange(progress * (4.0f - 0.5f) / 100 + 0.5f);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Same as the horizontal listener; progress 20 gives 20*0.035+0.5 = 1.2 for the vertical axis.
     */
    private SeekBar.OnSeekBarChangeListener mVerticalSensitivitySeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!fromUser) {
                return;
            }
            mVerticalSensitivityTextView.setText(String.valueOf(progress));

            if (onTouchPadSettingsListener != null) {
                onTouchPadSettingsListener.onVerticalSensitivitySeekBarChange(progress * (4.0f - 0.5f) / 100 + 0.5f);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Adds back the offset of 3 removed in updateView, so progress 0 reports chirality 3; user
     * drags only.
     */
    private SeekBar.OnSeekBarChangeListener mChiralitySeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(!fromUser){
                return;
            }
            if (onTouchPadSettingsListener != null){
                onTouchPadSettingsListener.onChiralitySeekBarChange(progress + 3);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Adds back the offset of 1 removed in updateView, so progress 0 reports stability 1; user
     * drags only.
     */
    private SeekBar.OnSeekBarChangeListener mStabilitySeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if(!fromUser){
                return;
            }
            if (onTouchPadSettingsListener != null){
                onTouchPadSettingsListener.onStabilitySeekBarChange(progress + 1);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * Replaces any previous listener; passing null stops all reports.
     */
    public void setOnTouchPadSettingsListener(OnTouchPadSettingsListener onTouchPadSettingsListener) {
        this.onTouchPadSettingsListener = onTouchPadSettingsListener;
    }

    /**
     * Restore-default only notifies the listener, and this view resets no bar itself. Bar
     * positions change only through the user or a later updateView call.
     */
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.restore_defualt) {
            if(onTouchPadSettingsListener != null){
                onTouchPadSettingsListener.onTouchPadRestoreDefault();
            }
        } else if (id == R.id.chirality_tip_img) {
            // Standard icon ids take the tip from string resources, while the alternate ids use
            // fixed inline text. Both anchor on the stored icon field, which holds whichever
            // variant was found.
            showPopupWindow(R.string.game_pad_advanced_right_play_chirality_tips,mChiralityImg);
        } else if (id == R.id.chirality_tip_img_for_pubg) {
            showPopupWindow("值越小，越容易识别细微滑动；值越大，手指的轻微抖动不会被识别",mChiralityImg);
        } else if (id == R.id.stability_tip_img) {
            showPopupWindow(R.string.game_pad_advanced_right_play_stability_tips,mStabilityImg);
        } else if (id == R.id.stability_tip_img_for_pubg) {
            showPopupWindow("值越小，滑动中画面越稳定；值越大，滑动中响应越及时",mStabilityImg);
        }
    }
    /**
     * Callbacks carry device-range values, not raw progress: floats in 0.5-4.0 for sensitivity,
     * progress+3 for chirality and progress+1 for stability.
     */
    public interface OnTouchPadSettingsListener {
        void onTouchPadRestoreDefault();

        void onHorizontalSensitivitySeekBarChange(float horizontalSensitivity);

        void onVerticalSensitivitySeekBarChange(float verticalSensitivity);

        void onChiralitySeekBarChange(int chirality);

        void onStabilitySeekBarChange(int stability);
    }
}
