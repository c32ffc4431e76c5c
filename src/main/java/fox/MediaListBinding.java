/*
 * Bundles a ConstraintLayout root with two images, a Lottie animation, a list, two text views and
 * two plain views, all supplied by the caller and fixed in final fields.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class MediaListBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCallAvatar;

    /** Lottie animation view. */
    @NonNull
    public final LottieAnimationView lavCallAnimation;

    /** List view. */
    @NonNull
    public final RecyclerView rvConv;

    @NonNull
    public final TextView tvCallTip;

    @NonNull
    public final TextView tvSubtitle;

    /**
     * Typed as a plain View, so any view subclass fits this slot.
     */
    @NonNull
    public final View viewClose;

    @NonNull
    public final View viewRecordOrMute;

    /**
     * Arguments map by position: poster to ivBack, badge to ivCallAvatar, player to
     * lavCallAnimation, emptyText to tvCallTip, titleText to tvSubtitle, overlay to viewClose and
     * loadingView to viewRecordOrMute.
     */
    public MediaListBinding(
            @NonNull ConstraintLayout root,
            @NonNull ImageView poster,
            @NonNull ImageView badge,
            @NonNull LottieAnimationView player,
            @NonNull RecyclerView list,
            @NonNull TextView emptyText,
            @NonNull TextView titleText,
            @NonNull View overlay,
            @NonNull View loadingView) {

        this.root = root;
        this.ivBack = poster;
        this.ivCallAvatar = badge;
        this.lavCallAnimation = player;
        this.rvConv = list;
        this.tvCallTip = emptyText;
        this.tvSubtitle = titleText;
        this.viewClose = overlay;
        this.viewRecordOrMute = loadingView;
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
