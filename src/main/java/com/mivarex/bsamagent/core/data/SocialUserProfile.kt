/*
 * Holds one user's profile as parsed from JSON by Gson, using the names given in the
 * SerializedName annotations. It lets views bind to the follow state and be told when it changes.
 * It can also be flattened into a Parcel and rebuilt from one. writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order, because a Parcel
 * holds values by position and not by name.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

/**
 * User info for UI
 */
data class SocialUserProfile(
    @SerializedName("UserId")
    val id: Int,
    @SerializedName("UnionId")
    val unionId: String,
    @SerializedName("NickName")
    val nickName: String,
    @SerializedName("HeadImg")
    val headImg: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("Tag")
    val tag: UserTag,
    @SerializedName("FollowNum")
    val followCount: Int,
    @SerializedName("FansNum")
    val fansCount: Int,
    @SerializedName("LikeNum")
    val likeCount: Int,
    @SerializedName("PostNum")
    val postCount: Int,
    @SerializedName("IsFollow")
    private var followStatus: Boolean,
    @SerializedName("HsUnionId")
    var hsUnionId: String,
    @SerializedName("Token")
    var token: String,
    @SerializedName("BsId")
    var bsId: String,
    @SerializedName("Phone")
    var phone: String,
    @SerializedName("CountryCode")
    var countryCode: Int,
    var isSelf: Boolean = false
) : BaseObservable(), Parcelable {

    // Observable follow state; notifies bound views on change
    var isFollowStatus: Boolean
        /**
         * The getter and setter work on the private constructor field followStatus, so Gson and
         * the Parcel code see the same value that bound views see.
         */
        @Bindable get() = followStatus
        set(followed) {
            followStatus = followed
            // The notification is sent after the assignment, so views that re-read the getter in
            // response get the new value.
            notifyPropertyChanged(BR.followStatus)
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and each Boolean is written as the Int 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(unionId)
        parcel.writeString(nickName)
        parcel.writeString(headImg)
        parcel.writeString(description)
        // The tag is written in place with flags 0 and is read back at the same position by
        // UserTag.CREATOR.
        tag.writeToParcel(parcel, 0)
        parcel.writeInt(followCount)
        parcel.writeInt(fansCount)
        parcel.writeInt(likeCount)
        parcel.writeInt(postCount)
        // This reads the backing field directly and sends no change notification.
        parcel.writeInt(if (followStatus) 1 else 0)
        parcel.writeString(hsUnionId)
        parcel.writeString(token)
        parcel.writeString(bsId)
        parcel.writeString(phone)
        parcel.writeInt(countryCode)
        parcel.writeInt(if (isSelf) 1 else 0)
    }

    class Creator : Parcelable.Creator<SocialUserProfile> {
        /**
         * Values are read in the same order they were written. Any Int other than 0 becomes true,
         * and readString()!! throws NullPointerException if a null string was written.
         */
        override fun createFromParcel(parcel: Parcel): SocialUserProfile {
            return SocialUserProfile(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                UserTag.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SocialUserProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialUserProfile> = Creator()
    }
}
