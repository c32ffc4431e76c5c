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

/**
 * Input holder: shape input, four icons, a Lottie animation, a row, a list and a caption.
 */
public final class AnimatedInputBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Input field. */
    @NonNull
    public final ShapeEditText input;

    /** Icon A. */
    @NonNull
    public final ImageView iconA;

    /** Icon B. */
    @NonNull
    public final ImageView iconB;

    /** Icon C. */
    @NonNull
    public final ImageView iconC;

    /** Icon D. */
    @NonNull
    public final ImageView iconD;

    /** Lottie animation. */
    @NonNull
    public final LottieAnimationView animation;

    /** Row container. */
    @NonNull
    public final LinearLayout row;

    /** List view. */
    @NonNull
    public final RecyclerView list;

    /** Caption text. */
    @NonNull
    public final TextView caption;

    /**
     * iconA to iconD are all ImageViews, so a misordered call compiles and binds the wrong icon.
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
        this.input = input;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.animation = animation;
        this.row = row;
        this.list = list;
        this.caption = caption;
    }

    /**
     * Returns the constraint root passed in, typed as View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
