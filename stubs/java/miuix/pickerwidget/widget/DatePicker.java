// Stand-in for MIUI's miuix DatePicker (not served): the platform date picker.
package miuix.pickerwidget.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {
  public DatePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
