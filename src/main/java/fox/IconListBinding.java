/*
 * Holds a ConstraintLayout root with one icon and one list, both supplied by the caller and stored
 * unchanged in final fields.
 */
package fox;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IconListBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Icon. */
    @NonNull
    public final ImageView icon;

    /** List view. */
    @NonNull
    public final RecyclerView list;

    /**
     * Arguments go to the same-named fields, in the order root, icon, list.
     */
    public IconListBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView icon,
            @NonNull RecyclerView list) {

        this.root = root;
        this.icon = icon;
        this.list = list;
    }

    /**
     * Gives back the root for ViewBinding users.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
