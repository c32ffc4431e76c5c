/*
 * Compiles the pattern on each call and requires it to match the whole input.
 */
package horse;

import java.util.regex.Pattern;

/**
 * 正则表达式
 */
public abstract class RegexUtils {

    public static boolean matches(String pattern, String input){

        Pattern p = Pattern.compile(pattern);
        return p.matcher(input).matches();
    }

}
