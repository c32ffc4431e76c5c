/*
 * Every change rebuilds each row as a TextView child, and the selection moves only by tapping; the
 * library's WheelView is a single view that draws its items itself and selects by scrolling or
 * flinging.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WheelPicker's WheelView (com.github.gzuliyujiang:WheelView, JitPack only, not
 * served): the items as a vertical list of rows; tapping a row selects it, the selected row is
 * drawn with the selected colour, size and weight.
 */
public class WheelView extends LinearLayout {
    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    public int textColor = 0xFF888888;
    public int selectedTextColor = 0xFF000000;
    public float textSize = 40f;
    public float selectedTextSize = 44f;
    public boolean selectedTextBold;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        currentPosition = 0;
        refreshRows();
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position < data.size()) {
            currentPosition = position;
        }
        refreshRows();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getCurrentItem() {
        return currentPosition < data.size() ? data.get(currentPosition) : null;
    }

    public void refreshRows() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setText(String.valueOf(data.get(i)));
            boolean selected = i == currentPosition;
            row.setTextColor(selected ? selectedTextColor : textColor);
            row.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, selected ? selectedTextSize : textSize);
            row.setTypeface(selected && selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setSelected(selected);
            // A tap only moves the selection and rebuilds the rows; no listener is told, unlike
            // the library's wheel, which reports the new position to its OnWheelChangedListener.
            row.setOnClickListener(v -> {
                currentPosition = index;
                refreshRows();
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
