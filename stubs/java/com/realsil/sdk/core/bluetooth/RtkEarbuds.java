// Stand-in for Realtek (realsil) earbuds (no device here): the records a pair keeps (battery,
// chip, running images with their versions, EQ gains, last user command) and the SPP link to
// them over the phone's Bluetooth (an RFCOMM socket). One record a Bluetooth address.
package com.realsil.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class RtkEarbuds {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    /** The application image, the one whose version the app shows. */
    public static final int APP_IMAGE = 9;

    private static final Map<String, RtkEarbuds> PAIRS = new HashMap<>();

    public final String address;
    public int batteryLevel = 80;
    public int icType = 5;
    public int otaVersion = 1;
    public int protocolType = 0x0010;
    public final Map<Integer, Integer> images = new HashMap<>();

    private RtkEarbuds(String address) {
        this.address = address;
        images.put(APP_IMAGE, 0x01000203);
        images.put(1, 0x00000001);
    }

    public static synchronized RtkEarbuds of(String address) {
        RtkEarbuds earbuds = PAIRS.get(address);
        if (earbuds == null) {
            earbuds = new RtkEarbuds(address);
            PAIRS.put(address, earbuds);
        }
        return earbuds;
    }

    /** Installs an application image: its first four bytes (big-endian) are its version. */
    public void install(byte[] header) {
        int version = ((header[0] & 0xff) << 24) | ((header[1] & 0xff) << 16) | ((header[2] & 0xff) << 8) | (header[3] & 0xff);
        images.put(APP_IMAGE, version);
    }

    /** Vendor user commands: opcode (2 bytes, low first), then parameters. */
    public static final int CMD_GET_BATTERY = 0x0001;
    public static final int CMD_GET_VERSION = 0x0002;
    /** The DSP's audio EQ: length, sample rate, then each gain in hundredths of a dB (16 bits, low first). */
    public static final int CMD_DSP_SET_AUDIO_EQ = 0x0204;

    public byte[] lastUserCommand;
    /** The EQ gains (dB) the earbuds play with. */
    public double[] eqGains = new double[0];

    /**
     * The earbuds' answer to a user command: the opcode, a status byte (0 done, 1 unknown
     * or malformed command) and what was asked for.
     */
    public byte[] answerUserCommand(byte[] command) {
        lastUserCommand = command;
        if (command == null || command.length < 2) {
            return new byte[] {0, 0, 1};
        }
        int opcode = (command[0] & 0xff) | ((command[1] & 0xff) << 8);
        switch (opcode) {
            case CMD_GET_BATTERY:
                return new byte[] {command[0], command[1], 0, (byte) batteryLevel};
            case CMD_GET_VERSION: {
                int v = images.get(APP_IMAGE);
                return new byte[] {command[0], command[1], 0, (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
            }
            case CMD_DSP_SET_AUDIO_EQ: {
                if (command.length < 4 || command.length != 4 + (command[2] & 0xff)) {
                    return new byte[] {command[0], command[1], 1};
                }
                eqGains = new double[(command[2] & 0xff) / 2];
                for (int i = 0; i < eqGains.length; i++) {
                    eqGains[i] = (short) ((command[4 + 2 * i] & 0xff) | (command[5 + 2 * i] << 8)) / 100.0;
                }
                return new byte[] {command[0], command[1], 0};
            }
            default:
                return new byte[] {command[0], command[1], 1};
        }
    }

    /**
     * Opens an RFCOMM link to the earbuds at the address; null when Bluetooth is off, the address
     * is not one, or the earbuds don't answer.
     */
    public static BluetoothSocket openLink(String address, UUID uuid) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        try {
            BluetoothSocket socket = adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(uuid);
            if (!socket.isConnected()) {
                socket.connect();
            }
            return socket;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
