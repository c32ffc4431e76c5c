// Stand-in for the Qualcomm GAIA client SDK (not served): the service that holds the request and publication managers for the app.
package com.qualcomm.qti.gaiaclient.core;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestManager;

public final class GaiaClientService {
    private static Context context;
    private static RequestManager requestManager;
    private static PublicationManager publicationManager;
    private static boolean vendorRegistered;

    private GaiaClientService() {
    }

    public static synchronized void prepare(Context context) {
        Context app = context.getApplicationContext();
        if (app != GaiaClientService.context) {
            GaiaClientService.context = app;
            requestManager = new RequestManager();
            publicationManager = new PublicationManager();
            vendorRegistered = false;
        }
    }

    /** Adds the QTIL vendor features (fit test, EQ, upgrade) to what requests may use. */
    public static synchronized void registerVendor() {
        vendorRegistered = true;
    }

    public static synchronized boolean isVendorRegistered() {
        return vendorRegistered;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            throw new IllegalStateException("GaiaClientService.prepare was not called");
        }
        return requestManager;
    }

    public static synchronized PublicationManager getPublicationManager() {
        if (publicationManager == null) {
            throw new IllegalStateException("GaiaClientService.prepare was not called");
        }
        return publicationManager;
    }
}
