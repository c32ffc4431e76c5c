package elephant;

import java.util.HashMap;
import java.util.Map;

/**
 * The TTS voice for each language code the translator speaks; null for a language without one.
 */
public abstract class TtsLanguages {

    private static final Map<String, String> SPOKESMEN = new HashMap<>();

    static {
        SPOKESMEN.put("cn", "voice_cn");
        SPOKESMEN.put("en", "voice_en");
        SPOKESMEN.put("ja", "voice_ja");
        SPOKESMEN.put("ko", "voice_ko");
        SPOKESMEN.put("es", "voice_es");
        SPOKESMEN.put("ru", "voice_ru");
        SPOKESMEN.put("th", "voice_th");
        SPOKESMEN.put("vi", "voice_vi");
    }

    public static String getSpokesman(String language) {
        return language == null ? null : SPOKESMEN.get(language);
    }
}
