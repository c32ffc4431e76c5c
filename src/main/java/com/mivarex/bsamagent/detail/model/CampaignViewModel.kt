/*
 * Loads one campaign's detail and its paged comments, and publishes each outcome through a single
 * LiveData of list state. onRefreshData reads the profile token, fetches the detail and rebuilds
 * the one-item campaign list. onLoadMoreComment and onFilterComment then append to or replace that
 * item's comments, using requestIndex as the page counter. The token is stored only by
 * onRefreshData, so comment calls made before it send token.orEmpty(). downloadStatusChanged
 * patches the published item in place when its package matches.
 */
package com.mivarex.bsamagent.detail.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.CampaignDetailData
import com.mivarex.bsamagent.core.data.CommentSearch
import com.mivarex.bsamagent.core.data.CommentSearchFilter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.arsenal.CommentListRequest
import com.mivarex.bsamagent.core.data.arsenal.CommentListRequestParams
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

class CampaignViewModel: ObservableViewModel() {
    private val TAG = "GameDetailViewModel"
    /**
     * Page size for load more: the offset is requestIndex*LOAD_LIMIT.
     */
    private var LOAD_LIMIT = 20
    /**
     * Moves forward only on success, so a failed page is asked for again with the same offset.
     */
    var requestIndex = 0        //页码
    val mCampaignDetailData = MutableLiveData<ListDataUiState<CampaignDetailData>>()
    /**
     * Holds at most one item, since refresh clears it before adding. Success posts this same list
     * instance, so later in-place edits reach anything that kept the posted list.
     */
    val campaign = ArrayList<CampaignDetailData>()
    private var token: String? = null
    private val agentAccount = CoreCenter.agentAccountRepository


    /**
     * Resets paging, then fetches the detail with the token just read from the profile; on success
     * requestIndex ends at 1.
     */
    fun onRefreshData(actId:Int,commentSearch: CommentSearch){
        requestIndex = 0
        launchSilent {
            val userProfile = agentAccount.loadProfile()
            if (userProfile is Result.Success){
                token = userProfile.data.accessToken
            }
            val result = CoreCenter.agentGameRepository.getBulletinCampaignDetail(token,actId, commentSearch)
            if (result is Result.Success){
                campaign.clear()
                // A Status of 3 builds the app status from the detail's subscribe flag; any other
                // value asks the download manager for the package's current state.
                if (result.data.Status == 3) {
                    val subStatus = APPStatus.Subscribe(result.data.pkgName, result.data.IsSubscribe)
                    campaign.add(CampaignDetailData(result.data,subStatus))
                } else {
                    val appDownloadInfo = Injection.provideCoreDownloadManager(CoreCenter.context).queryAppStatus(result.data.pkgName)
                    campaign.add(CampaignDetailData(result.data,appDownloadInfo))

                }
                val listDataUiState = ListDataUiState(
                    isSuccess = true,//数据是否成功获取
                    isRefresh = true,
                    listData = campaign
                )
                mCampaignDetailData.postValue(listDataUiState)
                requestIndex++
            }else if (result is Result.Error){
                result.exception.printStackTrace()
                // A failed refresh posts an empty list rather than the previous one.
                val listDataUiState = ListDataUiState<CampaignDetailData>(
                    isSuccess = false,//数据是否成功获取
                    isRefresh = true,
                    listData = ArrayList()
                )
                mCampaignDetailData.postValue(listDataUiState)
            }
        }
    }


    fun onLoadMoreComment(commentSearchFilter: CommentSearchFilter){
        Log.i(TAG,"onLoadMoreComment ---> sortType == ${commentSearchFilter.sortType}")
        // Taken before the coroutine starts. Example: after a refresh requestIndex is 1, so the
        // first load more asks for offset 20 and limit 20, and the next for offset 40.
        val offset = requestIndex*LOAD_LIMIT
        launchSilent{
            val result = if (!CommonCarrier.isToolBoxUse()) CoreCenter.agentGameRepository.getCommentList(token.orEmpty(),commentSearchFilter,offset,LOAD_LIMIT)
            else {
                val request = CommentListRequest(offset, LOAD_LIMIT, CommentListRequestParams(commentSearchFilter.pkgname, commentSearchFilter.sortType))
                CoreCenter.arsenalRepository.getCommentList(token.orEmpty(), request)
            }
            if (result is Result.Success){
                val comments = result.data.comment
                // Comments are only appended once a refresh has produced the item; hasMore is
                // false for a null or empty page.
                if (comments != null && campaign.size > 0) {
                    campaign[0].campaignDetail?.comments!!.addAll(comments)
                }
                val listDataUiState = ListDataUiState(
                    isSuccess = true,//数据是否成功获取
                    isRefresh = false,
                    hasMore = comments != null && comments.isNotEmpty(),
                    listData = campaign
                )
                mCampaignDetailData.postValue(listDataUiState)
                requestIndex++
            }else if (result is Result.Error){
                // A failure keeps the current list and leaves requestIndex unchanged.
                val listDataUiState = ListDataUiState(
                    isSuccess = false,//数据是否成功获取
                    isRefresh = false,
                    listData = campaign
                )
                mCampaignDetailData.postValue(listDataUiState)
            }
        }

    }

    fun onFilterComment(commentSearchFilter: CommentSearchFilter,limit:Int){
        requestIndex = 0
        launchSilent {
            // requestIndex was just set to 0, so this asks for offset 0 with the caller's limit.
            // On success requestIndex becomes 1, and the next load more starts at 1*LOAD_LIMIT,
            // whatever limit was given here.
            val result = if (!CommonCarrier.isToolBoxUse()) CoreCenter.agentGameRepository.getCommentList(token.orEmpty(),commentSearchFilter,requestIndex,limit)
            else {
                val request = CommentListRequest(requestIndex, limit, CommentListRequestParams(commentSearchFilter.pkgname, commentSearchFilter.sortType))
                CoreCenter.arsenalRepository.getCommentList(token.orEmpty(), request)
            }
            if (result is Result.Success){
                val comments = result.data.comment
                if (comments != null && campaign.size > 0) {
                    // Clearing before adding replaces the comments with the filtered first page
                    // instead of appending to them.
                    campaign[0].campaignDetail?.comments?.clear()
                    campaign[0].campaignDetail?.comments?.addAll(comments)
                }
                val listDataUiState = ListDataUiState<CampaignDetailData>(
                    isSuccess = true,//数据是否成功获取
                    isRefresh = false,
                    hasMore = comments != null && comments.isNotEmpty(),
                    listData = campaign
                )
                mCampaignDetailData.postValue(listDataUiState)
                requestIndex++
            }else if (result is Result.Error){
                result.exception.printStackTrace()
                val listDataUiState = ListDataUiState<CampaignDetailData>(
                    isSuccess = false,//数据是否成功获取
                    isRefresh = false,
                    listData = campaign
                )
                mCampaignDetailData.postValue(listDataUiState)
            }
        }
    }

    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        // Edits the current value in place and posts nothing new, so observers see the change only
        // when they next read the list.
        val value = mCampaignDetailData.value
        if (value != null){
            val listData = value.listData
            if (listData != null && listData.size > 0 && listData[0].campaignDetail?.pkgName == pkg){
                listData[0].appStatus = status
                // Subscribe statuses also update the detail's own IsSubscribe flag, keeping the
                // two in step.
                if (status is APPStatus.Subscribe){
                    listData[0].campaignDetail?.IsSubscribe = status.isSubscribe
                }

            }
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {
    }

}
