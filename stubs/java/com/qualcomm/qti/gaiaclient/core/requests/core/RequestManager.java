// Stand-in for the Qualcomm GAIA client SDK (not served): runs requests one after another on the main thread.
package com.qualcomm.qti.gaiaclient.core.requests.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualcomm.qti.gaiaclient.core.GaiaEarbuds;

public class RequestManager {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Context context, Request request) {
        handler.post(() -> request.execute(context, GaiaEarbuds.connected()));
    }
}
