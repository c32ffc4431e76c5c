/*
 * Gson model of one game listing that is also Parcelable. writeToParcel and
 * Creator.createFromParcel walk the ten constructor fields in the same order, so adding or
 * reordering a field means changing both.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameLitter(
	@SerializedName("Id")
	val id: Int,
	@SerializedName("PkgName")
	val pkgName: String,
	@SerializedName("AppName")
	val appName: String,
	@SerializedName("AppIcon")
	val appIcon: String,
	@SerializedName("Title")
	val title: String,
	@SerializedName("DevAppId")
	var devAppId: String? = "",
	@SerializedName("AppType")
	var appType: Int = -1,
	@SerializedName("IsJumpForum")
	var isJumpForum: Boolean = false,
	@SerializedName("IsSubscribe")
	var isSubscribe: Boolean = false,
	var xTraceId:String?=null
): Parcelable{
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GameLitter> = Creator()
	}

	class Creator : Parcelable.Creator<GameLitter> {
		override fun createFromParcel(parcel: Parcel): GameLitter {
			// devAppId and xTraceId are read without !! because either may be null. The other four
			// strings were written from non-null fields.
			val litter = GameLitter(
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt(),
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				parcel.readString()
			)
			return litter
		}

		override fun newArray(size: Int): Array<GameLitter?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(pkgName)
		dest.writeString(appName)
		dest.writeString(appIcon)
		dest.writeString(title)
		dest.writeString(devAppId)
		dest.writeInt(appType)
		// Booleans go out as 1 or 0 and come back as != 0, so true round-trips as true.
		dest.writeInt(if(isJumpForum) 1 else 0)
		dest.writeInt(if(isSubscribe) 1 else 0)
		dest.writeString(xTraceId)
	}

}
