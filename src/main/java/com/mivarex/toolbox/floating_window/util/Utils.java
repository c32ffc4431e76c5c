package com.mivarex.toolbox.floating_window.util;

import com.mivarex.flutter_toolbox.BuildConfig;
import com.mivarex.flutter_toolbox.MainActivity;

/**
 * The app's own package and launcher activity (opened from the overlays), and the key a game's
 * gamepad mappings are saved under.
 */
public class Utils {

    public static String getPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    public static String getComponentName() {
        return MainActivity.class.getName();
    }

    public static String getSpKey(String packageName) {
        return packageName + "_key_map";
    }
}
