/*
 * Groups the views of a form with two checkboxes, a row, four text fields and three text views,
 * all located by the caller and stored unchanged. Each field is final and is set only in the
 * constructor. getRoot exposes the ConstraintLayout root to ViewBinding users.
 */
package fox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckboxFormBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Checkbox A. */
    @NonNull
    public final CheckBox checkboxA;

    /** Checkbox B. */
    @NonNull
    public final CheckBox checkboxB;

    /** Row container. */
    @NonNull
    public final LinearLayout row;

    /** Label text. */
    @NonNull
    public final TextView label;

    /** Input A. */
    @NonNull
    public final EditText inputA;

    /** Input B. */
    @NonNull
    public final EditText inputB;

    /** Title text. */
    @NonNull
    public final TextView title;

    /** Hint text. */
    @NonNull
    public final TextView hint;

    /** Input C. */
    @NonNull
    public final EditText inputC;

    /** Input D. */
    @NonNull
    public final EditText inputD;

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

        this.root = root;
        this.checkboxA = checkboxA;
        this.checkboxB = checkboxB;
        this.row = row;
        this.label = label;
        this.inputA = inputA;
        this.inputB = inputB;
        this.title = title;
        this.hint = hint;
        this.inputC = inputC;
        this.inputD = inputD;
    }

    /**
     * Returns the same object passed as the root argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
