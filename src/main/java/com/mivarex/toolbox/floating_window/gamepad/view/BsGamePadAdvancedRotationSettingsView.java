/*
 * Panel for the rotation switch. onFinishInflate binds the switch, the shoulder-key support layout
 * and a preview image. updateView restores state from a RotationItem, and a tap toggles the switch
 * and reports it through OnRotationSettingsListener. updateView and onClick draw the image at full
 * opacity while the switch is on and at 0.3 while it is off.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager;

public class BsGamePadAdvancedRotationSettingsView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "RotationSettingsView";
    private ItemView mLeftPlaySwitchItem;
    public OnRotationSettingsListener onRotationSettingsListener;

    private ImageView mRotationImg;

    private RelativeLayout supportLAndR;

    public BsGamePadAdvancedRotationSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftPlaySwitchItem = findViewById(R.id.game_left_play_itemview);
        supportLAndR = findViewById(R.id.pad3_support_shoulder_l_r);

        // Falls back to the alternate layout's id; onClick accepts either.
        if (mLeftPlaySwitchItem == null){
            mLeftPlaySwitchItem = findViewById(R.id.game_left_play_itemview_for_pubg);
        }
        mRotationImg = findViewById(R.id.rotation_img);

        mLeftPlaySwitchItem.showSwitchButton();

        mLeftPlaySwitchItem.setOnClickListener(this);
    }

    /**
     * set the rotation setting items enabled or not
     * when true set the rotation item enabled
     * when false set the rotation item not enabled
     * @param enabled
     */
    public void setRotationEnabled(boolean enabled) {
        if (enabled) {
            mLeftPlaySwitchItem.setEnabled(true);
            supportLAndR.setEnabled(true);
            mRotationImg.setAlpha(1.0f);
        } else {
            mLeftPlaySwitchItem.setEnabled(false);
            supportLAndR.setEnabled(false);
            mRotationImg.setAlpha(0.3f);
        }
    }

    public void setOnRotationSettingsListener(OnRotationSettingsListener listener) {
        onRotationSettingsListener = listener;
    }

    /**
     * A null item disables everything. Otherwise the switch is checked for any non-zero stored
     * rotation, and the image alpha set here replaces the full opacity setRotationEnabled just
     * applied; the rotation argument is only passed in.
     */
    public void updateView(BsGamePadAdvancedWindowManager.RotationItem rotationItem, int rotation) {
        Log.d(TAG, "updateView : rotationItem = " + rotationItem);

        if (rotationItem == null) {
            setRotationEnabled(false);
            return;
        }

        setRotationEnabled(true);
        mLeftPlaySwitchItem.setChecked(rotationItem.rotation != 0);
        if (rotationItem.rotation != 0) {
            mRotationImg.setAlpha(1.0f);
        } else {
            mRotationImg.setAlpha(0.3f);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.game_left_play_itemview || view.getId() == R.id.game_left_play_itemview_for_pubg) {
            mLeftPlaySwitchItem.toggle();
            boolean enable = mLeftPlaySwitchItem.isChecked();
            // Here the shoulder-key layout follows the switch, whereas setRotationEnabled(true)
            // enables it whatever the switch shows.
            supportLAndR.setEnabled(enable);
            if (enable) {
                mRotationImg.setAlpha(1.0f);
            } else {
                mRotationImg.setAlpha(0.3f);
            }
            if (onRotationSettingsListener != null) {
                // Only the on/off state is reported; no angle is passed.
                onRotationSettingsListener.onRotationChange(enable);
            }
        }
    }

    public interface OnRotationSettingsListener {
        void onRotationChange(boolean enable);
    }
}
