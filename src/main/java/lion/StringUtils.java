package lion;

public abstract class StringUtils {

    /**
     * Appends to the caller's builder, so any earlier contents stay in the returned string.
     */
    public static String concat(StringBuilder sb, String s1, String s2) {
        return sb.append(s1).append(s2).toString();
    }
}
