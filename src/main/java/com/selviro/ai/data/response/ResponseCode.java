package com.selviro.ai.data.response;

import android.content.Context;

import com.selviro.ai.R;

/**
 * The backend's error codes and the message each one shows.
 */
public abstract class ResponseCode {

    public static final int USER_NOT_EXIST = 1001;
    public static final int PASSWORD_ERROR = 1002;
    public static final int VCODE_ERROR = 1003;
    public static final int OLD_PASSWORD_ERROR = 1004;
    public static final int VCODE_SEND_FAIL = 1005;

    /**
     * The message for a code; an unknown code shows the generic failure text with the code.
     */
    public static String getCodeString(Context context, int code) {
        switch (code) {
            case USER_NOT_EXIST:
                return context.getString(R.string.user_not_exist);
            case PASSWORD_ERROR:
                return context.getString(R.string.password_error);
            case VCODE_ERROR:
                return context.getString(R.string.vcode_error);
            case OLD_PASSWORD_ERROR:
                return context.getString(R.string.old_password_error);
            case VCODE_SEND_FAIL:
                return context.getString(R.string.vcode_send_fail);
            default:
                return context.getString(R.string.modification_failed) + " (" + code + ")";
        }
    }
}
