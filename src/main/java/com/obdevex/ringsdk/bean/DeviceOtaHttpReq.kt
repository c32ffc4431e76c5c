/*
 * Carries eleven String fields describing the phone and the device for an OTA request; the class
 * extends BaseRequest and is both Parcelable and Serializable. writeToParcel writes the fields in
 * constructor order, and CREATOR passes them back to the constructor by position. Both lists must
 * stay in step, or values land in the wrong fields.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class DeviceOtaHttpReq( var platform: String="",//平台
                        var brandname: String="",//智能手机品牌
                        var modelname: String="",//智能手机型号
                        var version: String="",//当前浏览器版本
                        var resversion: String="",//当前浏览器资源版本号
                        var etuiversion: String="",//当前ETUI版本号
                        var productsn: String="",//产品型号
                        var batterycode: String="",//电池电量
                        var bak: String="",//备用数据
                        var devicecid: String="",//Nordic申请产生60位CID
                        var devicemac: String="") : BaseRequest(), Parcelable, Serializable { //手环MAC地址
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform)
        parcel.writeString(brandname)
        parcel.writeString(modelname)
        parcel.writeString(version)
        parcel.writeString(resversion)
        parcel.writeString(etuiversion)
        parcel.writeString(productsn)
        parcel.writeString(batterycode)
        parcel.writeString(bak)
        parcel.writeString(devicecid)
        parcel.writeString(devicemac)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceOtaHttpReq> {
        override fun createFromParcel(parcel: Parcel): DeviceOtaHttpReq {
            // Each readString is forced non-null with !!, so a null entry throws
            // NullPointerException instead of taking the empty-string default. writeToParcel never
            // writes null, because every field is a non-null String.
            return DeviceOtaHttpReq(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,parcel.readString()!!, parcel.readString()!!,parcel.readString()!!, parcel.readString()!!,parcel.readString()!!, parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeviceOtaHttpReq?> {
            return arrayOfNulls(size)
        }
    }
}
