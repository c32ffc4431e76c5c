/*
 * Serves every remote request of ArsenalDataSource by building a call on the Arsenal Retrofit
 * service and handing it to proceedRequest, whose Result becomes the method's return value. Most
 * methods forward their arguments unchanged, but some pass them in a different order than their
 * own parameters. A few do more work. Posting a comment first turns the attached files into Base64
 * strings. Cancelling a subscription logs server error details. Marking messages read picks one of
 * two endpoints, and the follow and fan lists pack their paging values into a request object. One
 * shared instance comes from getInstance, and its executors supply both the processor context and
 * the dispatcher for the Tencent recommendation call.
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
import com.mivarex.bsamagent.core.data.ArsenalPostListRequest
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
import com.mivarex.bsamagent.core.data.ForumSearchResult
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
import com.mivarex.bsamagent.core.data.UserFollowFansInfoRequest
import com.mivarex.bsamagent.core.data.UserFollowResult
import com.mivarex.bsamagent.core.data.UserReplyResult
import com.mivarex.bsamagent.core.data.VideoConfig
import com.mivarex.bsamagent.core.data.VideoShareStatus
import com.mivarex.bsamagent.core.data.arsenal.CommentListRequest
import com.mivarex.bsamagent.core.data.datasource.ArsenalDataSource
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate
import com.mivarex.bsamagent.core.retrofit.ArsenalRetrofitService
import com.mivarex.bsamagent.core.retrofit.NetworkClients
import com.mivarex.common.data.Result

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

/**
 * The constructor is private, so getInstance is the only way to build this class. Besides
 * ArsenalDataSource, it implements IRequestProcessor by overriding processorContext. The executors
 * passed in are kept for that context and for the withContext switch in
 * getTencentRecommendedGames.
 */
