/*
 * Runs one firmware upgrade over a BLE GATT connection that is already open, by wrapping a
 * JL_OTAManager. startOTA builds a fresh manager, stores the caller's callback and reports the
 * device as connected; the connection callback then starts the upgrade and forwards each upgrade
 * event to the caller. While a manager exists, the host must pass notifications, write results and
 * MTU changes in through onReceiveDeviceData, onWriteData and mtuChange. fullResetOTA tears the
 * manager down on an upgrade error, a failed connection or a disconnect, and also before each new
 * run. Once otaManager is null, every forwarding method does nothing.
 */
package com.lib.flutter_blue_plus.JL_OTA;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.util.Log;

import com.jieli.jl_bt_ota.impl.RcspAuth;
import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.util.JL_Log;

public class JL_OTAUtil {
    Context context;
    IUpgradeCallback _iUpgradeCallback;

    private JL_OTAManager otaManager; //升级总管理器
    /**
     * Set true by startOTA and cleared by fullResetOTA or disconnectResetOtaState.
     */
    public boolean inOTA = false;

    public JL_OTAUtil(Context context) {
        this.context = context;
    }

    private void initOtaManager(Context context, int type, BluetoothGatt gatt, String firmwarePath) {
        // Releases any previous manager and unregisters its callback before the field is replaced,
        // so two managers never stay registered with the same btEventCallback.
        fullResetOTA();
        otaManager = new JL_OTAManager(context);
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault(); // 默认配置
        configure.setPriority(0) //设置升级通道
                .setUseAuthDevice(true)
                .setBleIntervalMs(500) // 单位毫秒
                .setTimeoutMs(15 * 1000) // 单位毫秒 命令超时
                .setMtu(128) // 请求的MTU
                .setNeedChangeMtu(true) //是否需要请求设置的mtu
                .setUseReconnect(false); //是否使用回连
        RcspAuth.setAuthTimeout(10 * 1000); // 10秒 认证超时
        otaManager.configure(configure);
        otaManager.registerBluetoothCallback(btEventCallback);

        // Notifications are enabled before startOTA reports the connection, so device replies can
        // reach onReceiveDeviceData from the first command.
        otaManager.jlBleHelper.enableBLEDeviceNotification(gatt, JL_BLEHelper.BLE_UUID_SERVICE, JL_BLEHelper.BLE_UUID_NOTIFICATION); //注册监听
        // A type of 1 overrides the setUseReconnect(false) made in configure above; every other
        // type keeps reconnect off.
        if (type == 1) {
            JL_Log.d("JL_OTAUtil", "走单备份/自定义模式");
            otaManager.getBluetoothOption().setUseReconnect(true);
        } else {
            JL_Log.d("JL_OTAUtil", "走双备份/自定义模式");
            otaManager.getBluetoothOption().setUseReconnect(false);
        }
        otaManager.getBluetoothOption().setFirmwareFilePath(firmwarePath); //设置ota包路径
    }

