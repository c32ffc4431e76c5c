// Stand-in for the Tencent COS (cloud object storage) Android SDK, which is not served: only the
// members CosXmlManager calls. Uploads go by HTTP PUT to <bsamagent.api.base>cos/<bucket>/<key>
// (the game API replacement keeps the files and answers them by GET); see TransferManager.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CosXmlService {
    final Context context;
    final CosXmlServiceConfig config;
    final BasicLifecycleCredentialProvider credentialProvider;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** Where the objects are stored: the setting the game API replacement sets, plus "cos/". */
    public String endpoint() {
        String base = System.getProperty("bsamagent.api.base", "http://127.0.0.1/");
        return (base.endsWith("/") ? base : base + "/") + "cos/";
    }

    public BasicLifecycleCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    public synchronized void execute(Runnable transfer) {
        if (executor.isShutdown()) executor = Executors.newSingleThreadExecutor();
        executor.execute(transfer);
    }

    /** Lets the running transfer finish; no new one starts on this service. */
    public synchronized void release() {
        executor.shutdown();
    }
}
