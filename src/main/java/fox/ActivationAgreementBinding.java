package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;

/**
 * Holds the views of an activation agreement screen, including an ActivationAgreementCheckBox.
 * Every field is final, assigned once in the constructor and not checked for null.
 */
public final class ActivationAgreementBinding implements ViewBinding {
    public final ActivationAgreementCheckBox checkBox;

    public final LinearLayout fifthLayout;

    public final TextView contentText;

    public final TextView valueText;

    public final ImageView logoImage;

    public final TextView titleText;

    public final TextView noteText;

    public final TextView descText;

    public final ConstraintLayout rootLayout;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout fourthLayout;

    public final LinearLayout sixthLayout;

    public final LinearLayout thirdLayout;

    public final TextView agreeText;

    public final TextView hintText;

    public final TextView labelText;

    public final TextView linkText;

    public final TextView stepText;

    public final TextView stepTwoText;

    public final TextView subtitleText;

    public final TextView summaryText;

    public final TextView tipText;

    public final TextView warningText;

    /**
     * Takes 24 positional arguments, with six LinearLayouts and fifteen TextViews sharing types.
     * Swapping two of one type compiles but silently binds the wrong view. The order here differs
     * from the field declarations, so match arguments by name.
     */
    public ActivationAgreementBinding(ConstraintLayout rootLayout, ActivationAgreementCheckBox checkBox, ImageView logoImage, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout, TextView titleText, TextView descText, TextView linkText, TextView subtitleText, TextView agreeText, TextView valueText, TextView hintText, TextView contentText, TextView noteText, TextView labelText, TextView summaryText, TextView tipText, TextView warningText, TextView stepText, TextView stepTwoText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.logoImage = logoImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.titleText = titleText;
        this.descText = descText;
        this.linkText = linkText;
        this.subtitleText = subtitleText;
        this.agreeText = agreeText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.contentText = contentText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.summaryText = summaryText;
        this.tipText = tipText;
        this.warningText = warningText;
        this.stepText = stepText;
        this.stepTwoText = stepTwoText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
