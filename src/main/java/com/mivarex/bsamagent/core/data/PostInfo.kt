/*
 * Holds one post, filled by Gson from the JSON keys given in each SerializedName, and serves both
 * as a data-binding source and as a Parcelable. Like status, like count, comment count and follow
 * status are private vars, read through Bindable getters and changed through setters that call
 * notifyPropertyChanged so bound views refresh. writeToParcel and createFromParcel share one field
 * order. Nullable gameInfo and tags get a 1/0 presence int first, and mediaList gets its size
 * first. getVideoData scans mediaList for the first item of type 3.
 */
package com.mivarex.bsamagent.core.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.annotations.SerializedName

/**
 * mediaList and mediaCount have no SerializedName, so Gson matches them by their Kotlin names.
 */
data class PostInfo(
    @SerializedName("Id")
    val postId: Int = -1,
    @SerializedName("CreatedAt")
    val createdAt: Long = -1L,
    @SerializedName("Title")
    val postTitle: String?,
    @SerializedName("Abstract")
    val abstract: String?,
    @SerializedName("UserInfo")
    val userInfo: UserInfo?,
    @SerializedName("GameInfo")
    val gameInfo: GameLitter?,
    @SerializedName("Tags")
    val tags: List<PostTag>? = null,
    @SerializedName("LikeStatus")
    private var likeStatus: Boolean = false,
    @SerializedName("LikeCount")
    private var likeCount: Int = 0,
    @SerializedName("ViewCount")
    val viewCount: Int = 0,
    @SerializedName("CommentCount")
    private var commentCount: Int = 0,
    @SerializedName("TitlePageUrl")
    val titlePageUrl: String?,
    @SerializedName("UserFollowStatus")
    private var userFollowStatus: Boolean,
    @SerializedName("VideoTimeLength")
    val videoTimeLength: Int = 0,
    //贴
    @SerializedName("ForumType")
    val forumType: Int = 0,
    @SerializedName("ForumFrom")
    val forumFrom: Int = 0,
    @SerializedName("SubType")
    val subType:Int,
    @SerializedName("SubInfo")
    val subInfo:SubInfo?,
    @SerializedName("IsShowForum")
    val isShowForum: Boolean,
    var mediaList: List<HyperEditorData>,
    var mediaCount: Int
) :BaseObservable(), Parcelable {

    /**
     * The Bindable "is" getter produces the BR.likeStatus id that setLikeStatus notifies.
     */
    @Bindable
    fun isLikeStatus(): Boolean {
        return likeStatus
    }

    /**
     * Views bound to likeStatus refresh only through this setter, because the field is private and
     * the setter posts the change notification.
     */
    fun setLikeStatus(isLike: Boolean) {
        likeStatus = isLike
        notifyPropertyChanged(BR.likeStatus)
    }

    @Bindable
    fun getLikeCount(): Int {
        return likeCount
    }

    /**
     * Notifies BR.likeCount, so a bound count text updates right after the value is set.
     */
    fun setLikeCount(count: Int) {
        likeCount = count
        notifyPropertyChanged(BR.likeCount)
    }

    @Bindable
    fun getCommentCount(): Int {
        return commentCount
    }

    fun setCommentCount(count: Int) {
        commentCount = count
        notifyPropertyChanged(BR.commentCount)
    }

    @Bindable
    fun isUserFollowStatus(): Boolean {
        return userFollowStatus
    }

    /**
     * The setter is the only way to change userFollowStatus outside the class, and each call
     * notifies BR.userFollowStatus.
     */
    fun setUserFollowStatus(isFollowStatus: Boolean) {
        userFollowStatus = isFollowStatus
        notifyPropertyChanged(BR.userFollowStatus)
    }

    //获取视频
    fun getVideoData(): HyperEditorData? {
        // Returns the first match in list order, or null when mediaList is empty or has no type-3
        // item.
        for (item in mediaList){
            if (item.type == 3) { //视频
                return item
            }
        }
        return null
    }



    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel format, so createFromParcel must read the same fields at
     * the same positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(postId)
        writeLong(createdAt)
        writeString(postTitle)
        writeString(abstract)
        writeParcelable(userInfo,flags)
        // gameInfo is written inline after a flag instead of through writeParcelable, so the
        // reader calls GameLitter.CREATOR directly. A null gameInfo writes just 0.
        if (gameInfo != null) {
            writeInt(1)
            gameInfo.writeToParcel(parcel, 0)
        } else {
            writeInt(0)
        }
        // Two tags write 1, 2, tag, tag. An empty list writes 1, 0 and reads back as an empty
        // list, not null.
        if (tags != null) {
            writeInt(1)
            writeInt(tags.size)
            tags.forEach { it.writeToParcel(parcel, 0) }
        } else {
            writeInt(0)
        }
        // Booleans travel as ints, and the reader treats any non-zero value as true.
        writeInt(if (likeStatus) 1 else 0)
        writeInt(likeCount)
        writeInt(viewCount)
        writeInt(commentCount)
        writeString(titlePageUrl)
        writeInt(if (userFollowStatus) 1 else 0)
        writeInt(videoTimeLength)
        writeInt(forumType)
        writeInt(forumFrom)
        writeInt(subType)
        writeParcelable(subInfo, flags)
        writeInt(if (isShowForum) 1 else 0)
        // mediaList is non-null, so it has no presence flag; its size goes first to tell the
        // reader how many items follow.
        writeInt(mediaList.size)
        for (item in mediaList) {
            writeParcelable(item, flags)
        }
        writeInt(mediaCount)
    }

    /**
     * A companion object named CREATOR gives the static creator that Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<PostInfo> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val postId = readInt()
            val createdAt = readLong()
            val postTitle = readString()
            val abstract = readString()
            val userInfo = readParcelable<UserInfo>(PostInfo::class.java.classLoader)
            val gameInfo = if(readInt() != 0) GameLitter.CREATOR.createFromParcel(this) else null;
            // The count that was read drives the loop. For example, a flag of 1 and a count of 3
            // read three PostTag entries.
            val tags = if(readInt() != 0 ) ArrayList<PostTag>().apply {
                var count = readInt()
                while (count != 0){
                    add(parcelableCreator<PostTag>().createFromParcel(parcel))
                    count--
                }
            } else null
            val likeStatus = readInt() != 0
            val likeCount = readInt()
            val viewCount = readInt()
            val commentCount = readInt()
            val titlePageUrl = readString()
            val userFollowStatus = readInt() != 0
            val videoTimeLength = readInt()
            val forumType =  readInt()
            val forumFrom =  readInt()
            val subtype =  readInt()
            val subInfo =  readParcelable<SubInfo>(PostInfo::class.java.classLoader)
            val isShowForum =  readInt() != 0
            // mediaSize serves as the list's starting capacity and then as the countdown for the
            // read loop.
            var mediaSize = readInt()
            @Suppress("UNCHECKED_CAST")
            val mediaList = ArrayList<HyperEditorData?>(mediaSize).apply {
                while (mediaSize != 0){
                    val item = readParcelable<HyperEditorData>(PostInfo::class.java.classLoader)
                    add(item)
                    mediaSize--
                }
            } as List<HyperEditorData>

            val mediaCount = readInt()
            // Arguments are passed by position, so reordering the constructor's parameters means
            // reordering them here too.
            PostInfo(postId,
                createdAt,
                postTitle,
                abstract,
                userInfo,
                gameInfo,
                tags,
                likeStatus,
                likeCount,
                viewCount,
                commentCount,
                titlePageUrl,
                userFollowStatus,
                videoTimeLength,
                forumType,
                forumFrom,
                subtype,
                subInfo,
                isShowForum,
                mediaList,
                mediaCount
            )
        }

        override fun newArray(size: Int): Array<PostInfo?> {
            return arrayOfNulls(size)
        }
    }

}
