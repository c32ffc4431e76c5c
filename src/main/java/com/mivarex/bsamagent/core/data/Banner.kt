/*
 * Models one item record parsed from JSON by Gson, where each @SerializedName gives the JSON key
 * for its property. Nested objects (AppInfo, UserInfo, SubForumInfo, PostInfo) and the SonBanners
 * list of further Banner objects make the shape recursive, so one item can carry child items of
 * the same type. The var properties, such as deepLinkPkgName, showType, the Super* group,
 * xTraceId, pageConfig and videoDataList, can be reassigned after parsing, while the val
 * properties stay fixed once the object is built.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Banner (
        @SerializedName("ID")
        val id:String,

        @SerializedName("Name")
        val name: String,

        @SerializedName("Url")
        val url : String,

        @SerializedName("VerticalUrl")
        val verticalurl :String,

        @SerializedName("Description")
        val description:String,

        @SerializedName("JumpType")
        val jumpType:Int,

        @SerializedName("FeedId")
        val feedId:Int,

        @SerializedName("AwardUrl")
        val drawUrl:String,

        @SerializedName("DeepLink")
        val deepLink: String,

        @SerializedName("FloorPageType")
        val floorPageType:Int,

        @SerializedName("AppInfo")
        val appInfo:AppInfo?= null,

        @SerializedName("VideoUrl")
        val videoUrl:String,

        @SerializedName("DeepLinkPkgName")
        var deepLinkPkgName:String,

        @SerializedName("IsBindApp")
        val isBindApp: Boolean,

        @SerializedName("ReportId")
        val reportId:String,

        @SerializedName("IconUrl")
        val iconUrl:String,

        @SerializedName("MainTitle")
        val mainTitle:String,

        @SerializedName("Subtitle")
        val subtitle:String,

        @SerializedName("IconTitle")
        val iconTitle:String = "",

        @SerializedName("UserProfile")
        val userProfile: Int,

        @SerializedName("IsEnable")
        val IsEnable: Int = 0,

        @SerializedName("IntegralPoints")
        val integralPoints: Int = 0,

        @SerializedName("LikeNum")
        val likeNum: Int =0,

        @SerializedName("CommentNum")
        val commentNum: Int = 0,

        @SerializedName("UserInfo")
        val userInfo: UserInfo? = null,

        @SerializedName("SubForumInfo")
        val subForumInfo: SubForumInfo? = null,

        @SerializedName("PostInfo")
        val postInfo: PostInfo? = null,

        @SerializedName("SubjectType")
        val subjectType: Int = 0,

        @SerializedName("HotTimestamp")
        val hotTimestamp: Int =0,

        @SerializedName("IsFuzzy")
        val isFuzzy : Int = 0,

        @SerializedName("SonBanners")
        val sonBannerList : ArrayList<Banner>?= null,

        @SerializedName("ModelType")
        val modelType: Int = 0,

        @SerializedName("ShowType")
        var showType: Int = 0,

        @SerializedName("TitleType")
        val titleType: Int = 0,

        @SerializedName("IsFixed")
        val isFixed: Int,

        @SerializedName("LineShowNum")
        val lineShowNum: Int,

        @SerializedName("RankType")
        val rankType: Int,

        @SerializedName("SuperModelId")
        var superModelId: Int = 0,
        @SerializedName("SuperName")
        var superName: String = "",
        @SerializedName("SuperType")
        var superType: Int = 0,
        @SerializedName("SuperRule")
        var superRule: Int = 0,
        @SerializedName("SuperResourceId")
        var superResourceId: Int = 0,
        @SerializedName("SuperFloorPageType")
        var superFloorPageType: Int = 0,
        @SerializedName("SuperDataSource")
        var superDataSource: Int = 0,
        @SerializedName("SuperSence")
        var superSence: Int = 0,
        @SerializedName("SuperTitleType")
        var superTitleType: Int = 1,
        @SerializedName("XTraceId")
        var xTraceId:String? = null,
        var pageConfig: Boolean = false,
        var videoDataList: ArrayList<Banner>? = null
)
