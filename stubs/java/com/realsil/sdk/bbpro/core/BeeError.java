// Stand-in for the Realtek (realsil) Bluetooth SDK (not served): the outcome of a manager call: code 0 is success.
package com.realsil.sdk.bbpro.core;

public class BeeError {
    public final int code;
    public final String message;

    public BeeError(int code) {
        this(code, code == 0 ? "success" : "error " + code);
    }

    public BeeError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
