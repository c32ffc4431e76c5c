// Stand-in for the Tencent COS (cloud object storage) Android SDK, which is not served: only the
// members CosXmlManager calls. Uploads go by HTTP PUT to <bsamagent.api.base>cos/<bucket>/<key>
// (the game API replacement keeps the files and answers them by GET); see TransferManager.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** One file upload, run on the service's thread; listeners hear state, progress and the outcome. */
public class COSXMLUploadTask {

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final TransferConfig config;
    private final CosXmlRequest request;
    private final String srcPath;
    private final Object lock = new Object();

    private volatile TransferState state = TransferState.WAITING;
    private volatile TransferStateListener stateListener;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private boolean paused;
    private boolean canceled;
    // the outcome, kept for a result listener set after the upload ended
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService service, TransferConfig config, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.config = config;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (lock) {
            resultListener = listener;
            if (result == null && clientException == null) return;
        }
        deliver();
    }

    public TransferState getTaskState() {
        return state;
    }

    public void pause() {
        synchronized (lock) {
            if (state != TransferState.IN_PROGRESS) return;
            paused = true;
        }
        changeState(TransferState.PAUSED);
    }

    public void resume() {
        synchronized (lock) {
            if (state != TransferState.PAUSED) return;
            paused = false;
            lock.notifyAll();
        }
        changeState(TransferState.IN_PROGRESS);
    }

    public void cancel() {
        synchronized (lock) {
            canceled = true;
            paused = false;
            lock.notifyAll();
        }
    }

    void run() {
        changeState(TransferState.IN_PROGRESS);
        File file = new File(srcPath);
        if (!file.isFile()) {
            fail(new CosXmlClientException(10001, "file not found: " + srcPath), null);
            return;
        }
        // The upload URL is the service's endpoint plus bucket and key, and the configured region
        // plays no part, whereas the Tencent SDK sends each bucket to its COS domain for that
        // region.
        String url = service.endpoint() + request.bucket + "/" + request.cosPath;
        HttpURLConnection conn = null;
        try {
            QCloudLifecycleCredentials credentials = service.getCredentialProvider().getCredentials();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            // The whole file goes up in one PUT whatever its size, whereas the Tencent SDK splits
            // large files into a multipart upload.
            conn.setFixedLengthStreamingMode(file.length());
            // Only the security token header is sent, with no signed Authorization header, whereas
            // the Tencent SDK computes one from the credentials for every request.
            conn.setRequestProperty("x-cos-security-token", credentials.getSecurityToken());
            long target = file.length();
            long complete = 0;
            byte[] buf = new byte[config.chunkSize];
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (waitWhilePaused()) {
                        conn.disconnect();
                        changeState(TransferState.CANCELED);
                        return;
                    }
                    out.write(buf, 0, n);
                    complete += n;
                    CosXmlProgressListener progress = progressListener;
                    if (progress != null) progress.onProgress(complete, target);
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                fail(new CosXmlClientException(-1, "upload answered " + code),
                        new CosXmlServiceException("upload answered " + code, code));
                return;
            }
            COSXMLUploadTaskResult r = new COSXMLUploadTaskResult();
            r.httpCode = code;
            r.accessUrl = url;
            synchronized (lock) {
                result = r;
            }
            changeState(TransferState.COMPLETED);
            deliver();
        } catch (IOException e) {
            fail(new CosXmlClientException(10004, String.valueOf(e.getMessage())), null);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Blocks while paused; true when the task was canceled. */
    private boolean waitWhilePaused() {
        synchronized (lock) {
            while (paused && !canceled) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return true;
                }
            }
            return canceled;
        }
    }

    private void fail(CosXmlClientException client, CosXmlServiceException service) {
        synchronized (lock) {
            clientException = client;
            serviceException = service != null ? service : new CosXmlServiceException(client.getMessage(), client);
        }
        changeState(TransferState.FAILED);
        deliver();
    }

    private void deliver() {
        CosXmlResultListener listener;
        synchronized (lock) {
            listener = resultListener;
            if (listener == null) return;
            resultListener = null;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    private void changeState(TransferState newState) {
        state = newState;
        TransferStateListener listener = stateListener;
        if (listener != null) listener.onStateChanged(newState);
    }
}
