/*
 * Holds a LinearLayout root and three text views as fields; the constructor stores them and
 * getRoot returns the root.
 */
package fox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout.
 */
public final class LinearTextsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView fileText;

    @NonNull
    public final TextView newLabel;

    @NonNull
    public final TextView text3;

	public LinearTextsBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView tvText1,
        @NonNull TextView tvText2,
        @NonNull TextView tvText3
    ) {
        // Mapping is by position: tvText1 becomes fileText, tvText2 newLabel and tvText3 text3.
        // All three share a type, so the compiler cannot catch an order mistake.
        this.root = rootView;
        this.fileText = tvText1;
        this.newLabel = tvText2;
        this.text3 = tvText3;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
