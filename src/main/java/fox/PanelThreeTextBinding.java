/*
 * Holds a ConstraintLayout root and three text views given by the caller, stored once and never
 * reassigned.
 */
package fox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PanelThreeTextBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** First text view. */
    @NonNull
    public final TextView durationView;

    /** Second text view. */
    @NonNull
    public final TextView timeView;

    /** Third text view. */
    @NonNull
    public final TextView titleView;

    /**
     * The names cross over: title fills durationView, subtitle fills timeView and caption fills
     * titleView, so a view passed as title does not end up in titleView.
     */
    public PanelThreeTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull TextView caption) {

        this.root = root;
        this.durationView = title;
        this.timeView = subtitle;
        this.titleView = caption;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
