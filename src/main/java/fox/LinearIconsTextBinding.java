/*
 * Keeps a LinearLayout root with two image views and a text view, exposed as fields; the
 * constructor only stores the arguments and getRoot returns the root.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout.
 */
public final class LinearIconsTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView areaIcon;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final TextView text1;

	public LinearIconsTextBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView ivIcon1,
        @NonNull ImageView ivIcon2,
        @NonNull TextView tvText1
    ) {
        // The first image argument becomes areaIcon and the second selectedIcon; both share a
        // type, so swapping them still compiles.
        this.root = rootView;
        this.areaIcon = ivIcon1;
        this.selectedIcon = ivIcon2;
        this.text1 = tvText1;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
