package utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import pig.AppContextHolder;

/**
 * Phone calls during an AI voice call: the listener is told when the phone's call state changes.
 */
public final class CallUtil {

    public static void register(PhoneStateListener listener) {
        TelephonyManager telephony = (TelephonyManager) AppContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }
}
