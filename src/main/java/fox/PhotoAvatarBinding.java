/*
 * Holds a ConstraintLayout root, two image views and a PhotoView as fields; the constructor stores
 * them and getRoot returns the root.
 */
package fox;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding class for a layout.
 */
public final class PhotoAvatarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final PhotoView photo;

	public PhotoAvatarBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAvatar,
        @NonNull ImageView ivIcon,
        @NonNull PhotoView ivPhoto
    ) {
        // ivAvatar becomes avatar, ivIcon icon and ivPhoto photo; the two ImageView arguments can
        // be swapped without a compile error.
        this.root = rootView;
        this.avatar = ivAvatar;
        this.icon = ivIcon;
        this.photo = ivPhoto;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
