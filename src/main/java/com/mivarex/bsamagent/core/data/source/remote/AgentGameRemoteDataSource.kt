/*
 * Forwards the app's game, gift, coupon, search, forum, messaging and reporting requests to a
 * remote web service and returns each reply as a Result. Most methods build one call on the agent
 * service held by the single instance and pass it to proceedRequest, mapping their own parameters
 * onto the order the service method expects. A few do extra work around the call: posting a
 * comment first turns attached image files into Base64 text, cancelling a subscription logs server
 * errors, and marking messages read picks one of two endpoints by message type. The instance is
 * created once through getInstance, and clearInstance drops it so that the next getInstance builds
 * a new one.
 */
package com.mivarex.bsamagent.core.data.source.remote

import android.content.Context
import android.util.Base64
import android.util.Log

import com.mivarex.bsamagent.core.AppExecutors
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.AllForumData
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.AppFailRequest
import com.mivarex.bsamagent.core.data.Appointment
import com.mivarex.bsamagent.core.data.Banned
import com.mivarex.bsamagent.core.data.CampaignDetail
import com.mivarex.bsamagent.core.data.CampaignList
import com.mivarex.bsamagent.core.data.CanUseCouponGame
import com.mivarex.bsamagent.core.data.CancelServiceResponse
import com.mivarex.bsamagent.core.data.ChangeWordRequest
import com.mivarex.bsamagent.core.data.ClassifyPromotion
import com.mivarex.bsamagent.core.data.ClassifyPromotionList
import com.mivarex.bsamagent.core.data.CommentInfo
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.CommentSearch
import com.mivarex.bsamagent.core.data.CommentSearchFilter
import com.mivarex.bsamagent.core.data.Comments
import com.mivarex.bsamagent.core.data.ConsumingRecorder
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.CouponMine
import com.mivarex.bsamagent.core.data.Coupons
import com.mivarex.bsamagent.core.data.DeletePostRequest
import com.mivarex.bsamagent.core.data.DialogRequest
import com.mivarex.bsamagent.core.data.DownloadReportRequest
import com.mivarex.bsamagent.core.data.DrawInfo
import com.mivarex.bsamagent.core.data.ForumMainInfo
import com.mivarex.bsamagent.core.data.ForumPost
import com.mivarex.bsamagent.core.data.ForumPostCategoryItem
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.data.GameDownloadStatus
import com.mivarex.bsamagent.core.data.GameInfo
import com.mivarex.bsamagent.core.data.GameInstalledHistory
import com.mivarex.bsamagent.core.data.GameLatelyContent
import com.mivarex.bsamagent.core.data.GameRecommend
import com.mivarex.bsamagent.core.data.GameSpaceGames
import com.mivarex.bsamagent.core.data.GameSpaceTencentGames
import com.mivarex.bsamagent.core.data.GameWithGifts
import com.mivarex.bsamagent.core.data.Gift
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.MarkReadRequest
import com.mivarex.bsamagent.core.data.MessageData
import com.mivarex.bsamagent.core.data.MineGift
import com.mivarex.bsamagent.core.data.MineGiftList
import com.mivarex.bsamagent.core.data.MultipleSpData
import com.mivarex.bsamagent.core.data.MySubScribeResponse
import com.mivarex.bsamagent.core.data.OmissionTaskResult
import com.mivarex.bsamagent.core.data.PageThemeEntity
import com.mivarex.bsamagent.core.data.ParentModuleEntity
import com.mivarex.bsamagent.core.data.PopularGameData
import com.mivarex.bsamagent.core.data.PostCircleFollowedResult
import com.mivarex.bsamagent.core.data.PostCommentListRequest
import com.mivarex.bsamagent.core.data.PostCommentReplyRequest
import com.mivarex.bsamagent.core.data.PostCommentRequest
import com.mivarex.bsamagent.core.data.PostCommentResult
import com.mivarex.bsamagent.core.data.PostData
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.PostFloorData
import com.mivarex.bsamagent.core.data.PostListRequest
import com.mivarex.bsamagent.core.data.PostReplyRequest
import com.mivarex.bsamagent.core.data.PostReplyResult
import com.mivarex.bsamagent.core.data.PostResult
import com.mivarex.bsamagent.core.data.PostTags
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.QCloudData
import com.mivarex.bsamagent.core.data.RecommendRequest
import com.mivarex.bsamagent.core.data.SearchData
import com.mivarex.bsamagent.core.data.SearchGameList
import com.mivarex.bsamagent.core.data.SearchResultList
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.data.SocialUserProfile
import com.mivarex.bsamagent.core.data.TencentModelEvent
import com.mivarex.bsamagent.core.data.Thematic
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UrlFailureRequest
import com.mivarex.bsamagent.core.data.UserCommentResult
import com.mivarex.bsamagent.core.data.UserEditRequest
import com.mivarex.bsamagent.core.data.UserFansResult
import com.mivarex.bsamagent.core.data.UserFollowResult
import com.mivarex.bsamagent.core.data.UserReplyResult
import com.mivarex.bsamagent.core.data.VideoConfig
import com.mivarex.bsamagent.core.data.VideoShareStatus
import com.mivarex.bsamagent.core.data.datasource.AgentGameDataSource
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate
import com.mivarex.bsamagent.core.retrofit.NetworkClients
import com.mivarex.bsamagent.core.retrofit.RetrofitService
import com.mivarex.common.data.Result

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

