package utils;

import android.content.Context;
import android.content.Intent;

import com.selviro.ai.R;
import com.selviro.ai.ui.WebActivity;

import java.util.Locale;

import elephant.LocaleUtils;
import lion.StringUtils;
import rabbit.ConfigHolder;
import rabbit.TtsSettings;

/**
 * Opens the user agreement in WebActivity, the URL picked by the language of the app locale as the
 * activation agreement's is (English when the language has none, else an empty URL).
 */
public final class AgreementUtil {

    public static void openUserAgreement(Context context) {
        TtsSettings settings = ConfigHolder.instance;
        String url = (String) settings.sceneMap.get(LocaleUtils.getLocale(context).getLanguage());
        if (StringUtils.isNullOrEmpty(url)) {
            url = (String) settings.sceneMap.get(Locale.ENGLISH.getLanguage());
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", context.getString(R.string.ai_user_agreement));
        intent.putExtra("url", url == null ? "" : url);
        context.startActivity(intent);
    }
}
