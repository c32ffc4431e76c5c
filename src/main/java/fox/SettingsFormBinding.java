package fox;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Settings holder: one input, six icons, two rows and four title texts.
 */
public final class SettingsFormBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Input field. */
    @NonNull
    public final EditText input;

    /** Icon A. */
    @NonNull
    public final ImageView iconA;

    /** Icon B. */
    @NonNull
    public final ImageView iconB;

    /** Icon C. */
    @NonNull
    public final ImageView iconC;

    /** Icon D. */
    @NonNull
    public final ImageView iconD;

    /** Icon E. */
    @NonNull
    public final ImageView iconE;

    /** Icon F. */
    @NonNull
    public final ImageView iconF;

    /** Row A container. */
    @NonNull
    public final LinearLayout rowA;

    /** Row B container. */
    @NonNull
    public final LinearLayout rowB;

    /** Title A. */
    @NonNull
    public final TextView titleA;

    /** Title B. */
    @NonNull
    public final TextView titleB;

    /** Title C. */
    @NonNull
    public final TextView titleC;

    /** Title D. */
    @NonNull
    public final TextView titleD;

    /**
     * Six ImageViews and four TextViews sit in runs; a misordered call compiles and binds the
     * wrong view.
     */
    public SettingsFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull EditText input,
            @NonNull ImageView iconA,
            @NonNull ImageView iconB,
            @NonNull ImageView iconC,
            @NonNull ImageView iconD,
            @NonNull ImageView iconE,
            @NonNull ImageView iconF,
            @NonNull LinearLayout rowA,
            @NonNull LinearLayout rowB,
            @NonNull TextView titleA,
            @NonNull TextView titleB,
            @NonNull TextView titleC,
            @NonNull TextView titleD) {

        this.root = root;
        this.input = input;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
        this.iconF = iconF;
        this.rowA = rowA;
        this.rowB = rowB;
        this.titleA = titleA;
        this.titleB = titleB;
        this.titleC = titleC;
        this.titleD = titleD;
    }

    /**
     * Returns the constraint root passed in, typed as View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
