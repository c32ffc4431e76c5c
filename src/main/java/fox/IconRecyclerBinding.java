/*
 * Bundles an icon, a title and a RecyclerView under one ConstraintLayout, storing the views it is
 * given and returning the layout from getRoot.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IconRecyclerBinding implements ViewBinding {
    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * Performs no null checks, so each field holds exactly what the caller passed.
     */
    public IconRecyclerBinding(ConstraintLayout rootLayout, ImageView iconView, RecyclerView recyclerView, TextView titleText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
