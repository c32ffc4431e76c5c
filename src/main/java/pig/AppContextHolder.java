package pig;

import android.content.Context;

/**
 * The application context FeatureAi.init stores for code that has none of its own.
 */
public abstract class AppContextHolder {

    public static Context appContext;
}
