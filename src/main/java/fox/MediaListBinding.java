package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds a list screen: RecyclerView, Lottie player, two images, two text views and two plain
 * views.
 */
public final class MediaListBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final ImageView badge;

    /** Lottie animation view. */
    @NonNull
    public final LottieAnimationView player;

    /** List view. */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView titleText;

    /**
     * overlay and loadingView are typed as View, so only View methods are reachable without a
     * cast.
     */
    @NonNull
    public final View overlay;

    @NonNull
    public final View loadingView;

    /**
     * poster and badge, emptyText and titleText, overlay and loadingView share types; swapped
     * arguments compile silently.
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
        this.poster = poster;
        this.badge = badge;
        this.player = player;
        this.list = list;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.overlay = overlay;
        this.loadingView = loadingView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
