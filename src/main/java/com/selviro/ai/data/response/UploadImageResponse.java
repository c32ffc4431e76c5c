package com.selviro.ai.data.response;

/**
 * Reply of an avatar upload: where the image is now served.
 */
public class UploadImageResponse extends CommonResponse<UploadImageResponse.Data> {

    public static class Data {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
