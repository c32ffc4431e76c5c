/*
 * Static table of the translator's languages, built once at class load. Each entry pairs a flag
 * drawable, a name string resource and a code, and gets its voice from TtsLanguages.getSpokesman,
 * so codes with no voice there, such as "fr" or "cn_cantonese", carry null. Lookups scan a list
 * linearly by code, and getLanguageName falls back to the raw code.
 */
package elephant;

import android.content.Context;

import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The languages the translator offers: code (as the speech and translation services name it),
 * flag, name and TTS voice.
 */
public abstract class LanguageRepository {

    /**
     * Order matters: recommendedLanguages takes indexes 0 and 2, so adding or moving entries ahead
     * of "en" changes which items it picks. The list is public and mutable, and getAllLanguages
     * returns this same instance, so any caller's change is seen everywhere.
     */
    public static final ArrayList<LanguageListItem> allLanguages = new ArrayList<>(Arrays.asList(
            item(R.drawable.ic_country_cn, R.string.language_chinese, "cn"),
            item(R.drawable.ic_country_cn, R.string.cn_cantonese, "cn_cantonese"),
            item(R.drawable.ic_country_gb, R.string.language_english, "en"),
            item(R.drawable.ic_country_jp, R.string.language_japanese, "ja"),
            item(R.drawable.ic_country_kr, R.string.language_korean, "ko"),
            item(R.drawable.ic_country_fr, R.string.language_french, "fr"),
            item(R.drawable.ic_country_es, R.string.language_spanish, "es"),
            item(R.drawable.ic_country_ru, R.string.language_russian, "ru"),
            item(R.drawable.ic_country_de, R.string.language_german, "de"),
            item(R.drawable.ic_country_th, R.string.language_thai, "th"),
            item(R.drawable.ic_country_vn, R.string.language_vietnamese, "vi"),
            item(R.drawable.ic_country_sa, R.string.language_arabic, "ar"),
            item(R.drawable.ic_country_it, R.string.language_italian, "it"),
            item(R.drawable.ic_country_pt, R.string.language_portuguese, "pt"),
            item(R.drawable.ic_country_id, R.string.language_indonesian, "id"),
            item(R.drawable.ic_country_my, R.string.language_malay, "ms"),
            item(R.drawable.ic_country_in, R.string.language_hindi, "hi"),
            item(R.drawable.ic_country_tr, R.string.language_turkish, "tr"),
            item(R.drawable.ic_country_nl, R.string.language_dutch, "nl"),
            item(R.drawable.ic_country_pl, R.string.language_polish, "pl"),
            item(R.drawable.ic_country_ua, R.string.language_ukrainian, "uk"),
            item(R.drawable.ic_country_cz, R.string.language_czech, "cs")));

    /**
     * Shown first in the language picker: Chinese and English.
     */
    public static final ArrayList<LanguageListItem> recommendedLanguages = new ArrayList<>(Arrays.asList(
            allLanguages.get(0), allLanguages.get(2)));

    /**
     * Calling getSpokesman triggers TtsLanguages' class initialization first, so its voice map is
     * filled before the first entry here looks up a voice.
     */
    private static LanguageListItem item(int flag, int name, String code) {
        return new LanguageListItem(flag, name, code, TtsLanguages.getSpokesman(code));
    }

    public static ArrayList<LanguageListItem> getAllLanguages() {
        return allLanguages;
    }

    /**
     * The entry with this code in the list, or null.
     */
    public static LanguageListItem findLanguage(String code, List<LanguageListItem> list) {
        // A null code or list gives null rather than throwing, and if codes repeat, the first
        // match wins.
        if (code == null || list == null) {
            return null;
        }
        for (LanguageListItem item : list) {
            if (code.equals(item.getLang())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The language's name in the app's language, or the code itself when it is not in the table.
     */
    public static String getLanguageName(Context context, String code) {
        // Example: "fr" finds the French entry and returns its resolved name; "xx" is not found,
        // so "xx" is returned; null comes back as null.
        LanguageListItem item = findLanguage(code, allLanguages);
        return item == null ? code : context.getString(item.getLangNameResId());
    }
}
