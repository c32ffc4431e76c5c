/*
 * Stores the views of a screen built around a content RecyclerView, a Lottie animation, language
 * selectors and record and save controls, exactly as passed to the constructor, and returns the
 * outer ConstraintLayout from getRoot. No views are looked up or validated here.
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

public final class LottieListBinding implements ViewBinding {
    public final ImageView ivRecordStart;

    public final ImageView ivSave;

    public final ImageView ivChange;

    public final ImageView ivList;

    public final TextView tvRecordMsg;

    public final TextView tvLanguageOut;

    public final TextView tvLanguageIn;

    public final TextView tvRecordTime;

    public final ImageView ivAutoPlay;

    public final ImageView ivEmpty;

    public final LinearLayout llLanguageOut;

    public final ImageView ivBack;

    public final LinearLayout llLanguageIn;

    public final LinearLayout llLanguageSelect;

    public final RecyclerView rvContent;

    public final ConstraintLayout rootLayout;

    public final LottieAnimationView lavRecordEnd;

    public final LinearLayout llSave;

    /**
     * Within each type, arguments map to fields in alphabetical order of field name, from
     * firstImage to ivAutoPlay through seventhImage to ivSave, and the same holds for the layouts
     * and texts, so an argument order taken from the field declarations would assign the wrong
     * views.
     */
    public LottieListBinding(ConstraintLayout rootLayout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, ImageView seventhImage, LottieAnimationView animationView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView hintText, TextView noteText) {
        this.rootLayout = rootLayout;
        this.ivAutoPlay = firstImage;
        this.ivBack = secondImage;
        this.ivChange = thirdImage;
        this.ivEmpty = fourthImage;
        this.ivList = fifthImage;
        this.ivRecordStart = sixthImage;
        this.ivSave = seventhImage;
        this.lavRecordEnd = animationView;
        this.llLanguageIn = firstLayout;
        this.llLanguageOut = secondLayout;
        this.llLanguageSelect = thirdLayout;
        // The fourth layout becomes llSave, separate from the ivSave image passed seventh.
        this.llSave = fourthLayout;
        this.rvContent = recyclerView;
        this.tvLanguageIn = titleText;
        this.tvLanguageOut = subtitleText;
        // hintText becomes tvRecordMsg and noteText becomes tvRecordTime, the last two of the four
        // text arguments.
        this.tvRecordMsg = hintText;
        this.tvRecordTime = noteText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
