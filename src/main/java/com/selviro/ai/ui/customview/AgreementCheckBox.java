/*
 * Check box whose login agreement label carries two separate colored links, one for the privacy
 * policy and one for the user agreement, each wired to its own span class.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.selviro.ai.R;

public class AgreementCheckBox extends AppCompatCheckBox {

    public AgreementCheckBox(Context context) {
        this(context, null);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public AgreementCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Context mContext = getContext();

        // The link phrases and the full tip all come from string resources, so the positions
        // depend on the active locale.
        String mPrivacyPolicyTip  = mContext.getString(R.string.ai_privacy_policy);
        String mUserAgreementTip  = mContext.getString(R.string.ai_user_agreement);
        String mLoginAgreeTip     = mContext.getString(R.string.login_agree_tip);

        // Each phrase is located at its first occurrence in the tip and spans its own length. Both
        // phrases must appear in every translation, since a missing one gives -1 and makes setSpan
        // throw; the two ranges may come in either order.
        int privacyPolicyTipStart = mLoginAgreeTip.indexOf(mPrivacyPolicyTip);
        int privacyPolicyTipEnd   = privacyPolicyTipStart + mPrivacyPolicyTip.length();

        int userAgreementTipStart = mLoginAgreeTip.indexOf(mUserAgreementTip);
        int userAgreementTipEnd   = userAgreementTipStart + mUserAgreementTip.length();

        // 文本添加指定点击事件
        SpannableString sp = new SpannableString(mLoginAgreeTip);
        // Each range gets a click span and a matching foreground color span, and
        // LinkMovementMethod below lets taps reach the click spans.
        sp.setSpan(new PrivacyPolicySpan(), privacyPolicyTipStart, privacyPolicyTipEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new UserAgreementSpan(), userAgreementTipStart, userAgreementTipEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ai_primary_color)), privacyPolicyTipStart, privacyPolicyTipEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ai_primary_color)), userAgreementTipStart, userAgreementTipEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setMovementMethod(LinkMovementMethod.getInstance());
        setText(sp);
    }
}
