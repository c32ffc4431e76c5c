/*
 * Wraps single calls on an IRemoteService so that no RemoteException escapes. Each method takes
 * the service as an argument, checks it for null, makes one remote call and logs any failure.
 * Command methods return true only when the call was issued without a RemoteException, which says
 * nothing about whether the device acted on it. Query methods return the remote value, or false,
 * an empty string or 0 when the service is null or the call fails. A caller therefore cannot tell
 * a failed call from a genuine default result.
 */
package com.mivarex.gswellness.hardware.composer.huadu

import android.content.Context
import android.os.RemoteException
import android.util.Log

import com.sxr.sdk.ble.keepfit.aidl.BleClientOption
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService

/**
 * Apart from the context and the log tag it holds no state. The service is passed into every call,
 * so one instance works with whichever service binding the caller currently has.
 */
class RemoteCall(private val mContext: Context) {
    private val TAG = "RemoteCall"

    /**
     * remote call service
     * @return return false if the service is unavailable or the remote call fails
     */
    fun callRemoteScanDevice(mService: IRemoteService?): Boolean {
        if (mService != null) {
            try {
                // Passing true here and false in callRemoteStopScanDevice is the only difference
                // between the two methods.
                mService.scanDevice(true)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callRemoteStopScanDevice(mService: IRemoteService?): Boolean {
        if (mService != null) {
            try {
                mService.scanDevice(false)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callRemoteIsConnected(mService: IRemoteService?): Boolean {
        if (mService != null) {
            // Starts false, so a RemoteException returns the same result as a null service.
            var isConnected = false
            try {
                isConnected = mService.isConnectBt() //return boolean
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
            return isConnected
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callRemoteGetConnectedDevice(mService: IRemoteService?): String {
        if (mService != null) {
            // Starts empty, so a failed read returns "", the same as the null-service case.
            var mac = ""
            try {
                mac = mService.connectedDevice
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
            return mac
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return ""
    }

    fun callRemoteConnect(mService: IRemoteService?, name: String, mac: String?): Boolean {
        // The mac is checked before the service, so a null or empty mac logs and returns false
        // even when the service is available. isNullOrEmpty also smart-casts mac to non-null for
        // connectBt.
        if (!mac.isNullOrEmpty()) {
            if (mService != null) {
                try {
                    mService.connectBt(name, mac)
                    return true
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    Log.e(TAG, "Remote call error!")
                }
            } else {
                Log.e(TAG, "Service is not available yet!")
            }
        } else {
            Log.e(TAG, "ble device mac address is not correctly!")
        }
        return false
    }

    fun callRemoteDisconnect(mService: IRemoteService?): Boolean {
        if (mService != null) {
            try {
                mService.disconnectBt(true)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callRemoteIsAuthorize(mService: IRemoteService?): Int {
        if (mService != null) {
            // 0 comes back on failure, on a null service and on a remote result of 0, so a caller
            // checking for 0 cannot tell these cases apart.
            var code = 0
            try {
                code = mService.isAuthrize()
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
            return code
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return 0
    }

    fun callRemoteSetOption(mService: IRemoteService?, opt: BleClientOption): Boolean {
        if (mService != null) {
            try {
                mService.setOption(opt)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callRemoteSetUserInfo(mService: IRemoteService?): Int {
        if (mService != null) {
            var ret = 0
            try {
                // The remote result is returned directly; a RemoteException or a null service
                // yields 0 instead.
                ret = mService.setUserInfo()
                return ret
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return 0
    }

    /**
     * Returns nothing. The value read from deviceBatery is discarded, so the caller gets neither
     * the battery value nor a failure signal from this method.
     */
    fun callRemoteGetDeviceBattery(mService: IRemoteService?) {
        if (mService != null) {
            try {
                mService.deviceBatery
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
    }

    fun callRemoteGetDeviceInfo(mService: IRemoteService?): Boolean {
        if (mService != null) {
            try {
                // The deviceInfo value is read and discarded; true means only that the read
                // completed without a RemoteException.
                mService.deviceInfo
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callGetCurSportData(mService: IRemoteService?): Boolean {
        if (mService != null) {
            try {
                // As in callRemoteGetDeviceInfo, the curSportData value is dropped and true
                // reports only that the read did not throw.
                mService.curSportData
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    /**
     *
     * @param enable //是否开启监测
     * @param seconds //监测频率, 单位秒
     * @param mode 0:一直监测，1：单次监测
     */
    fun callRemoteSetHeartRateMode(mService: IRemoteService?,
                                   enable: Boolean,
                                   seconds: Int = 60,
                                   mode: Int = 0): Boolean {
        if (mService != null) {
            try {
                // seconds = 60 and mode = 0 are Kotlin default arguments, so a caller from Java
                // must pass all four values.
                mService.setHeartRateMode(enable, seconds, mode)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callRemoteOpenBlood(mService: IRemoteService?, enable: Boolean): Boolean {
        if (mService != null) {
            try {
                mService.setBloodPressureMode(enable)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    /**
     * Only enable and monitorTime come from the caller, and monitorTime defaults to 15. The other
     * five arguments to setAutoHeartMode are fixed at 0, 0, 23, 59 and 2.
     */
    fun callRemoteSetAutoHeartMode(mService: IRemoteService?, enable: Boolean, monitorTime: Int = 15): Boolean {
        if (mService != null) {
            try {
                mService.setAutoHeartMode(enable, 0, 0, 23, 59, monitorTime, 2)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    /**
     * 获取计步数据
     *
     * @param type 0：当前运动数据，1：睡眠数据，2：心率数据，4：自动心率数据，5：自动血氧数据
     * @param day  >是历史几天
     */
    fun callRemoteGetData(mService: IRemoteService?, type: Int, day: Int): Boolean {
        if (mService != null) {
            try {
                // type and day are passed through unchecked, so a value outside the list in the
                // doc comment reaches the service unchanged.
                mService.getDataByDay(type, day)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callRemoteSetphoto(mService: IRemoteService?, enable: Boolean): Boolean {
        if (mService != null) {
            try {
                mService.setPhontMode(enable)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callRemoteOtaUpgrade(mService:IRemoteService?): Boolean {
        // The three device-mode wrappers differ only in the integer they pass: 1 here, 3 for
        // reboot and 4 for factory reset.
        return callRemoteSetDeviceMode(mService, 1)
    }

    fun callRemoteReboot(mService:IRemoteService?): Boolean {
        return callRemoteSetDeviceMode(mService, 3)
    }

    fun callRemoteFactoryReset(mService:IRemoteService?): Boolean {
        return callRemoteSetDeviceMode(mService, 4)
    }

    fun callSetDeviceTime(mService:IRemoteService?): Boolean {
        if (mService != null) {
            try {
                mService.setDeviceTime()
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }


    fun callSetAppId(mService:IRemoteService?, appId: String): Boolean {
        if (mService != null) {
            try {
                // setAppId's own result is dropped; true means only that the call did not throw a
                // RemoteException.
                mService.setAppId(appId) //return int
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    /**
     * Shared by the three device-mode wrappers above; it forwards type to setDeviceMode unchanged.
     */
    private fun callRemoteSetDeviceMode(mService:IRemoteService?, type: Int): Boolean {
        if (mService != null) {
            try {
                mService.setDeviceMode(type)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    // OTA
    fun callGetOtaInfo(mService:IRemoteService?, autoUpdate: Boolean): Boolean {
        if (mService != null) {
            try {
                // Forwards autoUpdate unchanged; as with the other commands, true reports only
                // that no RemoteException was thrown.
                mService.getOtaInfo(autoUpdate)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

    fun callStartFileOta(mService:IRemoteService?,filePath: String): Boolean {
        if (mService != null) {
            try {
                // The first argument to startFileOta is fixed at 1; only filePath comes from the
                // caller, and it is passed on without any check here.
                mService.startFileOta(1, filePath)
                return true
            } catch (e: RemoteException) {
                e.printStackTrace()
                Log.e(TAG, "Remote call error!")
            }
        } else {
            Log.e(TAG, "Service is not available yet!")
        }
        return false
    }

}
