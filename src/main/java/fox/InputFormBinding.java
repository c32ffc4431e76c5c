/*
 * Holds a ConstraintLayout root with an image view, a linear layout, four text views and two
 * editable fields, giving callers direct handles. It offers no inflation, only a constructor that
 * stores each view and getRoot, which returns the root.
 */
package fox;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout.
 */
public final class InputFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final EditText input1;

    @NonNull
    public final EditText input2;

	public InputFormBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull LinearLayout ll,
        @NonNull TextView tvText1,
        @NonNull TextView tvText2,
        @NonNull TextView tvText3,
        @NonNull TextView tvText4,
        @NonNull EditText input1,
        @NonNull EditText input2
    ) {
        // Arguments map by position: ll becomes container, tvText1 to tvText4 become text1 to
        // text4, and the two EditText arguments fill input1 and input2.
        this.root = rootView;
        this.icon = ivIcon;
        this.container = ll;
        this.text1 = tvText1;
        this.text2 = tvText2;
        this.text3 = tvText3;
        this.text4 = tvText4;
        this.input1 = input1;
        this.input2 = input2;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
