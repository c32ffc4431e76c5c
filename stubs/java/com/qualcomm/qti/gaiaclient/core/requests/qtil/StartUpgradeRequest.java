// Stand-in for the Qualcomm GAIA client SDK (not served): starts a firmware upgrade; its steps are published to upgrade subscribers.
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaEarbuds;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;

public class StartUpgradeRequest extends Request {
    private final UpdateOptions options;
    private final RequestListener<Void, Void, Void> listener;

    public StartUpgradeRequest(UpdateOptions options, RequestListener<Void, Void, Void> listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    protected void run(Context context, GaiaEarbuds earbuds) {
        if (earbuds == null) {
            listener.onError(null);
            GaiaEarbuds.upgradeError("not connected");
            return;
        }
        earbuds.startUpgrade(options);
        listener.onComplete(null);
    }
}
