/*
 * Holds one gift entry as parsed by Gson, shows its CD key to data binding, and can be passed
 * through a Parcel. Gson fills the fields by their annotated names. setCDKey is the only way to
 * change the key, and it refreshes bound views. writeToParcel and Creator have to keep the same
 * field order.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

data class MineGiftList (
    @SerializedName("ID")
    val ID: Int,

    @SerializedName("Title")
    val title: String ,

    @SerializedName("ExpiredEnd")
    val expiredEnd: Long,

    @SerializedName("IsExpired")
    val IsExpired: Boolean,

    @SerializedName("Content")
    val content: String,

    @SerializedName("CDKey")
    private var CDKey: String?,

    @SerializedName("AppName")
    val appName: String,

    @SerializedName("AppIcon")
    val appIcon: String,

    @SerializedName("PkgName")
    val pkgName: String

) : BaseObservable(), Parcelable {
    /**
     * This bindable getter lets layouts read the private CDKey, which may be null.
     */
    @Bindable
    fun getCDKey():String? {
        return CDKey
    }
    fun setCDKey(cdKey:String?) {
        CDKey = cdKey
        // BR._all tells observers that every bindable property changed, not only the key.
        notifyPropertyChanged(BR._all)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ID)
        parcel.writeString(title)
        parcel.writeLong(expiredEnd)
        // The Boolean is stored as an int, 1 for true and 0 for false, and is read back with != 0.
        parcel.writeInt(if (IsExpired) 1 else 0)
        parcel.writeString(content)
        parcel.writeString(CDKey)
        parcel.writeString(appName)
        parcel.writeString(appIcon)
        parcel.writeString(pkgName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MineGiftList> {
        override fun createFromParcel(parcel: Parcel): MineGiftList {
            // Fields are read in the same order writeToParcel wrote them. Every string except
            // CDKey goes through !!, so a null in any other string slot throws.
            return MineGiftList(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MineGiftList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MineGiftList> = Creator()
    }

}
