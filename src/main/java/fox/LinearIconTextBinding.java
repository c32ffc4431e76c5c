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
public final class LinearIconTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout view;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final TextView text;

	public LinearIconTextBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvText
    ) {
        this.view = rootView;
        this.checkIcon = ivIcon;
        this.text = tvText;
    }

	@NonNull
	@Override
	public View getRoot() {
		return view;
	}
}
