package pig;

import android.bluetooth.BluetoothAdapter;

/**
 * Device ids and addresses: which addresses are real, and how an id is shown half hidden.
 */
public abstract class MaskUtils {

    /**
     * A valid MAC address other than the placeholder 02:00:00:00:00:00 Android reports when the
     * real one is withheld.
     */
    public static boolean isAllowedAddress(String address) {
        return address != null && BluetoothAdapter.checkBluetoothAddress(address.toUpperCase())
                && !"02:00:00:00:00:00".equals(address);
    }

    /**
     * Keeps the first and last quarter of the id and stars the rest, e.g. "AABBCCDDEEFF" gives
     * "AAB******EFF". Ids of 4 characters or fewer, and null, are returned as they are.
     */
    public static String mask(String id) {
        if (id == null || id.length() <= 4) {
            return id;
        }
        int keep = id.length() / 4;
        StringBuilder sb = new StringBuilder(id.substring(0, keep));
        for (int i = keep; i < id.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - keep)).toString();
    }
}
