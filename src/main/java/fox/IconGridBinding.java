package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Grid holder with three icons, three rows, a list and three text views.
 */
public final class IconGridBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Icon A. */
    @NonNull
    public final ImageView iconA;

    /** Icon B. */
    @NonNull
    public final ImageView iconB;

    /** Icon C. */
    @NonNull
    public final ImageView iconC;

    /** Row A container. */
    @NonNull
    public final LinearLayout rowA;

    /** Row B container. */
    @NonNull
    public final LinearLayout rowB;

    /** Row C container. */
    @NonNull
    public final LinearLayout rowC;

    /** List view. */
    @NonNull
    public final RecyclerView list;

    /**
     * label, hint and caption are all TextViews; nothing but position separates them.
     */
    @NonNull
    public final TextView label;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView caption;

    /**
     * Same-typed runs (iconA to iconC, rowA to rowC, the three texts) must be passed in field
     * order.
     */
    public IconGridBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView iconA,
            @NonNull ImageView iconB,
            @NonNull ImageView iconC,
            @NonNull LinearLayout rowA,
            @NonNull LinearLayout rowB,
            @NonNull LinearLayout rowC,
            @NonNull RecyclerView list,
            @NonNull TextView label,
            @NonNull TextView hint,
            @NonNull TextView caption) {

        this.root = root;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.list = list;
        this.label = label;
        this.hint = hint;
        this.caption = caption;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
