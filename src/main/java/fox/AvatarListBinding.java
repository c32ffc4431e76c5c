/*
 * Holds a ConstraintLayout root with two image views and a RecyclerView so callers can reach them
 * without lookups; instances come only from the constructor, which stores each argument unchanged.
 */
package fox;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout.
 */
public final class AvatarListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final RecyclerView rvContent;

	public AvatarListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAvatar,
        @NonNull ImageView ivIcon,
        @NonNull RecyclerView rv
    ) {
        // Arguments map by position: the first image view becomes ivBack and the second ivClear,
        // whatever the parameter names say.
        this.root = rootView;
        this.ivBack = ivAvatar;
        this.ivClear = ivIcon;
        this.rvContent = rv;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
