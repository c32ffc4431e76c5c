/*
 * Groups a ConstraintLayout root with one image view and one text view so callers reach them
 * through fields; the constructor stores the arguments and getRoot returns the root.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout.
 */
public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

	public ImageTextItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView icon,
        @NonNull TextView tvText
    ) {
        // tvText becomes the text field, and nothing checks that the views belong to rootView.
        this.root = rootView;
        this.icon = icon;
        this.text = tvText;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
