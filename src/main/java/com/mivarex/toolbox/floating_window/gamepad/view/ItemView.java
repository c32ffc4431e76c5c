/*
 * Builds a settings row in code from XML attributes. The padding and the primary and secondary
 * texts come from the item_view styleable. Then the weighted primary text, the secondary text and
 * a hidden, non-clickable switch are added in that order.
 */
package com.mivarex.toolbox.floating_window.gamepad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;

/**
 * A settings row: a primary text, an optional secondary text and a switch that shows only after
 * showSwitchButton. The switch follows the row (setChecked, toggle), not its own taps.
 */
public class ItemView extends LinearLayout {
    private final TextView mPrimaryTextView;
    private final TextView mSecondaryTextView;
    private final Switch mSwitch;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The TypedArray is recycled right after reading, so every attribute has to be read before
        // the recycle call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.item_view);
        int paddingStart = a.getDimensionPixelSize(R.styleable.item_view_zs_padding_start, 0);
        int paddingEnd = a.getDimensionPixelSize(R.styleable.item_view_zs_padding_end, 0);
        String primary = a.getString(R.styleable.item_view_zs_primary_text);
        String secondary = a.getString(R.styleable.item_view_zs_secondary_text);
        a.recycle();
        setPaddingRelative(paddingStart, 0, paddingEnd, 0);
        mPrimaryTextView = new TextView(context);
        mPrimaryTextView.setText(primary);
        // Width 0 with weight 1 lets the primary text fill whatever space the secondary text and
        // the switch leave.
        addView(mPrimaryTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSecondaryTextView = new TextView(context);
        mSecondaryTextView.setText(secondary);
        // When the attribute is not set the view is hidden and takes no space.
        mSecondaryTextView.setVisibility(secondary == null ? GONE : VISIBLE);
        addView(mSecondaryTextView);
        mSwitch = new Switch(context);
        // Taps on the switch fall through to the row, so a row listener, such as the long-press
        // panel's, decides when it toggles.
        mSwitch.setClickable(false);
        mSwitch.setVisibility(GONE);
        addView(mSwitch);
    }

    public void setPrimaryTextView(String text) {
        mPrimaryTextView.setText(text);
    }

    public void showSwitchButton() {
        mSwitch.setVisibility(VISIBLE);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void toggle() {
        mSwitch.toggle();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The primary text and the switch are disabled along with the row. The secondary text
        // keeps its own enabled state.
        super.setEnabled(enabled);
        mPrimaryTextView.setEnabled(enabled);
        mSwitch.setEnabled(enabled);
    }
}
