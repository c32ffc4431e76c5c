/*
 * Holds one gift entry that Gson fills from the JSON keys in the SerializedName annotations, and
 * exposes its open, subscribe and CD key state to data binding. The setters for those three
 * private fields change the value and then notify the bindings. The object can also be sent
 * through a Parcel, and writeToParcel and CREATOR must handle the fields in the same sequence.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

data class Gifts(
    @SerializedName("ID")
    var ID: Int,
    @SerializedName("Title")
    var title: String,
    @SerializedName("Content")
    var content: String,
    @SerializedName("ExpiredEnd")
    var expiredEnd: Long,
    @SerializedName("CDKey")
    private var CDKey: String?,
    @SerializedName("Count")
    var count: Int,
    @SerializedName("Limit")
    var limit: Int,
    @SerializedName("Instruction")
    val Instruction: String,
    @SerializedName("GiftType")
    var giftType: Int,
    @SerializedName("FilterLevel")
    var filterLevel: Int,
    @SerializedName("LevelUp")
    var levelUp: Boolean,
    private var isOpen: Boolean,
    private var isSubscribe: Boolean
) : BaseObservable(), Parcelable {

    @Bindable
    fun isOpen(): Boolean {
        return isOpen
    }

    fun setOpen(isOpen: Boolean) {
        this.isOpen = isOpen
        // Only bindings on the open property are refreshed here.
        notifyPropertyChanged(BR.open)
    }

    @Bindable
    fun getCDKey(): String? {
        return CDKey
    }

    fun setCDKey(cdKey: String?) {
        CDKey = cdKey
        // BR._all makes every bound property of this object refresh, not just the CD key.
        notifyPropertyChanged(BR._all)
    }

    @Bindable
    fun isSubscribe(): Boolean {
        return isSubscribe
    }

    fun setSubscribe(isSubscribe: Boolean) {
        this.isSubscribe = isSubscribe
        notifyPropertyChanged(BR.subscribe)
    }

    /**
     * Fields are written in constructor order because createFromParcel reads them back by
     * position, so adding or reordering a field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ID)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeLong(expiredEnd)
        // CDKey may be null, and createFromParcel reads it back without a non-null assertion.
        parcel.writeString(CDKey)
        parcel.writeInt(count)
        parcel.writeInt(limit)
        parcel.writeString(Instruction)
        parcel.writeInt(giftType)
        parcel.writeInt(filterLevel)
        // Booleans are stored as 1 or 0 and restored by comparing with 0, so any nonzero int reads
        // back as true.
        parcel.writeInt(if (levelUp) 1 else 0)
        parcel.writeInt(if (isOpen) 1 else 0)
        parcel.writeInt(if (isSubscribe) 1 else 0)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Gifts> {
        /**
         * title, content and Instruction are asserted non-null and throw if a null string was
         * written; CDKey is read as nullable.
         */
        override fun createFromParcel(parcel: Parcel): Gifts {
            return Gifts(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Gifts?> {
            // Only allocates a null-filled array of the requested size for the Parcelable
            // framework.
            return arrayOfNulls(size)
        }
    }

}
