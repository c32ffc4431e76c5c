package fox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Holds a header and five item rows. All fields are set once in the constructor and are never
 * checked for null.
 */
public final class HeaderDetailBinding implements ViewBinding {
    public final ShapeableImageView ivAvatar;

    public final ShapeLinearLayout llPassword;

    public final ImageView ivBack;

    public final TextView tvNickname;

    public final TextView tvNicknameTitle;

    public final TextView tvPhone;

    public final TextView tvEmail;

    public final TextView tvLogout;

    public final ShapeLinearLayout llPhone;

    public final ConstraintLayout view;

    public final ConstraintLayout clDeviceActivation;

    public final LinearLayout llAvatar;

    public final ShapeLinearLayout llDeleteAccount;

    public final ShapeLinearLayout llEmail;

    public final ShapeLinearLayout llNickname;

    /**
     * Arguments are positional. The five ShapeLinearLayouts, two ConstraintLayouts and five
     * TextViews each share a type, so reordering within one type compiles and binds the wrong
     * view. getRoot returns rootLayout, not headerLayout.
     */
    public HeaderDetailBinding(ConstraintLayout rootLayout, ConstraintLayout headerLayout, ShapeableImageView avatarImage, ImageView iconView, LinearLayout contentLayout, ShapeLinearLayout firstItemLayout, ShapeLinearLayout secondItemLayout, ShapeLinearLayout thirdItemLayout, ShapeLinearLayout fourthItemLayout, ShapeLinearLayout fifthItemLayout, TextView titleText, TextView valueText, TextView subtitleText, TextView detailText, TextView statusText) {
        this.view = view;
        this.clDeviceActivation = clDeviceActivation;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.llAvatar = llAvatar;
        this.llDeleteAccount = llDeleteAccount;
        this.llEmail = llEmail;
        this.llNickname = llNickname;
        this.llPassword = llPassword;
        this.llPhone = llPhone;
        this.tvEmail = tvEmail;
        this.tvLogout = tvLogout;
        this.tvNickname = tvNickname;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvPhone = tvPhone;
    }

    @Override
    public View getRoot() {
        return view;
    }
}
