/*
 * Holds direct references to the views of an activation and pricing screen so callers can reach
 * them without repeated lookups. The constructor receives every view by position and stores it in
 * a public final field, and getRoot hands back the outer ConstraintLayout as the view to attach.
 * No lookup or null check happens here, so whoever constructs it must supply the views in the
 * exact parameter order.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;

public final class ActivationAgreementBinding implements ViewBinding {
    public final ActivationAgreementCheckBox checkBox;

    public final LinearLayout price3Layout;

    public final TextView oldPriceText1;

    public final TextView priceText3;

    public final ImageView backImage;

    public final TextView activateNowText;

    public final TextView oldPriceText2;

    public final TextView deviceInfoText;

    public final ConstraintLayout rootLayout;

    public final LinearLayout demoVideoLayout;

    public final LinearLayout freeTrialLayout;

    public final LinearLayout price2Layout;

    public final LinearLayout price4Layout;

    public final LinearLayout price1Layout;

    public final TextView priceText2;

    public final TextView priceText4;

    public final TextView oldPriceText3;

    public final TextView freeTrialTimeText;

    public final TextView timeText3;

    public final TextView timeText4;

    public final TextView priceText1;

    public final TextView oldPriceText4;

    public final TextView timeText1;

    public final TextView timeText2;

    /**
     * Arguments map by position, not by parameter name: the third argument becomes backImage and
     * the tenth becomes activateNowText, so reordering parameters would quietly bind fields to
     * different views.
     */
    public ActivationAgreementBinding(ConstraintLayout rootLayout, ActivationAgreementCheckBox checkBox, ImageView logoImage, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout, TextView titleText, TextView descText, TextView linkText, TextView subtitleText, TextView agreeText, TextView valueText, TextView hintText, TextView contentText, TextView noteText, TextView labelText, TextView summaryText, TextView tipText, TextView warningText, TextView stepText, TextView stepTwoText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.backImage = logoImage;
        this.demoVideoLayout = firstLayout;
        this.freeTrialLayout = secondLayout;
        this.price1Layout = thirdLayout;
        this.price2Layout = fourthLayout;
        this.price3Layout = fifthLayout;
        this.price4Layout = sixthLayout;
        this.activateNowText = titleText;
        this.deviceInfoText = descText;
        this.freeTrialTimeText = linkText;
        // The four price rows are filled as parallel sets: arguments 13 to 16 become priceText1 to
        // priceText4, arguments 17 to 20 become oldPriceText1 to oldPriceText4, and arguments 21
        // to 24 become timeText1 to timeText4.
        this.priceText1 = subtitleText;
        this.priceText2 = agreeText;
        this.priceText3 = valueText;
        this.priceText4 = hintText;
        this.oldPriceText1 = contentText;
        this.oldPriceText2 = noteText;
        this.oldPriceText3 = labelText;
        this.oldPriceText4 = summaryText;
        this.timeText1 = tipText;
        this.timeText2 = warningText;
        this.timeText3 = stepText;
        this.timeText4 = stepTwoText;
    }

    /**
     * Returns the same ConstraintLayout passed first, which is the view a host sets as content or
     * adds to a parent.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
