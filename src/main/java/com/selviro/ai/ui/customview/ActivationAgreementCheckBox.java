/*
 * Check box whose label is the activation agreement tip, with one embedded phrase turned into a
 * colored, clickable link that opens the agreement page through ActivationAgreementSpan.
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

public class ActivationAgreementCheckBox extends AppCompatCheckBox {

    public ActivationAgreementCheckBox(Context context) {
        this(context, null);
    }

    public ActivationAgreementCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    public ActivationAgreementCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Context mContext = getContext();

        String mActivationAgreementSpanTip = mContext.getString(R.string.activation_agreement_span);
        String mActivationAgreementTip     = mContext.getString(R.string.activation_agreement_tip);

        // The phrase is found at its first occurrence in the tip. If a translation lacks it, start
        // is -1 and setSpan throws, so both strings must agree in every locale.
        int start = mActivationAgreementTip.indexOf(mActivationAgreementSpanTip);
        int end   = start + mActivationAgreementSpanTip.length();

        // 文本添加指定点击事件
        SpannableString sp = new SpannableString(mActivationAgreementTip);
        sp.setSpan(new ActivationAgreementSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.ai_primary_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the text is
        // not clickable.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(sp);
    }
}
