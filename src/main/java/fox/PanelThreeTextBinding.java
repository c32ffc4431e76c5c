package fox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view holder over a ConstraintLayout root with three text views, all final.
 */
public final class PanelThreeTextBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** First text view. */
    @NonNull
    public final TextView title;

    /** Second text view. */
    @NonNull
    public final TextView subtitle;

    /** Third text view. */
    @NonNull
    public final TextView caption;

    /**
     * Assigns the views unchecked; title, subtitle and caption share a type, so swapped arguments
     * still compile.
     */
    public PanelThreeTextBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull TextView caption) {

        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
