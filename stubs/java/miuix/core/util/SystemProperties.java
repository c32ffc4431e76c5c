// Stand-in for MIUI's miuix SystemProperties (not served): reads the platform's system properties.
package miuix.core.util;

public class SystemProperties {
  public static String get(String key) {
    return get(key, "");
  }

  public static String get(String key, String def) {
    try {
      Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
          .invoke(null, key, def);
      return v == null ? def : (String) v;
    } catch (ReflectiveOperationException e) {
      return def;
    }
  }

  public static boolean getBoolean(String key, boolean def) {
    String v = get(key, "");
    if (v.isEmpty()) return def;
    if (v.equals("1") || v.equals("y") || v.equals("yes") || v.equals("true") || v.equals("on")) return true;
    if (v.equals("0") || v.equals("n") || v.equals("no") || v.equals("false") || v.equals("off")) return false;
    return def;
  }
}
