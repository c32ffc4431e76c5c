/*
 * Describes one home-page module parsed by Gson, including its optional list of Banner children.
 * The DiffUtils companion and the instance different method decide whether a newly loaded module
 * list differs from the old one by comparing a chosen subset of fields. propagateChild and
 * propagateChildren copy the module's identifying fields onto banners so each banner carries its
 * parent's context. propagateChildren only has an effect once banners has been set.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

class Home(
    @SerializedName(value = "ID")
    val id: Int,
    @SerializedName(value = "ModelType")
    val modelType: Int,
    @SerializedName(value = "Name")
    val name: String,
    @SerializedName(value = "IsMore")
    val isMore: Boolean,
    @SerializedName(value = "MoreTitle")
    val moreTitle: String,
    @SerializedName(value = "ShowCount")
    val showCount: Int,
    @SerializedName(value = "ResourceID")
    val resourceId: Int,
    @SerializedName(value = "ResourceDesc")
    val resourceDesc: String,
    @SerializedName(value = "BannerRule")
    val bannerRule: Int,
    @SerializedName(value = "FloorPageType")
    val floorPageType: Int,
    @SerializedName(value = "Banners")
    var banners: ArrayList<Banner>?,
    @SerializedName(value = "ResourceImage")
    val resourceImage: String,
    @SerializedName(value = "ResourceImageJumpType")
    val resourceImageJumpType: Int,
    @SerializedName(value = "ResourceImageJumpId")
    val resourceImageJumpId: Int,
    @SerializedName(value = "DataSource")
    val dataSource: Int,
    @SerializedName(value = "Sence")
    val sence: Int,
    @SerializedName(value = "ShowType")
    var showType: Int,
    @SerializedName(value = "IsShowModelTitle")
    val isShowModelTitle: Boolean,
    @SerializedName(value = "IsFixed")
    val isFixed: Int,
    @SerializedName(value = "LineShowNum")
    val lineShowNum: Int,
    @SerializedName(value = "TitleType")
    val titleType: Int,
    var pageConfig: Boolean = false,//用来保存 tab display page_Config 的 Boolean 状态值
    var parentModuleDataList: List<Any>? = null,
    var xTraceId: String? = null
) {
    companion object DiffUtils {

        /**
         * Returns true when either list is null, even if both are, when the sizes differ, or when
         * any pair at the same index differs. The same modules in a different order therefore
         * count as a change.
         */
        fun different(listOld: List<Home>?, listNew: List<Home>?): Boolean {
            if (listOld == null || listNew == null) return true
            if (listOld.size != listNew.size) return true

            for (i in 0 until listOld.size) {
                if (listOld[i].different(listNew[i])) return true
            }

            return false
        }
    }

    // Only the listed fields are compared, so isMore, moreTitle, bannerRule, dataSource, sence and
    // the remaining fields are ignored. Banners are compared by count alone, with null counted as
    // zero. A null list and an empty list therefore match, and two lists of three banners with
    // different content also match.
    fun different(another: Home): Boolean {
        if (id != another.id || modelType != another.modelType ||
            name != another.name || showCount != another.showCount ||
            resourceId != another.resourceId ||
            floorPageType != another.floorPageType ||
            resourceImage != another.resourceImage ||
            resourceImageJumpType != another.resourceImageJumpType ||
            resourceImageJumpId != another.resourceImageJumpId ||
            showType != another.showType ||
            lineShowNum != another.lineShowNum ||
            titleType != another.titleType ||
            (banners?.size ?: 0) != (another.banners?.size ?: 0)
        ) {
            return true
        }

        return false
    }

    // Stamps this module's identity, banner rule, data source and related fields onto the given
    // banner, which does not have to be in banners.
    fun propagateChild(banner: Banner) {
        banner.superModelId = id
        banner.superName = name
        banner.superType = modelType
        banner.superRule = bannerRule
        banner.superResourceId = resourceId
        banner.superFloorPageType = floorPageType
        banner.superDataSource = dataSource
        banner.superSence = sence
        banner.superTitleType = titleType
        //视频
        if (modelType == 33) {
            // The banner gets this module's own banners list itself, not a copy, so later changes
            // to banners show through videoDataList.
            banner.videoDataList = banners
        }
    }

    // Applies the same copying as propagateChild to every banner in banners, and does nothing when
    // banners is null.
    fun propagateChildren() {
        banners?.forEach {
            it.superModelId = id
            it.superName = name
            it.superType = modelType
            it.superRule = bannerRule
            it.superResourceId = resourceId
            it.superFloorPageType = floorPageType
            it.superDataSource = dataSource
            it.superSence = sence
            it.superTitleType = titleType
            //视频
            if (modelType == 33) {
                // Each banner then refers to the same shared list that contains it.
                it.videoDataList = banners
            }
        }
    }
}
