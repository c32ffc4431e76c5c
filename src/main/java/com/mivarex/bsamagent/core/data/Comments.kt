/*
 * Wraps a nullable list of CommentList that Gson reads from the key Comments, and writes it into a
 * Parcel as a presence flag, then a count, then each element in list order.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Comments(@SerializedName("Comments") val comment: ArrayList<CommentList>?): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (comment != null){
            parcel.writeInt(1)//标记
            parcel.writeInt(comment.size)//标记集合的长度
            comment.forEach({
                it.writeToParcel(parcel,0)
            })
        }else{
            parcel.writeInt(0)//当标记为0时就说明属性为null，跳过集合操作
        }
    }

    companion object CREATOR : Parcelable.Creator<Comments> {
        override fun createFromParcel(parcel: Parcel): Comments {
            val comment: ArrayList<CommentList>?
            val commentFlag = parcel.readInt()
            // Any nonzero flag means the list was present; the fields must be read in exactly the
            // order writeToParcel wrote them.
            if (commentFlag != 0){
                val commentSize = parcel.readInt()
                comment = ArrayList<CommentList>(commentSize)
                for (i in 0 until commentSize){
                    // Each element is read by CommentList's own creator, so its layout must match
                    // what CommentList.writeToParcel writes; an empty list comes back empty, not
                    // null.
                    comment.add(CommentList.createFromParcel(parcel))
                }
            }else{
                comment = null
            }
            return Comments(comment)
        }

        override fun newArray(size: Int): Array<Comments?> {
            return arrayOfNulls(size)
        }
    }
}
