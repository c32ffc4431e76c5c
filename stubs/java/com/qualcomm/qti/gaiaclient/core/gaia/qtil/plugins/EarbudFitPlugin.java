// Stand-in for the Qualcomm GAIA client SDK (not served): the earbud fit feature; its listener hears fit results or why a test failed.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins;

import com.qualcomm.qti.gaiaclient.core.data.FitInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.EarbudsFitResults;

public final class EarbudFitPlugin {
    public interface FitListener {
        void publishFitResults(EarbudsFitResults results);

        void publishError(FitInfo fitTest, Reason reason);
    }

    private EarbudFitPlugin() {
    }
}
