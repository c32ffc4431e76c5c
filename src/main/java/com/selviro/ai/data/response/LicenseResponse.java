package com.selviro.ai.data.response;

/**
 * Reply of the licence queries: data is the licence id, licenseType its kind.
 */
public class LicenseResponse extends CommonResponse<String> {

    private String licenseType;

    public String getLicenseType() {
        return licenseType;
    }

    @Override
    public String toString() {
        return "LicenseResponse{errorCode=" + getErrorCode() + ", message='" + getMessage() + "', data=" + getData()
                + ", licenseType='" + licenseType + "'}";
    }
}
