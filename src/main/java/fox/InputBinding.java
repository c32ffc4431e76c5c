/*
 * Keeps the root ConstraintLayout and the EditText of an input layout, returning the root from
 * getRoot.
 */
package fox;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
    /**
     * The only child view reachable through this binding.
     */
    public final EditText inputField;

    public final ConstraintLayout rootLayout;

    public InputBinding(ConstraintLayout rootLayout, TextView labelText, EditText inputField, TextView helperText, TextView noteText) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
