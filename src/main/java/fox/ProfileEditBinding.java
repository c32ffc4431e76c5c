/*
 * Groups a ConstraintLayout root with an image view, two text views and two editable text fields
 * for direct access; the constructor stores each argument and getRoot returns the root.
 */
package fox;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout.
 */
public final class ProfileEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvGetVcode;

    @NonNull
    public final EditText tvUserId;

    @NonNull
    public final EditText tvVcode;

	public ProfileEditBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAvatar,
        @NonNull TextView tvName,
        @NonNull TextView tvTitle,
        @NonNull EditText etName,
        @NonNull EditText etPhone
    ) {
        // Fields follow argument order, not parameter names: ivAvatar fills ivArrow, tvName fills
        // tvChange, tvTitle fills tvGetVcode, etName fills tvUserId and etPhone fills tvVcode. The
        // last two are EditText despite their prefix.
        this.root = rootView;
        this.ivArrow = ivAvatar;
        this.tvChange = tvName;
        this.tvGetVcode = tvTitle;
        this.tvUserId = etName;
        this.tvVcode = etPhone;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
