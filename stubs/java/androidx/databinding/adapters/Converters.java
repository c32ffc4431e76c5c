// Stand-in for androidx.databinding:databinding-adapters (not served on Maven Central): the
// conversion generated bindings use where a colour is bound to a Drawable attribute.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {

    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
