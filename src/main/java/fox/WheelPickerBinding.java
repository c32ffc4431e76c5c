/*
 * Holds a ConstraintLayout root and an OptionWheelLayout picker from the wheelpicker library, both
 * final and set once, exposing the root through getRoot.
 */
package fox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

public final class WheelPickerBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Wheel picker view. */
    @NonNull
    public final OptionWheelLayout picker;

    public WheelPickerBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView textView,
            @NonNull OptionWheelLayout picker) {

        this.root = root;
        this.picker = picker;
    }

    /**
     * Returns the root given to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
