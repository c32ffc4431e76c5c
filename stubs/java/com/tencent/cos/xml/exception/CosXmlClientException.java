// Stand-in for the Tencent COS (cloud object storage) Android SDK, which is not served: only the
// members CosXmlManager calls. Uploads go by HTTP PUT to <bsamagent.api.base>cos/<bucket>/<key>
// (the game API replacement keeps the files and answers them by GET); see TransferManager.
package com.tencent.cos.xml.exception;

/** A failure on this side (no keys, file unreadable, connection failed): errorCode says which. */
public class CosXmlClientException extends Exception {
    public final int errorCode;

    public CosXmlClientException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
