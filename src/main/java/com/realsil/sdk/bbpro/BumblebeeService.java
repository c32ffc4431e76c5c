/*
 * An Android service that keeps at most one application-layer connection per connect type to a
 * Bluetooth device. Requests reach it through binder calls from clients and through incoming SPP
 * connections. startConnect creates an ApplicationLayer, and that layer's events arrive in
 * layerCallback. layerCallback updates connectState and prevConnectState, stores or drops the
 * layer in layers, and fans events out to every registered BumblebeeCallback2. The SPP server
 * thread is stopped when a layer reaches state 512 and restarted when a connection falls to 0 with
 * no reconnect pending. A socket the server accepts is handed to startConnect. ServiceBinder
 * forwards client calls to the service methods and reads the shared state fields directly.
 */
package com.realsil.sdk.bbpro;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.realsil.sdk.bbpro.remote.BumblebeeCallback2;
import com.realsil.sdk.bbpro.remote.service.ServiceStub;
import com.realsil.sdk.bbpro.applicationlayer.ApplicationLayer;
import com.realsil.sdk.bbpro.applicationlayer.ApplicationLayerCallback;
import com.realsil.sdk.bbpro.applicationlayer.BaseApplicationLayer;
import com.realsil.sdk.bbpro.spp.SppServerCallback;
import com.realsil.sdk.bbpro.spp.SppServerThread;
import com.realsil.sdk.bbpro.internal.BaseBeeProManager;
import com.realsil.sdk.bbpro.internal.BaseService;
import com.realsil.sdk.bbpro.model.DeviceInfo;
import com.realsil.sdk.core.bluetooth.BluetoothHelper;
import com.realsil.sdk.core.bluetooth.BluetoothProfileManager;
import com.realsil.sdk.core.logger.ZLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class BumblebeeService extends BaseService {
    public static final String TAG = "BumblebeeService";
    public static final String BUMBLEBEE_SERVICE_NAME = "com.realsil.sdk.bbpro.BumblebeeService";
    public static final String ACTION_KEEP_ALIVE = "com.realsil.sdk.action.KEEP_ALIVE";
    /**
     * Static, so configure can set it before the service instance exists; getBeeProParams fills in
     * defaults while it is still null.
     */
    public static BeeProParams beeProParams;
    /**
     * A copy-on-write list lets notifications iterate while binder threads register or unregister
     * clients; every access shown here also synchronizes on it.
     */
    public List<BumblebeeCallback2> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Holds one layer per connect type, and only once that layer has reported state 512.
     * isConnected and every command method treat presence here as connected. disconnect and a drop
     * to 0 remove the entry.
     */
    public HashMap<Integer, ApplicationLayer> layers = new HashMap<>();
    public SppServerThread sppServerThread = null;
    /**
     * Set by stopSppServerThread; while it is true, startSppServerThread does nothing. It is
     * cleared in onCreate and when a connection drops to 0 without reconnecting.
     */
    public volatile boolean sppServerStopped = false;
    /**
     * Values used in this code are 0 (disconnected), 256 (connecting), 512 (connected) and 768
     * (disconnecting). Each change first copies the old value into prevConnectState, so clients
     * can see the transition.
     */
    public int connectState = 0;
    public int prevConnectState = 0;
    /**
     * When this is true at a drop to state 0, layerCallback retries startConnect with type 1
     * instead of restarting the SPP server. It is cleared on both paths.
     */
    public boolean reconnecting;
    /**
     * Device of the current or pending connection, set on 256 and 512 and cleared on 0; the
     * binder's getConnectedDevice returns it.
     */
    public BluetoothDevice mDevice;
    /**
     * Runs on handlerThread, which initHandler creates; message 1 runs autoConnectDevice off the
     * caller's thread.
     */
    public Handler handler;
    public HandlerThread handlerThread;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Receives events from every ApplicationLayer this service creates and turns them into state
     * changes and client callbacks.
     */
    public ApplicationLayerCallback layerCallback = new ApplicationLayerCallback() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device,
                                             ApplicationLayer applicationLayer,
                                             boolean status, int newState) {
            super.onConnectionStateChanged(device, applicationLayer, status, newState);
            ZLogger.v(String.format(Locale.US, "status=%b, newState=%d", status, newState));
            // A failed status counts as a disconnect whatever newState says, and a successful
            // status with newState 0 does the same: the state falls to 0 and the device is
            // cleared.
            if (status) {
                if (newState != 0) {
                    prevConnectState = connectState;
                    connectState = newState;
                    setCurrentDevice(device);
                } else {
                    prevConnectState = connectState;
                    connectState = 0;
                    setCurrentDevice(null);
                }
            } else {
                prevConnectState = connectState;
                connectState = 0;
                setCurrentDevice(null);
            }
            // The layer's own connect type is both the key in layers and the type reported to
            // clients.
            int connectType = applicationLayer.getConnectType();

            // Connected: the SPP server is no longer needed, so it is stopped. Only now is the
            // layer stored, which makes isConnected and the command methods accept this connect
            // type.
            if (connectState == 512) {
                stopSppServerThread();

                reconnecting = false;
                layers.put(connectType, applicationLayer);

                notifyCallbacks(connectType);
            } else if (connectState == 0) {
                // Removing the entry before destroy makes later commands for this type return 32
                // instead of reaching a destroyed layer.
                layers.remove(connectType);
                applicationLayer.destroy();
                // On this path clients get no notification of the drop; they only hear what the
                // new startConnect call reports later.
                if (reconnecting) {
                    reconnecting = false;
                    ZLogger.d(String.format(Locale.US, "connectType=%d, state=0x%04X -> 0x%04X",
                            connectType, prevConnectState, connectState));

                    startConnect(device, 1);
                } else {
                    // The flag must be cleared first, otherwise startSppServerThread would stay a
                    // no-op after the stop done at state 512.
                    sppServerStopped = false;
                    startSppServerThread();

                    notifyCallbacks(connectType);
                }
            } else {
                // Intermediate states such as 256 or 768 are only forwarded to clients.
                notifyCallbacks(connectType);
            }
        }

        @Override
        public void onAckReceived(int type, byte cmdPath) {
            super.onAckReceived(type, cmdPath);
            // A RemoteException from one client is printed and the loop moves on to the next
            // client.
            synchronized (callbacks) {
                if (callbacks != null && callbacks.size() > 0) {
                    for (BumblebeeCallback2 c : callbacks) {
                        try {
                            c.onAckReceived(type, cmdPath);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ZLogger.v("no callback registered");
                }
            }
        }

        @Override
        public void onEventReported(int type, byte[] value) {
            // The event payload reaches every client unchanged.
            super.onEventReported(type, value);
            synchronized (callbacks) {
                if (callbacks != null && callbacks.size() > 0) {
                    for (BumblebeeCallback2 c : callbacks) {
                        try {
                            c.onEventReported(type, value);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ZLogger.v("no callback registered");
                }
            }
        }

        @Override
        public void onError(int type) {
            super.onError(type);
        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo, int type) {
            super.onDeviceInfoChanged(deviceInfo, type);
            // should update tts language
            if (type == 1) {
                // For info type 1, the device's current app language is sent back as the TTS
                // language on connect type 1 before clients are notified. This happens only when
                // the params from BaseBeeProManager enable TTS.
                if (BaseBeeProManager.getBeeProParams().isTtsSupported()) {
                    setTtsLanguage(1,
                            deviceInfo.getAppCurrentLanguage());
                } else {
                    ZLogger.v("not supported TTS module");
                }
            }
            synchronized (callbacks) {
                if (callbacks != null && callbacks.size() > 0) {
                    for (BumblebeeCallback2 c : callbacks) {
                        try {
                            c.onDeviceInfoChanged(deviceInfo, type);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ZLogger.v("no callback registered");
                }
            }
        }
    };
    /**
     * Called by SppServerThread when an incoming connection attempt ends.
     */
    public SppServerCallback sppCallback = new SppServerCallback() {

        @Override
        public void onAcceptResult(BluetoothDevice device, boolean result, BluetoothSocket socket) {
            // On failure the socket is closed and a new server thread is started to keep
            // listening; that start does nothing if the server was stopped.
            if (!result) {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                startSppServerThread();
            } else {
                // On success the accepted socket goes to startConnect with connect type 1, so the
                // layer runs on this socket instead of opening its own link.
                if (socket != null && device != null) {
                    startConnect(device, 1, socket);
                } else {
                    ZLogger.v("something error");
                }
            }
        }
    };

    /**
     * onStartCommand and startSppServerThread read these values; a later call replaces them for
     * all later reads.
     */
    public static void configure(BeeProParams params) {
        beeProParams = params;
    }

    /**
     * Creates default params on first use, so callers never receive null; the static field is
     * shared by every instance.
     */
    public BeeProParams getBeeProParams() {
        if (beeProParams == null) {
            beeProParams = new BeeProParams();
        }
        return beeProParams;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZLogger.d("onCreate");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        initHandler();

        binder = new ServiceBinder(this);
        sppServerStopped = false;
        startSppServerThread();
    }

    @Override
    public void onDestroy() {
        // The handler thread quits first so no queued auto-connect runs after cleanup. Then every
        // layer is disconnected and the SPP server is stopped, and ACTION_KEEP_ALIVE is broadcast
        // last.
        super.onDestroy();
        ZLogger.d("BumblebeeServiceonDestroy()");
        if (handlerThread != null) {
            handlerThread.quit();
        }
        closeAll();
        stopSppServerThread();
        ZLogger.d("prepare to restart BumblebeeService when killed");
        sendBroadcast(new Intent(ACTION_KEEP_ALIVE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ZLogger.d("beeParams:" + getBeeProParams().toString());
        // A notification from params takes priority. Otherwise a default one built from the app
        // name and launcher icon is shown with the params' pending intent.
        if (getBeeProParams().getNotification() != null) {
            startForeground(getNotificationId(), getBeeProParams().getNotification());
        } else {
            showForegroundNotification(getBeeProParams().getPendingIntent());
        }

        // The notification is always shown first and then removed again when params turn the
        // foreground service off.
        if (!getBeeProParams().isForegroundServiceEnabled()) {
            ZLogger.d("stopForeground");
            stopForeground(true);
        }
        // Auto-connect runs on the handler thread through message 1; if the handler is missing, a
        // one-off thread runs it, so this method does not wait for the connect.
        if (getBeeProParams().isAutoConnectOnStart()) {
            ZLogger.d("AUTO_CONNECT_ON_START");
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(1));
            } else {
                ZLogger.w("mHandler == null");
                new Thread(() -> autoConnectOnStart()).start();
            }
        }
        ZLogger.v("onStartCommand--");
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Binder given to clients. Methods that go through getService return 16, null or false when it
     * holds no service. getConnectedDevice and the state getters read the outer fields directly.
     */
    public class ServiceBinder extends ServiceStub implements IBinder {
        public BumblebeeService service;

        public ServiceBinder(BumblebeeService service) {
            this.service = service;
        }

        @Override
        public int startConnect2(BluetoothDevice bluetoothDevice, int connectType) {

            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.startConnect(bluetoothDevice, connectType);
        }

        @Override
        public int disconnect2(int connectType) {

            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.disconnect(connectType);
        }

        @Override
        public DeviceInfo getDeviceInfo2(int connectType) {

            BumblebeeService service = getService();
            if (service == null) return null;

            return service.getDeviceInfo(connectType);
        }

        @Override
        public BluetoothDevice getConnectedDevice() {
            return mDevice;
        }

        /**
         * A null callback is skipped, and the contains check ignores a second registration of the
         * same callback.
         */
        @Override
        public void registerCallback(String packageName,
                                     BumblebeeCallback2 callback) {
            if (callback != null) {
                synchronized (callbacks) {
                    if (!callbacks.contains(callback)) {
                        callbacks.add(callback);
                    }
                    ZLogger.v("mCallbacks's size=" + callbacks.size());
                }
            }
        }

        @Override
        public void unregisterCallback(String packageName,
                                       BumblebeeCallback2 callback) {
            if (callback != null) {
                synchronized (callbacks) {
                    callbacks.remove(callback);
                    ZLogger.w("mCallbacks's size=" + callbacks.size());
                }
            }
        }

        @Override
        public boolean isConnected2(int connectType) {

            BumblebeeService service = getService();
            if (service == null) return false;

            return service.isConnected(connectType);
        }

        /**
         * Returns the service passed to the constructor, or null if that was null.
         */
        public final BumblebeeService getService() {
            if (service != null) {
                return service;
            }
            return null;
        }

        @Override
        public void onFinishBind() {
            ZLogger.d("onFinishBind");
        }

        @Override
        public boolean isStateChanging() throws RemoteException {
            // Compares the last recorded transition: after startConnect moves 0 to 256 this is
            // true, while 512 to 512 on an already-connected request gives false.
            return connectState != prevConnectState;
        }

        @Override
        public int getPrevConnectState() throws RemoteException {
            return prevConnectState;
        }

        @Override
        public int getConnectState() {
            return connectState;
        }

        @Override
        public int getName2(int connectType, byte flagType) {

            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.getName(connectType, flagType);
        }

        @Override
        public int getStatus2(int connectType, byte flagType) {

            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.getStatus(connectType, flagType);
        }

        @Override
        public int changeDeviceName2(int connectType, byte type, String name) {
            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.changeDeviceName(connectType, type, name);
        }

        @Override
        public int setLanguage2(int connectType, byte flagType) {

            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.setLanguage(connectType, flagType);
        }

        @Override
        public int sendATone2(int connectType, int toneIndex) {

            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.sendATone(connectType, toneIndex);
        }

        @Override
        public int readReq2(int connectType, int readReq) throws RemoteException {

            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.readReq(connectType, readReq);
        }

        @Override
        public int writeCmd2(int connectType, int writeCmd) throws RemoteException {

            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.writeCmd(connectType, writeCmd);
        }

        @Override
        public int setTtsLanguage2(int connectType, byte languageType) {

            BumblebeeService service = getService();
            if (service == null) return 16;

            ZLogger.v("setTtsLanguage:" + languageType);
            return service.setTtsLanguage(connectType, languageType);
        }

        @Override
        public int sendCommand2(int cmdType, byte[] rawValue) {
            BumblebeeService service = getService();
            if (service == null) return 16;

            return service.sendCommand(cmdType, rawValue);
        }
    }

    /**
     * Outgoing connect with no socket, so the layer opens its own link.
     */
    public int startConnect(BluetoothDevice bluetoothDevice, int connectType) {
        return startConnect(bluetoothDevice, connectType, null);
    }

    /**
     * @param bluetoothDevice {@link BluetoothDevice}
     * @param connectType     connect type
     * @param socket          {@link BluetoothSocket}
     * @return 0 on success, otherwise an error code
     */
    public int startConnect(BluetoothDevice bluetoothDevice, int connectType, BluetoothSocket socket) {
        // Returns 48 for a null device and 1 when the layer's connect call fails. Every other case
        // returns 0, including a request dropped because another attempt is in progress.
        int responseCode;
        if (bluetoothDevice == null) {
            ZLogger.w("device is null");
            return 48;
        }
        // An existing layer for this type means already connected: the state is set to 512 and
        // clients are told again, and the passed socket is left untouched.
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.d("address=" + bluetoothDevice.getAddress() + ", connectType="
                    + connectType + ", bondState=" + bluetoothDevice.getBondState());
            // Only one attempt at a time across all connect types. While the state is 256, the
            // request is dropped and its socket closed.
            if (connectState == 256) {
                ZLogger.d("is already in connecting...");
                closeSocket(socket);
            } else {
                prevConnectState = connectState;
                connectState = 256;
                ZLogger.d(String.format(Locale.US, "connectState= 0x%04X->0x%04X",
                        prevConnectState, connectState));
                setCurrentDevice(bluetoothDevice);
                // The new layer is not stored here. layerCallback adds it once it reports 512, and
                // until then isConnected for this type stays false.
                ApplicationLayer applicationLayer1 = new ApplicationLayer(this, connectType, layerCallback);
                boolean ret = applicationLayer1.connect(bluetoothDevice, socket);
                // On failure the state is rolled back to 0 and the device cleared, but no client
                // callback is sent.
                if (!ret) {
                    ZLogger.w("applicationLayer.connect failed");
                    closeSocket(socket);
                    prevConnectState = connectState;
                    connectState = 0;
                    setCurrentDevice(null);
                    return 1;
                }
            }
            responseCode = 0;
        } else {
            ZLogger.d("address=" + bluetoothDevice.getAddress() + " already connected");
            prevConnectState = connectState;
            connectState = 512;
            setCurrentDevice(bluetoothDevice);
            notifyCallbacks(connectType);

            responseCode = 0;
        }
        return responseCode;
    }

    /**
     * disconnect with device
     *
     * @param connectType connect type
     * @return always 0
     */
    public int disconnect(int connectType) {
        // The state moves to 768 and the entry is removed at once, so further commands for this
        // type return 32 while the layer disconnects.
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer != null) {
            prevConnectState = connectState;
            connectState = 768;
            ZLogger.d("connectType=" + connectType);
            layers.remove(connectType);
            applicationLayer.disconnect();
        } else {
            // When nothing is stored for this type, clients are just notified of the current
            // state.
            ZLogger.w("connection already disconnected");
            notifyCallbacks(connectType);
        }

        return 0;
    }

    /**
     * The command methods below share one pattern. Each looks up the layer for the connect type
     * and returns 32 if none is stored. Otherwise it hands the request to the layer and returns 0,
     * so the result only shows that a layer was found.
     */
    public int getName(int connectType, byte flagType) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + connectType);
            return 32;
        }
        applicationLayer.getName(flagType);
        return 0;
    }

    public int getStatus(int connectType, byte flagType) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + connectType);
            return 32;
        }
        applicationLayer.getStatus(flagType);
        return 0;
    }

    public int changeDeviceName(int connectType, byte infoType, String name) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + connectType);
            return 32;
        }
        applicationLayer.changeDeviceName(infoType, name);
        return 0;
    }

    /**
     * write commands
     *
     * @param connectType connectType
     * @param command     command
     * @return 0 on success, 32 when not connected
     */
    public int writeCmd(int connectType, int command) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + connectType);
            return 32;
        }
        applicationLayer.writeCmd(command);
        return 0;
    }

    public int setLanguage(int connectType, byte languageType) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + connectType);
            return 32;
        }
        applicationLayer.setLanguage(languageType);
        return 0;
    }

    public int sendATone(int connectType, int toneIndex) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + connectType);
            return 32;
        }
        ZLogger.d("sendATone");
        applicationLayer.sendATone(toneIndex);
        return 0;
    }

    public int readReq(int connectType, int layerIndex) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + connectType);
            return 32;
        }
        applicationLayer.readReq(layerIndex);
        return 0;
    }

    /**
     * Unlike the commands, a missing layer yields a new empty DeviceInfo instead of null or an
     * error code.
     */
    public DeviceInfo getDeviceInfo(int connectType) {
        BaseApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.v("isConnected=false, connectType=" + connectType);
            return new DeviceInfo();
        }
        return applicationLayer.getDeviceInfo();
    }

    public int setTtsLanguage(int connectType, byte toneIndex) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + connectType);
            return 32;
        }
        applicationLayer.setTtsLanguage(toneIndex);
        return 0;
    }

    /**
     * The first argument serves as the connect-type key, just as in the other commands.
     */
    public int sendCommand(int cmdType, byte[] rawValue) {
        ApplicationLayer applicationLayer = layers.get(cmdType);
        if (applicationLayer == null) {
            ZLogger.w("isConnected=false, connectType=" + cmdType);
            return 32;
        }
        applicationLayer.sendCommand(rawValue);
        return 0;
    }

    /**
     * True only while a layer for the type is stored, that is, after it reached 512 and before a
     * disconnect or drop removed it.
     */
    public boolean isConnected(int connectType) {
        ApplicationLayer applicationLayer = layers.get(connectType);
        return applicationLayer != null;
    }

    private void autoConnectOnStart() {
        autoConnectDevice();
    }

    /**
     * onCreate calls this before any start command can post to handler. Message 1 runs
     * autoConnectDevice; any other value is only logged.
     */
    public final void initHandler() {
        handlerThread = new HandlerThread("BumbleBeeService-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1:
                        autoConnectDevice();
                        break;
                    default:
                        ZLogger.d("receive message : " + msg.what);
                        break;
                }
            }
        };
    }

    /**
     * Synchronized, so the handler thread and the fallback thread cannot search at once. Devices
     * connected on the headset profile are tried first. If there are none and Bluetooth is on,
     * A2DP devices are tried when no device is remembered; otherwise the remembered device is
     * tried when the state is 0. Every attempt uses connect type 1.
     */
    public final synchronized void autoConnectDevice() {
        ZLogger.v("autoConnectDevice++");

        List<BluetoothDevice> connectedDeviceList = BluetoothProfileManager.getInstance().getConnectedDevices(BluetoothProfile.HEADSET);
        if (connectedDeviceList != null && connectedDeviceList.size() > 0) {
            for (BluetoothDevice device : connectedDeviceList) {
                if (BeeProManager.isAudioDevice(device)) {
                    int responseCode = startConnect(device,
                            1);
                    ZLogger.d("connect rsponseCode= " + responseCode);
                    // The loop stops at the first device whose startConnect returns 0. A request
                    // made while the state is 256 also returns 0, so later devices are skipped
                    // once an attempt is underway.
                    if (responseCode == 0) {
                        break;
                    }
                } else {
                    ZLogger.w("is not a audio device: " + device.toString());
                }
            }
        } else if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            // The adapter is checked only after the headset profile lists no devices.
            ZLogger.d(true, "bt not enabled");
        } else if (mDevice == null) {
            connectedDeviceList = BluetoothHelper.getConnectedBluetoothDevices(BluetoothProfile.A2DP);
            if (connectedDeviceList != null && connectedDeviceList.size() > 0) {
                for (BluetoothDevice device : connectedDeviceList) {
                    if (BeeProManager.isAudioDevice(device)) {
                        int responseCode = startConnect(device,
                                1);
                        ZLogger.d("connect rsponseCode= " + responseCode);
                        if (responseCode == 0) {
                            break;
                        }
                    } else {
                        ZLogger.w("is not a audio device: " + device.toString());
                    }
                }
            } else {
                ZLogger.d("no connected device exist.");
            }
        } else {
            ZLogger.v("curDevice: " + mDevice.toString());
            if (connectState == 0) {
                int responseCode = startConnect(mDevice,
                        1);
                ZLogger.d("connect rsponseCode= " + responseCode);
            } else {
                ZLogger.v("already connected");
            }
        }
    }

    /**
     * Reports mDevice with the given type and the current connectState, so after a drop to 0
     * clients receive a null device.
     */
    public final synchronized void notifyCallbacks(int connectType) {
        ZLogger.d(String.format(Locale.US, "connectType=%d, state=0x%04X -> 0x%04X",
                connectType, prevConnectState, connectState));
        synchronized (callbacks) {
            if (callbacks != null && callbacks.size() > 0) {
                for (BumblebeeCallback2 c : callbacks) {
                    try {
                        c.onConnectionStateChanged(mDevice,
                                connectType, connectState);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ZLogger.v("no callback registered");
            }
        }
    }

    public void closeAll() {
        if (layers != null) {
            // disconnect() removes entries, so iterate over a copy of the keys
            for (Integer key : new ArrayList<>(layers.keySet())) {
                // Each disconnect sets the state to 768, so with several layers prevConnectState
                // also ends at 768.
                disconnect(key);
            }
        }
    }

    public void startSppServerThread() {
        // Has no effect after stopSppServerThread until onCreate or a drop to 0 clears the flag. Each call
        // creates a new thread, and failures to create or start it are only logged.
        if (!sppServerStopped && getBeeProParams().isSppServerEnabled()) {
            try {
                // Each start overwrites this reference, so stopSppServerThread cancels only the
                // most recently started thread.
                sppServerThread = new SppServerThread(sppServerParams, sppCallback);
                sppServerThread.start();
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }
    }

    public void stopSppServerThread() {
        // The flag is set before cancelling. A failed accept reported through sppCallback during
        // the cancel therefore does not start a new server.
        sppServerStopped = true;
        if (sppServerThread != null) {
            sppServerThread.cancel();
        }
    }

    /**
     * A close failure is printed and otherwise ignored.
     */
    private void closeSocket(BluetoothSocket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores and logs the device; clients are not notified here.
     */
    public final void setCurrentDevice(BluetoothDevice device) {
        mDevice = device;
        if (device == null) {
            ZLogger.v("clear device info");
        } else {
            ZLogger.v(String.format(Locale.US, "address=%s", device.getAddress()));
        }
    }

    /**
     * Title and icons come from the app's own name and launcher icon resources.
     */
    public final void showForegroundNotification(PendingIntent pendingIntent) {
        final String title = getString(R.string.app_name);
        final String message = getString(R.string.app_name) + " is running";
        final int smallIcon = R.mipmap.ic_launcher;
        final int largeIcon = R.mipmap.ic_launcher;
        showNotification(title, message, pendingIntent, smallIcon, largeIcon);
    }

    @Override
    public String getChannelId() {
        return TAG;
    }

    @Override
    public String getChannelName() {
        return TAG;
    }

    @Override
    public int getNotificationId() {
        return 1112;
    }
}