    BtEventCallback btEventCallback = new BtEventCallback() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status); //status: 成功1，断开0，失败2
            // Events that arrive after a reset are ignored, because otaManager is null by then.
            if (otaManager == null) {
                return;
            }


            JL_Log.d("JL_OTAUtil", "MageCooler6Pro 连接回调成功: " + status + " , 是否OTA中:" + otaManager.isOTA());
            // While an upgrade is running, every status is ignored, so a repeated connected event
            // cannot start a second upgrade. A status other than 0, 1 or 2 is also dropped.
            if (!otaManager.isOTA()) {
                if (status == 1) { // 连接成功
                    JL_Log.d("JL_OTAUtil", "开始OTA");
                    otaManager.startOTA(new IUpgradeCallback() {
                        @Override
                        public void onStartOTA() {
                            _iUpgradeCallback.onStartOTA();
                        }

                        @Override
                        public void onNeedReconnect(String newMacAddress, boolean isNewReconnectWay) {
                            _iUpgradeCallback.onNeedReconnect(newMacAddress, isNewReconnectWay);
                        }

                        @Override
                        public void onProgress(int type, float progress) {
                            _iUpgradeCallback.onProgress(type, progress);
                        }

                        @Override
                        public void onStopOTA() {
                            _iUpgradeCallback.onStopOTA();
                        }

                        @Override
                        public void onCancelOTA() {
                            _iUpgradeCallback.onCancelOTA();
                        }

                        @Override
                        public void onError(BaseError error) {
                            _iUpgradeCallback.onError(error);
                            JL_Log.d("JL_OTAUtil","1 baseError:"+error);
                            // The error is forwarded before the reset, so the caller sees it while
                            // the manager still exists.
                            fullResetOTA(); //出OTA错误了，则重置OTA
                        }
                    });
                } else if (status == 2) {
                    // The error code equals the connection status, so 2 means the connection
                    // failed and 0 means it was dropped.
                    BaseError baseError =  new BaseError(2, "连接失败");
                    _iUpgradeCallback.onError(baseError);
                    JL_Log.d("JL_OTAUtil","2 baseError: 连接失败");
                    fullResetOTA();
                } else if (status == 0) {
                    BaseError baseError =  new BaseError(0, "断开连接");
                    _iUpgradeCallback.onError(baseError);
                    JL_Log.d("JL_OTAUtil","3 baseError: 断开连接");
                    fullResetOTA();
                }

            }


        }


    };

    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (otaManager != null) {
            otaManager.onReceiveDeviceData(device, data);
        }
    }

    public void onWriteData(int type, byte[] data) {
        if (otaManager != null) {
            otaManager.jlBleHelper.wakeupSendThread(type, data);
        }
    }

    public void mtuChange(BluetoothGatt gatt, int mtu, int status) {
        if (otaManager != null) {
            // Applies the MTU change only when the gatt has the same address as the manager's
            // connected gatt, so MTU events from other devices on this host are ignored.
            if ((otaManager.jlBleHelper.getConnectedGatt() != null) && otaManager.jlBleHelper.getConnectedGatt().getDevice().getAddress().equals(gatt.getDevice().getAddress())) {
                otaManager.onMtuChanged(gatt, mtu, status);
            }
        }
    }

    public void startOTA(int type, BluetoothGatt gatt, String firmwarePath, IUpgradeCallback iUpgradeCallback) {
        JL_Log.d("JL_OTAUtil", "准备");
        initOtaManager(context, type, gatt, firmwarePath);
        inOTA = true;
        // The callback is stored before onBtDeviceConnection runs, because the connection callback
        // forwards upgrade events to _iUpgradeCallback.
        _iUpgradeCallback = iUpgradeCallback;
        otaManager.jlBleHelper.setBleDevice(new BleDevice(context, gatt));
        // Passes status 1 for the gatt that is already connected; this is the value the connection
        // callback treats as connected before it starts the upgrade.
        otaManager.onBtDeviceConnection(gatt.getDevice(), 1);
    }


    private void fullResetOTA() {
        if (otaManager == null) return;

        // Cancels before releasing, then unregisters, and clears the field last, so the null
        // checks elsewhere stop forwarding only after teardown is finished.
        otaManager.cancelOTA();
        otaManager.release();
        otaManager.unregisterBluetoothCallback(btEventCallback);

        inOTA = false;
        otaManager = null;

        Log.d("JL_OTAUtil", "✅ OTA 全量重置完成");
    }


    /**
     * 强行停止jlota的发送线程
     */
    public void stopSendDataThread() {
        if (otaManager != null) {
            // Depends on the BleDevice set in startOTA.
            otaManager.jlBleHelper.getBleDevice().stopSendDataThread();
        }
    }

    /**
     * 获取当前连接的JL设备
     */
    public BluetoothDevice getConnectedDevice() {
        if (otaManager != null) {
            return otaManager.getConnectedDevice();
        }
        return null;
    }

    /**
     * 设备断开连接时重置OTA状态
     */
    public void disconnectResetOtaState() {
        // Clears only the flag; the manager and its callback registration stay in place until
        // fullResetOTA runs.
        inOTA = false;
    }

}
