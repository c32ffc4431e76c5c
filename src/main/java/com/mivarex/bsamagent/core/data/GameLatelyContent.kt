/*
 * Carries a game's coupon and gift counts with its activity and post content, and flattens them
 * into a Parcel for passing between Android components. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order: package name, coupon, gift, activity, then post. The
 * two GameContenData values are written and read by that type's own parcel code.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameLatelyContent(
	@SerializedName("PkgName")
	val pkgName: String,

	@SerializedName("Coupon")
	val Coupon: Int,
	@SerializedName("Gift")
	val Gift: Int,
	@SerializedName("Activity")
	val Activity: GameContenData,
	@SerializedName("Post")
	val post: GameContenData
):Parcelable{
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GameLatelyContent> = Creator()
	}

	class Creator : Parcelable.Creator<GameLatelyContent> {
		override fun createFromParcel(parcel: Parcel): GameLatelyContent {
			// A null pkgName in the parcel fails at the !! read. Activity and post rely on
			// GameContenData reading back what it wrote.
			return GameLatelyContent(
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readInt(),
				GameContenData.CREATOR.createFromParcel(parcel),
				GameContenData.CREATOR.createFromParcel(parcel),
			)
		}

		override fun newArray(size: Int): Array<GameLatelyContent?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * This order must stay in step with createFromParcel, or every later field reads the wrong
	 * bytes.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(pkgName)
		dest.writeInt(Coupon)
		dest.writeInt(Gift)
		Activity.writeToParcel(dest,0)
		post.writeToParcel(dest,0)

	}

}
