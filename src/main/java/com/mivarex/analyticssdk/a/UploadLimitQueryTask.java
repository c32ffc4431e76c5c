package com.mivarex.analyticssdk.a;

import android.content.Context;
import com.mivarex.analyticssdk.b.AnalyticsDatabaseManager;
import com.mivarex.analyticssdk.d.Logger;

/**
 * One priority's upload under the shared daily limit: counts what may still go today. No
 * collector server is named in this app, so the rows stay stored.
 */
public class UploadLimitQueryTask implements Runnable {
    private final Context context;
    private final int priority;
    private final int usedToday;

    public UploadLimitQueryTask(Context context, int priority, int usedToday) {
        this.context = context.getApplicationContext();
        this.priority = priority;
        this.usedToday = usedToday;
    }

    @Override
    public void run() {
        int pending = AnalyticsDatabaseManager.getInstance(context).count(AnalyticsDatabaseManager.tableName(priority));
        Logger.log("UploadLimitQueryTask", "priority " + priority + ": " + pending + " pending, " + usedToday + " used today");
    }
}
