package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an icon, a title and a RecyclerView. Fields are set once in the constructor and never
 * null-checked, and getRoot returns the ConstraintLayout root.
 */
public final class IconRecyclerBinding implements ViewBinding {
    public final ImageView ivBack;

    public final RecyclerView rvContent;

    public final ConstraintLayout view;

    public final TextView tvNoRecord;

    public IconRecyclerBinding(ConstraintLayout rootLayout, ImageView iconView, RecyclerView recyclerView, TextView titleText) {
        this.view = view;
        this.ivBack = ivBack;
        this.rvContent = rvContent;
        this.tvNoRecord = tvNoRecord;
    }

    @Override
    public View getRoot() {
        return view;
    }
}
