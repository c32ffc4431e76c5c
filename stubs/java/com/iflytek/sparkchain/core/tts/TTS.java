// Stand-in for the iFlytek SparkChain SDK (not served): TTS result and error types.
package com.iflytek.sparkchain.core.tts;

public class TTS {

    public static class TTSResult {
        private final byte[] data;
        private final int status;
        private final String ced;

        public TTSResult(byte[] data, int status, String ced) {
            this.data = data;
            this.status = status;
            this.ced = ced;
        }

        public byte[] getData() {
            return data;
        }

        /** 1 while audio follows, 2 on the last chunk. */
        public int getStatus() {
            return status;
        }

        public String getCed() {
            return ced;
        }
    }

    public static class TTSError {
        private final int code;
        private final String errMsg;

        public TTSError(int code, String errMsg) {
            this.code = code;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
