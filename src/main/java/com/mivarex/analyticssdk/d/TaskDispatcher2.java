package com.mivarex.analyticssdk.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's upload and query tasks off the main thread: one shared worker for ordinary tasks,
 * and a separate one for urgent tasks so they don't queue behind the others.
 */
public class TaskDispatcher2 {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final ExecutorService URGENT = Executors.newSingleThreadExecutor();

    public static void dispatch(Runnable task) {
        dispatch(task, false);
    }

    public static void dispatch(Runnable task, boolean urgent) {
        (urgent ? URGENT : WORKER).execute(task);
    }
}
