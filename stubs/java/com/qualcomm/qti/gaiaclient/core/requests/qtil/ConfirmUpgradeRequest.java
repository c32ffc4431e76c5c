// Stand-in for the Qualcomm GAIA client SDK (not served): answers a confirmation the earbuds asked for during an upgrade.
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaEarbuds;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

public class ConfirmUpgradeRequest extends Request {
    private final UpgradeConfirmation confirmation;
    private final ConfirmationOptions option;
    private final RequestListener<Void, Void, Void> listener;

    public ConfirmUpgradeRequest(UpgradeConfirmation confirmation, ConfirmationOptions option,
                                 RequestListener<Void, Void, Void> listener) {
        this.confirmation = confirmation;
        this.option = option;
        this.listener = listener;
    }

    @Override
    protected void run(Context context, GaiaEarbuds earbuds) {
        if (earbuds == null) {
            listener.onError(null);
            GaiaEarbuds.upgradeError("not connected");
            return;
        }
        earbuds.confirmUpgrade(confirmation, option);
        listener.onComplete(null);
    }
}
