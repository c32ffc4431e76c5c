package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding class for a layout.
 */
public final class HomeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final ImageView icon7;

    @NonNull
    public final LottieAnimationView animView1;

    @NonNull
    public final LottieAnimationView animView2;

    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final LinearLayout layout3;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

	/**
	 * Eighteen views are passed by position, and many share a type. Swapping two ImageView,
	 * LinearLayout or TextView arguments compiles without error but binds the wrong view to a
	 * field.
	 */
	public HomeListBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView ivIcon1,
        @NonNull ImageView ivIcon2,
        @NonNull ImageView ivIcon3,
        @NonNull ImageView ivIcon4,
        @NonNull ImageView ivIcon5,
        @NonNull ImageView ivIcon6,
        @NonNull ImageView ivIcon7,
        @NonNull LottieAnimationView animView1,
        @NonNull LottieAnimationView animView2,
        @NonNull LinearLayout layout1,
        @NonNull LinearLayout layout2,
        @NonNull LinearLayout layout3,
        @NonNull RecyclerView rv,
        @NonNull TextView tvText1,
        @NonNull TextView tvText2,
        @NonNull TextView tvText3,
        @NonNull TextView tvText4
    ) {
        // Each numbered parameter goes to the field with the same number, and rv goes to list.
        // Keep the argument order in step with these assignments.
        this.root = rootView;
        this.icon1 = ivIcon1;
        this.icon2 = ivIcon2;
        this.icon3 = ivIcon3;
        this.icon4 = ivIcon4;
        this.icon5 = ivIcon5;
        this.icon6 = ivIcon6;
        this.icon7 = ivIcon7;
        this.animView1 = animView1;
        this.animView2 = animView2;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.list = rv;
        this.text1 = tvText1;
        this.text2 = tvText2;
        this.text3 = tvText3;
        this.text4 = tvText4;
    }

	@NonNull
	@Override
	public View getRoot() {
		// Returns rootView as passed; it is never null-checked here.
		return root;
	}
}
