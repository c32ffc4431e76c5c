package lib.linktop.carering;

import android.bluetooth.BluetoothGatt;

import java.lang.reflect.Method;

public class Tools {

	private static final String TAG = "Tools";

	static final boolean crc_on = true;

	/**
	 * Calls refresh() by reflection because it is outside the public SDK. Returns false when it
	 * reports failure or anything throws.
	 */
	public static boolean refresh(String api, BluetoothGatt gatt) {
		try {
			String msg = "refresh() device cache from " + api;
			ProtocolKt.loge(TAG, msg);

			Method m = gatt.getClass().getMethod("refresh");
			boolean successful = (Boolean) m.invoke(gatt);
			if (!successful) {
				msg = "refresh() failed";
				ProtocolKt.loge(TAG, msg);
			}
			return successful;
		} catch (Exception ex) {
			String msg = "refresh() An exception occurred while refreshing device cache";
			ProtocolKt.loge(TAG, msg, ex);
		}
		return false;
	}

	/**
	 * Parse 2-4 bytes byte array into an integer
	 *
	 * @param bytes 2-4 byte data
	 * @return decimal int data
	 */
	public static int parse(byte... bytes) {
		int data = 0;
		if (bytes != null && bytes.length > 0) {
			int i = 0;
			for (; i < bytes.length; i++) {
				// Little-endian, so byte 0 is lowest: {0x34, 0x12} gives 0x1234 = 4660. Past four
				// bytes the shift wraps modulo 32.
				data |= ((int) bytes[i] & 0xff) << (8 * i);
			}
		}
		return data;
	}

	/**
	 * Parse accelerometer data as a signed 16-bit value
	 *
	 * @param bytes byte数据
	 * @return 返回int类型数据
	 */
	public static int parseAccData(byte... bytes) {
		int k = parse(bytes);
		// Two's complement for two bytes: {0xFE, 0xFF} parses to 65534, minus 65536 gives -2.
		if (k >= (1 << 15)) {
			k -= (1 << 16);
		}
		return k;
	}

}
