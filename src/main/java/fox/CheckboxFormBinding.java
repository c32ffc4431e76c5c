package fox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Form holder with two checkboxes, one row, three text views and four inputs.
 */
public final class CheckboxFormBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout view;

    /** Checkbox A. */
    @NonNull
    public final CheckBox cbPasswordPreview;

    /** Checkbox B. */
    @NonNull
    public final CheckBox cbPasswordPreviewAgain;

    /** Row container. */
    @NonNull
    public final LinearLayout llPhoneCode;

    /** Label text. */
    @NonNull
    public final TextView tvGetVcode;

    /** Input A. */
    @NonNull
    public final EditText tvPassword;

    /** Input B. */
    @NonNull
    public final EditText tvPasswordAgain;

    /** Title text. */
    @NonNull
    public final TextView tvPhoneCode;

    /** Hint text. */
    @NonNull
    public final TextView tvRetrievePassword;

    /** Input C. */
    @NonNull
    public final EditText tvUserId;

    /** Input D. */
    @NonNull
    public final EditText tvVcode;

    /**
     * Four EditTexts and two CheckBoxes share types; argument order alone decides which field
     * receives which view.
     */
    public CheckboxFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull CheckBox checkboxA,
            @NonNull CheckBox checkboxB,
            @NonNull LinearLayout row,
            @NonNull TextView label,
            @NonNull EditText inputA,
            @NonNull EditText inputB,
            @NonNull TextView title,
            @NonNull TextView hint,
            @NonNull EditText inputC,
            @NonNull EditText inputD) {

        this.view = view;
        this.cbPasswordPreview = cbPasswordPreview;
        this.cbPasswordPreviewAgain = cbPasswordPreviewAgain;
        this.llPhoneCode = llPhoneCode;
        this.tvGetVcode = tvGetVcode;
        this.tvPassword = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
        this.tvPhoneCode = tvPhoneCode;
        this.tvRetrievePassword = tvRetrievePassword;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

    /**
     * Returns the constraint root passed in, typed as View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return view;
    }
}
