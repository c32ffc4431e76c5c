/*
 * Bridges a Flutter app to Android Bluetooth. One method channel takes commands from Dart, and
 * several event channels push data back to it: adapter state, discovery results, connect and
 * disconnect events, device info, command replies, firmware-update progress and newly added A2DP
 * outputs. The constructor wires every channel and the connection receiver; the state, discovery
 * and pairing receivers are registered only when the matching stream or command asks for them.
 * Each stream keeps its sink in a field set by onListen, and senders null-check it, so events with
 * no listener are dropped. Most headset work goes through the SppOtaUtils singleton, whose
 * device-info and OTA callbacks are posted to a main-thread handler before touching a sink.
 * Requests that open a system screen park their Result or callback in a field until
 * onActivityResult or onRequestPermissionsResult answers it.
 */
package io.github.welvatec.flutterbluetoothserial;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivarex.bsperipheral.utils.AudioDeviceListener;
import com.realsil.sdk.bbpro.core.BeeError;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterNativeView;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlutterBluetoothSerialPlugin implements MethodChannel.MethodCallHandler, PluginRegistry.RequestPermissionsResultListener, PluginRegistry.ActivityResultListener, PluginRegistry.ViewDestroyListener {
    /**
     * Application context of the activity seen at construction, stored statically; each new plugin
     * instance overwrites it.
     */
    public static Context instance;
    // Plugin
    private static final String PLUGIN_NAMESPACE = "flutter_bluetooth_serial";
    private static final String TAG = "FlutterBluetoothSerialPlugin";
    // Permission request codes - must not clash with any others in the app.
    private static final int REQUEST_COARSE_LOCATION_PERMISSIONS = 1451;
    /**
     * Request code for the enable-Bluetooth screen; onActivityResult matches it to answer
     * requestEnable.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 1337;
    /**
     * Request code for the discoverable screen; onActivityResult matches it to answer
     * requestDiscoverable.
     */
    private static final int REQUEST_DISCOVERABLE_BLUETOOTH = 2137;
    /**
     * Source of the messenger, activity and active context; receivers are registered on and
     * unregistered from registrar.activeContext(), so both calls must reach the same context.
     */
    private final PluginRegistry.Registrar registrar;
    private final MethodChannel methodChannel;
    /**
     * Holds the Result of requestEnable or requestDiscoverable until the system screen returns;
     * there is one slot, so a second such request made before the first returns replaces it.
     */
    private MethodChannel.Result pendingResultForActivityResult = null;
    /**
     * Sink of the adapter-state stream; stateReceiver drops broadcasts while it is null.
     */
    private EventChannel.EventSink stateSink;
    private EventChannel connectStateChannel;
    /**
     * Each EventSink field is set by its channel's onListen and cleared by onCancel after
     * endOfStream, so every sender null-checks it right before use.
     */
    private EventChannel.EventSink connectStateSink;
    private EventChannel.StreamHandler connectStateStreamHandler;
    private EventChannel disconnectStateChannel;
    private EventChannel.EventSink disconnectStateSink;
    private EventChannel.StreamHandler disconnectStateStreamHandler;
    private EventChannel readChannel;
    private EventChannel.EventSink readSink;
    private EventChannel.StreamHandler readStreamHandler;
    private EventChannel deviceInfoChannel;
    private EventChannel.EventSink deviceInfoSink;
    private EventChannel.StreamHandler deviceInfoStreamHandler;
    private EventChannel otaChannel;
    private EventChannel.EventSink otaSink;
    private EventChannel.StreamHandler otaStreamHandler;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    /**
     * Set by pairingRequestHandlingEnable and cleared by pairingRequestHandlingDisable, the same
     * commands that register and unregister pairingRequestReceiver.
     */
    private boolean isPairingRequestHandlerSet = false;
    private final BroadcastReceiver stateReceiver;
    private BroadcastReceiver connectBroadcast;
    private BroadcastReceiver bondStateBroadcastReceiver = null;
    private final BroadcastReceiver pairingRequestReceiver;
    private EventChannel discoveryFinishChannel;
    private EventChannel.EventSink discoveryFinishSink;
    private EventChannel.StreamHandler discoveryFinishStreamHandler;
    /**
     * Receives ACTION_FOUND and ACTION_DISCOVERY_FINISHED; registered by startDiscovery and
     * unregistered in onViewDestroy.
     */
    private BroadcastReceiver discoveryReceiver;
    private EventChannel discoveryChannel;
    private EventChannel.EventSink discoverySink;
    private EventChannel.StreamHandler discoveryStreamHandler;
    //audio device change listen
    private EventChannel audioDevicesAddChannel;
    private EventChannel.EventSink audioDevicesAddSink;
    private EventChannel.StreamHandler audioDevicesAddStreamHandler;
    /**
     * Values sent as "otaState" on the OTA stream for progress, success and error; "otaProgress"
     * beside them carries the reported value, 100 on success and 0 on error.
     */
    private int ota_progress = 0;
    private int ota_success = 1;
    private int ota_error = 2;

    private int lastConnectionId = 0;

    /**
     * Main-looper handler; callbacks that may run on other threads post through it, because
     * Flutter event sinks must be used on the platform main thread.
     */
    private Handler mHandler = null;
    /// audio device add callback
    private AudioDeviceListener.MyAudioDeviceCallback myAudioDeviceCallback = new AudioDeviceListener.MyAudioDeviceCallback() {
        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            Log.i(TAG, "++onAudioDevicesRemoved++" + removedDevices);
        }

        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            for (AudioDeviceInfo audioDeviceInfo : addedDevices) {
                // AudioDeviceInfo exists from API 23 and getAddress from API 28, so on APIs 23 to
                // 27 matching outputs are seen and logged but nothing is sent.
                if (Build.VERSION.SDK_INT >= 23) {
                    Log.d(TAG, "android audioDeviceChange: " + audioDeviceInfo.getType() + " , " + (audioDevicesAddSink != null));
                    if (audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        if (audioDevicesAddSink != null) {
                            if (Build.VERSION.SDK_INT >= 28) {
                                audioDevicesAddSink.success(audioDeviceInfo.getAddress());
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * Headset profile proxy, filled asynchronously by BluetoothProfileListener after
     * getProfileProxy in the constructor; connect_link does nothing while it is still null.
     */
    private BluetoothHeadset mBluetoothHeadset;
    // RequestBean
    private RequestBean mRequestBean;

    /**
     * Last battery level and firmware version reported by the device-info callbacks; -1 and ""
     * mean not yet reported, and nothing in this class resets them between connections.
     */
    private int mBattery = -1;
    private String mVersion = "";

    /**
     * Callback parked by ensurePermissions while the permission dialog is open;
     * onRequestPermissionsResult calls and clears it.
     */
    EnsurePermissionsCallback pendingPermissionsEnsureCallbacks = null;

    FlutterBluetoothSerialPlugin(PluginRegistry.Registrar r) {
        // Created first, so every callback posted later, from any thread, runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= 23) {
            // The audio listener and callback registered here are removed in onViewDestroy under
            // the same API check.
            AudioDeviceListener.INSTANCE.registerUsbHeadsetListener(r.activeContext());
            AudioDeviceListener.INSTANCE.addAudioDeviceCallback(myAudioDeviceCallback);
        }
        registrar = r;
        instance = registrar.activity().getApplicationContext();

        // Commands from Dart arrive on this channel and are dispatched by onMethodCall.
        methodChannel = new MethodChannel(r.messenger(), PLUGIN_NAMESPACE + "/methods");
        methodChannel.setMethodCallHandler(this);

        // Carries connection maps from responseAndConnectDevice: sent at once for most triggers,
        // or only after the version arrives for the connect command.
        connectStateChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/connectState");
        connectStateStreamHandler =
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        connectStateSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {
                        if (connectStateSink != null) {
                            connectStateSink.endOfStream();
                            connectStateSink = null;
                        }
                    }
                };

        connectStateChannel.setStreamHandler(connectStateStreamHandler);

        // Carries one map for each matching headset whose ACL link drops, sent by
        // connectBroadcast.
        disconnectStateChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/disconnectState");
        disconnectStateStreamHandler =
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        disconnectStateSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {
                        if (disconnectStateSink != null) {
                            disconnectStateSink.endOfStream();
                            disconnectStateSink = null;
                        }
                    }
                };

        disconnectStateChannel.setStreamHandler(disconnectStateStreamHandler);

        // Handles bond, adapter-connection and ACL broadcasts; registered once in the constructor
        // and active until onViewDestroy unregisters it.
        connectBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action == null || action.isEmpty()) {
                    return;
                }
                // The action is mapped to a small code first so the second switch can share the
                // device variable; unknown actions keep -1 and match no case below.
                int type = -1;
                switch (action) {
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        type = 0;
                        break;
                    case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                        type = 1;
                        break;
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        type = 2;
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        type = 3;
                        break;
                }
                BluetoothDevice device;
                switch (type) {
                    case 0:
                        // Only the move into BOND_BONDED is acted on, and only for headsets
                        // matched by name, which are then connected with trigger 5.
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                        switch (bondState) {
                            case BluetoothDevice.BOND_BONDED:
                                Log.d(TAG, "++BluetoothDevice.BOND_BONDED++");
                                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                if (isMivaRexHeadset(device)) {
                                    responseAndConnectDevice(device, 5);
                                }
                                break;
                        }
                        break;
                    case 1:
                        // Reuses bondState to hold the connection state; this case only logs it.
                        bondState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                        Log.d(TAG, "++BluetoothDevice.ACTION_CONNECTION_STATE_CHANGED++ " + bondState);
                        break;
                    case 2:
                        Log.d(TAG, "++BluetoothDevice.ACTION_ACL_CONNECTED++ " + !SppOtaUtils.INSTANCE.isOtaProcessing());
                        device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (isMivaRexHeadset(device)) {
                            // Acts only if the device is also in the bonded set; while OTA
                            // processing reports true, the loop breaks before any connect, so a
                            // running update gets no new link.
                            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                            for (BluetoothDevice d : devices) {
                                if (d.getAddress().equals(device.getAddress())) {
                                    if (SppOtaUtils.INSTANCE.isOtaProcessing()) {
                                        break;
                                    }
                                    // Opens the link through the manager from getBeeProManager;
                                    // the returned status is only logged, so
                                    // responseAndConnectDevice runs whether or not it succeeded.
                                    BeeError status = SppOtaUtils.INSTANCE.getBeeProManager().connect(1, device);
                                    Log.d(TAG, "connect: " + status.message + " , " + status.code + " , " + device.getAddress());

                                    responseAndConnectDevice(device, 4);
                                }
                            }
                        }
                        break;

                    case 3:
                        Log.d(TAG, "++BluetoothDevice.ACTION_ACL_DISCONNECTED++");
                        device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (isMivaRexHeadset(device)) {
                            // The SppOtaUtils session is torn down before Dart hears of the drop.
                            SppOtaUtils.INSTANCE.disconnect();

                            HashMap<String, Object> map = new HashMap<>();
                            map.put("address", device.getAddress());
                            map.put("name", device.getName());
                            map.put("type", device.getType());
                            // isConnected comes from the reflective check, which gives false if
                            // the hidden method can't be called; bondState is always sent as 12,
                            // the value of BOND_BONDED.
                            map.put("isConnected", checkIsDeviceConnected(device));
                            map.put("bondState", 12);
                            if (disconnectStateSink != null) {
                                disconnectStateSink.success(map);
                            }
                        }
                        break;
                }
            }
        };

        // The filter covers exactly the four actions mapped at the top of onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        r.activeContext().registerReceiver(connectBroadcast, intentFilter);
        Log.d(TAG, "registerReceiver connect state change");

        // Replies to write commands flow out here as maps with keys state, data and msg, built in
        // sendData.
        readChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/read");
        readStreamHandler =
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        readSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {
                        if (readSink != null) {
                            readSink.endOfStream();
                            readSink = null;
                        }
                    }
                };

        readChannel.setStreamHandler(readStreamHandler);

        // Device-info maps with version, battery and the check flag built by
        // responseVersionAndBattery.
        deviceInfoChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/deviceInfo");
        deviceInfoStreamHandler =
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        deviceInfoSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {
                        if (deviceInfoSink != null) {
                            deviceInfoSink.endOfStream();
                            deviceInfoSink = null;
                        }
                    }
                };
        deviceInfoChannel.setStreamHandler(deviceInfoStreamHandler);

        // OTA maps with otaState and otaProgress from the startOta listener.
        otaChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/ota");
        otaStreamHandler =
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        otaSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {
                        if (otaSink != null) {
                            otaSink.endOfStream();
                            otaSink = null;
                        }
                    }
                };

        otaChannel.setStreamHandler(otaStreamHandler);

        // Emits one address string per A2DP output added, via myAudioDeviceCallback.
        audioDevicesAddChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/audioDeviceChange");
        audioDevicesAddStreamHandler = new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object o, EventChannel.EventSink eventSink) {
                audioDevicesAddSink = eventSink;
            }

            @Override
            public void onCancel(Object o) {
                if (audioDevicesAddSink != null) {
                    audioDevicesAddSink.endOfStream();
                    audioDevicesAddSink = null;
                }
            }
        };
        audioDevicesAddChannel.setStreamHandler(audioDevicesAddStreamHandler);

        // onMethodCall checks the adapter obtained here for null before any command uses it.
        bluetoothManager = (BluetoothManager) r.activity().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // Asks for the headset profile proxy; the answer arrives later in
        // BluetoothProfileListener.
        bluetoothAdapter.getProfileProxy(r.activeContext(), new BluetoothProfileListener(), BluetoothProfile.HEADSET);

        stateReceiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (stateSink == null) {
                            return;
                        }

                        String action = intent.getAction();
                        switch (action) {
                            case BluetoothAdapter.ACTION_STATE_CHANGED:
                                // Sends the raw adapter state int, or BluetoothAdapter.ERROR when
                                // the extra is absent.
                                stateSink.success(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
                                break;
                        }
                    }
                };

        EventChannel stateChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/state");
        stateChannel.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        stateSink = eventSink;
                        // Registered on listen rather than in the constructor, so adapter-state
                        // broadcasts are received only while a Dart listener exists.
                        registrar.activeContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                    }

                    @Override
                    public void onCancel(Object o) {
                        stateSink = null;
                        try {
                            // Unregistering throws if onViewDestroy already removed the receiver;
                            // that case is ignored.
                            registrar.activeContext().unregisterReceiver(stateReceiver);
                        } catch (IllegalArgumentException ex) {
                            // receiver was already unregistered
                        }
                    }
                });

        // Active only after pairingRequestHandlingEnable registers it; it asks Dart how to answer
        // each pairing request by invoking handlePairingRequest on the method channel.
        pairingRequestReceiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, final Intent intent) {
                        final String action = intent.getAction();
                        switch (action) {
                            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                // The variant decides which question Dart is asked; ERROR, used
                                // when the extra is absent, matches no case and lands in the
                                // default branch.
                                final int variant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);

                                Log.d(TAG, "Pairing request (variant " + variant + ") incoming from " + device.getAddress());

                                switch (variant) {
                                    // Confirm passkey (passkey confirmation, consent)
                                    case BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION:
                                    // The literal 3 shares the confirmation path with
                                    // PAIRING_VARIANT_PASSKEY_CONFIRMATION.
                                    case 3:
                                        final int passkeyConfirmation = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, BluetoothDevice.ERROR);

                                        // goAsync keeps the broadcast open after onReceive
                                        // returns, so Dart's later reply can still abort it;
                                        // pr.finish must then be called once the reply is handled.
                                        final BroadcastReceiver.PendingResult pr = goAsync();

                                        HashMap<String, Object> confirmRequestMap = new HashMap<>();
                                        confirmRequestMap.put("address", device.getAddress());
                                        confirmRequestMap.put("variant", variant);
                                        confirmRequestMap.put("pairingKey", passkeyConfirmation);

                                        // Dart replies with a Boolean to accept or reject; any
                                        // other reply hands the original pairing intent to the
                                        // system as an activity so the user confirms by hand.
                                        methodChannel.invokeMethod("handlePairingRequest", confirmRequestMap, new MethodChannel.Result() {
                                            @Override
                                            public void success(Object o) {
                                                if (o instanceof Boolean) {
                                                    try {
                                                        boolean confirm = (boolean) o;
                                                        Log.d(TAG, "Trying to set pairing confirmation to " + confirm + " (key: " + passkeyConfirmation + ")");

                                                        // setPairingConfirmation can throw, for example
                                                        // without the needed permission; the exception is
                                                        // logged and the broadcast is still finished below.
                                                        device.setPairingConfirmation(confirm);
                                                        // Aborting stops the ordered pairing broadcast from
                                                        // reaching later receivers once the answer has been
                                                        // set here.
                                                        pr.abortBroadcast();
                                                    } catch (Exception ex) {
                                                        Log.e(TAG, ex.getMessage());
                                                        ex.printStackTrace();
                                                    }
                                                } else {
                                                    Log.d(TAG, "Manual passkey confirmation pairing in progress (key: " + passkeyConfirmation + ")");
                                                    ActivityCompat.startActivity(registrar.activity(), intent, null);
                                                }

                                                // Reached on both branches of a success reply, so
                                                // the pending broadcast is released whichever way
                                                // Dart answered.
                                                pr.finish();
                                            }

                                            @Override
                                            public void notImplemented() {
                                                throw new UnsupportedOperationException();
                                            }

                                            @Override
                                            public void error(String code, String message, Object details) {
                                                Log.e(TAG, code + " " + message);
                                                throw new UnsupportedOperationException();
                                            }
                                        });

                                        break;

                                    // Enter pin
                                    case BluetoothDevice.PAIRING_VARIANT_PIN:
                                        // Same async pattern as the confirmation case, but Dart is
                                        // expected to reply with the PIN as a string.
                                        final BroadcastReceiver.PendingResult pr2 = goAsync();

                                        HashMap<String, Object> pinRequestMap = new HashMap<>();
                                        pinRequestMap.put("address", device.getAddress());
                                        pinRequestMap.put("variant", variant);

                                        methodChannel.invokeMethod("handlePairingRequest", pinRequestMap, new MethodChannel.Result() {
                                            @Override
                                            public void success(Object o) {
                                                Log.d(TAG, o.toString());
                                                if (o instanceof String) {
                                                    try {
                                                        String pin = (String) o;
                                                        // The PIN is sent as the string's bytes in the
                                                        // platform default charset, e.g. "0000" becomes four
                                                        // bytes.
                                                        byte[] pinCode = pin.getBytes();

                                                        Log.d(TAG, "Trying to set passkey for pairing to " + pin);

                                                        // setPin can throw; the exception is logged and pr2
                                                        // is still finished below.
                                                        device.setPin(pinCode);
                                                        pr2.abortBroadcast();
                                                    } catch (Exception ex) {
                                                        Log.e(TAG, ex.getMessage());
                                                        ex.printStackTrace();
                                                    }
                                                } else {
                                                    Log.d(TAG, "Manual pin pairing in progress");
                                                    ActivityCompat.startActivity(registrar.activity(), intent, null);
                                                }

                                                pr2.finish();
                                            }

                                            @Override
                                            public void notImplemented() {
                                                throw new UnsupportedOperationException();
                                            }

                                            @Override
                                            public void error(String code, String message, Object details) {
                                                throw new UnsupportedOperationException();
                                            }
                                        });

                                        break;

                                    // Display passkey / display pin: only notify Flutter side
                                    case 4:
                                    case 5:
                                        // These variants need no answer from Dart, so no goAsync
                                        // is used and the key is only reported.
                                        final int pairingKey = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, BluetoothDevice.ERROR);

                                        HashMap<String, Object> displayRequestMap = new HashMap<>();
                                        displayRequestMap.put("address", device.getAddress());
                                        displayRequestMap.put("variant", variant);
                                        displayRequestMap.put("pairingKey", pairingKey);

                                        // Invoked with no Result callback, so whatever Dart
                                        // returns is ignored.
                                        methodChannel.invokeMethod("handlePairingRequest", displayRequestMap);

                                        break;
                                    default:
                                        Log.w(TAG, "Unknown pairing variant: " + variant);
                                        break;
                                }
                                break;
                        }
                    }
                };

        // Emits true once for each ACTION_DISCOVERY_FINISHED that discoveryReceiver receives.
        discoveryFinishChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/discoveryFinish");
        discoveryFinishStreamHandler =
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        discoveryFinishSink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {
                        if (discoveryFinishSink != null) {
                            discoveryFinishSink.endOfStream();
                            discoveryFinishSink = null;
                        }
                    }
                };

        discoveryFinishChannel.setStreamHandler(discoveryFinishStreamHandler);

        discoveryReceiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        int type = -1;
                        switch (action) {
                            case BluetoothDevice.ACTION_FOUND:
                                type = 0;
                                break;
                            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                                type = 1;
                                break;
                        }

                        switch (type) {
                            case 0:
                                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                // RSSI defaults to Short.MIN_VALUE when the extra is absent and is
                                // widened to int for the map.
                                short rssiValue = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);

                                HashMap<String, Object> scanResult = new HashMap<>();
                                scanResult.put("address", device.getAddress());
                                scanResult.put("name", device.getName());
                                scanResult.put("type", device.getType());
                                // Reflective check that gives false when the hidden isConnected
                                // method cannot be called.
                                scanResult.put("isConnected", checkIsDeviceConnected(device));
                                scanResult.put("bondState", device.getBondState());
                                scanResult.put("rssi", (int) rssiValue);

                                Log.d(TAG, "Discovered " + device.getAddress() + " , " + device.getName());

                                if (discoverySink != null)
                                    discoverySink.success(scanResult);
                                break;

                            case 1:
                                Log.d(TAG, "Discovery finished");
                                // Cancels any scan still running before reporting the end, then
                                // sends true on the finish stream.
                                if (bluetoothAdapter.isDiscovering()) {
                                    bluetoothAdapter.cancelDiscovery();
                                }
                                if (discoveryFinishSink != null) {
                                    discoveryFinishSink.success(true);
                                }
                                break;
                        }
                    }
                };

        // Each device found by a scan arrives here as one map with address, name, type,
        // isConnected, bondState and rssi.
        discoveryChannel = new EventChannel(r.messenger(), PLUGIN_NAMESPACE + "/discovery");
        discoveryStreamHandler =
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventChannel.EventSink eventSink) {
                        discoverySink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {
                        // Closing the stream only cancels an active scan; the sink field and the
                        // registered receiver are left as they are.
                        Log.d(TAG, "Canceling discovery (stream closed)");
                        if (bluetoothAdapter.isDiscovering()) {
                            bluetoothAdapter.cancelDiscovery();
                        }
                    }
                };

        discoveryChannel.setStreamHandler(discoveryStreamHandler);
    }

    /**
     * Builds the plugin and attaches it to permission, activity-result and view-destroy callbacks,
     * then starts the SppOtaUtils battery broadcast that onViewDestroy later unregisters.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        FlutterBluetoothSerialPlugin instance = new FlutterBluetoothSerialPlugin(registrar);
        registrar.addRequestPermissionsResultListener(instance);
        registrar.addActivityResultListener(instance);
        registrar.addViewDestroyListener(instance);

        SppOtaUtils.INSTANCE.registBatteryBroadcast();

        Log.d(TAG, "BluetoothDevice broadcast");
    }

    /**
     * Matches by device name alone: true when the name contains either of two fixed strings; a
     * null name never matches.
     */
    private boolean isMivaRexHeadset(BluetoothDevice device) {
        return device.getName() != null && (device.getName().contains("黑鲨蓝牙游戏耳机") || device.getName().contains("Black Shark BT Earphones"));
    }

    /**
     * Announces a device as connected and starts an SppOtaUtils session whose version and battery
     * callbacks feed deviceInfo. The index names the trigger: 2 from bondDevice, 3 from the
     * connect command, 4 from an ACL connect and 5 from a new bond. For every index but 3, a first
     * connectState map with version "", battery -1 and check false goes out at once. For 3,
     * nothing is sent until the version arrives; that full map then goes to both connectState and
     * deviceInfo.
     */
    private void responseAndConnectDevice(BluetoothDevice connectDevice, int index) {
        Log.d(TAG, "responseAndConnectDevice: " + index);

        HashMap<String, Object> map = new HashMap<>();
        map.put("address", connectDevice.getAddress());
        map.put("name", connectDevice.getName());
        map.put("type", connectDevice.getType());
        map.put("isConnected", true);
        map.put("bondState", 12);
        map.put("version", "");
        map.put("battery", -1);

        if (index != 3 && connectStateSink != null) {
            map.put("check", false);
            connectStateSink.success(map);
        }

        // Callbacks may arrive off the main thread; the map is built there through the
        // synchronized helper, and only the sink calls are posted to mHandler.
        SppOtaUtils.INSTANCE.connectRemoteDevice(connectDevice, new SppOtaUtils.DeviceInfoCallback() {
            @Override
            public void onVersion(String s) {
                mVersion = s;
                // Records whether a battery level was still missing; with the version flag set,
                // the helper ignores this and reads mBattery directly.
                boolean batteryUpdate = mBattery == -1;
                HashMap<String, Object> map = responseVersionAndBattery(connectDevice, true, batteryUpdate);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (index == 3 && connectStateSink != null) {
                            connectStateSink.success(map);
                        }
                        if (deviceInfoSink != null) {
                            deviceInfoSink.success(map);
                        }
                    }
                });
            }

            @Override
            public void onBatteryLevel(int i) {
                // Read before mBattery is overwritten, so it is true only for the first battery
                // report after mBattery was -1.
                boolean batteryUpdate = mBattery == -1;
                mBattery = i;
                HashMap<String, Object> map = responseVersionAndBattery(connectDevice, false, batteryUpdate);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceInfoSink != null) {
                            deviceInfoSink.success(map);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the device-info map from the shared mBattery and mVersion; synchronized on the
     * plugin, so two callbacks never build maps at the same time.
     */
    private synchronized HashMap<String, Object> responseVersionAndBattery(BluetoothDevice connectDevice,
                                                                           boolean version, boolean battery) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("address", connectDevice.getAddress());
        map.put("name", connectDevice.getName());
        map.put("type", connectDevice.getType());
        map.put("isConnected", true);
        map.put("bondState", 12);
        map.put("battery", mBattery);
        map.put("version", mVersion);
        // For a version report, check is true once a battery level is known. For a battery report,
        // check is false until a version exists, and after that it equals the first-report flag.
        // Trace: battery 80 arrives with no version gives false; version "A" next gives true;
        // battery 75 after that gives false.
        if (version) {
            map.put("check", mBattery != -1);
        } else {
            if (mVersion.isEmpty()) {
                map.put("check", false);
            } else {
                map.put("check", battery);
            }
        }
        Log.d(TAG, "responseVersionAndBattery: " + map.toString());
        return map;
    }

    /**
     * Dispatches each Dart command by name. Most cases answer result before returning.
     * requestEnable, requestDiscoverable, ensurePermissions, startDiscovery, getBondedDevices and
     * sendEq answer later from a callback or a system result.
     */
    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        Log.d(TAG, "+++++onMethodCall+++++: " + call.method);

        // Without an adapter, only isAvailable is answered normally, with false; every other
        // command fails with bluetooth_unavailable before the switch is reached.
        if (bluetoothAdapter == null) {
            if ("isAvailable".equals(call.method)) {
                result.success(false);
            } else {
                // All other methods require a Bluetooth adapter.
                result.error("bluetooth_unavailable", "bluetooth is not available", null);
            }
            return;
        }

        switch (call.method) {
            case "isAvailable":
                result.success(true);
                break;

            case "isOn":
            case "isEnabled":
                result.success(bluetoothAdapter.isEnabled());
                break;

            case "openSettings":
                ContextCompat.startActivity(registrar.activity(), new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS), null);
                result.success(null);
                break;

            case "requestEnable":
                // If already on, the reply is true at once; otherwise the Result waits in
                // pendingResultForActivityResult for the enable screen's outcome.
                if (bluetoothAdapter.isEnabled()) {
                    result.success(true);
                } else {
                    pendingResultForActivityResult = result;
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ActivityCompat.startActivityForResult(registrar.activity(), intent, REQUEST_ENABLE_BLUETOOTH, null);
                }
                break;

            case "requestDisable":
                if (bluetoothAdapter.isEnabled()) {
                    // The return value of disable() is ignored; the reply only says whether the
                    // adapter was on when asked.
                    bluetoothAdapter.disable();
                    result.success(true);
                } else {
                    result.success(false);
                }
                break;

            case "ensurePermissions":
                // Replies true at once if location is already granted, otherwise after the
                // permission dialog closes.
                ensurePermissions(new EnsurePermissionsCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        result.success(granted);
                    }
                });
                break;

            case "getState":
                result.success(bluetoothAdapter.getState());
                break;

            case "getAddress":
                String address = bluetoothAdapter.getAddress();
                // 02:00:00:00:00:00 is the placeholder Android returns when the real address is
                // hidden. Three fallbacks follow, each tried only when the one before throws: the
                // Settings.Secure value, then the adapter's internal service through reflection,
                // then the hardware address of the wlan0 interface.
                if (address.equals("02:00:00:00:00:00")) {
                    Log.w(TAG, "Local Bluetooth MAC address is hidden by system, trying other options...");
                    Log.d(TAG, "Trying to obtain address using Settings Secure bank");
                    String foundAddress = null;
                    try {
                        foundAddress = Settings.Secure.getString(registrar.activeContext().getContentResolver(), "bluetooth_address");
                        if (foundAddress == null) {
                            // A null from Settings is turned into an exception so control moves on
                            // to the reflection fallback.
                            throw new NullPointerException("null returned, might be no permissions problem");
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "Obtaining address using Settings Secure bank failed");
                        Log.d(TAG, "Trying to obtain address using reflection against internal Android code");
                        try {
                            // Reads the adapter's private mService field and calls its getAddress;
                            // a null service or a null address is thrown so the next fallback
                            // runs.
                            Field mServiceField = bluetoothAdapter.getClass().getDeclaredField("mService");
                            mServiceField.setAccessible(true);

                            Object btManagerService = mServiceField.get(bluetoothAdapter);

                            if (btManagerService == null) {
                                if (!bluetoothAdapter.isEnabled()) {
                                    Log.d(TAG, "Probably failed just because adapter is disabled!");
                                }
                                throw new NullPointerException();
                            }
                            foundAddress = (String) btManagerService.getClass().getMethod("getAddress").invoke(btManagerService);
                            if (foundAddress == null) {
                                throw new NullPointerException();
                            }
                            Log.d(TAG, "Probably succed: " + foundAddress + " ✨ :F");
                        } catch (Exception ex2) {
                            Log.d(TAG, "Obtaining address using reflection against internal Android code failed");
                            Log.d(TAG, "Trying to look up address by network interfaces - might be invalid on some devices");
                            try {
                                String interfaceAddress = null;
                                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                                while (networkInterfaces.hasMoreElements()) {
                                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                                    // Every interface is checked, so if several are named wlan0
                                    // the last one with a hardware address wins; the name match
                                    // ignores case.
                                    if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                                        byte[] macBytes = networkInterface.getHardwareAddress();
                                        if (macBytes != null) {
                                            StringBuilder macAddress = new StringBuilder(18);
                                            for (byte b : macBytes) {
                                                // Each byte becomes two uppercase hex digits and a
                                                // colon, so six bytes give 18 characters; trimming
                                                // to 17 drops the trailing colon, e.g.
                                                // "0A:1B:2C:3D:4E:5F".
                                                macAddress.append(String.format("%02X:", b));
                                            }
                                            macAddress.setLength(17);
                                            interfaceAddress = macAddress.toString();
                                        }
                                    }
                                }
                                // Throwing here reuses the catch below for the no-match case,
                                // leaving foundAddress null.
                                if (interfaceAddress == null) {
                                    throw new NullPointerException();
                                }
                                foundAddress = interfaceAddress;
                            } catch (Exception ex3) {
                                Log.w(TAG, "Looking for address by network interfaces failed");
                            }
                        }
                    }
                    // keep the hidden placeholder address when every lookup failed
                    if (foundAddress != null) {
                        address = foundAddress;
                    }
                }
                result.success(address);
                break;

            case "getName":
                result.success(bluetoothAdapter.getName());
                break;

            case "setName":
                // A missing argument and a wrong type give different invalid_argument messages.
                if (!call.hasArgument("name")) {
                    result.error("invalid_argument", "argument 'name' not found", null);
                    break;
                }

                String nameToSet;
                try {
                    // call.argument is generic, so a non-string value fails with
                    // ClassCastException at this assignment.
                    nameToSet = call.argument("name");
                } catch (ClassCastException ex) {
                    result.error("invalid_argument", "'name' argument is required to be string", null);
                    break;
                }

                // Replies with the boolean returned by setName.
                result.success(bluetoothAdapter.setName(nameToSet));
                break;

            case "getDeviceBondState":
                if (!call.hasArgument("address")) {
                    result.error("invalid_argument", "argument 'address' not found", null);
                    break;
                }

                String addressToGetBondStateOf;
                try {
                    addressToGetBondStateOf = call.argument("address");
                    // A string that isn't a valid MAC is turned into the same ClassCastException,
                    // so one catch reports both a bad type and a bad format.
                    if (!BluetoothAdapter.checkBluetoothAddress(addressToGetBondStateOf)) {
                        ClassCastException ex = new ClassCastException();
                        throw ex;
                    }
                } catch (ClassCastException ex) {
                    result.error("invalid_argument", "'address' argument is required to be string containing remote MAC address", null);
                    break;
                }

                // Replies with the raw bond state int of the remote device.
                result.success(bluetoothAdapter.getRemoteDevice(addressToGetBondStateOf).getBondState());
                break;

            case "removeDeviceBond":
                if (!call.hasArgument("address")) {
                    result.error("invalid_argument", "argument 'address' not found", null);
                    break;
                }

                String addressToUnbond;
                try {
                    addressToUnbond = call.argument("address");
                    if (!BluetoothAdapter.checkBluetoothAddress(addressToUnbond)) {
                        ClassCastException ex = new ClassCastException();
                        throw ex;
                    }
                } catch (ClassCastException ex) {
                    result.error("invalid_argument", "'address' argument is required to be string containing remote MAC address", null);
                    break;
                }

                BluetoothDevice deviceToUnbond = bluetoothAdapter.getRemoteDevice(addressToUnbond);
                // Only a bonded device is unbonded; BOND_NONE and BOND_BONDING reply with
                // bond_error.
                switch (deviceToUnbond.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        result.error("bond_error", "device already unbonded", null);
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        result.error("bond_error", "device already bonding", null);
                        break;
                    default:
                        try {
                            // The SppOtaUtils session is torn down before the bond is removed.
                            SppOtaUtils.INSTANCE.destroy();
                            // removeBond is a hidden method reached by reflection; its boolean is
                            // the reply, and any failure returns bond_error with the stack trace
                            // as details.
                            Method removeBond = deviceToUnbond.getClass().getMethod("removeBond");
                            boolean success = (boolean) removeBond.invoke(deviceToUnbond);

                            result.success(success);
                        } catch (Exception ex) {
                            result.error("bond_error", "error while unbonding", exceptionToString(ex));
                        }
                }
                break;

            case "bondDevice":
                if (!call.hasArgument("address")) {
                    result.error("invalid_argument", "argument 'address' not found", null);
                    break;
                }

                String addressToBond = null;
                try {
                    addressToBond = call.argument("address");
                    if (!BluetoothAdapter.checkBluetoothAddress(addressToBond)) {
                        ClassCastException ex = new ClassCastException();
                        throw ex;
                    }
                } catch (ClassCastException ex) {
                    result.error("invalid_argument", "'address' argument is required to be string containing remote MAC address", null);
                    break;
                }


                BluetoothDevice deviceToBond = bluetoothAdapter.getRemoteDevice(addressToBond);

                // A device still bonding is an error. An already bonded headset matched by name is
                // connected with trigger 2. Otherwise createBond starts pairing, and
                // connectBroadcast handles the later BOND_BONDED broadcast for matching headsets.
                switch (deviceToBond.getBondState()) {
                    case BluetoothDevice.BOND_BONDING:
                        result.error("bond_error", "device already bonding", null);
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        if (isMivaRexHeadset(deviceToBond)) {
                            responseAndConnectDevice(deviceToBond, 2);
                        }
                        break;
                    // You don't need to use fancy reflections to start bonding, just call createBond on device object
                    default:
                        // createBond returns false when pairing cannot start, the only failure
                        // reported here.
                        if (!deviceToBond.createBond()) {
                            result.error("bond_error", "error starting bonding process", null);
                        }
                        break;
                }
                break;
            // Connects the headset profile to an already bonded device through the hidden
            // BluetoothHeadset.connect method; nothing happens unless the device is bonded and the
            // profile proxy has arrived.
            case "connect_link":

                if (!call.hasArgument("address")) {
                    result.error("connect_device invalid_argument", "argument 'address' not found", null);
                    break;
                }

                String connectAddress;
                try {
                    connectAddress = call.argument("address");
                    if (!BluetoothAdapter.checkBluetoothAddress(connectAddress)) {
                        ClassCastException ex = new ClassCastException();
                        throw ex;
                    }
                } catch (ClassCastException ex) {
                    result.error("invalid_argument", "'address' argument is required to be string containing remote MAC address", null);
                    break;
                }

                BluetoothDevice deviceToConnectBond = bluetoothAdapter.getRemoteDevice(connectAddress);

                Log.d(TAG, "device.getBondState(): " + deviceToConnectBond.getBondState() + " , " + (mBluetoothHeadset != null));

                if (BluetoothDevice.BOND_BONDED == deviceToConnectBond.getBondState() && mBluetoothHeadset != null) {
                    try {
                        Method connect =
                                mBluetoothHeadset.getClass().getMethod("connect", BluetoothDevice.class);

                        // The boolean from connect is only logged; Dart gets true whenever the
                        // reflective call itself did not throw.
                        boolean isSuccess =
                                (boolean)
                                        connect.invoke(
                                                mBluetoothHeadset, deviceToConnectBond);
                        result.success(true);

                        Log.d(TAG, "connect" + isSuccess);

                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        result.error("connect_link error", "NoSuchMethodException", null);

                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        result.error("connect_link error", "IllegalAccessException", null);

                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        result.error("connect_link error", "InvocationTargetException", null);

                    }
                }
                break;
            case "disconnectSocket":
                Log.d(TAG, "disconnectSocket");
                // Ends the SppOtaUtils session, the same call removeDeviceBond makes before
                // unbonding.
                SppOtaUtils.INSTANCE.destroy();
                break;

            case "pairingRequestHandlingEnable":
                Log.d(TAG, "Starting listening for pairing requests to handle");
                isPairingRequestHandlerSet = true;
                // Registering here is what activates pairingRequestReceiver.
                IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
                registrar.activeContext().registerReceiver(pairingRequestReceiver, intentFilter);
                break;

            case "pairingRequestHandlingDisable":
                isPairingRequestHandlerSet = false;
                try {
                    registrar.activeContext().unregisterReceiver(pairingRequestReceiver);
                    Log.d(TAG, "Stopped listening for pairing requests to handle");
                } catch (IllegalArgumentException ex) {
                    // I guess receiver was already unregistered, not a big deal
                }
                break;

            // Replies with currently connected devices from the profile proxy given to this
            // listener, not with the bonded set, and reports at most the first headset matched by
            // name.
            case "getBondedDevices":
                final List<Map<String, Object>> list = new ArrayList<>();
                // The reply is sent inside onServiceConnected, so the Dart future completes only
                // when that proxy connects; a null proxy or no match gives an empty list.
                SppOtaUtils.INSTANCE.initDeviceA2dpConnect(new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        if (proxy != null) {
                            // Obtain list of connected devices
                            List<BluetoothDevice> connectedDevices = proxy.getConnectedDevices();
                            if (connectedDevices != null && connectedDevices.size() > 0) {
                                Log.d(TAG, "connectedDevices: " + connectedDevices);
                                // Only the first matching headset is reported
                                for (BluetoothDevice device : connectedDevices) {
                                    if (isMivaRexHeadset(device)) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("address", device.getAddress());
                                        map.put("name", device.getName());
                                        map.put("type", device.getType());
                                        map.put("isConnected", true);
                                        map.put("bondState", device.getBondState());
                                        list.add(map);
                                        break;
                                    }
                                }
                            }
                        }
                        Log.d(TAG, "connectedDevices list: " + list.size() + " , " + String.valueOf(list));
                        // A second reply on the same Result throws in Flutter; that is caught and
                        // logged.
                        try {
                            if (result != null) {
                                result.success(list);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "error: " + e.getMessage());
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                    }
                });

                break;

            case "isDiscovering":
                result.success(bluetoothAdapter.isDiscovering());
                break;

            case "startDiscovery":
                // Discovery starts only with location permission; without it the reply is
                // no_permissions.
                ensurePermissions(new EnsurePermissionsCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted) {
                            Log.d(TAG, "Starting discovery");

                            IntentFilter discoverIntent = new IntentFilter();
                            discoverIntent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                            discoverIntent.addAction(BluetoothDevice.ACTION_FOUND);

                            try {
                                // Unregistering first keeps a single registration of
                                // discoveryReceiver however many times discovery is started.
                                registrar.activeContext().unregisterReceiver(discoveryReceiver);
                            } catch (IllegalArgumentException ex) {
                                // not registered yet
                            }
                            registrar.activeContext().registerReceiver(discoveryReceiver, discoverIntent);
                            // The return value of startDiscovery is ignored; results stream
                            // through discoveryReceiver.
                            bluetoothAdapter.startDiscovery();

                            result.success(null);
                        } else {
                            result.error("no_permissions", "discovering other devices requires location access permission", null);
                        }
                    }
                });
                break;

            case "cancelDiscovery":
                Log.d(TAG, "Canceling discovery");
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }

                result.success(null);
                break;

            case "isDiscoverable":
                // True only in connectable-and-discoverable mode; connectable-only mode counts as
                // false.
                result.success(bluetoothAdapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
                break;

            case "requestDiscoverable":
                Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);

                if (call.hasArgument("duration")) {
                    try {
                        // The duration goes into the system request intent; a non-integer fails
                        // with ClassCastException and replies invalid_argument before anything is
                        // started.
                        int duration = call.argument("duration");
                        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, duration);
                    } catch (ClassCastException ex) {
                        result.error("invalid_argument", "'duration' argument is required to be integer", null);
                        break;
                    }
                }

                // The reply comes from onActivityResult with the screen's result code, or -1 when
                // the request is declined.
                pendingResultForActivityResult = result;
                ActivityCompat.startActivityForResult(registrar.activity(), discoverableIntent, REQUEST_DISCOVERABLE_BLUETOOTH, null);
                break;

            case "connect":
                if (!call.hasArgument("address")) {
                    result.error("invalid_argument", "argument 'address' not found", null);
                    break;
                }

                String addressToConnect;
                try {
                    addressToConnect = call.argument("address");
                    if (!BluetoothAdapter.checkBluetoothAddress(addressToConnect)) {
                        ClassCastException ex = new ClassCastException();
                        throw ex;
                    }
                } catch (ClassCastException ex) {
                    result.error("invalid_argument", "'address' argument is required to be string containing remote MAC address", null);
                    break;
                }

                BluetoothDevice deviceToConnect = bluetoothAdapter.getRemoteDevice(addressToConnect);
                // Trigger 3 makes connectState fire only once the firmware version arrives.
                responseAndConnectDevice(deviceToConnect, 3);
                break;

            case "write":
                if (!call.hasArgument("address")) {
                    result.error("invalid_argument", "argument 'address' not found", null);
                    break;
                }
                if (!call.hasArgument("bytes")) {
                    result.error("invalid_argument", "argument 'write data' not found", null);
                    break;
                }
                String writeAddress = call.argument("address");
                // A Dart Uint8List arrives as byte[]; the outcome is reported on the read stream
                // by sendData rather than through result.
                byte[] bytes = call.argument("bytes");
                mRequestBean = new RequestBean(bytes, writeAddress, 0, 0);
                sendData();
                break;

            case "startOta":
                if (!call.hasArgument("address")) {
                    result.error("invalid_argument", "argument 'address' not found", null);
                    break;
                }

                String otaAddress;
                try {
                    otaAddress = call.argument("address");
                    if (!BluetoothAdapter.checkBluetoothAddress(otaAddress)) {
                        ClassCastException ex = new ClassCastException();
                        throw ex;
                    }
                } catch (ClassCastException ex) {
                    result.error("invalid_argument", "'address' argument is required to be string containing remote MAC address", null);
                    break;
                }


                if (!call.hasArgument("filePath")) {
                    result.error("invalid_argument", "argument 'address' not found", null);
                    break;
                }
                String otaFilePath;
                try {
                    otaFilePath = call.argument("filePath");
                } catch (ClassCastException ex) {
                    result.error("invalid_argument", "'filePath' argument is required to upgrade firmware", null);
                    break;
                }

                // Progress, success and error each post a map to the OTA stream; the command
                // itself replies "" as soon as startOta returns, before any progress arrives.
                SppOtaUtils.INSTANCE.startOta(otaFilePath, otaAddress, new SppOtaUtils.InstallFirmwareListener() {
                    @Override
                    public void onInstallError() {
                        Log.d(TAG, "onInstallError");

                        Map<String, Object> map = new HashMap<>();
                        map.put("otaState", ota_error);
                        map.put("otaProgress", 0);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (otaSink != null) {
                                    otaSink.success(map);
                                }
                            }
                        });
                    }

                    @Override
                    public void onInstallSuccess() {
                        Log.d(TAG, "onInstallSuccess");

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("otaState", ota_success);
                        map.put("otaProgress", 100);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (otaSink != null) {
                                    otaSink.success(map);
                                }
                            }
                        });
                    }

                    @Override
                    public void installProgress(int i) {
                        Log.d(TAG, "installProgress: " + i);

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("otaState", ota_progress);
                        map.put("otaProgress", i);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (otaSink != null) {
                                    otaSink.success(map);
                                }
                            }
                        });
                    }
                });

                result.success("");
                break;

            case "sendEq":
                Log.i(TAG, "+++sendEq+++");
                if (!call.hasArgument("address")) {
                    result.error("invalid_argument", "argument 'address' not found", null);
                    break;
                }
                String eqAddress;
                try {
                    eqAddress = call.argument("address");
                    if (!BluetoothAdapter.checkBluetoothAddress(eqAddress)) {
                        ClassCastException ex = new ClassCastException();
                        throw ex;
                    }

                    if (!call.hasArgument("gains")) {
                        result.error("invalid_argument", "argument 'gains' not found", null);
                        break;
                    }

                    // Dart doubles arrive as a List<Double> and are unboxed one by one, e.g. [1.0,
                    // -2.5] becomes a two-element double[].
                    List<Double> gainList = call.argument("gains");
                    double[] gains = new double[gainList.size()];
                    for (int i = 0; i < gainList.size(); i++) {
                        gains[i] = gainList.get(i);
                    }
                    Log.d(TAG, "gains: " + gains);
                    BluetoothDevice eqDevice = bluetoothAdapter.getRemoteDevice(eqAddress);
                    if (eqDevice == null) {
                        result.error("invalid_argument", "remoteDevice not found", null);
                        break;
                    }

                    // The EQ reply comes from this callback: true on sendSuccess, false on
                    // sendError, whose code and message are only logged.
                    SppOtaUtils.INSTANCE.sendEq(gains, eqDevice, new SppOtaUtils.SendEqCallBack() {
                        @Override
                        public void sendError(int i, String s) {
                            Log.d(TAG, "eq sendError: " + i + " , " + s);
                            result.success(false);
                        }

                        @Override
                        public void sendSuccess() {
                            Log.d(TAG, "eq sendSuccess: ");
                            result.success(true);
                        }
                    });

                } catch (ClassCastException ex) {
                    // This catch also covers a gains value that isn't a list of doubles.
                    result.error("invalid_argument", "'address' argument is required to be string containing remote MAC address", null);
                    break;
                }

                break;
            default:
                Log.d(TAG, "call.method: " + call.method);
                // Unknown method names reply notImplemented.
                result.notImplemented();
                break;
        }
    }

    /**
     * Single-method callback that resumes a command once the location permission is known.
     */
    private interface EnsurePermissionsCallback {
        void onResult(boolean success);
    }


    /**
     * Stores the headset proxy for connect_link when the profile service connects; a disconnect is
     * only logged, so the stored proxy stays set.
     */
    private class BluetoothProfileListener implements BluetoothProfile.ServiceListener {

        @Override
        public void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
            Log.d(TAG, "+++onServiceConnected++");
            mBluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
        }

        @Override
        public void onServiceDisconnected(int i) {
            Log.d(TAG, "+++onServiceDisconnected++");
        }
    }

    // Asks for location access when it is not granted; onRequestPermissionsResult answers the callback.
    private void ensurePermissions(EnsurePermissionsCallback callback) {
        // Only coarse location is checked; the callback replaces any earlier pending one, so only
        // the latest caller is answered when the dialog closes.
        if (ContextCompat.checkSelfPermission(registrar.activity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            pendingPermissionsEnsureCallbacks = callback;
            ActivityCompat.requestPermissions(registrar.activity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_COARSE_LOCATION_PERMISSIONS);
        } else {
            // Permission already granted: the callback runs synchronously on the calling thread.
            callback.onResult(true);
        }
    }

    /**
     * Sends mRequestBean's bytes as a user command, connecting first if needed. An immediate
     * success puts one map with data [0x00] on the read stream. A failure retries every second
     * until the bean's retry count reaches 5, then puts a map with state false and empty data.
     * Replies the device sends back arrive through the command callback as their own maps with
     * state true.
     */
    private void sendData() {
        // When the manager reports no connection, it reconnects to the stored address; the status
        // is only logged and the send is attempted either way.
        if (!SppOtaUtils.INSTANCE.getBeeProManager().isConnected(1)) {
            BeeError status = SppOtaUtils.INSTANCE.getBeeProManager().connect(1, mRequestBean.getAddress());
            Log.d(TAG, "connect: " + status.message + " , " + status.code + " , " + mRequestBean.getAddress());
        }

        // The callback is replaced on every send, including retries, so only the latest one
        // delivers device replies.
        SppOtaUtils.INSTANCE.setCommandCallback(new SppOtaUtils.SendCommandCallBack() {
            @Override
            public void sendSuccess(byte[] bytes) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("state", true);
                map.put("data", bytes);
                map.put("msg", "");
                if (readSink != null) {
                    readSink.success(map);
                }
            }
        });

        BeeError error = SppOtaUtils.INSTANCE.getBeeProManager().sendUserCommand(mRequestBean.getByteArray());
        // Code 0 is treated as success, and a single 0x00 byte is sent as the data.
        if (error.code == 0) {
            Log.d(TAG, "write success: " + error.message + " , " + error.code);
            HashMap<String, Object> map = new HashMap<>();
            map.put("state", true);
            map.put("data", new byte[]{0x00});
            map.put("msg", "");
            if (readSink != null) {
                readSink.success(map);
            }
            return;
        }
        Log.d(TAG, "write error: " + error.message + " , " + error.code);
        // A bean whose count starts at 0 gets five retries, six attempts in all, about a second
        // apart.
        if (mRequestBean.getRetryCount() < 5) {
            mRequestBean.setRetryCount(mRequestBean.getRetryCount() + 1);
            // Retries are posted to the main looper, so later attempts run on the main thread
            // whatever thread the first ran on.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendData();
                }
            }, 1000);
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("state", false);
            map.put("data", new byte[]{});
            map.put("msg", "");
            if (readSink != null) {
                readSink.success(map);
            }

        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers only its own request code, and only while a callback is waiting; an empty grant
        // array, as after a dismissed dialog, counts as denied.
        if (requestCode == REQUEST_COARSE_LOCATION_PERMISSIONS && pendingPermissionsEnsureCallbacks != null) {
            pendingPermissionsEnsureCallbacks.onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
            pendingPermissionsEnsureCallbacks = null;
            // Returning true marks the result as handled by this plugin.
            return true;
        }
        return false;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers the Result parked by requestEnable or requestDiscoverable; other request codes
        // return false and are left to other listeners.
        switch (requestCode) {
            case REQUEST_ENABLE_BLUETOOTH:
                // RESULT_CANCELED is 0, so any other code counts as enabled.
                pendingResultForActivityResult.success(resultCode != 0);
                return true;

            case REQUEST_DISCOVERABLE_BLUETOOTH:
                // A cancelled request (0) becomes -1; any other result code goes to Dart
                // unchanged.
                if (resultCode == 0) {
                    resultCode = -1;
                }
                pendingResultForActivityResult.success(resultCode);
                return true;
        }

        return false;
    }

    /**
     * Unregisters all the broadcast receivers and the audio and battery listeners, each in its own
     * try, so one that is already removed doesn't stop the rest; returns false.
     */
    @Override
    public boolean onViewDestroy(FlutterNativeView flutterNativeView) {
        if (Build.VERSION.SDK_INT >= 23) {
            AudioDeviceListener.INSTANCE.removeAudioDeviceCallback(myAudioDeviceCallback);
        }
        try {
            registrar.activeContext().unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException ex) {
            // no problem if already unregistered
        }
        try {
            // connectBroadcast is nulled after removal, so a later call skips it.
            if (connectBroadcast != null) {
                registrar.activeContext().unregisterReceiver(connectBroadcast);
                connectBroadcast = null;
            }
        } catch (IllegalArgumentException ex) {
            // no problem if already unregistered
        }
        try {
            registrar.activeContext().unregisterReceiver(discoveryReceiver);
        } catch (IllegalArgumentException ex) {
            // no problem if already unregistered
        }
        try {
            registrar.activeContext().unregisterReceiver(pairingRequestReceiver);
        } catch (IllegalArgumentException ex) {
            // no problem if already unregistered
        }
        try {
            if (bondStateBroadcastReceiver != null) {
                registrar.activeContext().unregisterReceiver(bondStateBroadcastReceiver);
                bondStateBroadcastReceiver = null;
            }
        } catch (IllegalArgumentException ex) {
            // no problem if already unregistered
        }
        if (Build.VERSION.SDK_INT >= 23) {
            AudioDeviceListener.INSTANCE.unregisterUsbHeadsetListener(registrar.activeContext());
        }
        try {
            SppOtaUtils.INSTANCE.unRegistBatteryBroadcast();
        } catch (IllegalArgumentException ex) {
            // no problem if already unregistered
        }
        return false;
    }

    /**
     * Renders the full stack trace to a string for the details field of an error reply.
     */
    private static String exceptionToString(Exception ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Calls the hidden BluetoothDevice.isConnected by reflection; any failure, including a missing
     * method, yields false.
     */
    private static boolean checkIsDeviceConnected(BluetoothDevice device) {
        try {
            Method m = device.getClass().getMethod("isConnected");
            return (boolean) m.invoke(device);
        } catch (Exception e) {
            return false;
        }
    }


}