class ArsenalRemoteDataSource private constructor(
    private val mAppExecutors: AppExecutors
) : ArsenalDataSource, IRequestProcessor {

    /**
     * The service is taken from the NetworkClients singleton once, when this instance is built.
     * Because it is a val, later changes to what NetworkClients returns never reach an instance
     * that already exists.
     */
    private val mArsenalWebService: ArsenalRetrofitService.Service =
        NetworkClients.getInstance().arsenalService

    /**
     * This starts as the executors' IO context. Because it is a var, other code can replace it at
     * any time after construction.
     */
    override var processorContext: CoroutineContext = mAppExecutors.ioContext

    override suspend fun getAllPromotions(): Result<List<Promotion>> {
        TODO("not implemented")
    }

    override suspend fun saveAll(list: List<Promotion>) {
        // Remote source does not persist promotions
    }

    /**
     * The token may be null, and it is forwarded as is along with the package name and model id.
     * Whether a missing token is accepted is up to the service, not this method.
     */
    override suspend fun getGameDetails(
        token: String?,
        pkgName: String,
        modelId: String
    ): Result<GameDetails> {
        return proceedRequest(
            mArsenalWebService.getGameDetails(
                token,
                pkgName,
                modelId
            )
        )
    }

    override suspend fun saveDetails(details: GameDetails) {
        // Remote source does not persist details
    }

    /**
     * Only the token comes from the caller. The second service argument is fixed at 1 here, so
     * callers of this method cannot choose another value.
     */
    override suspend fun getGift(token: String?): Result<List<GameWithGifts>> {
        return proceedRequest(
            mArsenalWebService.getGift(
                token, 1
            )
        )
    }

    /**
     * The gift id comes before the token, both here and in the service call, so the order is kept
     * unchanged.
     */
    override suspend fun getGiftReceive(id: Int, token: String?): Result<Gifts> {
        return proceedRequest(
            mArsenalWebService.getGiftReceive(
                id, token
            )
        )
    }

    override suspend fun getGiftDetail(pkgName: String, token: String?): Result<Gift> {
        return proceedRequest(
            mArsenalWebService.getGiftDetail(
                pkgName, token
            )
        )
    }

    /**
     * The category id and the start and limit paging values pass through in the same order as this
     * method's parameters.
     */
    override suspend fun getMineGift(
        token: String?,
        categoryId: Int,
        start: Int,
        limit: Int
    ): Result<List<MineGift>> {
        return proceedRequest(
            mArsenalWebService.getMineGift(
                token, categoryId, start, limit
            )
        )
    }

    override suspend fun getGiftMineList(token: String?): Result<List<MineGiftList>> {
        return proceedRequest(
            mArsenalWebService.getGiftMineList(
                token
            )
        )
    }

    /**
     * The whole list of installed apps goes to the server in one request. The returned list of
     * UpgradeApp entries is whatever the server sends back, so its size need not match appList.
     */
    override suspend fun checkGameUpdate(token: String?, appList: List<App>): Result<List<UpgradeApp>> {
        return proceedRequest(
            mArsenalWebService.checkGameUpdate(
                token, appList
            )
        )
    }

    /**
     * The Void payload leaves the caller only success or failure to inspect. No data comes back
     * from a subscription.
     */
    override suspend fun subscribeGame(token: String?, pkgName: String): Result<Void> {
        return proceedRequest(
            mArsenalWebService.subscribeGame(
                token,pkgName
            )
        )
    }

    /**
     * The category comes last in both this method and the service call, after the start and limit
     * paging values.
     */
    override suspend fun getMySubscribe(
        token: String?,
        start: Int,
        limit: Int,
        category: Int
    ): Result<MySubScribeResponse> {
        return proceedRequest(
            mArsenalWebService.getMySubscribe(
                token, start, limit, category
            )
        )
    }

    /**
     * Logging here is only a side effect. The Result from proceedRequest is returned unchanged,
     * whether it is a Success or any kind of Error.
     */
    override suspend fun cancelSubscribe(token: String?, pkgName: String): Result<Void> {
        val result = proceedRequest(
            mArsenalWebService.cancelSubscribe(
                token, pkgName
            )
        )
        if (result is Result.Error) {
            val exception = result.exception
            // Only a ServerErrorException carries a server code to log. Any other exception inside
            // the Error, such as a network failure, passes through without a log line.
            if (exception is ServerErrorException){
                Log.e(TAG, "cancelSubscribe_code = ${exception.code}" +
                        "cancelSubscribe_msg = ${exception.message}")
            }
        }
        return result
    }

    override suspend fun getCampaignList(token: String?): Result<CampaignList> {
        return proceedRequest(
            mArsenalWebService.getCampaignList(
                token
            )
        )
    }

    /**
     * A null id is forwarded as is, together with the CommentSearch object used for filtering the
     * comments in the campaign detail.
     */
    override suspend fun getBulletinCampaignDetail(
        token: String?,
        id: Int?,
        search: CommentSearch
    ): Result<CampaignDetail> {
        return proceedRequest(
            mArsenalWebService.getBulletinCampaignDetail(
                token, id, search
            )
        )
    }

    override suspend fun getHome(token: String?,
                                 collectionId: Int,
                                 start: Int,
                                 limit: Int, isCache: Boolean,
                                 isRefresh: Boolean): Result<HomeResponse> {
        return proceedRequest(
            mArsenalWebService.getHome(
                token,
                collectionId,
                start,
                limit
            )
        )
    }

    /**
     * The service takes the paging values first and the token last, which is the reverse of this
     * method's parameters. Because start and limit are both Int, swapping them would still compile
     * and would silently ask for a different page.
     */
    override suspend fun getCoupon(token:String?,start: Int, limit: Int): Result<List<CouponMine>> {
        return proceedRequest(
            mArsenalWebService.getCoupon(
                start, limit, token
            )
        )
    }

    /**
     * This has the same kind of reordering as getCoupon. The token moves from first place to
     * third, behind start and limit, while collectionId stays last.
     */
    override suspend fun getNecessary(
        token: String?,
        start: Int,
        limit: Int,
        collectionId: Int
    ): Result<List<Home>> {
        return proceedRequest(
            mArsenalWebService.getNecessary(
                start, limit, token, collectionId
            )
        )
    }

    /**
     * The thematic id sits between the token and the paging values, in the same order the service
     * call expects.
     */
    override suspend fun getThematicList(token: String?, id: Int, start: Int, limit: Int): Result<Thematic> {
        return proceedRequest(
            mArsenalWebService.getThematicList(
                token, id, start, limit
            )
        )
    }

    /**
     * The SearchData object leads, ahead of the token and the paging values, matching the
     * service's parameter order.
     */
    override suspend fun getSearchResult(
        searchData: SearchData,
        token: String?,
        start: Int,
        limit: Int
    ): Result<SearchResultList> {
        return proceedRequest(
            mArsenalWebService.getSearchResult(
                searchData, token, start, limit
            )
        )
    }

    /**
     * The service takes the change-word request before the size, which is the opposite of this
     * method's parameter order. The payload is a plain list of strings.
     */
    override suspend fun getHotWordSearchData(
        size: Int, changeWordRequest: ChangeWordRequest
    ): Result<List<String>> {
        return proceedRequest(
            mArsenalWebService.getHotWordSearchData(
                changeWordRequest, size
            )
        )

    }

    /**
     * The hot-word count is sent first and the nullable token second, which is the order this
     * method also declares.
     */
    override suspend fun getInitSearchData(
        hotWordSize: Int,
        token: String?
    ): Result<SearchGameList> {
        return proceedRequest(
            mArsenalWebService.getInitSearchData(
                hotWordSize, token
            )
        )
    }

    override suspend fun getConsumingRecorder(
        token: String?,
        start: Int,
        limit: Int
    ): Result<ConsumingRecorder> {
        return proceedRequest(
            mArsenalWebService.getConsumingRecorder(
                token, start, limit
            )
        )
    }

    /**
     * The CommentListRequest object is passed whole, so any paging or filter fields it holds reach
     * the service unchanged.
     */
    override suspend fun getCommentList(token: String?,
                                        request: CommentListRequest):Result<Comments> {
        return proceedRequest(
            mArsenalWebService.getCommentList(token,
                request)
        )
    }

    /**
     * All attached files are read and encoded before the network call. fileToBase64 is a plain
     * blocking function, so this reading runs on whatever thread the calling coroutine is using at
     * that point, not inside any withContext switch.
     */
    override suspend fun postCommentInfo(
        token: String?,
        commentInfo: CommentInfo,
        fileList: List<File?>,
    ): Result<CommentList> {
        // Each file adds exactly one entry, in list order, so fileBase ends up the same size as
        // fileList. A null or unreadable file adds an empty string instead of being dropped. An
        // empty fileList gives an empty imgUrls list.
        val fileBase: MutableList<String> = ArrayList()
        if (fileList != null) {
            if (fileList.isNotEmpty()) {
                for (file in fileList) {
                    fileBase.add(fileToBase64(file))
                }
            }
        }
        // This overwrites any imgUrls the caller had already set on commentInfo. It changes the
        // caller's own object in place rather than a copy.
        commentInfo.imgUrls = fileBase
        return proceedRequest(
            mArsenalWebService.postCommentInfo(
                token, commentInfo
            )
        )
    }

    /**
     * The like status is an Int here. The forum-style postLike and commentLike methods further
     * down use a Boolean status instead.
     */
    override suspend fun like(token: String?, commentId: Int, status: Int): Result<Void> {
        return proceedRequest(
            mArsenalWebService.like(
                token, commentId, status
            )
        )
    }

    override suspend fun isBanned(token: String?): Result<Banned> {
        return proceedRequest(
            mArsenalWebService.isBanned(
                token
            )
        )
    }

    // Reads the file and returns its Base64 text, or "" if reading fails
    private fun fileToBase64(file: File?): String {
        // The stream is declared outside the try block so that the finally block can still reach
        // it and close it when opening, reading or encoding throws.
        var inputFile: InputStream? = null
        try {
            inputFile = FileInputStream(file)
            // The buffer is sized from available(), and the content is taken with a single read
            // call into that buffer. For an empty file the buffer has length zero, read returns 0,
            // and the encoded result is an empty string.
            val buffer = ByteArray(inputFile.available())
            val available = inputFile.read(buffer)
            // Only the number of bytes the read actually returned is encoded. The DEFAULT flag of
            // android.util.Base64 wraps the output at 76 characters, so longer results contain
            // line breaks.
            return Base64.encodeToString(buffer, 0, available, Base64.DEFAULT)
        } catch (e: Exception) {
            // Any exception lands here, for example FileNotFoundException for a missing path or
            // the failure FileInputStream raises for a null file. It is printed and then control
            // falls through to the empty-string return.
            e.printStackTrace()
        } finally {
            try {
                // The close runs on both the success and the failure path. An IOException from
                // close is only printed, so it does not replace the Base64 string already being
                // returned.
                inputFile?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        // This line is reached only after an exception, so callers cannot tell a failed file from
        // an empty one. Both come back as an empty string.
        return ""
    }

    /**
     * The start and limit paging values follow the token, and the result arrives as an ArrayList
     * of DrawInfo.
     */
    override suspend fun getWinningRecordPage(token: String?, start: Int, limit: Int)
            : Result<ArrayList<DrawInfo>> {
        return proceedRequest(
            mArsenalWebService.getWinningRecordPage(
                token, start, limit)
        )
    }

    /**
     * No token or other argument is passed here, so this method adds nothing from the user to the
     * request.
     */
    override suspend fun getPopupAd(): Result<AdInfo> {
        return proceedRequest(
            mArsenalWebService.getPopupAd()
        )
    }

    /**
     * The version and type values are forwarded in order. No token is involved in fetching the
     * privacy update.
     */
    override suspend fun getPrivacyUpdate(
        version: Int,
        type: Int
    ): Result<PrivacyUpdate> {
        return proceedRequest(
            mArsenalWebService.getPrivacyUpdate(
                version, type
            )
        )
    }

    override suspend fun getCouponList(token: String?): Result<Coupons> {
        return proceedRequest(
            mArsenalWebService.getCouponList(
                token
            )
        )

    }

    /**
     * The coupon id goes before the token, matching getGiftReceive's argument layout.
     */
    override suspend fun getCouponReceive(id: Int, token: String?): Result<Coupon> {
        return proceedRequest(
            mArsenalWebService.getCouponReceive(
                id, token
            )
        )
    }

    /**
     * The service takes sort right after limit and before the token and package list, whereas this
     * method declares sort last. couponId, start, limit and sort are all Int, so a misordered call
     * would still compile and send the wrong values without any error.
     */
    override suspend fun getCanUseCouponGameList(
        couponId: Int,
        start: Int,
        limit: Int,
        token: String?,
        pkgList: List<String>,
        sort: Int
    ): Result<CanUseCouponGame> {
        return proceedRequest(
            mArsenalWebService.getCanUseCouponGameList(
                couponId, start, limit, sort, token, pkgList
            )
        )
    }

    override suspend fun getMyCoupon(
        context: Context,
        token: String?,
        categoryId: Int,
        start: Int,
        limit: Int
    ): Result<Coupons> {
        return proceedRequest(
            mArsenalWebService.getMyCoupon(
                token, categoryId, start, limit
            )
        )

    }

    /**
     * This forwards to the service's redeemCoupon endpoint, passing the key string unchanged
     * together with the token.
     */
    override suspend fun getRredeemCoupon(
        token: String?,
        key: String
    ): Result<Coupon> {
        return proceedRequest(
            mArsenalWebService.redeemCoupon(
                token, key
            )
        )

    }

    override suspend fun getCategoryPromotions(
        token: String?,
        rankType: Int,
        start: Int,
        limit: Int,
        modelId: String,
        forceUpdate:Boolean,
        clearCache:Boolean
    ): Result<ClassifyPromotion> {
        return proceedRequest(
            mArsenalWebService.getCategoryPromotions(
                token,
                rankType,
                start,
                limit,
                modelId
            )
        )
    }

    /**
     * The category, tag id, paging values and model id are passed in the same order this method
     * declares them.
     */
    override suspend fun getCategoryPromotionList(
        token: String?,
        category: Int,
        tagId: Int,
        start: Int,
        limit: Int,
        modelId: String,
    ): Result<ClassifyPromotionList> {
        return proceedRequest(
            mArsenalWebService.getCategoryPromotionList(
                token, category, tagId, start,limit,modelId
            )
        )
    }

    /**
     * The limit is passed as its own argument next to the RecommendRequest body, rather than
     * inside that body.
     */
    override suspend fun getGameRecommends(
        token: String?,
        limit: Int,
        request: RecommendRequest,
    ): Result<GameRecommend> {
        return proceedRequest(
            mArsenalWebService.getGameRecommends(
                token, limit, request
            )
        )
    }

    /**
     * This has the same argument layout as getGameRecommends but calls the update-recommendation
     * endpoint.
     */
    override suspend fun getGameUpdateRecommends(
        token: String?,
        limit: Int,
        request: RecommendRequest
    ): Result<GameRecommend> {
        return proceedRequest(
            mArsenalWebService.getGameUpdateRecommends(
                token, limit, request
            )
        )
    }

    /**
     * This calls the service's checkUpgradeGameWhetherOnline with the package name and the version
     * code string. The Int in the result is whatever the server reports.
     */
    override suspend fun checkGameWhetherOnline(pkgName: String, versionCode: String): Result<Int> {
        return proceedRequest(
            mArsenalWebService.checkUpgradeGameWhetherOnline(
                pkgName
            ,versionCode)
        )
    }

    /**
     * The nullable ts value is forwarded as is, between the game id and the token.
     */
    override suspend fun getGameInfoById(gameId: Long, ts: Long?, token: String?): Result<GameInfo> {
        return proceedRequest(
            mArsenalWebService.getGameInfoById(gameId, ts, token)
        )
    }

    override suspend fun getRecommendedGames(
        token: String?,
        limit: Int,
        recommendRequest: RecommendRequest
    ): Result<GameSpaceGames> {
        return proceedRequest(
            mArsenalWebService.getRecommendedGames(
               token, limit, recommendRequest
            )
        )
    }

    /**
     * Unlike the other methods, this one does not call proceedRequest itself. It switches to the
     * executors' IO context and returns whatever getTencentRecommendedGames2 produces, so that
     * work runs off the caller's dispatcher.
     */
    override suspend fun getTencentRecommendedGames(
        context: Context
    ): Result<GameSpaceTencentGames> = withContext(mAppExecutors.ioContext) {
        getTencentRecommendedGames2(context)
    }

    /**
     * The token and the ArsenalPostListRequest are forwarded as is.
     */
    override suspend fun getPostList(
        token: String?,
        request: ArsenalPostListRequest
    ): Result<PostResult> {
        return proceedRequest(
            mArsenalWebService.getPostList(
                token, request
            )
        )
    }

    override suspend fun getPostCommentList(
        token: String?,
        request: PostCommentListRequest
    ): Result<PostCommentResult> {
        return proceedRequest(
            mArsenalWebService.getPostCommentList(
                token, request
            )
        )
    }

    override suspend fun getPostReplyList(
        token: String?,
        request: PostReplyRequest
    ): Result<PostReplyResult> {
        return proceedRequest(
            mArsenalWebService.getPostReplyList(
                token, request
            )
        )
    }

    /**
     * Here status is a Boolean, the same shape commentLike uses. The older comment like() takes an
     * Int instead.
     */
    override suspend fun postLike(token: String?, id: Int, status: Boolean): Result<Void> {
        return proceedRequest(
            mArsenalWebService.postLike(
                token, id, status
            )
        )
    }

    override suspend fun commentLike(token: String?, id: Int, status: Boolean): Result<Void> {
        return proceedRequest(
            mArsenalWebService.commentLike(
                token, id, status
            )
        )
    }

    /**
     * The deletion target is described by the DeletePostRequest object, not by a bare id as in
     * deleteComment and deleteReply.
     */
    override suspend fun delPost(token: String?, request: DeletePostRequest): Result<Void> {
        return proceedRequest(
            mArsenalWebService.delPost(
                token, request
            )
        )
    }

    /**
     * No token is sent when fetching the QCloud data, in the same way as getPopupAd and
     * getPostTagList.
     */
    override suspend fun getQCloudInfo(): Result<QCloudData> {
        return proceedRequest(
            mArsenalWebService.getQCloudInfo()
        )
    }

    /**
     * The returned PostData is the server's response object, which need not be the same instance
     * as the postData argument.
     */
    override suspend fun sendPostDataToServer(
        token: String?,
        postData: PostData
    ): Result<PostData> {
        return proceedRequest(
            mArsenalWebService.sendPostDataToServer(
                token, postData
            )
        )
    }

    override suspend fun getPostDetail(token: String?, id: Int): Result<PostDetails> {
        return proceedRequest(
            mArsenalWebService.getPostDetail(
                token, id
            )
        )
    }

    override suspend fun getMyOmissionGames(token: String?): Result<OmissionTaskResult> {
        return proceedRequest(
            mArsenalWebService.getOmissionTasks(
                token
            )
        )
    }

    override suspend fun checkGameDownloadStatus(
        token: String?,
        pkgName: String
    ): Result<GameDownloadStatus> {
        return proceedRequest(
            mArsenalWebService.checkGameDownloadStatus(
                token, pkgName
            )
        )
    }

    override suspend fun getInstalledGames(token: String?): Result<GameInstalledHistory> {
        return proceedRequest(
            mArsenalWebService.getInstalledGames(
                token
            )
        )
    }

    /**
     * The RecommendRequest body is reused here for the games' activity list, and the result is an
     * ArrayList of GameLatelyContent.
     */
    override suspend fun getGamesActivitys(
        token: String?,
        request: RecommendRequest
    ): Result<ArrayList<GameLatelyContent>> {
        return proceedRequest(
            mArsenalWebService.getGamesActivitys(
                token, request
            )
        )
    }

    override suspend fun getPostTagList(): Result<PostTags> {
        return proceedRequest(
            mArsenalWebService.getPostTagList()
        )
    }

    override suspend fun addPostCommentReply(
        token: String?,
        request: PostCommentReplyRequest
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.addPostCommentReply(
                token, request
            )
        )
    }

    override suspend fun addPostComment(
        token: String?,
        request: PostCommentRequest
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.addPostComment(
                token, request
            )
        )
    }

    /**
     * This fetches the signed-in profile by unionId. getSocialOtherUserProfile below takes the
     * same arguments but calls a separate endpoint.
     */
    override suspend fun getSocialUserProfile(
        token: String?,
        unionId: String
    ): Result<SocialUserProfile> {
        return proceedRequest(
            mArsenalWebService.getSocialUserProfile(
                token, unionId
            )
        )
    }

    override suspend fun getSocialOtherUserProfile(
        token: String?,
        unionId: String
    ): Result<SocialUserProfile> {
        return proceedRequest(
            mArsenalWebService.getSocialOtherUserProfile(
                token, unionId
            )
        )
    }

    /**
     * unionId, start and limit are sent as separate service arguments here. The follow and fan
     * lists instead pack these same values into a request object.
     */
    override suspend fun getUserComments(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserCommentResult> {
        return proceedRequest(
            mArsenalWebService.getUserComments(
                token, unionId, start, limit
            )
        )
    }

    override suspend fun getUserReplies(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserReplyResult> {
        return proceedRequest(
            mArsenalWebService.getUserReplies(
                token, unionId, start, limit
            )
        )
    }

    override suspend fun getUserFollow(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserFollowResult> {
        // The three values are wrapped in a UserFollowFansInfoRequest so the service receives them
        // as one object. The argument order of that constructor is unionId, start, limit.
        return proceedRequest(
            mArsenalWebService.getUserFollow(
                token,
                UserFollowFansInfoRequest(unionId, start, limit)
            )
        )
    }

    override suspend fun getUserFans(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserFansResult> {
        // This builds the same UserFollowFansInfoRequest as getUserFollow. Only the service
        // endpoint differs.
        return proceedRequest(
            mArsenalWebService.getUserFans(
                token,
                UserFollowFansInfoRequest(unionId, start, limit)
            )
        )
    }

    /**
     * The Boolean status is forwarded unchanged next to the target unionId.
     */
    override suspend fun followUser(
        token: String?,
        unionId: String,
        status: Boolean
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.followUser(
                token, unionId, status
            )
        )
    }

    override suspend fun editUserInfo(
        token: String?,
        request: UserEditRequest
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.editUserInfo(
                token, request
            )
        )
    }

    /**
     * This is the game equivalent of followUser, forwarding the package name and a Boolean
     * followed status.
     */
    override suspend fun gameFollow(
        token: String?,
        pkgName: String,
        gameFollowedStatus: Boolean
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.gameFollow(
                token, pkgName, gameFollowedStatus
            )
        )
    }

    /**
     * The category comes before the start and limit paging values, in the same order as this
     * method's parameters.
     */
    override suspend fun getMessageList(
        token: String?,
        category: Int,
        start: Int,
        limit: Int,
    ): Result<MessageData> {
        return proceedRequest(
            mArsenalWebService.getMessageList(
                token, category, start, limit
            )
        )
    }

    /**
     * The unread list has no category argument, unlike getMessageList.
     */
    override suspend fun getUnreadMessageList(
        token: String?,
        start: Int,
        limit: Int
    ): Result<MessageData> {
        return proceedRequest(
            mArsenalWebService.getUnreadMessageList(
                token, start, limit
            )
        )
    }

    override suspend fun getUnreadForumMessageCount(token: String?): Result<UnreadMessageCount> {
        return proceedRequest(
            mArsenalWebService.getUnreadForumMessageCount(
                token
            )
        )
    }

    override suspend fun getUnreadMessageCount(token: String?): Result<UnreadMessageCount> {
        return proceedRequest(
            mArsenalWebService.getUnreadMessageCount(
                token
            )
        )
    }

    /**
     * The same MarkReadRequest object goes to either endpoint unchanged. Only its messageType
     * decides which endpoint is used.
     */
    override suspend fun markReadMessage(
        token: String?,
        request: MarkReadRequest
    ): Result<Void> {
        // Message type 4 marks every message as read
        if (request.messageType == 4) {
            // Every messageType other than 4 falls through to the per-message endpoint below.
            return proceedRequest(
                mArsenalWebService.markReadAllMessage(
                    token, request
                )
            )
        } else return proceedRequest(
            mArsenalWebService.markReadMessage(
                token, request
            )
        )
    }

    override suspend fun reportGameDownload(
        token: String?,
        request: DownloadReportRequest
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.reportGameDownload(
                token, request
            )
        )
    }

    /**
     * The service takes the limit before the token, which is also the order of this method's
     * parameters.
     */
    override suspend fun getSearchPopularData(
        limit: Int,
        token: String?
    ): Result<PopularGameData> {
        return proceedRequest(
            mArsenalWebService.getSearchPopularData(
                limit, token
            )
        )
    }

    /**
     * This removes a comment by its id. deleteReply below has the same shape for replies.
     */
    override suspend fun deleteComment(token: String?, id: Int): Result<Void> {
        return proceedRequest(
            mArsenalWebService.deleteComment(
                token, id
            )
        )
    }

    override suspend fun deleteReply(token: String?, id: Int): Result<Void> {
        return proceedRequest(
            mArsenalWebService.deleteReply(
                token, id
            )
        )
    }

    override suspend fun tencentReport(
        token: String?,
        tencentEvent: TencentModelEvent
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.tencentReport(
                token, tencentEvent
            )
        )
    }

    /**
     * The Boolean in the result is whatever the server returns for this package's subscription
     * state.
     */
    override suspend fun checkGameSubscribeState(
        token: String?,
        packageName: String
    ): Result<Boolean> {
        return proceedRequest(
            mArsenalWebService.checkGameSubscribeState(
                token, packageName
            )
        )
    }

    override suspend fun getPostCategory(token: String?): Result<ArrayList<ForumPostCategoryItem>> {
        return proceedRequest(
            mArsenalWebService.getPostCategory(
                token
            )
        )
    }

    /**
     * The association text is passed unchanged, and the suggestions come back as an ArrayList of
     * strings.
     */
    override suspend fun getSearchSuggestResult(
        association: String,
        token: String?
    ): Result<ArrayList<String>> {
        return proceedRequest(
            mArsenalWebService.getSearchSuggestResult(
                association, token
            )
        )
    }

    override suspend fun getForumMainData(
        token: String?,
        id: Int
    ): Result<ForumMainInfo> {
        return proceedRequest(
            mArsenalWebService.getForumMainData(
                token, id
            )
        )
    }

    /**
     * The package name and the id are sent together to fetch one recommended ForumPost.
     */
    override suspend fun getPostRecommend(
        token: String?,
        pkgName: String,
        id: Int
    ): Result<ForumPost> {
        return proceedRequest(
            mArsenalWebService.getPostRecommend(
                token, pkgName, id
            )
        )
    }

    override suspend fun postCircleFollowed(
        token: String?,
        start: Int,
        limit: Int
    ): Result<PostCircleFollowedResult> {
        return proceedRequest(
            mArsenalWebService.postCircleFollowed(
                token, start, limit
            )
        )
    }

    override suspend fun getAllForum(token: String?): Result<AllForumData> {
        return proceedRequest(
            mArsenalWebService.getAllForum(
                token
            )
        )
    }

    /**
     * Five values are forwarded in order. rankId and floorPageType follow the start and limit
     * paging values.
     */
    override suspend fun getAllPostFloorPageData(
        token: String?,
        start: Int,
        limit: Int,
        rankId: Int,
        floorPageType: Int
    ): Result<PostFloorData> {
        return proceedRequest(
            mArsenalWebService.getAllPostFloorPageData(
                token, start, limit, rankId, floorPageType
            )
        )
    }

    /**
     * Here modelId is an Int, unlike the String modelId taken by getGameDetails and
     * getCategoryPromotions.
     */
    override suspend fun getMultipleSpData(
        token: String?,
        start: Int,
        limit: Int,
        modelId: Int
    ): Result<MultipleSpData> {
        return proceedRequest(
            mArsenalWebService.getMultipleSpData(
                token, start, limit, modelId
            )
        )
    }

    override suspend fun reportUrlFailure(
        token: String?,
        urlFailure: UrlFailureRequest
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.reportUrlFailure(
                token, urlFailure
            )
        )
    }

    override suspend fun getCancelServiceEnable(token: String?): Result<CancelServiceResponse> {
        return proceedRequest(
            mArsenalWebService.getCancelServiceEnable(
                token
            )
        )
    }

    override suspend fun getVideoShareStatus(token: String?): Result<VideoShareStatus> {
        return proceedRequest(
            mArsenalWebService.getVideoShareStatus(
                token
            )
        )
    }

    /**
     * The VideoShareStatus object fetched by getVideoShareStatus has the same type this method
     * sends back to update it.
     */
    override suspend fun updateVideoShareStatus(
        token: String?,
        status: VideoShareStatus
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.updateVideoShareStatus(
                token, status
            )
        )
    }

    override suspend fun requestForPageThemeConfig(token: String?): Result<PageThemeEntity> {
        return proceedRequest(
            mArsenalWebService.requestForPageThemeConfig(
                token
            )
        )
    }

    override suspend fun requestVideoConfig(token: String?): Result<VideoConfig> {
        return proceedRequest(
            mArsenalWebService.requestVideoConfig(
                token
            )
        )
    }

    override suspend fun getParentModuleData(
        token: String?,
        id: Int
    ): Result<ParentModuleEntity> {
        return proceedRequest(
            mArsenalWebService.getParentModuleData(
                token, id
            )
        )
    }

    /**
     * A DialogRequest is answered with AdInfo, the same type getPopupAd returns.
     */
    override suspend fun requestDialogConfig(
        token: String?,
        dialogRequest: DialogRequest
    ): Result<AdInfo> {
        return proceedRequest(
            mArsenalWebService.requestDialogConfig(
                token, dialogRequest
            )
        )
    }

    override suspend fun reportAppFail(token: String?, request: AppFailRequest): Result<Void> {
        return proceedRequest(
            mArsenalWebService.reportAppFail(
                token, request
            )
        )
    }

    /**
     * This follows a forum circle by its numeric id, and the Boolean status is forwarded as is.
     */
    override suspend fun circleFollow(
        token: String?,
        id: Int,
        status: Boolean
    ): Result<Void> {
        return proceedRequest(
            mArsenalWebService.circleFollow(
                token, id, status
            )
        )
    }

    /**
     * The title is sent as the search text for the sub-forum lookup.
     */
    override suspend fun getSubForumByName(
        token: String?,
        title: String
    ): Result<ForumSearchResult> {
        return proceedRequest(
            mArsenalWebService.getSubForumByName(
                token, title
            )
        )
    }

    companion object {
        @Volatile
        private var instance: ArsenalRemoteDataSource?  = null
        /**
         * This is the log tag used by the Log.e call in cancelSubscribe.
         */
        private const val TAG ="GameRemoteDataSource"
        /**
         * The first check skips the lock once an instance exists. The second check inside
         * synchronized stops two racing threads from each building one. The executors from the
         * first call that builds the instance are kept, and later appExecutors arguments are
         * ignored until clearInstance runs.
         */
        @JvmStatic
        fun getInstance(appExecutors: AppExecutors): ArsenalRemoteDataSource {
            return instance ?: synchronized(this) {
                instance ?: ArsenalRemoteDataSource(appExecutors).also { instance = it }
            }
        }

        /**
         * After this, the next getInstance call builds a fresh instance, which picks up the
         * executors passed at that time and the service NetworkClients returns then. Code still
         * holding the old instance keeps using it.
         */
        fun clearInstance() {
            instance = null
        }
    }
}
