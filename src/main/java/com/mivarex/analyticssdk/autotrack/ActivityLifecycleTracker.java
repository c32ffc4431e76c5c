/*
 * Measures page visits from the lifecycle callbacks. onActivityResumed records the start time, and
 * onActivityPaused logs event 0 with the page name and that start time through BsEventAgent, then
 * clears the stamp. Only resume and pause do anything; the other callbacks are empty.
 */
package com.mivarex.analyticssdk.autotrack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import com.mivarex.analyticssdk.BsAnalyticsConfigure;
import com.mivarex.analyticssdk.BsEventAgent;
import org.json.JSONObject;

/**
 * Page autotrack: records each page's visit (event 0 with the page name, from its resume to its
 * pause) unless page autotrack is off or the page is ignored.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * -1 means no visit is open. All activities share this one stamp, so it holds the most recent
     * resume.
     */
    private long resumedAt = -1L;

    @Override
    public void onActivityResumed(Activity activity) {
        resumedAt = System.currentTimeMillis();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A pause with no earlier resume, or with page tracking off, records nothing and leaves
        // the stamp unchanged.
        if (resumedAt < 0 || !BsAnalyticsConfigure.getInstance(activity).isPageAutoTrackEnable()) return;
        BsEventAgent agent = BsEventAgent.getInstance(activity);
        String cls = activity.getClass().getCanonicalName();
        if (agent.getIgnoreActivies().contains(cls)) return;
        // The page label is the name registered for the class, or else the class's canonical name.
        String page = agent.getPagesNames().containsKey(cls) ? agent.getPagesNames().get(cls) : cls;
        try {
            agent.onEvent(0L, new JSONObject().put("page", page).toString(), resumedAt);
        } catch (Exception ignored) {
        }
        // Cleared only after an event attempt, even one that failed; ignored pages keep the stamp
        // until the next resume overwrites it.
        resumedAt = -1L;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
