/*
 * Holds the views of a screen with two language selectors, a conversation RecyclerView, several
 * image buttons and a Lottie animation, all received by position in the constructor. getRoot
 * returns the outer ConstraintLayout, and nothing is looked up or validated here.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ImageGridBinding implements ViewBinding {
    public final ImageView ivBack;

    public final ImageView ivChange;

    public final ImageView ivClear;

    public final ImageView ivFreeTalk;

    public final ImageView ivVoiceLevel;

    public final TextView tvLanguageOut;

    public final TextView tvLanguageIn;

    public final LinearLayout llLanguageOut;

    public final LinearLayout llLanguageIn;

    public final LinearLayout llLanguageSelect;

    public final RecyclerView rvConv;

    public final ConstraintLayout rootLayout;

    public final LottieAnimationView lavFreeTalk;

    /**
     * The five images fill ivBack, ivChange, ivClear, ivFreeTalk and ivVoiceLevel in that order,
     * and the first two layouts go to llLanguageIn then llLanguageOut, the reverse of the field
     * declaration order.
     */
    public ImageGridBinding(ConstraintLayout rootLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, LottieAnimationView animationView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.ivBack = firstImage;
        this.ivChange = secondImage;
        this.ivClear = thirdImage;
        this.ivFreeTalk = fourthImage;
        this.ivVoiceLevel = fifthImage;
        this.lavFreeTalk = animationView;
        this.llLanguageIn = firstLayout;
        this.llLanguageOut = secondLayout;
        this.llLanguageSelect = thirdLayout;
        this.rvConv = recyclerView;
        // titleText becomes tvLanguageIn and subtitleText becomes tvLanguageOut, matching the
        // in-then-out order of the layouts.
        this.tvLanguageIn = titleText;
        this.tvLanguageOut = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
