// Stand-in for MIUI's miuix FontWeightProperty (not served): sets a TextView's weight through its
// typeface (bold at or above the middle weight).
package miuix.animation.font;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontWeightProperty {
  private final TextView view;

  public FontWeightProperty(TextView view, int type) {
    this.view = view;
  }

  /** The weight for a scale of 0..1 of the variable font's range (100..900). */
  public float getSpecificValue(float scale) {
    return 100f + 800f * scale;
  }

  public void setValue(Object target, float weight) {
    view.setTypeface(Typeface.create(view.getTypeface(), weight >= 500f ? Typeface.BOLD : Typeface.NORMAL));
  }
}
