// Stand-in for the Lorvevel earbud SDK (not served): the entry point that holds the connector and
// the firmware control of the chip it was set up for.
package com.lorvevel.sdk;

import android.content.Context;

import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.utils.ChipType;

public class LorvevelSDK {
    private static LorvevelSDK inst;

    private Context context;
    private LorvevelConnector connector;
    private LorvevelFOTAControl fotaControl;

    public static synchronized LorvevelSDK getInst() {
        if (inst == null) {
            inst = new LorvevelSDK();
        }
        return inst;
    }

    public synchronized void init(Context context, ChipType chipType) {
        Context app = context.getApplicationContext();
        if (connector == null || app != this.context) {
            this.context = app;
            connector = new LorvevelConnector(this.context);
            fotaControl = chipType == ChipType.AB1562
                    ? new AB1562FotaControl(connector) : new LorvevelFOTAControl(connector);
        }
    }

    public synchronized LorvevelConnector getLorvevelDeviceConnector() {
        if (connector == null) {
            throw new IllegalStateException("LorvevelSDK is not initialised");
        }
        return connector;
    }

    public synchronized LorvevelFOTAControl getLorvevelFotaControl() {
        if (fotaControl == null) {
            throw new IllegalStateException("LorvevelSDK is not initialised");
        }
        return fotaControl;
    }

    /**
     * Drops the link and stops any transfer, then the connector with its listeners: they hear
     * nothing more, and the next init builds a new one.
     */
    public synchronized void destroy() {
        if (connector != null) {
            connector.close();
        }
        if (fotaControl != null) {
            fotaControl.cancel();
        }
        connector = null;
        fotaControl = null;
    }
}
