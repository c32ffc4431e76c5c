/*
 * Keeps one shared list of PostFloorMultipleData, reached through instance. Three setters either
 * append entries as given or convert posts into entries and append them. Repeated calls keep
 * adding to the list until clearPostList is called, and getPostList hands out the live list
 * itself.
 */
package com.mivarex.bsamagent.core

import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.PostWithUserWithGame

class PostVideoListData private constructor() {
    private val postList = arrayListOf<PostFloorMultipleData>()

    fun getPostList(): ArrayList<PostFloorMultipleData> {
        return postList
    }

    /**
     * Appends without removing duplicates, so callers that want a fresh list must clear it first.
     */
    fun setPostFloorDataList(data: ArrayList<PostFloorMultipleData>) {
        postList.addAll(data)
    }

    fun setBannerList(data: ArrayList<Banner>) {
        val list = arrayListOf<PostFloorMultipleData>()
        data.forEach {
            // Banners whose postInfo is null are skipped, so three banners with one lacking a post
            // add two entries.
            it.postInfo?.let { it ->
                list.add(
                    PostFloorMultipleData(
                        it.postId, it.createdAt, it.postTitle, it.abstract,
                        it.userInfo, it.gameInfo, it.tags, it.isLikeStatus(), it.getLikeCount(), it.viewCount,
                        it.getCommentCount(), it.titlePageUrl, it.isUserFollowStatus(), it.videoTimeLength,it.forumType,it.forumFrom,
                        it.subType,it.subInfo, it.isShowForum,
                        mediaList = it.mediaList,
                        mediaCount = it.mediaCount
                    )
                )
            }

        }
        // Entries are collected first and then appended in one addAll, keeping banner order.
        postList.addAll(list)
    }

    fun setPostDataList(data: ArrayList<PostWithUserWithGame>) {
        val postFloorData = arrayListOf<PostFloorMultipleData>()
        data.forEach {
            // Only the first gameInfo entry is kept, and the title page URL is left empty, unlike
            // the banner path.
            postFloorData.add(
                PostFloorMultipleData(
                    it.id, it.createdAt, it.title, it.abstract,
                    it.userInfo, it.gameInfo?.firstOrNull(), it.tags, it.isLikeStatus(), it.getLikeCount(), it.viewCount,
                    it.getCommentCount(),"",it.isUserFollowStatus(),it.videoTimeLength,it.forumType
                    ,it.forumFrom,it.subType,it.subInfo ,it.isShowForum,it.isSelf,
                    mediaList = it.mediaList,
                    it.mediaCount
                )
            )
        }
        postList.addAll(postFloorData)
    }

    fun clearPostList() {
        postList.clear()
    }

    private object PostVideoListDataHolder {
        val holder = PostVideoListData()
    }

    companion object {
        val instance = PostVideoListDataHolder.holder
    }
}
