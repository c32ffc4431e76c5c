/*
 * Settings panel for the gamepad mouse mode, made of a main switch, six key views that each carry
 * a ButtonPad tag, a swift-switch item and a sensitivity seek bar. onFinishInflate runs init to
 * look up and wire every child, and that must happen before updateView or any click, since all
 * handlers use those fields. updateView pushes stored settings into the widgets, and
 * updateViewAccordingHandSwitch enables them and selects the key matching the stored one after
 * rotation remapping. User actions flow the other way through OnGameMouseSettingsListener.
 * mCurrentSelectedView and mCurrentRotation are shared between the click handlers and these
 * refresh paths.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadAdvancedWindowManager;
import com.mivarex.toolbox.floating_window.gamepad.BsGamePadControlManager;
import com.mivarex.toolbox.floating_window.gamepad.ButtonPad;

import java.util.ArrayList;

public class BsGamePadAdvancedGameMouseSettingsView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "GameMouseSettingsView";

    private ImageView mSample1Img;

    private ImageView mClickSample2Img;

    private ImageView mDragSample2Img;

    /**
     * Main on/off switch, bound to either of two layout ids; its id later decides which label text
     * is used.
     */
    private ItemView mHandItemView;

    /**
     * Swift-switch item; it is visible only while a key tagged R1 or R2 is selected.
     */
    private ItemView mOperationItemView;

    private SeekBar mHandSensitivitySeekBar;

    private TextView mA, mB, mX, mY, mRB, mRT;

    /**
     * Key view now marked selected, or null until a click or updateViewAccordingHandSwitch picks
     * one; every path deselects it before replacing it, so at most one key view is selected.
     */
    private TextView mCurrentSelectedView;

    private TextView mMouseTips;

    private TextView
            mHandSettingsKeysTv,
            mHandOperationMove,
            mHandOperationSlide,
            mHandClickTv,
            mHandClickStep1TitleTv,
            mHandClickStep2TitleTv,
            mHandClickStep1Tv,
            mHandClickStep1RecommedTv,
            mHandClickStep2Tv,
            mHandDragTv,
            mHandDragStep1TitleTv,
            mHandDragStep2TitleTv,
            mHandDragStep1Tv,
            mHandDragStep1TouchTv,
            mHandDragStep1RecommendTv,
            mHandDragStep2Tv,
            mHandOperationDescriptionTv,
            mSeekBarTitleTv,
            mSeekBarValueTv;

    /**
     * May be absent from the layout, so every use is null-checked.
     */
    private View mDividingLineView;


    private Context mContext;

    /**
     * The six key views in the order RB, RT, A, B, X, Y; updateViewAccordingHandSwitch walks this
     * list to find the stored key.
     */
    private ArrayList<TextView> mAllKeyViews = new ArrayList<>();

    /**
     * Rotation last applied to the key mapping, starting at 0; only getSwitchKeyByRotation changes
     * it, and a non-zero value makes key clicks report a remapped key.
     */
    private int mCurrentRotation;

    private OnGameMouseSettingsListener onGameMOuseSettingsListener;

    public BsGamePadAdvancedGameMouseSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        mCurrentRotation = 0;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, which is why the lookups happen here and not in the
        // constructor.
        init();
    }

    private SeekBar.OnSeekBarChangeListener mHandSensitivityChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only react to changes made by the user
            if (!fromUser) {
                // setProgress from updateView arrives with fromUser false, so restoring stored
                // state neither rewrites the label here nor echoes a value back to the listener.
                return;
            }
            mSeekBarValueTv.setText("" + progress);
            if (onGameMOuseSettingsListener != null) {
                // Map the 0..100 progress onto the -7..7 sensitivity range, progress 50 being 0,
                // rounded to the nearest step so a stored value shows where it was set
                int sensitivity = Math.round(progress * 14 / 100f) - 7;
                // Progress 100 gives exactly 7, so the clamp leaves every value as it is.
                sensitivity = sensitivity > 7 ? 7 : sensitivity;

                // Worked values: progress 36 gives round(5.04) - 7 = -2, progress 50 gives 0 and
                // progress 0 gives -7.
                onGameMOuseSettingsListener.onGameMouseSensitivityChange(sensitivity);
            }

        }
    };

    /**
     * Looks up every child, wires both switch items and the seek bar, and tags each key view with
     * a ButtonPad; each call appends the six key views to mAllKeyViews again.
     */
    public void init() {
        mMouseTips = findViewById(R.id.game_mouse_tips_text);
        mHandItemView = findViewById(R.id.game_hand_itemview);
        // The layout may use the alternate id instead; whichever view is found is used everywhere
        // after.
        if (mHandItemView == null) {
            mHandItemView = findViewById(R.id.game_hand_itemview_for_pubg);
        }
        mHandItemView.showSwitchButton();
        mHandItemView.setOnClickListener(this);

        mHandSettingsKeysTv = findViewById(R.id.game_hand_settings_keys_tv);
        mHandOperationMove = findViewById(R.id.hand_operation_move);
        mHandOperationSlide = findViewById(R.id.hand_operation_slide);
        mSample1Img = findViewById(R.id.sample_graph_1_img);
        mHandClickTv = findViewById(R.id.click_operation);
        mHandClickStep1TitleTv = findViewById(R.id.click_step_1_title);
        mHandClickStep2TitleTv = findViewById(R.id.click_step_2_title);
        mHandClickStep1Tv = findViewById(R.id.click_step_1);
        mHandClickStep1RecommedTv = findViewById(R.id.click_step_1_recommend);
        mHandClickStep2Tv = findViewById(R.id.click_step_2);
        mClickSample2Img = findViewById(R.id.click_sample_graph_2_img);
        mHandDragTv = findViewById(R.id.drag_operation);
        mHandDragStep1TitleTv = findViewById(R.id.drag_step_1_title);
        mHandDragStep2TitleTv = findViewById(R.id.drag_step_2_title);
        mHandDragStep1Tv = findViewById(R.id.drag_step_1);
        mHandDragStep1TouchTv = findViewById(R.id.drag_step_1_touch);
        mHandDragStep1RecommendTv = findViewById(R.id.drag_step_1_recommend);
        mHandDragStep2Tv = findViewById(R.id.drag_step_2);
        mDragSample2Img = findViewById(R.id.drag_sample_graph_2_img);

        mDividingLineView = findViewById(R.id.game_hand_operation_dividing_line);
        mOperationItemView = findViewById(R.id.game_hand_operation_itemview);
        mOperationItemView.showSwitchButton();
        mOperationItemView.setOnClickListener(this);

        mHandOperationDescriptionTv = findViewById(R.id.hand_operation_description_tv);
        mHandSensitivitySeekBar = findViewById(R.id.hand_sensitivity_seekBar);
        mHandSensitivitySeekBar.setOnSeekBarChangeListener(mHandSensitivityChangeListener);
        mSeekBarTitleTv = findViewById(R.id.seek_bar_title);
        mSeekBarValueTv = findViewById(R.id.seek_bar_value);

        mRB = findViewById(R.id.hand_key_RB);
        // This tag is what later steps read back: the click handler sends it, or a remapped copy,
        // to the listener, and updateViewAccordingHandSwitch compares it with the stored key.
        ButtonPad pad = new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_R2);
        mRB.setTag(pad);
        mAllKeyViews.add(mRB);

        mRT = findViewById(R.id.hand_key_RT);
        pad = new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_R1);
        mRT.setTag(pad);
        mAllKeyViews.add(mRT);

        mA = findViewById(R.id.hand_key_A);
        pad = new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_A);
        mA.setTag(pad);
        mAllKeyViews.add(mA);

        mB = findViewById(R.id.hand_key_B);
        pad = new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_B);
        mB.setTag(pad);
        mAllKeyViews.add(mB);

        mX = findViewById(R.id.hand_key_X);
        pad = new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_X);
        mX.setTag(pad);
        mAllKeyViews.add(mX);

        mY = findViewById(R.id.hand_key_Y);
        pad = new ButtonPad(259, KeyEvent.KEYCODE_BUTTON_Y);
        mY.setTag(pad);
        mAllKeyViews.add(mY);

        // Each anonymous listener captures its own loop's view, so a click always selects the view
        // that was tapped.
        for (int i = 0; i < mAllKeyViews.size(); i++) {
            TextView view = mAllKeyViews.get(i);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentSelectedView != null) {
                        mCurrentSelectedView.setSelected(false);
                    }
                    view.setSelected(true);
                    ButtonPad pad = (ButtonPad) (view.getTag());
                    mCurrentSelectedView = view;
                    // The swift switch only applies to the shoulder keys
                    if (pad.getKeyCode() == KeyEvent.KEYCODE_BUTTON_R1 || pad.getKeyCode() == KeyEvent.KEYCODE_BUTTON_R2) {
                        mOperationItemView.setVisibility(VISIBLE);
                        if (mDividingLineView != null) {
                            mDividingLineView.setVisibility(VISIBLE);
                        }
                        // performClick runs onClick, which toggles the item and reports
                        // onSwiftSwitchEnabled, so picking R1 or R2 turns swift switch on and any
                        // other key turns it off, notifying only when the state really changes.
                        if (!mOperationItemView.isChecked()) {
                            mOperationItemView.performClick();
                        }
                    } else {
                        mOperationItemView.setVisibility(GONE);
                        if (mDividingLineView != null) {
                            mDividingLineView.setVisibility(GONE);
                        }
                        if (mOperationItemView.isChecked()) {
                            mOperationItemView.performClick();
                        }
                    }

                    if (onGameMOuseSettingsListener != null) {
                        // This remap matches the non-270 branch of getSwitchKeyByRotation: X
                        // reports A, Y reports X, A reports B and B reports Y, while R1 and R2
                        // pass through unchanged.
                        if (mCurrentRotation != 0) {
                            // A copy is remapped, so this view's tag keeps its own key for later
                            // clicks and the equals match.
                            pad = new ButtonPad(pad.getProductId(), pad.getKeyCode());
                            switch (pad.getKeyCode()) {
                                case KeyEvent.KEYCODE_BUTTON_X:
                                    pad.setKeyCode(KeyEvent.KEYCODE_BUTTON_A);
                                    break;
                                case KeyEvent.KEYCODE_BUTTON_Y:
                                    pad.setKeyCode(KeyEvent.KEYCODE_BUTTON_X);
                                    break;
                                case KeyEvent.KEYCODE_BUTTON_A:
                                    pad.setKeyCode(KeyEvent.KEYCODE_BUTTON_B);
                                    break;
                                case KeyEvent.KEYCODE_BUTTON_B:
                                    pad.setKeyCode(KeyEvent.KEYCODE_BUTTON_Y);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // With rotation 0 the view's own tag object is passed, so the listener
                        // gets the same instance that stays attached to the view.
                        onGameMOuseSettingsListener.onSwitchKeyChange(pad);
                    }
                }
            });
        }
    }

    public TextView getCurrentSelectedView() {
        return mCurrentSelectedView;
    }

    /**
     * Returns early if init has not bound the switch. With no item, or when the connected device
     * list lacks the required device name, it shows the tips and disables the switch. It also
     * greys every option without changing the selection, because a null key matches no view.
     */
    public void updateView(BsGamePadAdvancedWindowManager.GameMouseItem item, int rotation) {
        Log.d(TAG, "updateView : item = " + item +" rotation = " +rotation);

        if (mHandItemView == null) {
            return;
        }

        if (item == null || !BsGamePadControlManager.getInstance(mContext).mConnectedDeviceList.contains("MIVAREX_H66R")) {
            mMouseTips.setVisibility(VISIBLE);
            mHandItemView.setEnabled(false);

            updateViewAccordingHandSwitch(false, null,rotation);
            return;
        } else if (mMouseTips.getVisibility() != GONE) {
            mMouseTips.setVisibility(GONE);
        }

        mHandItemView.setChecked(item.enable);
        // Only the primary layout's switch takes its label from string resources; the alternate
        // layout uses fixed literals, and onClick makes the same choice.
        if (mHandItemView.getId() == R.id.game_hand_itemview) {
            mHandItemView.setPrimaryTextView(mHandItemView.isChecked() ? getResources().getString(R.string.game_pad_advanced_hand_switch_on) : getResources().getString(R.string.game_pad_advanced_hand_switch_off));
        } else {
            mHandItemView.setPrimaryTextView(mHandItemView.isChecked() ? "\u5f00\u542f" : "\u5173\u95ed");
        }

        // Runs before swift switch is restored below, so the stored value wins over any toggle
        // that selecting the matching key triggers through performClick.
        updateViewAccordingHandSwitch(item.enable, item.key,rotation);

        if (mOperationItemView != null) {
            mOperationItemView.setChecked(item.swiftswitch);
        }

        // Map the stored sensitivity back onto the 0..100 progress range
        int progress = (item.sensitivity + 7) * 100 / 14;
        // Example: stored -2 gives 5 * 100 / 14 = 35 in integer math, and the slider maps 35 back
        // to round(4.9) - 7 = -2, so values round-trip; 0 gives 50 and 7 gives 100. The label is
        // set here because a programmatic change skips the listener.
        mHandSensitivitySeekBar.setProgress(progress);
        mSeekBarValueTv.setText(String.valueOf(progress));
    }

    /**
     * Returns key unchanged when it is null or when rotation equals mCurrentRotation. Otherwise it
     * records rotation in mCurrentRotation and returns a new ButtonPad with the face button
     * remapped. The 270 table is the inverse of the other one, which is the table key clicks
     * apply. Example: stored A, mCurrentRotation 0 and rotation 270 yield X, so the X view gets
     * selected.
     */
    private ButtonPad getSwitchKeyByRotation(ButtonPad key, int rotation) {
        if (key == null || mCurrentRotation == rotation) {
            return key;
        }

        mCurrentRotation = rotation;
        int switchKey = key.getKeyCode();

        // Remap the face buttons according to the new rotation
        switch (key.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
                switchKey = rotation == 270 ? KeyEvent.KEYCODE_BUTTON_X : KeyEvent.KEYCODE_BUTTON_B;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                switchKey = rotation == 270 ? KeyEvent.KEYCODE_BUTTON_A : KeyEvent.KEYCODE_BUTTON_Y;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                switchKey = rotation == 270 ? KeyEvent.KEYCODE_BUTTON_Y : KeyEvent.KEYCODE_BUTTON_A;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                switchKey = rotation == 270 ? KeyEvent.KEYCODE_BUTTON_B : KeyEvent.KEYCODE_BUTTON_X;
                break;
        }

        return new ButtonPad(key.getProductId(), switchKey);
    }

    /**
     * Sets every option's enabled state, then selects the key view whose tag equals key after
     * rotation remapping. It applies the same swift-switch rule as a click but does not call
     * onSwitchKeyChange, and a null key leaves the selection as it was.
     */
    public void updateViewAccordingHandSwitch(boolean enabled, ButtonPad key, int rotation) {
        mHandSettingsKeysTv.setEnabled(enabled);
        mOperationItemView.setEnabled(enabled);
        mHandOperationMove.setEnabled(enabled);
        mHandOperationSlide.setEnabled(enabled);
        mSample1Img.setEnabled(enabled);
        mHandClickTv.setEnabled(enabled);
        mHandClickStep1TitleTv.setEnabled(enabled);
        mHandClickStep2TitleTv.setEnabled(enabled);
        mHandClickStep1Tv.setEnabled(enabled);
        mHandClickStep1RecommedTv.setEnabled(enabled);
        mHandClickStep2Tv.setEnabled(enabled);
        mClickSample2Img.setEnabled(enabled);
        mHandDragTv.setEnabled(enabled);
        mHandDragStep1TitleTv.setEnabled(enabled);
        mHandDragStep2TitleTv.setEnabled(enabled);
        mHandDragStep1Tv.setEnabled(enabled);
        mHandDragStep1TouchTv.setEnabled(enabled);
        mHandDragStep1RecommendTv.setEnabled(enabled);
        mHandDragStep2Tv.setEnabled(enabled);
        mDragSample2Img.setEnabled(enabled);
        mHandOperationDescriptionTv.setEnabled(enabled);
        mHandSensitivitySeekBar.setEnabled(enabled);

        ButtonPad switchKey = getSwitchKeyByRotation(key, rotation);

        for (int i=0; i<mAllKeyViews.size(); i++) {
            ButtonPad pad = (ButtonPad) mAllKeyViews.get(i).getTag();
            // Views that do not match, or every view when there is no key, only get the enabled
            // flag.
            if (switchKey == null || !pad.equals(switchKey)) {
                mAllKeyViews.get(i).setEnabled(enabled);
                continue;
            }

            if (mCurrentSelectedView != null) {
                mCurrentSelectedView.setSelected(false);
            }

            mCurrentSelectedView = mAllKeyViews.get(i);
            mCurrentSelectedView.setSelected(true);

            // Unlike the click handler, this branch leaves the dividing line's visibility alone.
            if (switchKey.getKeyCode() == KeyEvent.KEYCODE_BUTTON_R1 || switchKey.getKeyCode() == KeyEvent.KEYCODE_BUTTON_R2) {
                mOperationItemView.setVisibility(VISIBLE);
                if (!mOperationItemView.isChecked()) {
                    mOperationItemView.performClick();
                }

            } else {
                mOperationItemView.setVisibility(GONE);
                if (mOperationItemView.isChecked()) {
                    mOperationItemView.performClick();
                }
            }

            mAllKeyViews.get(i).setEnabled(enabled);
        }

        mSeekBarTitleTv.setEnabled(enabled);
        mSeekBarValueTv.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The hand switch can carry either layout id.
        if (id == R.id.game_hand_itemview || id == R.id.game_hand_itemview_for_pubg) {
            mHandItemView.toggle();
            boolean enable = mHandItemView.isChecked();

            if (v.getId() == R.id.game_hand_itemview) {
                mHandItemView.setPrimaryTextView(enable ? getResources().getString(R.string.game_pad_advanced_hand_switch_on) : getResources().getString(R.string.game_pad_advanced_hand_switch_off));
            } else{
                mHandItemView.setPrimaryTextView(enable ? "\u5f00\u542f" : "\u5173\u95ed");
            }

            // The rotation passed equals mCurrentRotation, so getSwitchKeyByRotation hands back
            // the selected view's own tag and the same view stays selected while its enabled state
            // refreshes; with no key selected yet, nothing is greyed or re-enabled.
            if (mCurrentSelectedView != null){
                updateViewAccordingHandSwitch(enable, (ButtonPad) mCurrentSelectedView.getTag(), mCurrentRotation);
            }

            if (onGameMOuseSettingsListener != null) {
                onGameMOuseSettingsListener.onGameMouseEnabled(enable);
            }
        } else if (id == R.id.game_hand_operation_itemview) {
            // Also reached through performClick during key selection, so swift-switch changes from
            // both paths are reported here.
            mOperationItemView.toggle();
            boolean swiftSwitchEnabled = mOperationItemView.isChecked();
            if (onGameMOuseSettingsListener != null) {
                onGameMOuseSettingsListener.onSwiftSwitchEnabled(swiftSwitchEnabled);
            }
        }

    }

    /**
     * Null is allowed; every notification is skipped while no listener is set.
     */
    public void setOnGameMouseSettingsListener(OnGameMouseSettingsListener listener) {
        this.onGameMOuseSettingsListener = listener;
    }

    /**
     * Callbacks for changes the user makes: switch state, selected key (remapped while a rotation
     * is active), swift switch, and sensitivity in -7..7.
     */
    public interface OnGameMouseSettingsListener {
        void onGameMouseEnabled(boolean enable);

        void onSwitchKeyChange(ButtonPad pad);

        void onSwiftSwitchEnabled(boolean enable);

        void onGameMouseSensitivityChange(int sensitivity);


    }
}
