// Stand-in for SmartRefreshLayout's ClassicsFooter (library not served): a text footer that shows
// REFRESH_FOOTER_NOTHING once there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Extends TextView, whereas the library's footer is a layout with arrow and progress views;
 * setDrawableSize here ignores its size and changes nothing.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    public static String REFRESH_FOOTER_NOTHING = "No more data";

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooter setAccentColor(int color) {
        setTextColor(color);
        return this;
    }

    public ClassicsFooter setDrawableSize(float dp) {
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float dp) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        return this;
    }

    public void setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? REFRESH_FOOTER_NOTHING : "");
    }
}
