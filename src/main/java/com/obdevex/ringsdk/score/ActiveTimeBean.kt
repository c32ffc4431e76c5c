/*
 * Holds six Long durations splitting time into not-worn, resting, inactive, and low, medium and
 * high activity, each defaulting to zero.
 */
package com.obdevex.ringsdk.score

data class ActiveTimeBean(
//    无效时间,
    var noWearTime :Long= 0,

    //    静息时间,
    var restTime:Long= 0,

    //    不活动的时长,不动的时长
    var inactiveTime:Long= 0,

    //    低强度时长,轻度活动时长
    var lowActivityTime:Long= 0,

    //    中强度时长,中度活动时长
    var mediumActivityTime:Long= 0,

    //    高强度时长,激烈活动时长
    var highActivityTime:Long= 0,
)
