/*
 * Turns a JSON array of home sections into Home objects by hand, reading each scalar field through
 * getValue with a fallback default. A missing or null value, or one that cannot be read as the
 * default's type, becomes that default. Each section's Banners array is walked, and
 * deserializeBanner builds every entry. That method recurses into SonBanners and hands the nested
 * AppInfo, SubForumInfo, PostInfo and UserInfo objects to a new Gson. Input that is not an array
 * is logged and yields null.
 */
package com.mivarex.bsamagent.core.util

import android.util.Log
import com.mivarex.bsamagent.core.data.AppInfo
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.PostInfo
import com.mivarex.bsamagent.core.data.SubForumInfo
import com.mivarex.bsamagent.core.data.UserInfo
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * 定义解析逻辑 Home,gson并不直接解析
 */
class HomeListDeserializer : JsonDeserializer<List<Home>> {
  private val TAG = "HomeListDeserializer"
  override fun deserialize(json: JsonElement, typeOfT: Type,
                  context: JsonDeserializationContext
  ): List<Home>? {
    // Only an array is handled; any other shape is logged and the method returns null.
    if (json.isJsonArray) {
      val jArray = json.asJsonArray
      val list = ArrayList<Home>()
      for (element in jArray) {
        // Every element must be a JSON object, because asJsonObject throws IllegalStateException
        // otherwise.
        val home = element.asJsonObject
        // The default chooses both the fallback and the reader: 0 reads an Int, "" a String and
        // false a Boolean. For example, "ID":"12" still gives 12, because asInt parses the string,
        // while "ID":"abc" leaves 0.
        val id = getValue(home,"ID",0)
        val modelType = getValue(home,"ModelType",0)
        val name = getValue(home,"Name","")
        val isMore = getValue(home,"IsMore",false)
        val moreTitle = getValue(home,"MoreTitle","")
        val showCount = getValue(home,"ShowCount",0)
        val resourceID = getValue(home,"ResourceID",0)
        val resourceDesc = getValue(home,"ResourceDesc","")
        val bannerRule = getValue(home,"BannerRule",0)
        val floorPageType = getValue(home,"FloorPageType",0)
        val resourceImage = getValue(home,"ResourceImage","")
        val resourceImageJumpType = getValue(home,"ResourceImageJumpType",0)
        val resourceImageJumpId = getValue(home,"ResourceImageJumpId",0)
        val dataSource = getValue(home,"DataSource",0)
        val sence = getValue(home,"Sence",0)
        val showType = getValue(home,"ShowType",0)
        val isShowModelTitle = getValue(home,"IsShowModelTitle",false)

        val isFixed = getValue(home,"IsFixed",0)
        val lineShowNum = getValue(home,"LineShowNum",0)
        // TitleType is the only field here that falls back to 1 instead of 0.
        val titleType = getValue(home,"TitleType",1)


        //Banner
        val bannerList = ArrayList<Banner>()
        // Banners keep their array order, and each one is built by deserializeBanner.
        val banners = home.getAsJsonArray("Banners")
        for (ban in banners) {
          val bannerObject = ban.asJsonObject
          val banner = deserializeBanner(bannerObject)
          bannerList.add(banner)
        }
        // The arguments are positional, so their order must match the Home constructor; swapping
        // two Int fields would still compile but would store values under the wrong names.
        val child =
            Home(id, modelType, name, isMore, moreTitle, showCount, resourceID, resourceDesc, bannerRule,floorPageType,bannerList,
          resourceImage,resourceImageJumpType,resourceImageJumpId,dataSource,sence,showType,isShowModelTitle, isFixed, lineShowNum, titleType)
        list.add(child)
      }
      return list
    } else {
      Log.i(TAG, "the json format is error")
    }
    return null
  }

