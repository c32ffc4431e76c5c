/*
 * Click handler for the privacy policy link: it reads an address for the current language from
 * ConfigHolder's cachedMap and opens WebActivity titled with the privacy policy string.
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

public final class PrivacyPolicySpan extends ClickableSpan {

    /**
     * 隐私政策
     */
    @Override
    public void onClick(@NonNull View widget) {
        Context mContext = widget.getContext();
        Intent mWebIntent   = new Intent(mContext, WebActivity.class);
        Locale mDefaultLang = LocaleUtils.getLocale(mContext);
        TtsSettings mSettings = ConfigHolder.instance;
        // 获取隐私政策配置
        String mPrivacyPolicy = (String) mSettings.cachedMap.get(mDefaultLang.getLanguage());
        // Falls back from the current language to English when the first value is missing or
        // isNullOrEmpty rejects it, then to an empty string, so the url extra is never null. For
        // example, language de with only an en entry opens the English page.
        if (mPrivacyPolicy == null) {
            mPrivacyPolicy = "";
        }
        // 如果无配置尝试英文
        if (StringUtils.isNullOrEmpty(mPrivacyPolicy)) {
            mPrivacyPolicy = (String) mSettings.cachedMap.get(Locale.ENGLISH.getLanguage());
            // 英文也无配置时使用空地址
            if (mPrivacyPolicy == null) {
                mPrivacyPolicy = "";
            }
        }
        // The title uses the same resource that AgreementCheckBox searches for to place this link.
        mWebIntent.putExtra("title", mContext.getString(R.string.ai_privacy_policy));
        mWebIntent.putExtra("url", mPrivacyPolicy);
        mContext.startActivity(mWebIntent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Base link color kept, underline removed.
        ds.setUnderlineText(false);
    }
}
