/*
 * Models a comment with its author, score, text, like state, replies, images and position, mapped
 * from JSON by Gson. likeNum and likeStatus are private and exposed through Bindable getters and
 * setters, so changes made through the setters reach data binding observers. Parceling writes and
 * reads fields in one shared order, and nested UserInfo and Replies values go through their own
 * writeToParcel and CREATOR.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

data class CommentList(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("UserInfo")
    val userInfo: UserInfo,
    @SerializedName("Score")
    val score: Long,
    @SerializedName("Content")
    val content: String,
    @SerializedName("LikeNum")
    private var likeNum: Int,
    @SerializedName("LikeStatus")
    private var likeStatus: Boolean,
    @SerializedName("CreatedAt")
    val createdAt: Long,
    @SerializedName("Replies")
    val replys: List<Replies>? = null,
    @SerializedName("ImgUrls")
    val imgUrls: List<String>? = null,
    @SerializedName("Position")
    val position: Int,//精选评论所属位置
    @SerializedName("UnionId")
    val unionId:String,//点赞用的unionId
    @SerializedName("ReplyNum")
    val replyNum:Int
) : BaseObservable(), Parcelable {
    companion object CREATOR : Parcelable.Creator<CommentList> {
        override fun createFromParcel(parcel: Parcel): CommentList {
            // Arguments follow writeToParcel's order; content and unionId use !! because their
            // fields are non-null, so reading a null string there throws.
            return CommentList(
                parcel.readInt(),
                UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                if(parcel.readInt()!=0) parcel.readInt().run{
                    // The reply list is read only after a nonzero presence flag, and the count
                    // that follows sets how many Replies are parsed: flag 1 and count 2 read two
                    // records.
                    val replys = arrayListOf<Replies>()
                    repeat(this){
                        replys.add(Replies.CREATOR.createFromParcel(parcel))
                    }
                    replys
                } else null,
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommentList?> {
            return arrayOfNulls(size)
        }
    }

    @Bindable
    fun isLikeStatus(): Boolean {
        return likeStatus
    }

    /**
     * Notifies BR.likeStatus so bound views refresh; assigning the field without this call would
     * leave them stale.
     */
    fun setLikeStatus(isLike: Boolean) {
        likeStatus = isLike
        notifyPropertyChanged(BR.likeStatus)
    }

    @Bindable
    fun getLikeNum(): Int {
        return likeNum
    }

    /**
     * Like setLikeStatus, this must go through notifyPropertyChanged, here with BR.likeNum, for
     * bindings to update.
     */
    fun setLikeNum(num: Int) {
        likeNum = num
        notifyPropertyChanged(BR.likeNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        userInfo.writeToParcel(parcel, 0)
        parcel.writeLong(score)
        parcel.writeString(content)
        parcel.writeInt(likeNum)
        // The Boolean is stored as 1 or 0 and restored in createFromParcel as readInt() != 0.
        parcel.writeInt(if (likeStatus) 1 else 0)
        parcel.writeLong(createdAt)
        // A null list writes only 0; otherwise it writes 1, the size, then each reply, matching
        // the repeat loop in createFromParcel.
        replys?.let{
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (replies in it) {
                replies.writeToParcel(parcel, 0)
            }
        }?:run{
            parcel.writeInt(0)
        }
        // A null imgUrls round-trips as null through writeStringList and createStringArrayList.
        parcel.writeStringList(imgUrls)
        parcel.writeInt(position)
        parcel.writeString(unionId)
        parcel.writeInt(replyNum)
    }
}
