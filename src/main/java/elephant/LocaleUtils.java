package elephant;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Locale 语言归组工具。
 */
public abstract class LocaleUtils {

    /**
     * 将 [locale] 归入语言组，返回组下标。
     * 中文返回 1，其他语言返回 2。
     */
    public static int getLanguageIndex(Locale locale) {
        // Compares only the language code, so every Chinese region yields 1; a null locale throws.
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage()) ? 1 : 2;
    }

    /**
     * The language the user picked in the settings (stored as "language" and "area"); its language
     * is empty when none is stored or the preferences are not set up yet.
     */
    public static Locale getSavedLocale() {
        pig.PreferenceStore store = pig.PreferenceStore.getInstance();
        if (store.prefs == null) {
            return new Locale("", "");
        }
        // An empty language means following the system.
        return new Locale(store.prefs.getString("language", ""), store.prefs.getString("area", ""));
    }

    /**
     * The picked language, else the one the system uses for this context.
     */
    public static Locale getLocale(Context context) {
        Locale saved = getSavedLocale();
        return !saved.getLanguage().isEmpty() ? saved : context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Stores the picked language; empty strings go back to following the system.
     */
    public static void setLocale(Context context, String language, String area) {
        pig.PreferenceStore.getInstance().putString("language", language);
        pig.PreferenceStore.getInstance().putString("area", area);
    }

    /**
     * A context whose resources use the picked language, for attachBaseContext.
     */
    public static Context wrapContext(Context context) {
        Locale saved = getSavedLocale();
        if (saved.getLanguage().isEmpty()) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(saved);
        return context.createConfigurationContext(config);
    }

    public static boolean isChinese(Context context) {
        return Locale.CHINESE.getLanguage().equals(getLocale(context).getLanguage());
    }
}
