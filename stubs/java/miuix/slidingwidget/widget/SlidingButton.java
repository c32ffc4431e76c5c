// Stand-in for MIUI's miuix SlidingButton (not served): a platform switch.
package miuix.slidingwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class SlidingButton extends CompoundButton {
  public SlidingButton(Context context) {
    super(context);
  }

  public SlidingButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
