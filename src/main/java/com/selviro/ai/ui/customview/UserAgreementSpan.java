/*
 * Clickable, non-underlined span that hands the click to AgreementUtil.openUserAgreement with the
 * clicked view's context, without resolving any address itself.
 */
package com.selviro.ai.ui.customview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import utils.AgreementUtil;

public final class UserAgreementSpan extends ClickableSpan {

    @Override
    public void onClick(@NonNull View widget) {
        AgreementUtil.openUserAgreement(widget.getContext());
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
