package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * One queued GATT operation. The kind of Param depends on Type, and the typed getters cast without
 * checking.
 */
class GattTask<T> {

    enum TaskType {
        CONNECT,
        INITIALIZE,
        DISCONNECT,
        DISCOVER_SERVICES,
        WRITE_CHARACTERISTIC,
        READ_CHARACTERISTIC,
        WRITE_DESCRIPTOR,
        SET_NOTIFICATION,
        SET_MTU,
        SET_CONNECTION_PRIORITY,
    }

    private TaskType Type;
    private BluetoothGatt Gatt;
    private T Param;
    private int TimeoutMs;
    private int MaxRetryCount;
    private int RetryCount;

    public GattTask(TaskType type, BluetoothGatt gatt, T param) {
        Type = type;
        Gatt = gatt;
        Param = param;
        // Defaults are a 3000 ms timeout, at most one retry and no retries used so far.
        TimeoutMs = 3000;
        MaxRetryCount = 1;
        RetryCount = 0;
    }

    public BluetoothGatt getGatt() {
        return Gatt;
    }

    public TaskType getType() {
        return Type;
    }

    public int getTimeoutMs() {
        return TimeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        TimeoutMs = timeoutMs;
    }

    public int getMaxRetryCount() {
        return MaxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        MaxRetryCount = maxRetryCount;
    }

    public int getRetryCount() {
        return RetryCount;
    }

    public void setRetryCount(int retryCount) {
        RetryCount = retryCount;
    }

    /**
     * Throws ClassCastException if Type is not CONNECT and Param is another class.
     */
    public ConnectParam getConnectParam() {
        return (ConnectParam) Param;
    }

    public MtuParam getMtuParam() {
        return (MtuParam) Param;
    }

    public ConnectionPriorityParam getConnectionPriorityParam() {
        return (ConnectionPriorityParam) Param;
    }

    public NotificationParam getNotificationParam() {
        return (NotificationParam) Param;
    }

    public WriteCharacteristicParam getWriteCharacteristicParam() {
        return (WriteCharacteristicParam) Param;
    }

    public ReadCharacteristicParam getReadCharacteristicParam() {
        return (ReadCharacteristicParam) Param;
    }

    public WriteDescriptorParam getWriteDescriptorParam() {
        return (WriteDescriptorParam) Param;
    }

    /**
     * Returns null for a null device, so callers must check. The task carries no BluetoothGatt;
     * the device travels in ConnectParam.
     */
    public static GattTask createConnectTask(BluetoothDevice device) {
        return (device != null) ?
                new GattTask<>(TaskType.CONNECT, null, new ConnectParam(device)) :
                null;
    }

    public static GattTask createDisconnectTask(BluetoothGatt gatt) {
        return new GattTask<>(TaskType.DISCONNECT, gatt, null);
    }

    public static GattTask createDiscoverServiceTask(BluetoothGatt gatt) {
        return new GattTask<>(TaskType.DISCOVER_SERVICES, gatt, null);
    }

    public static GattTask createSetMtuTask(BluetoothGatt gatt, int mtu) {
        int param;
        // Clamps to the 23..517 ATT MTU range: 10 becomes 23, 600 becomes 517, and 247 stays 247.
        if (mtu < 23) param = 23;
        else if (mtu > 517) param = 517;
        else param = mtu;
        return new GattTask<>(TaskType.SET_MTU, gatt, new MtuParam(gatt, param));
    }

    public static GattTask createSetConnectionPriorityTask(BluetoothGatt gatt, int priority) {
        return new GattTask<>(TaskType.SET_CONNECTION_PRIORITY, gatt, new ConnectionPriorityParam(gatt, priority));
    }

    /**
     * A null characteristic gives a null task rather than one that fails later. The read and write
     * factories below do the same; gatt itself is never checked.
     */
    public static GattTask createSetNotificationTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        return (characteristic != null) ?
                new GattTask<>(TaskType.SET_NOTIFICATION, gatt, new NotificationParam(gatt, characteristic, enable)) :
                null;
    }

    public static GattTask createWriteCharacteristicTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        return (characteristic != null) ?
                new GattTask<>(TaskType.WRITE_CHARACTERISTIC, gatt, new WriteCharacteristicParam(gatt, characteristic, data)) :
                null;
    }

    public static GattTask createReadCharacteristicTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        return (characteristic != null) ?
                new GattTask<>(TaskType.READ_CHARACTERISTIC, gatt, new ReadCharacteristicParam(gatt, characteristic)) :
                null;
    }

    public static GattTask createWriteDescriptorTask
            (BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, UUID descriptorUuid, byte[] data) {
        return (characteristic != null) ?
                new GattTask<>(TaskType.WRITE_DESCRIPTOR, gatt, new WriteDescriptorParam(gatt, characteristic, descriptorUuid, data)) :
                null;
    }
}