  /**
   * Builds one Banner from a JSON object. It reads the same kind of defaulted fields and recurses
   * for child banners.
   */
  private fun deserializeBanner(bannerObject:JsonObject):Banner{
    // Banner ID is read as a String, unlike Home's Int ID, so a numeric JSON value such as 5
    // becomes "5" through asString.
    val id = getValue(bannerObject,"ID","")
    val name = getValue(bannerObject,"Name","")
    val url = getValue(bannerObject,"Url","")
    val verticalUrl = getValue(bannerObject,"VerticalUrl","")
    val description = getValue(bannerObject,"Description","")
    val jumpType = getValue(bannerObject,"JumpType",0)
    val feedId = getValue(bannerObject,"FeedId",0)
    val awardUrl = getValue(bannerObject,"AwardUrl","")
    val deepLink = getValue(bannerObject,"DeepLink","")
    val floorPageType = getValue(bannerObject,"FloorPageType",0)

    // AppInfo is handed to Gson even when the key is absent; fromJson with a null JsonElement
    // returns null.
    val appInfo = Gson().fromJson(bannerObject.get("AppInfo"),AppInfo::class.java)

    val videoUrl = getValue(bannerObject,"VideoUrl","")

    val deepLinkPkgName = getValue(bannerObject,"DeepLinkPkgName","")
    val isBindApp = getValue(bannerObject,"IsBindApp",false)
    val reportId = getValue(bannerObject,"ReportId","")
    val iconUrl = getValue(bannerObject,"IconUrl","")
    val mainTitle = getValue(bannerObject,"MainTitle","")
    val subTitle = getValue(bannerObject,"Subtitle","")
    val isEnable = getValue(bannerObject,"IsEnable",0)
    val iconTitle = getValue(bannerObject,"IconTitle","")
    val userProfile = getValue(bannerObject,"UserProfile",0)
    val integralPoints = getValue(bannerObject,"IntegralPoints",0)
    val likeNum = getValue(bannerObject,"LikeNum",0)
    val commentNum = getValue(bannerObject,"CommentNum",0)

    val subjectType = getValue(bannerObject,"SubjectType",0)
    val hottimestamp = getValue(bannerObject,"HotTimestamp",0)
    val is_fuzzy = getValue(bannerObject,"IsFuzzy",0)
    val modelType = getValue(bannerObject,"ModelType",0)
    // The key here is spelled "showType" in lower camel case, unlike "ShowType" on Home. JSON keys
    // are case-sensitive, so only that exact spelling is read.
    val showType = getValue(bannerObject,"showType",0)




    var subForumInfo: SubForumInfo? = null
    // A new Gson is created for each nested object, so no custom adapters registered elsewhere
    // apply to SubForumInfo, PostInfo or UserInfo.
    if (bannerObject.get("SubForumInfo") != null) {
      subForumInfo = Gson().fromJson(bannerObject.get("SubForumInfo"),SubForumInfo::class.java)
    }
    var postInfo: PostInfo?= null
    if (bannerObject.get("PostInfo") != null){
      postInfo = Gson().fromJson(bannerObject.get("PostInfo"),PostInfo::class.java)
    }
    var userInfo: UserInfo?= null
    if (bannerObject.get("UserInfo") != null){
      userInfo = Gson().fromJson(bannerObject.get("UserInfo"),UserInfo::class.java)
    }

    val titleType = getValue(bannerObject,"TitleType",0)

    val isFixed = getValue(bannerObject,"IsFixed",0)
    val lineShowNum = getValue(bannerObject,"LineShowNum",0)

    val rankType = getValue(bannerObject,"RankType",0)

    //SonBanners
    var sonBanners:ArrayList<Banner>? = null
    // SonBanners stays null, not an empty list, when the key is missing or the array is empty.
    // Each child goes through this same method, so the nesting depth follows the JSON.
    if (bannerObject.has("SonBanners")) {
      val banners = bannerObject.getAsJsonArray("SonBanners")
      if(banners != null && banners.size() > 0){
        sonBanners = ArrayList<Banner>()
        for (item in banners){
          val banner = item.asJsonObject
          sonBanners.add(deserializeBanner(banner))
        }
      }
    }


    // The order must match Banner's constructor; note that iconTitle is passed before userProfile
    // and isEnable, which is not the order the values were read in.
    return Banner(id,name,url,verticalUrl,description,jumpType,feedId,awardUrl,deepLink,floorPageType,appInfo,videoUrl,
        deepLinkPkgName,isBindApp,reportId,iconUrl,mainTitle,subTitle,iconTitle,userProfile,isEnable,integralPoints,likeNum,commentNum,userInfo,
        subForumInfo,postInfo,subjectType, hottimestamp,is_fuzzy,sonBanners,modelType,showType,titleType,isFixed,lineShowNum,rankType)


  }

  /**
   * Dispatches on the runtime type of the default: String, Boolean or Int. A present, non-null
   * element is converted with asString, asBoolean or asInt. If conversion throws, the stack trace
   * is printed and the default is returned. For example, "IsMore":1 yields false without any
   * error, since "1" is parsed as text and is not "true". A default of any other type, including
   * null, throws IllegalArgumentException.
   */
  private fun <T> getValue(jsonObject: JsonObject, key: String, type: T): T{
    if (type is String){
      var value: String = type
      if (jsonObject.has(key)) {
        val e = jsonObject.get(key)
        if (e != null && !e.isJsonNull) {
          try {
            value = e.asString
          }catch (e:Exception){
            e.printStackTrace()
          }
          return value as T
        }
      }
      return type as T
    }else if (type is Boolean){
      var value: Boolean = type
      if (jsonObject.has(key)) {
        val e = jsonObject.get(key)
        if (e != null && !e.isJsonNull) {
          try {
            value = e.asBoolean
          }catch (e:Exception){
            e.printStackTrace()
          }
          return value as T
        }
      }
      return type as T
    }else if (type is Int){
      var value: Int = type
      if (jsonObject.has(key)) {
        val e = jsonObject.get(key)
        if (e != null && !e.isJsonNull) {
          try {
            value = e.asInt
          }catch (e:Exception){
            e.printStackTrace()
          }
          return value as T
        }
      }
      return type as T
    }
    throw  IllegalArgumentException("getValue: unSupport type")
  }
}
