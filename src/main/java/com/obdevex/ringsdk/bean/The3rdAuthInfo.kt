/*
 * Carries a ring supplier's service endpoint, authentication key pair, validity times and ring
 * model details, plus two integers for input width and offset, so it can be passed between Android
 * components as a Parcelable. writeToParcel writes the thirteen strings and then the two ints in
 * declaration order, and createFromParcel rebuilds the object by reading them back in that same
 * order. Adding, removing or reordering a field needs the same change in both places.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 第三方认证服务对象
 */
class The3rdAuthInfo(
    var function: String = "",
    //戒指供应商ID
    var supplierId: String = "",
    //OpenApi服务地址
    var serviceUrl: String = "",
    //OpenApi服务端口
    var servicePort: String = "",
    //OpenApi认证Key
    var authKey: String = "",
    //OpenApi认证key密钥
    var authKeySecret: String = "",
    //过期时间
    var expireTime: String = "",
    //记录修改时间
    var updateTime: String = "",
    //OpenValue服务地址
    var remoteServiceUrl: String = "",
    //OpenValue applicationId
    var applicationId: String = "",
    //戒指型号
    var modelNo: String = "",
    //戒指型号ID
    var modelId: String = "",
    //戒指型号名称
    var modelName: String = "",
    //input位数
    var dataBits: Int = 0,
    //input偏移量
    var dataOffset: Int = 0,
) : Parcelable {

    /**
     * Named CREATOR because Parcel reading looks up a creator under that name to rebuild instances
     * and typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<The3rdAuthInfo> {
        /**
         * Values are read positionally and passed in constructor order, so this sequence must
         * mirror writeToParcel exactly. Every string property is non-null, so writeString from
         * this class never records null, and the !! only throws on a parcel with a different
         * layout.
         */
        override fun createFromParcel(source: Parcel): The3rdAuthInfo = The3rdAuthInfo(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt()
        )

        override fun newArray(size: Int): Array<The3rdAuthInfo?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * Parcel stores no field names; the reader depends only on this order, with the two ints after
     * all the strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeString(function)
            writeString(supplierId)
            writeString(serviceUrl)
            writeString(servicePort)
            writeString(authKey)
            writeString(authKeySecret)
            writeString(expireTime)
            writeString(updateTime)
            writeString(remoteServiceUrl)
            writeString(applicationId)
            writeString(modelNo)
            writeString(modelId)
            writeString(modelName)
            writeInt(dataBits)
            writeInt(dataOffset)
        }

    override fun toString(): String {
        return "The3rdAuthInfo(function=$function, supplierId=$supplierId, serviceUrl=$serviceUrl, servicePort=$servicePort, authKey=$authKey, authKeySecret=$authKeySecret, expireTime=$expireTime, updateTime=$updateTime, remoteServiceUrl=$remoteServiceUrl, applicationId=$applicationId, modelNo=$modelNo, modelId=$modelId, modelName=$modelName, dataBits=$dataBits, dataOffset=$dataOffset)"
    }

}
