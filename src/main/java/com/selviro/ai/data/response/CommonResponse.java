package com.selviro.ai.data.response;

/**
 * The backend's reply envelope: errorCode 0 means success, data holds the result.
 */
public class CommonResponse<T> {

    private int errorCode;
    private String message;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonResponse{errorCode=" + errorCode + ", message='" + message + "', data=" + data + "}";
    }
}
