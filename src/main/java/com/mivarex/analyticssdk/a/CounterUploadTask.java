package com.mivarex.analyticssdk.a;

import android.content.Context;
import com.mivarex.analyticssdk.b.AnalyticsDatabaseManager;
import com.mivarex.analyticssdk.d.Logger;

/**
 * The timer's report for one priority (or all, on the maker's devices): counts the stored events
 * waiting to go. No collector server is named in this app, so the rows stay stored.
 */
public class CounterUploadTask implements Runnable {
    private final Context context;
    private final int priority;
    private final String tag;

    public CounterUploadTask(Context context, String tag) {
        this(context, -1, tag);
    }

    public CounterUploadTask(Context context, int priority, String tag) {
        this.context = context.getApplicationContext();
        this.priority = priority;
        this.tag = tag;
    }

    @Override
    public void run() {
        AnalyticsDatabaseManager db = AnalyticsDatabaseManager.getInstance(context);
        int pending = 0;
        if (priority < 0) {
            for (int p : new int[]{0, 10, 20, 30}) pending += db.count(AnalyticsDatabaseManager.tableName(p));
        } else {
            pending = db.count(AnalyticsDatabaseManager.tableName(priority));
        }
        Logger.log("CounterUploadTask", tag + " priority " + priority + ": " + pending + " events pending");
    }
}
