// Stand-in for MIUI's miuix DatePickerDialog (not served): the platform date picker dialog with the
// miuix listener type; lunar mode is kept as a flag (this picker shows the solar calendar only).
package miuix.appcompat.app;

import android.content.Context;
import miuix.pickerwidget.widget.DatePicker;

public class DatePickerDialog extends android.app.DatePickerDialog {
  public interface OnDateSetListener {
    void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
  }

  private boolean lunarMode;

  public DatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
    super(context, (view, y, m, d) -> {
      if (listener != null) listener.onDateSet(null, y, m, d);
    }, year, month, day);
  }

  public void setLunarMode(boolean lunar) {
    lunarMode = lunar;
  }
}
