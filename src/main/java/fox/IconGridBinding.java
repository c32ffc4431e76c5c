/*
 * Stores the views of a screen built from three icons, three row containers, a list and three text
 * views, all handed in by the caller. Fields are final and set once. getRoot returns the
 * ConstraintLayout root for ViewBinding callers.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IconGridBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Icon A. */
    @NonNull
    public final ImageView backIcon;

    /** Icon B. */
    @NonNull
    public final ImageView controlIcon;

    /** Icon C. */
    @NonNull
    public final ImageView voiceLevelIcon;

    /** Row A container. */
    @NonNull
    public final LinearLayout controlLayout;

    /** Row B container. */
    @NonNull
    public final LinearLayout noRecordLayout;

    /** Row C container. */
    @NonNull
    public final LinearLayout saveLayout;

    /** List view. */
    @NonNull
    public final RecyclerView list;

    /**
     * Filled from the label argument.
     */
    @NonNull
    public final TextView controlText;

    /**
     * Filled from the hint argument.
     */
    @NonNull
    public final TextView recordMsgText;

    /**
     * Filled from the caption argument.
     */
    @NonNull
    public final TextView recordTimeText;

    /**
     * By position, iconA, iconB and iconC become backIcon, controlIcon and voiceLevelIcon, while
     * rowA, rowB and rowC become controlLayout, noRecordLayout and saveLayout.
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
        this.backIcon = iconA;
        this.controlIcon = iconB;
        this.voiceLevelIcon = iconC;
        this.controlLayout = rowA;
        this.noRecordLayout = rowB;
        this.saveLayout = rowC;
        this.list = list;
        this.controlText = label;
        this.recordMsgText = hint;
        this.recordTimeText = caption;
    }

    /**
     * Returns the same root the constructor received.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
