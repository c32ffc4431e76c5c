package com.mivarex.flutter_toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * The phone's Bluetooth stack for a remote device (robolectric.properties names it): bonding runs
 * as on a phone (BONDING, then BONDED once paired, each told by ACTION_BOND_STATE_CHANGED; the
 * device joins the bonded ones; an address no device in range answers goes back to NONE), removing
 * a bond tells NONE and takes the device out of the bonded ones and off the phone's A2DP profile,
 * each RFCOMM connection gets its own socket, and the device is connected while it is on a profile.
 */
@Implements(BluetoothDevice.class)
public class HostBluetoothDevice extends ShadowBluetoothDevice {
  /** How long pairing takes. */
  static final long PAIRING_MS = 1000;

  @RealObject private BluetoothDevice device;

  @Implementation
  @Override
  protected boolean createBond() {
    if (getBondState() != BluetoothDevice.BOND_NONE || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
      return false;
    }
    setCreatedBond(true);
    Handler main = new Handler(Looper.getMainLooper());
    main.post(() -> bond(BluetoothDevice.BOND_BONDING));
    boolean answers = HostApp.IN_RANGE.containsKey(device.getAddress());
    main.postDelayed(() -> bond(answers ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE), PAIRING_MS);
    return true;
  }

  @Implementation
  @Override
  protected boolean removeBond() {
    if (getBondState() != BluetoothDevice.BOND_BONDED || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
      return false;
    }
    setCreatedBond(false);
    new Handler(Looper.getMainLooper()).post(() -> bond(BluetoothDevice.BOND_NONE));
    return true;
  }

  private void bond(int state) {
    int previous = getBondState();
    setBondState(state);
    if (state != BluetoothDevice.BOND_BONDING) {
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
      if (state == BluetoothDevice.BOND_BONDED) {
        bonded.add(device);
      } else {
        bonded.remove(device);
        shadowOf(HostApp.a2dp).addDevice(device, BluetoothProfile.STATE_DISCONNECTED);
      }
      shadowOf(adapter).setBondedDevices(bonded);
    }
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        .putExtra(BluetoothDevice.EXTRA_DEVICE, device).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
        .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous));
  }

  @Implementation
  @Override
  protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
    return Shadow.newInstanceOf(BluetoothSocket.class);
  }

  @Implementation
  @Override
  protected boolean isConnected() {
    return BluetoothAdapter.getDefaultAdapter().isEnabled() && HostApp.a2dp.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
  }

  /** The phone's adapter (robolectric.properties names it): connected while a device is on one of its profiles. */
  @Implements(BluetoothAdapter.class)
  public static class Adapter extends ShadowBluetoothAdapter {
    @Implementation
    protected int getConnectionState() {
      return isEnabled() && !HostApp.a2dp.getConnectedDevices().isEmpty() ? BluetoothAdapter.STATE_CONNECTED : BluetoothAdapter.STATE_DISCONNECTED;
    }
  }
}
