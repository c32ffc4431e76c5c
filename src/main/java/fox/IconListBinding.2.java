package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IconListBinding implements ViewBinding {
    public final ImageView iconView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final LinearLayout contentLayout;

    /**
     * Arguments are positional. titleText and subtitleText are both TextViews, so swapping them
     * compiles and exchanges their content. Nothing is null-checked.
     */
    public IconListBinding(ConstraintLayout rootLayout, ImageView iconView, LinearLayout contentLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
