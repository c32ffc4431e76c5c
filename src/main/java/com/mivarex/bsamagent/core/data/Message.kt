/*
 * Message is a Gson-mapped message that data binding can observe. The raw MessageStatus int stays
 * private and is exposed only as the bindable boolean isMessageStatus. Setting that boolean stores
 * 2 or 1 and then notifies BR.messageStatus, so bound views refresh.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("MessageType")
    val messageType: Int,
    @SerializedName("ToId")
    val told: String,
    @SerializedName("MessageStatus")
    private var messageStatus: Int,
    @SerializedName("From")
    val from: Int,
    @SerializedName("Content")
    val content: Content,
    @SerializedName("UserInfo")
    val userInfo: UserInfo,
    @SerializedName("CreatedAt")
    val createAt: Long
) : BaseObservable() {

    // Status 2 means read, 1 means unread
    @get:Bindable
    var isMessageStatus: Boolean
        get() = messageStatus == 2
        set(isRead) {
            messageStatus = if (isRead) {
                2
            } else {
                1
            }
            // Without this notification, views bound to the read state keep showing the old value.
            notifyPropertyChanged(BR.messageStatus)
        }
}
