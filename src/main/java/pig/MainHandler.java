package pig;

import android.os.Handler;
import android.os.Looper;

/**
 * The module's handler on the main thread.
 */
public final class MainHandler {

    public static final MainHandler instance = new MainHandler();

    public final Handler handler = new Handler(Looper.getMainLooper());
}
