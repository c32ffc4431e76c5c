// Stand-in for the Tencent COS (cloud object storage) Android SDK, which is not served: only the
// members CosXmlManager calls. Uploads go by HTTP PUT to <bsamagent.api.base>cos/<bucket>/<key>
// (the game API replacement keeps the files and answers them by GET); see TransferManager.
package com.tencent.cos.xml.model;

/** One request: the bucket and the object key (cosPath). */
public class CosXmlRequest {
    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
