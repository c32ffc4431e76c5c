/*
 * Bundles the views of a screen with a shaped text input, four icons, a Lottie animation, a row
 * container, a list and a caption, as passed in by the caller. Every field is final and set once
 * in the constructor. getRoot returns the ConstraintLayout root so the binding can be used
 * wherever a ViewBinding is expected.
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
import com.hjq.shape.view.ShapeEditText;

public final class AnimatedInputBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Input field. */
    @NonNull
    public final ShapeEditText etInput;

    /** Icon A. */
    @NonNull
    public final ImageView ivBack;

    /** Icon B. */
    @NonNull
    public final ImageView ivClear;

    /** Icon C. */
    @NonNull
    public final ImageView ivListen;

    /** Icon D. */
    @NonNull
    public final ImageView ivSend;

    /** Lottie animation. */
    @NonNull
    public final LottieAnimationView lavListen;

    /** Row container. */
    @NonNull
    public final LinearLayout llListen;

    /** List view. */
    @NonNull
    public final RecyclerView rvConv;

    /** Caption text. */
    @NonNull
    public final TextView tvTime;

    /**
     * The generic parameter names map by position: iconA to ivBack, iconB to ivClear, iconC to
     * ivListen, iconD to ivSend, row to llListen, list to rvConv and caption to tvTime.
     */
    public AnimatedInputBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeEditText input,
            @NonNull ImageView iconA,
            @NonNull ImageView iconB,
            @NonNull ImageView iconC,
            @NonNull ImageView iconD,
            @NonNull LottieAnimationView animation,
            @NonNull LinearLayout row,
            @NonNull RecyclerView list,
            @NonNull TextView caption) {

        this.root = root;
        this.etInput = input;
        this.ivBack = iconA;
        this.ivClear = iconB;
        this.ivListen = iconC;
        this.ivSend = iconD;
        this.lavListen = animation;
        this.llListen = row;
        this.rvConv = list;
        this.tvTime = caption;
    }

    /**
     * Returns the root given to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
