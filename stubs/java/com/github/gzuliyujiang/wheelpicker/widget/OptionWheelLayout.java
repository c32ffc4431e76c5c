/*
 * Holds one WheelView that fills its width and passes data and the default position straight to
 * it; each text colour, size or weight setter writes a WheelView field and then rebuilds all of
 * its rows.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/**
 * Stand-in for WheelPicker's OptionWheelLayout (com.github.gzuliyujiang:WheelPicker, JitPack only,
 * not served): one WheelView of options. The look setters keep their values; the colours, sizes and
 * bold flag are applied to the rows, the curtain/indicator/atmospheric ones only stored.
 */
public class OptionWheelLayout extends FrameLayout {
    private final WheelView wheelView;
    private boolean indicatorEnabled;
    private boolean curtainEnabled;
    private boolean atmosphericEnabled;
    private int curtainColor;
    private int curtainCorner;
    private int curtainRadius;
    private int visibleItemCount = 5;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setDefaultPosition(position);
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
    }

    public void setAtmosphericEnabled(boolean enabled) {
        atmosphericEnabled = enabled;
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
    }

    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
    }

    public void setCurtainRadius(int radius) {
        curtainRadius = radius;
    }

    /**
     * Only stored: the WheelView here lays out a row for every item, whereas the library's wheel
     * shows this many rows at a time.
     */
    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setSelectedTextBold(boolean bold) {
        wheelView.selectedTextBold = bold;
        wheelView.refreshRows();
    }

    public void setSelectedTextColor(int color) {
        wheelView.selectedTextColor = color;
        wheelView.refreshRows();
    }

    public void setTextColor(int color) {
        wheelView.textColor = color;
        wheelView.refreshRows();
    }

    public void setSelectedTextSize(int size) {
        wheelView.selectedTextSize = size;
        wheelView.refreshRows();
    }

    public void setTextSize(int size) {
        wheelView.textSize = size;
        wheelView.refreshRows();
    }
}
