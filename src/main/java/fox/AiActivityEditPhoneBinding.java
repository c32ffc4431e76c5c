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
public final class AiActivityEditPhoneBinding implements ViewBinding {
    public final EditText tvUserId;

    public final ImageView ivArrow;

    public final EditText tvVcode;

    public final ConstraintLayout view;

    public final LinearLayout llPhoneCode;

    public final TextView tvChange;

    public final TextView tvGetVcode;

    public final TextView tvPhoneCode;

    public AiActivityEditPhoneBinding(ConstraintLayout rootLayout, ImageView iconView, LinearLayout inputLayout, TextView titleText, TextView subtitleText, TextView hintText, EditText firstInputField, EditText secondInputField) {
        this.view = rootLayout;
        this.ivArrow = iconView;
        this.llPhoneCode = inputLayout;
        this.tvChange = titleText;
        this.tvGetVcode = subtitleText;
        this.tvPhoneCode = hintText;
        this.tvUserId = firstInputField;
        this.tvVcode = secondInputField;
    }

    @Override
    public View getRoot() {
        return view;
    }
}
