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
 * Holds the views of an editor screen: a shaped input, five image buttons, a Lottie animation, two
 * linear layouts, a conversation list and a time caption. References come from the caller and are
 * fixed in the constructor. getRoot hands back the ConstraintLayout root.
 */
public final class EditorBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Input field. */
    @NonNull
    public final ShapeEditText input;

    /** Image A. */
    @NonNull
    public final ImageView backButton;

    /** Image B. */
    @NonNull
    public final ImageView clearButton;

    /** Image C. */
    @NonNull
    public final ImageView listenButton;

    /** Image D. */
    @NonNull
    public final ImageView playTypeButton;

    /** Image E. */
    @NonNull
    public final ImageView sendButton;

    /** Lottie animation. */
    @NonNull
    public final LottieAnimationView animation;

    /**
     * Filled from the toolbar argument.
     */
    @NonNull
    public final LinearLayout chatCallLayout;

    /**
     * Filled from the footer argument.
     */
    @NonNull
    public final LinearLayout listenLayout;

    /** List view. */
    @NonNull
    public final RecyclerView conversationList;

    /**
     * Filled from the caption argument.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Image arguments map in order: imageA to backButton, imageB to clearButton, imageC to
     * listenButton, imageD to playTypeButton and imageE to sendButton. They share one type, so
     * swapping two of them still compiles and wires the wrong view.
     */
    public EditorBinding(
            @NonNull ConstraintLayout root,
            @NonNull ShapeEditText input,
            @NonNull ImageView imageA,
            @NonNull ImageView imageB,
            @NonNull ImageView imageC,
            @NonNull ImageView imageD,
            @NonNull ImageView imageE,
            @NonNull LottieAnimationView animation,
            @NonNull LinearLayout toolbar,
            @NonNull LinearLayout footer,
            @NonNull RecyclerView list,
            @NonNull TextView caption) {

        this.root = root;
        this.input = input;
        this.backButton = imageA;
        this.clearButton = imageB;
        this.listenButton = imageC;
        this.playTypeButton = imageD;
        this.sendButton = imageE;
        this.animation = animation;
        this.chatCallLayout = toolbar;
        this.listenLayout = footer;
        this.conversationList = list;
        this.timeText = caption;
    }

    /**
     * Returns the root passed to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
