// Stand-in for the Qualcomm GAIA client SDK (not served): one request the request manager runs against the connected earbuds.
package com.qualcomm.qti.gaiaclient.core.requests.core;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaEarbuds;

public abstract class Request {
    /** Runs on the main thread; earbuds is null when no earbuds are connected. */
    protected abstract void run(Context context, GaiaEarbuds earbuds);

    void execute(Context context, GaiaEarbuds earbuds) {
        run(context, earbuds);
    }
}
