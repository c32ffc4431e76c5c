/*
 * Holds one game entry read by Gson, together with view state: the icon drawable, the check flag
 * and the content list. Time is private and exposed through a @Bindable getter, so data binding
 * can observe it.
 */
package com.mivarex.bsamagent.core.data

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

data class GameLately(
	@SerializedName("ID")
	val id: Int?,
	@SerializedName("PkgName")
	val pkgName: String,
	@SerializedName("AppName")
	val appName: String,
	@SerializedName("AppIcon")
	val appIcon: String,
	@SerializedName("Title")
	val title: String,
	private var time : Long,
	var iconDrawable: Drawable,
	var isCheck :Boolean = false,
	var contens : ArrayList<GameContenData>

): BaseObservable() {

	@Bindable
	fun getTime(): Long {
		return time
	}

	fun setTime(newTime: Long) {
		time = newTime
		// Signals the BR.time change so bound views call getTime again and pick up the new value.
		notifyPropertyChanged(BR.time)
	}
}
