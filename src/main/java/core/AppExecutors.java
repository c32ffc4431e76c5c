package core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The module's background thread for disk work.
 */
public abstract class AppExecutors {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
