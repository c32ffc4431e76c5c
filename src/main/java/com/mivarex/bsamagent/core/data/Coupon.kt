/*
 * Holds one coupon record that Gson builds from JSON, that data binding observes, and that moves
 * between Android components as a Parcelable. The received and used flags change only through
 * setters that notify bound views, while most other fields stay fixed after construction.
 * Parceling relies on writeToParcel and Creator.createFromParcel handling the same fields in the
 * same order with the same encoding.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats the property name, so JSON keys must match these spellings exactly.
 * Because this is a data class, equals and hashCode include the private flags too: after
 * setUsed(true), a copy made before the call is no longer equal.
 */
data class Coupon(
    @SerializedName(value = "ID")
    val ID: Int,
    @SerializedName(value = "AppIDs")
    val AppIDs: List<String>,
    @SerializedName(value = "ExpiredStart")
    val ExpiredStart: Long,
    @SerializedName(value = "ExpiredEnd")
    val ExpiredEnd: Long,
    @SerializedName(value = "CouponCount")
    val CouponCount: Int,
    @SerializedName(value = "CouponCostType")
    val CouponCostType: Int,
    @SerializedName(value = "CouponUseType")
    val CouponUseType: Int,
    @SerializedName(value = "CouponRuleType")
    val CouponRuleType: Int,
    @SerializedName(value = "CouponAmount")
    val CouponAmount: Int,
    @SerializedName(value = "ConponStatus")
    val ConponStatus: Int,
    @SerializedName(value = "CouponDiscount")
    val CouponDiscount: Float,
    @SerializedName(value = "CouponScopeType")
    val CouponScopeType: Int,
    @SerializedName(value = "CouponTitle")
    val CouponTitle: String?,
    @SerializedName(value = "CouponDesc")
    val CouponDesc: String?,
    @SerializedName(value = "IsReceive")
    private var IsReceive: Boolean,
    @SerializedName(value = "Used")
    private var Used: Boolean,
    @SerializedName(value = "CouponState")
    val CouponState: Int,
    @SerializedName(value = "AppName")
    val AppName: String?,
    @SerializedName(value = "PkgName")
    val PkgName: String?,
    @SerializedName(value = "ReceiveExpiredStart")
    var ReceiveExpiredStart: Long,
    @SerializedName(value = "ReceiveExpiredEnd")
    val ReceiveExpiredEnd: Long,
    @SerializedName(value = "CouponTotalCount")
    val CouponTotalCount: Int,
    @SerializedName(value = "CouponUserId")
    val CouponUserId: Int,
    @SerializedName(value = "FilterLevel")
    val FilterLevel: String?,
    @SerializedName(value = "CanReceive")
    val CanReceive: Boolean,
    @SerializedName(value = "RxType")
    val RxType: Int
) :
    BaseObservable(), Parcelable {
    // The nine type codes are distinct values from 1 to 9. JvmStatic exposes each one to Java as a
    // static getter.
    companion object {
        @JvmStatic
        val USER_COUPON_TYPE = 1
        @JvmStatic
        val KEY_COUPON_TYPE = 2
        @JvmStatic
        val AWARD_COUPON_TYPE = 3
        @JvmStatic
        val TASK_COUPON_TYPE = 4
        @JvmStatic
        val TIME_COUPON_TYPE = 5
        @JvmStatic
        val VIP_PUSH_COUPON_TYPE = 6
        @JvmStatic
        val BLACK_CARD_COUPON_TYPE = 7
        @JvmStatic
        val DRAW_COUPON_TYPE = 8
        @JvmStatic
        val VIP_COUPON_TYPE = 9
        /**
         * Android finds this field by reflection when it unparcels a Coupon, so it must stay a
         * public static field, which JvmField provides.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = Creator()
    }

    // The data binding name isReceive comes from this getter, so BR.isReceive in setReceive refers
    // to it.
    @Bindable
    fun getIsReceive(): Boolean {
        return IsReceive
    }

    // Any view bound to isReceive refreshes only because of the notify call after the assignment.
    fun setReceive(isReceive: Boolean) {
        IsReceive = isReceive
        notifyPropertyChanged(BR.isReceive)
    }

    @Bindable
    fun getUsed(): Boolean {
        return Used
    }

    // Works like setReceive but for the used flag. BR.used must match the name derived from
    // getUsed.
    fun setUsed(used: Boolean) {
        Used = used
        notifyPropertyChanged(BR.used)
    }

    // Returns 0 because no field written below is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The field order here is the wire format. Inserting or reordering a write without the same
    // change in createFromParcel shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(ID)
            writeStringList(AppIDs)
            writeLong(ExpiredStart)
            writeLong(ExpiredEnd)
            writeInt(CouponCount)
            writeInt(CouponCostType)
            writeInt(CouponUseType)
            writeInt(CouponRuleType)
            writeInt(CouponAmount)
            writeInt(ConponStatus)
            writeFloat(CouponDiscount)
            writeInt(CouponScopeType)
            writeString(CouponTitle)
            writeString(CouponDesc)
            // Booleans are written as ints, 1 for true and 0 for false, and the Creator decodes
            // them the same way.
            writeInt(if (IsReceive) 1 else 0)
            writeInt(if (Used) 1 else 0)
            writeInt(CouponState)
            writeString(AppName)
            writeString(PkgName)
            writeLong(ReceiveExpiredStart)
            writeLong(ReceiveExpiredEnd)
            writeInt(CouponTotalCount)
            writeInt(CouponUserId)
            writeString(FilterLevel)
            writeInt(if (CanReceive) 1 else 0)
            writeInt(RxType)
        }
    }

    class Creator : Parcelable.Creator<Coupon> {
        /**
         * Reads values positionally in the same sequence writeToParcel wrote them. The constructor
         * arguments must follow the declaration order, which matches that sequence.
         */
        override fun createFromParcel(source: Parcel): Coupon {
            return source.run {
                Coupon(
                    readInt(),
                    createStringArrayList()!!,
                    readLong(),
                    readLong(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readFloat(),
                    readInt(),
                    readString(),
                    readString(),
                    when (readInt()) {
                        // Any nonzero int reads back as true, so a stored 1 restores IsReceive as
                        // true.
                        0 -> false
                        else -> true
                    },
                    when (readInt()) {
                        0 -> false
                        else -> true
                    },
                    readInt(),
                    readString(),
                    readString(),
                    readLong(),
                    readLong(),
                    readInt(),
                    readInt(),
                    readString(),
                    when (readInt()) {
                        0 -> false
                        else -> true
                    },
                    readInt()
                )
            }
        }

        /**
         * Android uses this for parceled arrays and fills the null slots afterwards.
         */
        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

}
