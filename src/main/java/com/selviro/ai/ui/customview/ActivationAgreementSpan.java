/*
 * Click handler for the activation agreement link: it looks up an address for the current language
 * in ConfigHolder's shared settings and opens WebActivity with a fixed title and that address.
 */
package com.selviro.ai.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.selviro.ai.R;
import com.selviro.ai.ui.WebActivity;

import java.util.Locale;

import rabbit.ConfigHolder;
import rabbit.TtsSettings;
import elephant.LocaleUtils;
import lion.StringUtils;

public final class ActivationAgreementSpan extends ClickableSpan {

    /**
     * 激活协议
     */
    @Override
    public void onClick(@NonNull View widget) {
        Context mContext = widget.getContext();
        Intent mWebIntent   = new Intent(mContext, WebActivity.class);
        Locale mDefaultLang = LocaleUtils.getLocale(mContext);
        TtsSettings mSettings = ConfigHolder.instance;
        // 获取激活协议配置
        String mActivationAgreement = (String) mSettings.taskMap.get(mDefaultLang.getLanguage());
        // The lookup order is the current language, then English when the first value is missing
        // or isNullOrEmpty rejects it, then an empty string, so the url extra is never null. For
        // example, language fr with only an en entry opens the English address.
        if (mActivationAgreement == null) {
            mActivationAgreement = "";
        }
        // 如果无配置尝试英文
        if (StringUtils.isNullOrEmpty(mActivationAgreement)) {
            mActivationAgreement = (String) mSettings.taskMap.get(Locale.ENGLISH.getLanguage());
            // 英文也无配置时使用空地址
            if (mActivationAgreement == null) {
                mActivationAgreement = "";
            }
        }
        mWebIntent.putExtra("title", mContext.getString(R.string.activation_agreement));
        mWebIntent.putExtra("url", mActivationAgreement);
        mContext.startActivity(mWebIntent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Keeps the link color set by the base class but drops its underline.
        ds.setUnderlineText(false);
    }
}
