/*
 * Holds the views of a screen with five icons, five row containers, a progress bar, a list and two
 * text views, all located by the caller. The constructor sets every final field once from the
 * parameter of the same name. getRoot returns the ConstraintLayout root for ViewBinding callers.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * iconA through iconE are plain ImageViews, matched one to one with the iconA to iconE
     * parameters.
     */
    @NonNull
    public final ImageView iconA;

    @NonNull
    public final ImageView iconB;

    @NonNull
    public final ImageView iconC;

    @NonNull
    public final ImageView iconD;

    @NonNull
    public final ImageView iconE;

    /** Row A container. */
    @NonNull
    public final LinearLayout rowA;

    /** Row B container. */
    @NonNull
    public final LinearLayout rowB;

    /** Row C container. */
    @NonNull
    public final LinearLayout rowC;

    /** Row D container. */
    @NonNull
    public final LinearLayout rowD;

    /** Row E container. */
    @NonNull
    public final LinearLayout rowE;

    /** Progress bar. */
    @NonNull
    public final ProgressBar progress;

    /** List view. */
    @NonNull
    public final RecyclerView list;

    /**
     * Text view filled from the caption argument.
     */
    @NonNull
    public final TextView caption;

    /**
     * Text view filled from the footer argument.
     */
    @NonNull
    public final TextView footer;

    /**
     * Takes fifteen arguments in field order: root, five icons, five rows, the progress bar, the
     * list, then caption and footer. A misplaced view of the same type compiles and is stored in
     * the wrong field without any error.
     */
    public ProgressListBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconA,
            @NonNull ImageView iconB,
            @NonNull ImageView iconC,
            @NonNull ImageView iconD,
            @NonNull ImageView iconE,
            @NonNull LinearLayout rowA,
            @NonNull LinearLayout rowB,
            @NonNull LinearLayout rowC,
            @NonNull LinearLayout rowD,
            @NonNull LinearLayout rowE,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView list,
            @NonNull TextView caption,
            @NonNull TextView footer) {

        this.root = root;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.iconE = iconE;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.rowD = rowD;
        this.rowE = rowE;
        this.progress = progress;
        this.list = list;
        this.caption = caption;
        this.footer = footer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
