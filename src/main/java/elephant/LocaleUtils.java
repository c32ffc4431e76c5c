package elephant;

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
}
