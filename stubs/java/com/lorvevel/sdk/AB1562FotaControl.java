// Stand-in for the Lorvevel earbud SDK (not served): the AB1562 firmware control, which adds the
// NVR update manager.
package com.lorvevel.sdk;

import com.lorvevel.libfota1562.LorvevelFotaMgrEx1562;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;

public class AB1562FotaControl extends LorvevelFOTAControl {
    private final LorvevelFotaMgrEx1562 mgr;

    public AB1562FotaControl(LorvevelConnector connector) {
        super(connector);
        mgr = new LorvevelFotaMgrEx1562(connector);
    }

    @Override
    public void cancel() {
        super.cancel();
        mgr.close();
    }

    public LorvevelFotaMgrEx1562 getLorvevelFotaMgrEx1562() {
        return mgr;
    }
}
