// Stand-in for the QQ connect SDK (not served): an error from the QQ app.
package com.tencent.tauth;

public class UiError {
  public int errorCode;
  public String errorMessage;
  public String errorDetail;

  public UiError(int code, String message, String detail) {
    errorCode = code;
    errorMessage = message;
    errorDetail = detail;
  }

  @Override
  public String toString() {
    return "code: " + errorCode + ", msg: " + errorMessage + ", detail: " + errorDetail;
  }
}
