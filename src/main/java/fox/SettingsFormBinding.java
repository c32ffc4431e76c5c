/*
 * Holds the views of a form with an input field, six icons, two row containers and four text
 * views, all passed in by the caller. Fields are final and set once in the constructor. getRoot
 * exposes the ConstraintLayout root.
 */
package fox;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SettingsFormBinding implements ViewBinding {

    /** Root constraint layout. */
    @NonNull
    public final ConstraintLayout root;

    /** Input field. */
    @NonNull
    public final EditText input;

    /** Icon A. */
    @NonNull
    public final ImageView backIcon;

    /** Icon B. */
    @NonNull
    public final ImageView changeIcon;

    /** Icon C. */
    @NonNull
    public final ImageView clearIcon;

    /** Icon D. */
    @NonNull
    public final ImageView copyIcon;

    /** Icon E. */
    @NonNull
    public final ImageView playIcon;

    /** Icon F. */
    @NonNull
    public final ImageView playTypeIcon;

    /** Row A container. */
    @NonNull
    public final LinearLayout languageInLayout;

    /** Row B container. */
    @NonNull
    public final LinearLayout languageOutLayout;

    /** Title A. */
    @NonNull
    public final TextView languageInText;

    /** Title B. */
    @NonNull
    public final TextView languageOutText;

    /** Title C. */
    @NonNull
    public final TextView outputText;

    /** Title D. */
    @NonNull
    public final TextView translationText;

    /**
     * Generic parameter names map by position: iconA to backIcon, iconB to changeIcon, iconC to
     * clearIcon, iconD to copyIcon, iconE to playIcon and iconF to playTypeIcon. rowA and rowB go
     * to languageInLayout and languageOutLayout, and titleA to titleD go to languageInText,
     * languageOutText, outputText and translationText. The six ImageView slots share one type, so
     * a swapped argument still compiles.
     */
    public SettingsFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull EditText input,
            @NonNull ImageView iconA,
            @NonNull ImageView iconB,
            @NonNull ImageView iconC,
            @NonNull ImageView iconD,
            @NonNull ImageView iconE,
            @NonNull ImageView iconF,
            @NonNull LinearLayout rowA,
            @NonNull LinearLayout rowB,
            @NonNull TextView titleA,
            @NonNull TextView titleB,
            @NonNull TextView titleC,
            @NonNull TextView titleD) {

        this.root = root;
        this.input = input;
        this.backIcon = iconA;
        this.changeIcon = iconB;
        this.clearIcon = iconC;
        this.copyIcon = iconD;
        this.playIcon = iconE;
        this.playTypeIcon = iconF;
        this.languageInLayout = rowA;
        this.languageOutLayout = rowB;
        this.languageInText = titleA;
        this.languageOutText = titleB;
        this.outputText = titleC;
        this.translationText = titleD;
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
