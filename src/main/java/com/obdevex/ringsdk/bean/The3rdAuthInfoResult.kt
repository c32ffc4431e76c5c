/*
 * Holds the same kind of supplier service and ring model settings as The3rdAuthInfo, but with
 * snake_case names and mostly nullable fields, and moves them through a Parcel. The nullable id,
 * data_bits and data_offset are each written as a presence int, 0 for null or 1 followed by the
 * value, while strings rely on writeString, which can carry null. createFromParcel must read in
 * exactly the order writeToParcel writes. As a data class, equality and hashing cover all sixteen
 * constructor properties.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

data class The3rdAuthInfoResult(
    var id: Long? = 0,
    var function: String? = "",
    var supplier_id: String? = "",
    var service_url: String? = "",
    var service_port: String? = "",
    var auth_key: String? = "",
    var auth_key_secret: String? = "",
    var expire_time: String? = "",
    var update_time: String? = "",
    var remote_service_url: String = "",
    var application_id: String = "",

    var model_no: String? = "",
    var model_id: String? = "",
    var model_name: String? = "",

    var data_bits: Int? = 0,
    var data_offset: Int? = 0,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<The3rdAuthInfoResult> {
        /**
         * A leading 0 yields a null id without reading a long; any other flag is followed by the
         * long. The last two arguments use the same test, e.g. flag 1 then 8 gives data_bits = 8.
         * remote_service_url and application_id are non-null, hence the !!.
         */
        override fun createFromParcel(source: Parcel): The3rdAuthInfoResult = The3rdAuthInfoResult(
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
        )

        override fun newArray(size: Int): Array<The3rdAuthInfoResult?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * The layout is the flagged id, thirteen strings, then the flagged data_bits and data_offset,
     * matching createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeLong(id!!)
        }
        writeString(function)
        writeString(supplier_id)
        writeString(service_url)
        writeString(service_port)
        writeString(auth_key)
        writeString(auth_key_secret)
        writeString(expire_time)
        writeString(update_time)
        writeString(remote_service_url)
        writeString(application_id)

        writeString(model_no)
        writeString(model_id)
        writeString(model_name)

        if (data_bits == null) writeInt(0) else {
            writeInt(1)
            writeInt(data_bits!!)
        }
        if (data_offset == null) writeInt(0) else {
            writeInt(1)
            writeInt(data_offset!!)
        }
    }

    // function is not part of the text form
    override fun toString(): String {
        return "The3rdAuthInfoResult(id=$id, supplier_id=$supplier_id, service_url=$service_url, service_port=$service_port, auth_key=$auth_key, auth_key_secret=$auth_key_secret, expire_time=$expire_time, update_time=$update_time, remote_service_url=$remote_service_url, application_id=$application_id, model_no=$model_no, model_id=$model_id, model_name=$model_name, data_bits=$data_bits, data_offset=$data_offset)"
    }
}
