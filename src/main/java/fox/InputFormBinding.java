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
    public final ConstraintLayout view;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llPhoneCode;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvGetVcode;

    @NonNull
    public final TextView tvNotBind;

    @NonNull
    public final TextView tvPhoneCode;

    @NonNull
    public final EditText tvUserId;

    @NonNull
    public final EditText tvVcode;

	/**
	 * Four TextView and two EditText parameters are matched by position only, so a swapped pair
	 * compiles without error but binds the wrong view. container holds the LinearLayout passed as
	 * ll.
	 */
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
        this.view = rootView;
        this.ivBack = ivIcon;
        this.llPhoneCode = ll;
        this.tvChange = tvText1;
        this.tvGetVcode = tvText2;
        this.tvNotBind = tvText3;
        this.tvPhoneCode = tvText4;
        this.tvUserId = tvUserId;
        this.tvVcode = tvVcode;
    }

	@NonNull
	@Override
	public View getRoot() {
		// Returns the ConstraintLayout given as rootView, not container.
		return view;
	}
}
