// Stand-in for the Qualcomm GAIA client SDK (not served): selects an EQ preset on the earbuds; the selection is published to music processing
// subscribers.
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.GaiaEarbuds;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.PreSet;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

public class SetPresetRequest extends Request {
    private final PreSet preSet;

    public SetPresetRequest(PreSet preSet) {
        this.preSet = preSet;
    }

    @Override
    protected void run(Context context, GaiaEarbuds earbuds) {
        if (earbuds != null && GaiaClientService.isVendorRegistered()) {
            earbuds.selectPreset(preSet);
        }
    }
}
