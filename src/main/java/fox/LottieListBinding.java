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
 * Holds seven images, four rows, a RecyclerView and a LottieAnimationView under a ConstraintLayout
 * root. Fields are final and never null-checked.
 */
public final class LottieListBinding implements ViewBinding {
    public final ImageView sixthImage;

    public final ImageView seventhImage;

    public final ImageView thirdImage;

    public final ImageView fifthImage;

    public final TextView hintText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView noteText;

    public final ImageView firstImage;

    public final ImageView fourthImage;

    public final LinearLayout secondLayout;

    public final ImageView secondImage;

    public final LinearLayout firstLayout;

    public final LinearLayout thirdLayout;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final LottieAnimationView animationView;

    public final LinearLayout fourthLayout;

    /**
     * Arguments are positional. The seven ImageViews, four LinearLayouts and four TextViews each
     * share a type, so reordering within one type compiles and binds the wrong view. The field
     * declaration order differs, so assign by name.
     */
    public LottieListBinding(ConstraintLayout rootLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, ImageView seventhImage, LottieAnimationView animationView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView hintText, TextView noteText) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.animationView = animationView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.noteText = noteText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
