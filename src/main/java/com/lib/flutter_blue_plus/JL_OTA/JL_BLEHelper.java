/*
 * Holds one shared helper that connects the JieLi OTA flow to a BleDevice and its send thread.
 * setBleDevice must run first: it starts the device's send thread and caches its gatt, which the
 * getters and writes then use. Outgoing data goes from writeDataToDevice through addSendTask into
 * the device's queue, and the last payload is kept so wakeupSendThread can queue it again with a
 * status. Notifications are switched on by finding the JLOTA characteristic and writing its
 * configuration descriptor, with bounded retries.
 */
package com.lib.flutter_blue_plus.JL_OTA;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.SystemClock;
import android.util.Log;

import com.jieli.jl_bt_ota.constant.BluetoothConstant;
import com.lib.flutter_blue_plus.JL_OTA.interfaces.BleEventCallback;
import com.lib.flutter_blue_plus.JL_OTA.interfaces.OnWriteDataCallback;

import java.util.List;
import java.util.UUID;

/**
 * 杰里蓝牙工具类
 */
public class JL_BLEHelper {
    /**
     * Service, write and notification UUIDs come from the OTA library's BluetoothConstant, so
     * lookups and writes here target the characteristics that library expects.
     */
    public static final UUID BLE_UUID_SERVICE = BluetoothConstant.UUID_SERVICE;
    public static final UUID BLE_UUID_WRITE = BluetoothConstant.UUID_WRITE;
    public static final UUID BLE_UUID_NOTIFICATION = BluetoothConstant.UUID_NOTIFICATION;
    /**
     * Standard Client Characteristic Configuration Descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it asks the peripheral to start sending notifications.
     */
    public static final UUID BLE_UUID_NOTIFICATION_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile JL_BLEHelper instance;
    private final BleEventCallbackManager mCallbackManager = new BleEventCallbackManager();
    private BluetoothGatt _gatt;
    private BleDevice bleDevice;
    /**
     * Last payload passed to writeDataToDevice; wakeupSendThread builds a new task from it, so it
     * stays null until the first write.
     */
    byte[] sendDataBytes;


