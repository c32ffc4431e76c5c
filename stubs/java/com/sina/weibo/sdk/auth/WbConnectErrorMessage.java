// Stand-in for the Weibo SDK (not served): an authorization error.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
  private final String errorCode;
  private final String errorMessage;

  public WbConnectErrorMessage(String code, String message) {
    errorCode = code;
    errorMessage = message;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
