/*
 * Small view inflated from the delete_bubble layout, holding a delete button and an
 * advanced-settings button. Every constructor goes through the same inflation, and no click
 * listeners are set here.
 */
package com.cyroren.gamepad_floating_window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyroren.gamepad_floating_window.R;

public class DeleteBubble extends LinearLayout {
    Button deleteBtn;
    Button advSettingBtn;
    public DeleteBubble(Context context) {
        super(context);
        init(context);
    }

    public DeleteBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DeleteBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DeleteBubble(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.delete_bubble, this, true);
        deleteBtn = findViewById(R.id.delete_btn);
        advSettingBtn = findViewById(R.id.adv_setting_btn);

    }

    /**
     * Hides or shows the advanced button together with the center divider; GONE removes both from
     * the layout rather than leaving a gap.
     */
    void setSettingVisibility(boolean visible) {
        advSettingBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.center_line).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
