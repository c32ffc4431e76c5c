// Stand-in for the Tencent COS (cloud object storage) Android SDK, which is not served: only the
// members CosXmlManager calls. Uploads go by HTTP PUT to <bsamagent.api.base>cos/<bucket>/<key>
// (the game API replacement keeps the files and answers them by GET); see TransferManager.
package com.tencent.cos.xml.exception;

/** A failure the storage service answered (statusCode is its HTTP status, 0 when none). */
public class CosXmlServiceException extends Exception {
    private int statusCode;

    public CosXmlServiceException(String message, Exception cause) {
        super(message, cause);
    }

    public CosXmlServiceException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
