// Stand-in for the iFlytek AIKit SDK (not served): one chunk of audio for AiRequest.payload.
package com.iflytek.aikit.core;

public class AiAudio {
    final String encoding;
    byte[] data;
    AiStatus status = AiStatus.CONTINUE;

    private AiAudio(String encoding) {
        this.encoding = encoding;
    }

    public static AiAudio get(String encoding) {
        return new AiAudio(encoding);
    }

    public AiAudio data(byte[] data) {
        this.data = data;
        return this;
    }

    public AiAudio status(AiStatus status) {
        this.status = status;
        return this;
    }

    public AiAudio valid() {
        return this;
    }
}
