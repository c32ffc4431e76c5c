/*
 * Holds one day's activity sub-scores with a timestamp and passes them between Android components
 * as a Parcelable. Every score defaults to -1 and the date defaults to 0. writeToParcel writes the
 * long date, then the seven Int scores in constructor order, and CREATOR reads them back in the
 * same order.
 */
package com.obdevex.ringsdk.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 活动评分数据
 */
data class ActivityScore(
    private var date :Long =0,
    var activityScore : Int = -1,           //活动评分
    var stayActivityScore : Int = -1,       //小于1分钟的活动评分
    private var moveEveryHourScore : Int =  -1,        //每小时至少活动评分
    var meatDailyGoalScore :Int = -1,       //达到每日目标评分
    var exerciseFrequencyScore : Int = -1,  //运动频率评分
    var exerciseVolumeScore : Int = -1  ,   //运动时长评分
    private var recoveryTimeScore : Int = -1       //训练后恢复时间评分
):Parcelable{
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeLong(date)
        parcel.writeInt(activityScore)
        parcel.writeInt(stayActivityScore)
        parcel.writeInt(moveEveryHourScore)
        parcel.writeInt(meatDailyGoalScore)
        parcel.writeInt(exerciseFrequencyScore)
        parcel.writeInt(exerciseVolumeScore)
        parcel.writeInt(recoveryTimeScore)
    }

    companion object CREATOR : Parcelable.Creator<ActivityScore> {
        override fun createFromParcel(parcel: Parcel): ActivityScore {
            // Reads are by position: the first readInt fills activityScore and the last fills
            // recoveryTimeScore, so reordering either list quietly swaps scores.
            return ActivityScore(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ActivityScore?> {
            return arrayOfNulls(size)
        }
    }
}
