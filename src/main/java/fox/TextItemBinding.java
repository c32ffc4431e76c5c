/*
 * Pairs a ConstraintLayout root with one text view; the constructor stores both and getRoot
 * returns the root for callers to attach.
 */
package fox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout.
 */
public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

	public TextItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView tvText
    ) {
        // tvText is kept as given in text, with no check that it sits under rootView.
        this.root = rootView;
        this.text = tvText;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
