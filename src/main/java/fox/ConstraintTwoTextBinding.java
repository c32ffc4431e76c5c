/*
 * Binds a ConstraintLayout root and two text views passed in by the caller.
 */
package fox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTwoTextBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** First text view. */
    @NonNull
    public final TextView title;

    /** Second text view. */
    @NonNull
    public final TextView phoneCode;

    /**
     * The subtitle argument is stored in phoneCode, not in a field named subtitle.
     */
    public ConstraintTwoTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView title,
            @NonNull TextView subtitle) {

        this.root = root;
        this.title = title;
        this.phoneCode = subtitle;
    }

    /**
     * getRoot returns the constraint root for ViewBinding users.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