import kotlin.coroutines.CoroutineContext

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.withContext

/**
 * Remote side of AgentGameDataSource, also implementing IRequestProcessor, whose proceedRequest
 * turns a service call into the Result each override returns. The private constructor means
 * instances come only from the companion's getInstance, and the AppExecutors given there supplies
 * the IO coroutine context used here.
 */
class AgentGameRemoteDataSource private constructor(private val mAppExecutors: AppExecutors) :
        AgentGameDataSource, IRequestProcessor {

    /**
     * Starts as the executors' IO context and is a var because the IRequestProcessor contract
     * declares it so; getTencentRecommendedGames reads mAppExecutors.ioContext directly instead of
     * this property, so replacing this value does not change that method.
     */
    override var processorContext: CoroutineContext = mAppExecutors.ioContext

    /**
     * Fetched once from the NetworkClients singleton while the instance is built, so an instance
     * keeps the service it started with; after clearInstance, the next getInstance creates a new
     * instance and fetches the service again.
     */
    private val mAgentWebService: RetrofitService.BASMAgentService =
        NetworkClients.getInstance().getAgentService()

    override suspend fun getAllPromotions(): Result<List<Promotion>> {
        TODO("not implemented")
    }

    override suspend fun saveAll(list: List<Promotion>) {
        // no-op
    }

    /**
     * Passes all four values to the service in the same order; a null versionCode or appstoreId is
     * forwarded as null rather than replaced.
     */
    override suspend fun getGameDetails(
            pkgName: String,
            versionCode: Long?,
            appstoreId: String?,
            agentId: String
    ): Result<GameDetails> {
        return proceedRequest(
            mAgentWebService.getGameDetails(
                pkgName,
                versionCode,
                appstoreId, agentId
            )
        )
    }

    override suspend fun saveDetails(details: GameDetails) {
    }

    override suspend fun getGift(appstoreId: String?): Result<List<GameWithGifts>> {
        // The service call receives a fixed 1 as its second argument next to the caller's
        // appstoreId.
        return proceedRequest(mAgentWebService.getGift(appstoreId, 1))
    }

    override suspend fun getGiftReceive(giftId: Int, appstoreId: String?): Result<Gifts> {
        return proceedRequest(mAgentWebService.getGiftReceive(giftId, appstoreId))
    }

    override suspend fun getGiftDetail(pkgName: String, appstoreId: String?): Result<Gift> {
        return proceedRequest(mAgentWebService.getGiftDetail(pkgName, appstoreId))
    }

    /**
     * type, start and limit go to the service in the same order as here, after appstoreId.
     */
    override suspend fun getMineGift(
            appstoreId: String?,
            type: Int,
            start: Int,
            limit: Int
    ): Result<List<MineGift>> {
        return proceedRequest(mAgentWebService.getMineGift(appstoreId, type, start, limit))
    }

    override suspend fun getGiftMineList(appstoreId: String?): Result<List<MineGiftList>> {
        return proceedRequest(mAgentWebService.getGiftMineList(appstoreId))
    }

    /**
     * Sends the whole list of apps in a single request to the service's checkGameUpdate and
     * returns its list of UpgradeApp entries.
     */
    override suspend fun checkUpdate(
            params: List<App>
    ): Result<List<UpgradeApp>> {
        return proceedRequest(mAgentWebService.checkGameUpdate(params))
    }

    /**
     * Maps onto the service's getSubscribe call with the same package and appstoreId.
     */
    override suspend fun getAppointment(pkg: String, appstoreId: String?): Result<Appointment> {
        return proceedRequest(mAgentWebService.getSubscribe(pkg, appstoreId))
    }

    /**
     * The service receives appstoreId, then start, limit and categoryId, matching this method's
     * order.
     */
    override suspend fun getMySubscribe(
            appstoreId: String?,
            start: Int,
            limit: Int,
            categoryId: Int
    ): Result<MySubScribeResponse> {
        return proceedRequest(
            mAgentWebService.getMySubscribe(
                appstoreId,
                start, limit, categoryId
            )
        )
    }

    /**
     * Returns the Result from proceedRequest unchanged whether it succeeds or fails; the only
     * extra effect is a log line for some failures.
     */
    override suspend fun cancelSubscribe(pkg: String, appstoreId: String?): Result<Void> {
        val call = mAgentWebService.cancelSubscribe(pkg, appstoreId)
        val result = proceedRequest(call)
        // Only a ServerErrorException is logged, with its code and message; any other error, and
        // every success, passes through without logging.
        if (result is Result.Error) {
            val exception = result.exception
            if (exception is ServerErrorException) {
                Log.e(
                    TAG, "cancelSubscribe_code = ${exception.code}" +
                            "cancelSubscribe_msg = ${exception.message}"
                )
            }

        }
        return result

    }

    override suspend fun getCampaignList(appstoreId: String?): Result<CampaignList> {
        return proceedRequest(mAgentWebService.getCampaignList(appstoreId))
    }

    /**
     * A null id is forwarded as null, and commentSearch is sent as given.
     */
    override suspend fun getBulletinCampaignDetail(
            appstoreId: String?,
            id: Int?,
            commentSearch: CommentSearch
    ): Result<CampaignDetail> {
        return proceedRequest(
            mAgentWebService.getBulletinCampaignDetail(
                appstoreId,
                id, commentSearch
            )
        )
    }

    /**
     * Only start, limit, appstoreId and connectionId reach the service, in that order, with
     * appstoreId moved from first to third; forceUpdate and clearCache play no part in this remote
     * request.
     */
    override suspend fun getHome(
            appstoreId: String?,
            start: Int,
            limit: Int,
            connectionId: Int,
            forceUpdate: Boolean,
            clearCache: Boolean
    ): Result<HomeResponse> {
        return proceedRequest(mAgentWebService.getHome(start, limit, appstoreId, connectionId))
    }

    override suspend fun getCoupon(
            appstoreId: String?,
            start: Int,
            limit: Int
    ): Result<List<CouponMine>> {

        // The service expects start and limit before appstoreId, the reverse of this method's
        // order.
        return proceedRequest(mAgentWebService.getCoupon(start, limit, appstoreId))
    }

    override suspend fun getNecessary(
            appstoreId: String?,
            start: Int,
            limit: Int,
            connectionId: Int
    ): Result<List<Home>> {
        // Same reordering as getHome: start and limit first, then appstoreId, then connectionId.
        return proceedRequest(
            mAgentWebService.getNecessary(
                start,
                limit,
                appstoreId,
                connectionId
            )
        )
    }

    /**
     * id, start and limit are forwarded in the same order.
     */
    override suspend fun getThematicList(id: Int, start: Int, limit: Int): Result<Thematic> {
        return proceedRequest(mAgentWebService.getThematicList(id, start, limit))
    }

    override suspend fun getSearchResult(
            searchData: SearchData,
            appstoreId: String?,
            start: Int,
            limit: Int
    ): Result<SearchResultList> {
        // searchData, appstoreId, start and limit go to the service in this method's order.
        return proceedRequest(
            mAgentWebService.getSearchResult(
                searchData,
                appstoreId, start, limit
            )
        )
    }

    override suspend fun getHotWordSearchData(
            limit: Int,
            changeWordRequest: ChangeWordRequest
    ): Result<List<String>> {
        // The service takes the request object first and limit second, the reverse of this
        // method's parameters, so both must be kept in step when either signature changes.
        return proceedRequest(mAgentWebService.getHotWordSearchData(changeWordRequest, limit))
    }

    override suspend fun getInitSearchData(
            hotWordSize: Int,
            appStoreId: String?
    ): Result<SearchGameList> {
        // hotWordSize and appStoreId are forwarded in the same order.
        return proceedRequest(mAgentWebService.getInitSearchData(hotWordSize, appStoreId))
    }

    override suspend fun getConsumingRecorder(
            appstoreId: String?,
            start: Int,
            limit: Int
    ): Result<ConsumingRecorder> {
        return proceedRequest(mAgentWebService.getConsumingRecorder(appstoreId, start, limit))
    }

    override suspend fun getCommentList(
            appstoreId: String?,
            filter: CommentSearchFilter,
            start: Int,
            limit: Int
    ): Result<Comments> {
        // The filter object is sent as given between appstoreId and the paging values.
        return proceedRequest(mAgentWebService.getCommentList(appstoreId, filter, start, limit))
    }

    /**
     * Mutates the passed question before sending it: its imgUrls is replaced by a new list with
     * one Base64 string per file, in the order of imageList. A null or empty imageList still
     * assigns an empty list, so any imgUrls the caller set beforehand is discarded. For example,
     * two files where the second cannot be read give a two-element list whose second entry is the
     * empty result from fileToBase64.
     */
    override suspend fun postCommentInfo(
            appstoreId: String?,
            question: CommentInfo,
            imageList: List<File>?
    ): Result<CommentList> {
        val urlList = ArrayList<String>()
        // isNullOrEmpty lets the compiler treat imageList as non-null inside the block, so the
        // loop needs no extra null check.
        if (!imageList.isNullOrEmpty()) {
            for (file in imageList) {
                urlList.add(fileToBase64(file))
            }
        }
        // Assigned even when no files were converted, which is how an empty image list reaches the
        // server.
        question.imgUrls = urlList
        return proceedRequest(mAgentWebService.postCommentInfo(appstoreId, question))
    }

    /**
     * reason is forwarded alongside the id; the Result carries no body on success.
     */
    override suspend fun like(appstoreId: String?, id: Int, reason: Int): Result<Void> {
        return proceedRequest(mAgentWebService.like(appstoreId, id, reason))
    }

    override suspend fun isBanned(appstoreId: String?): Result<Banned> {
        return proceedRequest(mAgentWebService.isBanned(appstoreId))
    }

    /**
     * Allocates a buffer of the size that available() reports and fills it with a single read,
     * then encodes only the count of bytes that read returned. Any exception while opening,
     * reading or encoding is printed and leaves result at its initial empty value, so callers get
     * a string in every case. The DEFAULT flag of Android's Base64 is used, so the text may
     * contain line terminators. An empty file gives a zero-length buffer, read returns zero and
     * the encoded text is empty.
     */
    private fun fileToBase64(file: File): String {
        var inputStream: InputStream? = null
        var data: ByteArray? = null
        var result = ""
        try {
            inputStream = FileInputStream(file)
            data = ByteArray(inputStream.available())
            val size = inputStream.read(data)
            result = Base64.encodeToString(data, 0, size, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * appstoreId, start and limit are forwarded unchanged; the reply is an ArrayList of DrawInfo.
     */
    override suspend fun getWinningRecordPage(appstoreId: String?, start: Int, limit: Int): Result<ArrayList<DrawInfo>> {
        return proceedRequest(mAgentWebService.getWinningRecordPage(appstoreId, start, limit))
    }

    override suspend fun getPopupAd(): Result<AdInfo> {
        return proceedRequest(mAgentWebService.getPopupAd())
    }

    /**
     * Both agreement version numbers are sent as given, old first.
     */
    override suspend fun getPrivacyUpdate(oldAgreementVersion: Int, latestAgreementVersion: Int): Result<PrivacyUpdate> {
        return proceedRequest(mAgentWebService.getPrivacyUpdate(oldAgreementVersion, latestAgreementVersion))
    }

    override suspend fun getCouponList(appstoreId: String?): Result<Coupons> {
        return proceedRequest(mAgentWebService.getCouponList(appstoreId))
    }

    /**
     * The coupon id travels in the giftId parameter and is forwarded unchanged with appstoreId.
     */
    override suspend fun getCouponReceive(giftId: Int, appstoreId: String?): Result<Coupon> {
        return proceedRequest(mAgentWebService.getCouponReceive(giftId, appstoreId))
    }

    /**
     * The service takes modelId right after limit, ahead of userAgentId and pkgNameArr, while this
     * method has it last; keep the mapping when either side changes.
     */
    override suspend fun getCanUseCouponGameList(couponId: Int, start: Int, limit: Int, userAgentId: String?, pkgNameArr: List<String>, modelId: Int): Result<CanUseCouponGame> {
        return proceedRequest(mAgentWebService.getCanUseCouponGameList(couponId, start, limit, modelId, userAgentId, pkgNameArr))
    }

    /**
     * context is not part of the request; only appstoreId, type, start and limit reach the
     * service.
     */
    override suspend fun getMyCoupon(context: Context, appstoreId: String?, type: Int, start: Int, limit: Int): Result<Coupons> {
        return proceedRequest(mAgentWebService.getMyCoupon(appstoreId, type, start, limit))
    }

    /**
     * Maps onto the service's redeemCoupon with the appstoreId and the redeem code.
     */
    override suspend fun getRredeemCoupon(appstoreId: String?, redeemCode: String): Result<Coupon> {
        return proceedRequest(mAgentWebService.redeemCoupon(appstoreId, redeemCode))
    }

    /**
     * Only id, start, limit, appstoreId and agentId reach the service, in that order; forceUpdate
     * and clearCache are not sent.
     */
    override suspend fun getCategoryPromotions(
            id: Int,
            forceUpdate: Boolean,
            clearCache: Boolean,
            start: Int,
            limit: Int,
            appstoreId: String?,
            agentId: String
    ): Result<ClassifyPromotion> {
        return proceedRequest(mAgentWebService.getCategoryPromotions(id, start, limit, appstoreId, agentId))
    }

    override suspend fun getCategoryPromotionList(
            id: Int,
            classifyId: Int,
            start: Int,
            limit: Int,
            appstoreId: String?,
            agentId: String
    ): Result<ClassifyPromotionList> {
        // Arguments are forwarded in this method's own order, with classifyId right after id.
        return proceedRequest(mAgentWebService.getCategoryPromotionList(id, classifyId, start, limit, appstoreId, agentId))
    }

    /**
     * Same arguments as getGameUpdateRecommends but a different service endpoint; the two differ
     * only in which call they build.
     */
    override suspend fun getGameRecommends(limit: Int, userAgentId: String?, params: RecommendRequest): Result<GameRecommend> {
        return proceedRequest(mAgentWebService.getGameRecommends(limit, userAgentId, params))
    }


    override suspend fun getGameUpdateRecommends(limit: Int, userAgentId: String?, params: RecommendRequest): Result<GameRecommend> {
        return proceedRequest(mAgentWebService.getGameUpdateRecommends(limit, userAgentId, params))
    }

    /**
     * Maps onto the service's checkUpgradeGameWhetherOnline; versionCode is a String here and is
     * passed on as text.
     */
    override suspend fun checkGameWhetherOnline(pkgName: String, versionCode: String): Result<Int> {
        return proceedRequest(mAgentWebService.checkUpgradeGameWhetherOnline(pkgName, versionCode))
    }

    /**
     * A null appVersion or userAgentId is forwarded as null.
     */
    override suspend fun getGameInfoById(gameId: Long, appVersion: Long?, userAgentId: String?): Result<GameInfo> {
        return proceedRequest(mAgentWebService.getGameInfoById(gameId, appVersion, userAgentId))
    }

    /**
     * userAgentId, limit and params keep this method's order in the service call.
     */
    override suspend fun getRecommendedGames(userAgentId: String?, limit: Int, params: RecommendRequest): Result<GameSpaceGames> {
        return proceedRequest(mAgentWebService.getRecommendedGames(userAgentId, limit, params))
    }

    /**
     * Unlike the other overrides it builds no service call here; it switches to the executors' IO
     * context with withContext and returns whatever getTencentRecommendedGames2 produces there.
     */
    override suspend fun getTencentRecommendedGames(context: Context): Result<GameSpaceTencentGames> {
        return withContext(mAppExecutors.ioContext) {
            getTencentRecommendedGames2(context)
        }
    }

    /**
     * cache is not sent; the service receives appStoreId, start, limit and the request object.
     */
    override suspend fun getPostList(appStoreId: String?, start: Int, limit: Int, postListRequest: PostListRequest, cache: Boolean): Result<PostResult> {
        return proceedRequest(mAgentWebService.getPostList(appStoreId, start, limit, postListRequest))
    }

    override suspend fun getPostCommentList(appStoreId: String?, start: Int, limit: Int, request: PostCommentListRequest): Result<PostCommentResult> {
        return proceedRequest(mAgentWebService.getPostCommentList(appStoreId, start, limit, request))
    }

    override suspend fun getPostReplyList(appStoreId: String?, start: Int, limit: Int, request: PostReplyRequest): Result<PostReplyResult> {
        return proceedRequest(mAgentWebService.getPostReplyList(appStoreId, start, limit, request))
    }

    /**
     * The fabulous flag is sent as given with the post id.
     */
    override suspend fun postLike(appStoreId: String?, postId: Int, fabulous: Boolean): Result<Void> {
        return proceedRequest(mAgentWebService.postLike(appStoreId, postId, fabulous))
    }

    /**
     * The comment id travels in the parameter named postId and is forwarded with the fabulous
     * flag.
     */
    override suspend fun commentLike(appStoreId: String?, postId: Int, fabulous: Boolean): Result<Void> {
        return proceedRequest(mAgentWebService.commentLike(appStoreId, postId, fabulous))
    }

    /**
     * The DeletePostRequest is sent as given; success carries no body.
     */
    override suspend fun delPost(appStoreId: String?, request: DeletePostRequest): Result<Void> {
        return proceedRequest(mAgentWebService.delPost(appStoreId, request))
    }

    /**
     * Takes no arguments; the reply is the QCloudData object the service returns.
     */
    override suspend fun getQCloudInfo(): Result<QCloudData> {
        return proceedRequest(mAgentWebService.getQCloudInfo())
    }

    /**
     * The server's reply is returned as a PostData, separate from the object passed in.
     */
    override suspend fun sendPostDataToServer(appStoreId: String?, postData: PostData): Result<PostData> {
        return proceedRequest(mAgentWebService.sendPostDataToServer(appStoreId, postData))

    }

    /**
     * Maps onto the service's getPostDetails; modelId is a String here.
     */
    override suspend fun getPostDetail(appStoreId: String?, modelId: String, postId: Int): Result<PostDetails> {
        return proceedRequest(mAgentWebService.getPostDetails(appStoreId, modelId, postId))
    }

    /**
     * Maps onto the service's getOmissionTasks with only the appStoreId.
     */
    override suspend fun getMyOmissionGames(appStoreId: String?): Result<OmissionTaskResult> {
        return proceedRequest(mAgentWebService.getOmissionTasks(appStoreId))
    }

    override suspend fun checkGameDownloadStatus(appStoreId: String?, pkg: String): Result<GameDownloadStatus> {
        return proceedRequest(mAgentWebService.checkGameDownloadStatus(appStoreId, pkg))
    }

    override suspend fun getInstalledGames(appStoreId: String?): Result<GameInstalledHistory> {
        return proceedRequest(mAgentWebService.getInstalledGames(appStoreId))
    }

    /**
     * userAgentId and params are forwarded; the reply is an ArrayList of GameLatelyContent.
     */
    override suspend fun getGamesActivitys(userAgentId: String?, params: RecommendRequest): Result<ArrayList<GameLatelyContent>> {
        return proceedRequest(mAgentWebService.getGamesActivitys(userAgentId, params))
    }

    override suspend fun getPostTagList(): Result<PostTags> {
        return proceedRequest(mAgentWebService.getPostTagList())
    }

    /**
     * Replies and top-level comments go through separate endpoints, each with its own request
     * type.
     */
    override suspend fun addPostCommentReply(appStoreId: String?, request: PostCommentReplyRequest): Result<Void> {
        return proceedRequest(mAgentWebService.addPostCommentReply(appStoreId, request))
    }

    override suspend fun addPostComment(appStoreId: String?, request: PostCommentRequest): Result<Void> {
        return proceedRequest(mAgentWebService.addPostComment(appStoreId, request))
    }

    /**
     * The user is named by unionId; the list calls below take the same unionId plus paging.
     */
    override suspend fun getSocialUserProfile(appStoreId: String?, unionId: String): Result<SocialUserProfile> {
        return proceedRequest(mAgentWebService.getSocialUserProfile(appStoreId, unionId))
    }

    override suspend fun getUserComments(appStoreId: String?, unionId: String, start: Int, limit: Int): Result<UserCommentResult> {
        return proceedRequest(mAgentWebService.getUserComments(appStoreId, unionId, start, limit))
    }

    override suspend fun getUserReplies(appStoreId: String?, unionId: String, start: Int, limit: Int): Result<UserReplyResult> {
        return proceedRequest(mAgentWebService.getUserReplies(appStoreId, unionId, start, limit))
    }

    override suspend fun getUserFollow(appStoreId: String?, unionId: String, start: Int, limit: Int): Result<UserFollowResult> {
        return proceedRequest(mAgentWebService.getUserFollow(appStoreId, unionId, start, limit))
    }

    override suspend fun getUserFans(appStoreId: String?, unionId: String, start: Int, limit: Int): Result<UserFansResult> {
        return proceedRequest(mAgentWebService.getUserFans(appStoreId, unionId, start, limit))
    }

    /**
     * userId is forwarded with the follow flag as given.
     */
    override suspend fun followUser(appStoreId: String?, userId: String, follow: Boolean): Result<Void> {
        return proceedRequest(mAgentWebService.followUser(appStoreId, userId, follow))
    }

    override suspend fun editUserInfo(appStoreId: String?, request: UserEditRequest): Result<Void> {
        return proceedRequest(mAgentWebService.editUserInfo(appStoreId, request))
    }

    /**
     * The package name and follow flag are sent together with appstoreId.
     */
    override suspend fun gameFollow(appstoreId: String?, pkg: String, follow: Boolean): Result<Void> {
        return proceedRequest(mAgentWebService.gameFollow(appstoreId, pkg, follow))
    }

    /**
     * messageCode picks the message list on the server side and is forwarded unchanged before the
     * paging values.
     */
    override suspend fun getMessageList(appStoreId: String?, messageCode: Int, start: Int, limit: Int): Result<MessageData> {
        return proceedRequest(mAgentWebService.getMessageList(appStoreId, messageCode, start, limit))
    }

    override suspend fun getUnreadMessageList(appStoreId: String?, start: Int, limit: Int): Result<MessageData> {
        return proceedRequest(mAgentWebService.getUnreadMessageList(appStoreId, start, limit))
    }

    /**
     * Separate endpoint from getUnreadMessageCount, though both return UnreadMessageCount.
     */
    override suspend fun getUnreadForumMessageCount(appStoreId: String?): Result<UnreadMessageCount> {
        return proceedRequest(mAgentWebService.getUnreadForumMessageCount(appStoreId))
    }

    override suspend fun getUnreadMessageCount(appStoreId: String?): Result<UnreadMessageCount> {
        return proceedRequest(mAgentWebService.getUnreadMessageCount(appStoreId))
    }

    /**
     * The same request object goes to whichever endpoint is chosen; for example messageType 1 is
     * sent to markReadMessage, while only the value 4 is sent to markReadAllMessage.
     */
    override suspend fun markReadMessage(appStoreId: String?, request: MarkReadRequest): Result<Void> {
        // message type 4 goes to the mark-all-read endpoint
        return if (request.messageType != 4) {
            val call = mAgentWebService.markReadMessage(appStoreId, request)
            proceedRequest(call)
        } else {
            val call = mAgentWebService.markReadAllMessage(appStoreId, request)
            proceedRequest(call)
        }
    }

    /**
     * The DownloadReportRequest is sent as given; the success Result carries no body.
     */
    override suspend fun reportGameDownload(appStoreId: String?, request: DownloadReportRequest): Result<Void> {
       return proceedRequest(mAgentWebService.reportGameDownload(appStoreId, request))
    }

    /**
     * limit comes before appStoreId in both this method and the service call.
     */
    override suspend fun getSearchPopularData(limit: Int, appStoreId: String?): Result<PopularGameData> {
        return proceedRequest(mAgentWebService.getSearchPopularData(limit, appStoreId))
    }

    override suspend fun deleteComment(appStoreId: String?, id: Int): Result<Void> {
        return proceedRequest(mAgentWebService.deleteComment(appStoreId, id))
    }

    override suspend fun deleteReply(appStoreId: String?, id: Int): Result<Void> {
        return proceedRequest(mAgentWebService.deleteReply(appStoreId, id))
    }

    /**
     * The TencentModelEvent is sent unchanged with appStoreId.
     */
    override suspend fun tencentReport(appStoreId: String?, event: TencentModelEvent): Result<Void> {
        return proceedRequest(mAgentWebService.tencentReport(appStoreId, event))
    }

    /**
     * The Result carries a Boolean from the service for the given package.
     */
    override suspend fun checkGameSubscribeState(appStoreId: String?, pkg: String): Result<Boolean> {
        return proceedRequest(mAgentWebService.checkGameSubscribeState(appStoreId, pkg))
    }

    override suspend fun getPostCategory(appstoreId: String?): Result<ArrayList<ForumPostCategoryItem>> {
        return proceedRequest(mAgentWebService.getPostCategory(appstoreId))
    }

    /**
     * The typed text and userAgentId are forwarded; the reply is an ArrayList of suggestion
     * strings.
     */
    override suspend fun getSearchSuggestResult(searchData: String, userAgentId: String?): Result<ArrayList<String>> {
        return proceedRequest(mAgentWebService.getSearchSuggestResult(searchData, userAgentId))
    }

    override suspend fun getForumMainData(appstoreId: String?, pkg: String): Result<ForumMainInfo> {
        return proceedRequest(mAgentWebService.getForumMainData(appstoreId, pkg))
    }

    override suspend fun getPostRecommend(appstoreId: String?, pkg: String): Result<ForumPost> {
        return proceedRequest(mAgentWebService.getPostRecommend(appstoreId, pkg))
    }

    override suspend fun postCircleFollowed(appstoreId: String?, start: Int, limit: Int): Result<PostCircleFollowedResult> {
        return proceedRequest(mAgentWebService.postCircleFollowed(appstoreId, start, limit))
    }

    override suspend fun getAllForum(appstoreId: String?): Result<AllForumData> {
        return proceedRequest(mAgentWebService.getAllForum(appstoreId))
    }

    /**
     * All five values are forwarded in this method's order, ending with rankId and floorPageType.
     */
    override suspend fun getAllPostFloorPageData(userAgentId: String?, start: Int, limit: Int, rankId: Int, floorPageType: Int): Result<PostFloorData> {
        return proceedRequest(mAgentWebService.getAllPostFloorPageData(userAgentId, start, limit, rankId, floorPageType))
    }

    /**
     * modelId is the last argument in both this method and the service call.
     */
    override suspend fun getMultipleSpData(userAgentId: String?, start: Int, limit: Int, modelId: Int): Result<MultipleSpData> {
        return proceedRequest(mAgentWebService.getMultipleSpData(userAgentId, start, limit, modelId))
    }

    override suspend fun reportUrlFailure(userAgentId: String?, urlFailureRequest: UrlFailureRequest): Result<Void> {
        return proceedRequest(mAgentWebService.reportUrlFailure(userAgentId, urlFailureRequest))
    }

    /**
     * Only agentId is sent; the reply is a CancelServiceResponse.
     */
    override suspend fun getCancelServiceEnable(agentId: String?): Result<CancelServiceResponse> {
        return proceedRequest(mAgentWebService.getCancelServiceEnable(agentId))
    }

    override suspend fun getVideoShareStatus(userId: String?): Result<VideoShareStatus> {
        return proceedRequest(mAgentWebService.getVideoShareStatus(userId))
    }

    /**
     * The status object is sent as given for the user.
     */
    override suspend fun updateVideoShareStatus(userId: String?, status: VideoShareStatus): Result<Void> {
        return proceedRequest(mAgentWebService.updateVideoShareStatus(userId, status))
    }

    /**
     * Written as an expression body but forwards like the other methods, with only userId.
     */
    override suspend fun requestForPageThemeConfig(userId: String?): Result<PageThemeEntity> = proceedRequest(mAgentWebService.requestForPageThemeConfig(userId))

    override suspend fun requestVideoConfig(userId: String?): Result<VideoConfig> {
        return proceedRequest(mAgentWebService.requestVideoConfig(userId))
    }

    override suspend fun getParentModuleData(agentId: String?, id: Int): Result<ParentModuleEntity> {
        return proceedRequest(mAgentWebService.getParentModuleData(agentId, id))
    }

    /**
     * Returns AdInfo, the same type as getPopupAd, but is built from a DialogRequest and
     * userAgentId.
     */
    override suspend fun requestDialogConfig(userAgentId: String?, dialogRequest: DialogRequest): Result<AdInfo> {
        return proceedRequest(mAgentWebService.requestDialogConfig(userAgentId, dialogRequest))
    }

    /**
     * The AppFailRequest is sent as given; success carries no body.
     */
    override suspend fun reportAppFail(userAgentId: String?, appFailRequest: AppFailRequest): Result<Void> {
        return proceedRequest(mAgentWebService.reportAppFail(userAgentId, appFailRequest))
    }

    /**
     * Holds the shared instance and the log tag; every instance is created through getInstance.
     */
    companion object {
        /**
         * Tag used by the cancelSubscribe error log.
         */
        private const val TAG = "GameRemoteDataSource"
        /**
         * Volatile makes a write to instance from one thread visible to others, which the unlocked
         * first null check in getInstance relies on.
         */
        @Volatile
        private var instance: AgentGameRemoteDataSource? = null

        @JvmStatic
        fun getInstance(appExecutors: AppExecutors): AgentGameRemoteDataSource {
            if (instance == null) {
                // The new instance is created while holding a lock. The null check above runs
                // before the lock is taken, so it is repeated inside.
                synchronized(AgentGameRemoteDataSource::class.java) {
                    if (instance == null) {
                        instance = AgentGameRemoteDataSource(appExecutors)
                    }
                }
            }
            return instance!!
        }

        /**
         * Takes no lock; after this, the next getInstance call builds a fresh instance with the
         * executors it is given and a newly fetched service.
         */
        fun clearInstance() {
            instance = null
        }

    }
}
