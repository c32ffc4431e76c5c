// Stand-in for MIUI's miuix ProgressDialog (not served): the platform progress dialog.
package miuix.appcompat.app;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {
  public ProgressDialog(Context context) {
    super(context);
  }
}
