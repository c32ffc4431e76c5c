/*
 * Holds typed references to seventeen views under a ConstraintLayout root: seven image views, two
 * Lottie animation views, three linear layouts, a RecyclerView and four text views. It has no
 * inflate method; a caller finds the views and passes them to the constructor, after which getRoot
 * gives back the root for display.
 */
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
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivChange;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final ImageView ivPlayType;

    @NonNull
    public final ImageView ivTalkA;

    @NonNull
    public final ImageView ivTalkB;

    @NonNull
    public final LottieAnimationView lavTalkA;

    @NonNull
    public final LottieAnimationView lavTalkB;

    @NonNull
    public final LinearLayout llLanguageIn;

    @NonNull
    public final LinearLayout llLanguageOut;

    @NonNull
    public final LinearLayout llLanguageSelect;

    @NonNull
    public final RecyclerView rvConv;

    @NonNull
    public final TextView tvLanguageA;

    @NonNull
    public final TextView tvLanguageB;

    @NonNull
    public final TextView tvLanguageIn;

    @NonNull
    public final TextView tvLanguageOut;

	/**
	 * Parameter order is the contract: the seven image views come first, then the two animation
	 * views, three layouts, the RecyclerView and four text views. Each is assigned to the field in
	 * the same position, because the generic parameter names give no other hint.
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
        this.root = rootView;
        this.ivBack = ivIcon1;
        this.ivChange = ivIcon2;
        this.ivClear = ivIcon3;
        this.ivEmpty = ivIcon4;
        this.ivPlayType = ivIcon5;
        this.ivTalkA = ivIcon6;
        this.ivTalkB = ivIcon7;
        // animView1 and animView2 fill lavTalkA and lavTalkB; swapping two arguments of the same
        // type still compiles but binds the wrong views.
        this.lavTalkA = animView1;
        this.lavTalkB = animView2;
        this.llLanguageIn = layout1;
        this.llLanguageOut = layout2;
        this.llLanguageSelect = layout3;
        this.rvConv = rv;
        // The four text views map in order to tvLanguageA, tvLanguageB, tvLanguageIn and
        // tvLanguageOut.
        this.tvLanguageA = tvText1;
        this.tvLanguageB = tvText2;
        this.tvLanguageIn = tvText3;
        this.tvLanguageOut = tvText4;
    }

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
