/*
 * Wraps one TextView and its ConstraintLayout parent, storing both as given and returning the
 * parent from getRoot.
 */
package fox;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    public final TextView textView;

    public final ConstraintLayout rootLayout;

    public TextItemBinding(ConstraintLayout rootLayout, TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