    /**
     * Starts the device's send thread before caching its gatt, so getConnectedGatt and later
     * writes refer to the same device whose queue is running.
     */
    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice=bleDevice;
        bleDevice.startSendDataThread();
        setConnectedGatt(bleDevice.getGatt());

    }

    /**
     * Builds a task from the stored sendDataBytes, tagged with status, and hands it to the
     * device's send thread; it does nothing when no device is set or nothing has been written yet.
     */
    public void wakeupSendThread(int status,byte[] data) {
        if(null!=bleDevice ){
            if(null!=sendDataBytes){
                SendBleDataThread.BleSendTask task = new SendBleDataThread.BleSendTask(bleDevice.getGatt(), BLE_UUID_SERVICE, BLE_UUID_WRITE, sendDataBytes, null);
                task.setStatus(status);
                bleDevice.wakeupSendThread(task);
            }


        }
    }

    public BleDevice getBleDevice() {
        return this.bleDevice;
    }

    private JL_BLEHelper() {
    }

    /**
     * 单例获取类实例
     */
    public static JL_BLEHelper getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (JL_BLEHelper.class) {
                if (instance == null) instance = new JL_BLEHelper();
            }
        }
        return instance;
    }

    /**
     * 配置连接成功的gatt
     */
    void setConnectedGatt(BluetoothGatt gatt) {
        this._gatt = gatt;
    }

    /**
     * 获取已经连接的gatt
     */
    BluetoothGatt getConnectedGatt() {
        return this._gatt;
    }

    /**
     * 通过蓝牙LE发送数据
     */
    boolean writeDataToDevice(byte[] data) {
        //等待写的数据
        sendDataBytes=data;
        // Stores the payload first so wakeupSendThread can queue it again, then queues it on the
        // current BleDevice; true only means the task was queued, not that it was delivered.
        return writeDataByBleAsync(bleDevice, BLE_UUID_SERVICE, BLE_UUID_WRITE, data, new OnWriteDataCallback() {
            @Override
            public void onBleResult(BluetoothDevice device, UUID serviceUuid, UUID writeUuid, boolean result, byte[] data) {

            }
        });
    }

    /**
     * 使用LE经蓝牙发送数据
     *
     * @param serviceUuid    蓝牙服务的标识符
     * @param characteristic 蓝牙特征的标识符
     * @param data           要发送的数据
     * @return 如果发送任务已成功添加，则为真。
     */
    public boolean writeDataByBleAsync(BleDevice device, UUID serviceUuid, UUID characteristic, byte[] data, OnWriteDataCallback callback) {
        return addSendTask(device, serviceUuid, characteristic, data, callback);
    }

    private boolean addSendTask(BleDevice device, UUID serviceUuid, UUID characteristic, byte[] data, OnWriteDataCallback callback) {
        boolean result = false;
        // With no device the task cannot be queued, so result stays false.
        if (null!=device ) {
            Log.d("blue","连接到device");
            result = device.addSendTask(serviceUuid, characteristic, data, callback);
        }else{
            Log.d("blue","没有连接到device");
        }

        // Any failure, including a missing device, is reported to the callback with result false
        // and the original data; the device argument is null when no BleDevice was given.
        if (!result && callback != null) {
            callback.onBleResult(device != null ? device.getGatt().getDevice() : null, serviceUuid, characteristic, false, data);
        }
        return result;
    }

    /**
     * 查找JLOTA服务中的通知特征。
     *
     * @param gatt 查找服务
     * @return JLOTA通知特征，如果未找到，则为null。
     */
    public BluetoothGattCharacteristic discoveredJLOTANotificationCharacteristic(BluetoothGatt gatt) {
        // Returns null when services have not been discovered yet or the service lacks the
        // notification characteristic.
        BluetoothGattCharacteristic BLE_CHAR_NOTIFICATION = findCharacteristic(gatt, BLE_UUID_SERVICE, BLE_UUID_NOTIFICATION);
        if (BLE_CHAR_NOTIFICATION != null) return BLE_CHAR_NOTIFICATION;
        return null;
    }

    /**
     * 获取提供的服务中指定特征的引用
     *
     * @param gatt                  提供的服务。
     * @param expectedServiceUUID   所需的服务标识UUID。
     * @param expectedCharacterUuid 所需的特征标识UUID。
     * @return 特征引用。
     */
    public static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID expectedServiceUUID, UUID expectedCharacterUuid) {
        // Linear scan that returns the first characteristic matching both UUIDs, and null when the
        // service list is empty or nothing matches.
        List<BluetoothGattService> services = gatt.getServices();
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(expectedServiceUUID)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic character : characteristics) {
                    if (character.getUuid().equals(expectedCharacterUuid)) {
                        return character;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 启用连接到当前连接设备的指定蓝牙设备的通知。
     *
     * @param bluetoothGatt         允许与远程通信的GATT客户端蓝牙设备服务。
     * @param expectedServiceUUID   所需的服务标识符。
     * @param expectedCharacterUuid 所需的特征标识符。
     * @return 如果通知已成功设置，则为真。
     */
    public boolean enableBLEDeviceNotification(BluetoothGatt bluetoothGatt, UUID expectedServiceUUID, UUID expectedCharacterUuid) {
        boolean result = false;
        // Each missing piece ends the call with false before any descriptor is touched.
        if (bluetoothGatt == null) return false;
        final BluetoothGattService service = bluetoothGatt.getService(expectedServiceUUID);
        if (service == null) return false;
        final BluetoothGattCharacteristic characteristic = service.getCharacteristic(expectedCharacterUuid);
        if (characteristic == null) return false;
        //启用现有的通知连接
        final boolean bluetoothBroadcastFlag = bluetoothGatt.setCharacteristicNotification(characteristic, true);
        // setCharacteristicNotification only routes notifications locally; the peripheral starts
        // sending them only after the descriptor write below, so both steps are needed.
        if (bluetoothBroadcastFlag) {
            //遍历描述符，找到通知描述符并写入
            for (final BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                // Returns on the first successful descriptor write; when the characteristic has no
                // 2902 descriptor, result stays false.
                if (BLE_UUID_NOTIFICATION_DESCRIPTOR.equals(descriptor.getUuid())) {
                    result = tryToWriteDescriptor(bluetoothGatt, descriptor, 0, false);
                    if (result) return true;
                }
            }
        }
        return result;
    }

    /**
     * 注册事件回调
     */
    public void registerBleEventCallback(BleEventCallback callback) {
        mCallbackManager.registerBleEventCallback(callback);
    }

    /**
     * 注销事件回调
     */
    public void unregisterBleEventCallback(BleEventCallback callback) {
        mCallbackManager.unregisterBleEventCallback(callback);
    }

    /**
     * 尝试编写此通知连接的描述器，失败时最多重试3次。
     */
    private boolean tryToWriteDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int retryCount, boolean hasRefreshed) {
        boolean result = false;
        // Two phases, each allowed three attempts: setting the local value, then writing it to the
        // device.
        if (!hasRefreshed) {
            if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                // Example: setValue fails twice (retryCount 1, 2), succeeds on the third try, and
                // the count resets to 0 for the write phase.
                if (++retryCount >= 3) return false;
                // The sleep blocks the calling thread for 50 ms before each retry.
                SystemClock.sleep(50);
                return tryToWriteDescriptor(gatt, descriptor, retryCount, hasRefreshed);
            } else {
                hasRefreshed = true;
                // Reset so a slow setValue does not use up the write phase's three attempts.
                retryCount = 0;
            }
        }
        if (hasRefreshed) {
            result = gatt.writeDescriptor(descriptor);
            if (!result) {
                // Recursing with hasRefreshed true skips setValue and repeats only the write; the
                // third failed write returns false.
                if (++retryCount >= 3) return false;
                SystemClock.sleep(50);
                return tryToWriteDescriptor(gatt, descriptor, retryCount, true);
            }
        }
        return result;
    }
}
