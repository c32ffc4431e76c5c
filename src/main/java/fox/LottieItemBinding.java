/*
 * Bundles a ConstraintLayout root with an image view, a Lottie animation view and a text view so
 * callers can drive them through fields; only the constructor fills them and getRoot returns the
 * root.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding class for a layout.
 */
public final class LottieItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LottieAnimationView playingAnim;

    @NonNull
    public final TextView text;

	public LottieItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull LottieAnimationView animView,
        @NonNull TextView tvText
    ) {
        // ivIcon fills playIcon, animView fills playingAnim and tvText fills text, each stored
        // unchanged.
        this.root = rootView;
        this.playIcon = ivIcon;
        this.playingAnim = animView;
        this.text = tvText;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
