// Stand-in for lihang's ShadowLayout (JitPack only, not served): a FrameLayout (no shadow drawn).
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
  public ShadowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
