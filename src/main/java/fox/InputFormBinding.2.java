package fox;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a form with two EditText fields. Constructor arguments are positional, and firstInputField
 * and secondInputField share a type, as do the three TextViews, so swapping them compiles but
 * exchanges the views. No argument is checked for null.
 */
public final class InputFormBinding implements ViewBinding {
    public final EditText firstInputField;

    public final ImageView iconView;

    public final EditText secondInputField;

    public final ConstraintLayout rootLayout;

    public final LinearLayout inputLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView hintText;

    public InputFormBinding(ConstraintLayout rootLayout, ImageView iconView, LinearLayout inputLayout, TextView titleText, TextView subtitleText, TextView hintText, EditText firstInputField, EditText secondInputField) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.firstInputField = firstInputField;
        this.secondInputField = secondInputField;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
