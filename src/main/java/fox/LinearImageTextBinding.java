/*
 * Stores a LinearLayout root, one image view and one text view for direct access, in the same
 * shape as LinearIconTextBinding; getRoot hands back the root.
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
public final class LinearImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

	public LinearImageTextBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvText
    ) {
        // Each argument is kept as given, and no lookup or validation happens here.
        this.root = rootView;
        this.icon = ivIcon;
        this.text = tvText;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
