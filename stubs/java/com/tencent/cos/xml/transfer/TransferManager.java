// Stand-in for the Tencent COS (cloud object storage) Android SDK, which is not served: only the
// members CosXmlManager calls. Uploads go by HTTP PUT to <bsamagent.api.base>cos/<bucket>/<key>
// (the game API replacement keeps the files and answers them by GET); see TransferManager.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;

public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /** Starts uploading srcPath to bucket/cosPath (uploadId: a multipart upload to resume; unused here). */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(service, config, bucket, cosPath, srcPath);
        service.execute(task::run);
        return task;
    }
}
