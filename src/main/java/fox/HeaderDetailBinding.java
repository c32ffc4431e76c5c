/*
 * Holds the views of a screen with a header area above a column of five item rows, all handed in
 * through the constructor and exposed as public final fields. Nothing is looked up or checked
 * here: the constructor stores each argument in the field of the same name, and getRoot returns
 * the outermost ConstraintLayout for a host to attach.
 */
package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class HeaderDetailBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;

    public final ShapeLinearLayout fourthItemLayout;

    public final ImageView iconView;

    public final TextView subtitleText;

    public final TextView detailText;

    public final TextView statusText;

    public final TextView titleText;

    public final TextView valueText;

    public final ShapeLinearLayout fifthItemLayout;

    /**
     * getRoot returns this layout, while headerLayout is a separate ConstraintLayout passed
     * second; swapping the first two arguments would make getRoot return the header.
     */
    public final ConstraintLayout rootLayout;

    public final ConstraintLayout headerLayout;

    public final LinearLayout contentLayout;

    /**
     * The five ShapeLinearLayout rows arrive as arguments six to ten, in first to fifth order.
     */
    public final ShapeLinearLayout firstItemLayout;

    public final ShapeLinearLayout secondItemLayout;

    public final ShapeLinearLayout thirdItemLayout;

    /**
     * No argument is checked, so any null passed in stays null in its field.
     */
    public HeaderDetailBinding(ConstraintLayout rootLayout, ConstraintLayout headerLayout, ShapeableImageView avatarImage, ImageView iconView, LinearLayout contentLayout, ShapeLinearLayout firstItemLayout, ShapeLinearLayout secondItemLayout, ShapeLinearLayout thirdItemLayout, ShapeLinearLayout fourthItemLayout, ShapeLinearLayout fifthItemLayout, TextView titleText, TextView valueText, TextView subtitleText, TextView detailText, TextView statusText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.fourthItemLayout = fourthItemLayout;
        this.fifthItemLayout = fifthItemLayout;
        this.titleText = titleText;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
