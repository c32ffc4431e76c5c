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
    public final ImageView avatar;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText inputName;

    @NonNull
    public final EditText inputPhone;

	public ProfileEditBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivAvatar,
        @NonNull TextView tvName,
        @NonNull TextView tvTitle,
        @NonNull EditText etName,
        @NonNull EditText etPhone
    ) {
        this.root = rootView;
        this.avatar = ivAvatar;
        this.nameText = tvName;
        this.titleText = tvTitle;
        this.inputName = etName;
        this.inputPhone = etPhone;
    }

	@NonNull
	@Override
	public View getRoot() {
		// Returns the same view passed in as rootView.
		return root;
	}
}
