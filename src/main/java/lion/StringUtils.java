package lion;

public abstract class StringUtils {

    /**
     * Appends to the caller's builder, so any earlier contents stay in the returned string.
     */
    public static String concat(StringBuilder sb, String s1, String s2) {
        return sb.append(s1).append(s2).toString();
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Drops the punctuation (and blanks) a recognizer or translator leaves at the start of a text,
     * e.g. "，你好" gives "你好". A null text stays null.
     */
    public static String trimLeadingPunctuation(String text) {
        if (text == null) {
            return null;
        }
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int type = Character.getType(c);
            boolean punct = type == Character.OTHER_PUNCTUATION || type == Character.DASH_PUNCTUATION
                    || type == Character.START_PUNCTUATION || type == Character.END_PUNCTUATION
                    || type == Character.INITIAL_QUOTE_PUNCTUATION || type == Character.FINAL_QUOTE_PUNCTUATION
                    || type == Character.CONNECTOR_PUNCTUATION;
            if (!punct && !Character.isWhitespace(c)) {
                break;
            }
            i++;
        }
        return text.substring(i);
    }
}
