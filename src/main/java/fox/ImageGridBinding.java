package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds five images, three rows, a RecyclerView and a LottieAnimationView under a ConstraintLayout
 * root.
 */
public final class ImageGridBinding implements ViewBinding {
    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final ImageView fifthImage;

    public final TextView subtitleText;

    public final TextView titleText;

    public final LinearLayout secondLayout;

    public final LinearLayout firstLayout;

    public final LinearLayout thirdLayout;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final LottieAnimationView animationView;

    /**
     * Arguments are positional. The five ImageViews, three LinearLayouts and two TextViews each
     * share a type, so swapping within one type compiles and binds the wrong view. No argument is
     * checked for null.
     */
    public ImageGridBinding(ConstraintLayout rootLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, LottieAnimationView animationView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.animationView = animationView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
