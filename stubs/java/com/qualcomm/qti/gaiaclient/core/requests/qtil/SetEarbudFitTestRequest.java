// Stand-in for the Qualcomm GAIA client SDK (not served): starts or stops the earbud fit test; the listener hears the results.
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.GaiaEarbuds;
import com.qualcomm.qti.gaiaclient.core.data.FitInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.FitTestState;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.EarbudFitPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

public class SetEarbudFitTestRequest extends Request {
    private final FitTestState state;
    private final EarbudFitPlugin.FitListener listener;

    public SetEarbudFitTestRequest(FitTestState state, EarbudFitPlugin.FitListener listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    protected void run(Context context, GaiaEarbuds earbuds) {
        if (earbuds == null) {
            listener.publishError(FitInfo.FIT_TEST_STATE, Reason.NOT_CONNECTED);
        } else if (!GaiaClientService.isVendorRegistered()) {
            listener.publishError(FitInfo.FIT_TEST_STATE, Reason.NOT_SUPPORTED);
        } else if (state == FitTestState.START) {
            earbuds.startFitTest(listener);
        } else {
            earbuds.stopFitTest(listener);
        }
    }
}
