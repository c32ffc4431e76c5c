/*
 * Describes an HTTP API for Retrofit: the nested Service interface declares each endpoint as an
 * annotated method, and the companion holds the base URL that the Retrofit instance is built with.
 * A caller gets a Service from that instance and invokes a method to obtain a Call. It then runs
 * that Call once with execute or enqueue, and the response body is parsed into a WebServiceResult
 * that wraps the payload type named in the signature. Most methods send the session token in a
 * Token header. Paged lists pass start and limit either as path segments or as query parameters,
 * depending on the endpoint.
 */
package com.mivarex.bsamagent.core.retrofit

import androidx.lifecycle.LiveData

import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.AllForumData
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.AppFailRequest
import com.mivarex.bsamagent.core.data.ArsenalPostListRequest
import com.mivarex.bsamagent.core.data.Banned
import com.mivarex.bsamagent.core.data.BetaTest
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
import com.mivarex.bsamagent.core.data.GameOpen
import com.mivarex.bsamagent.core.data.GameRecommend
import com.mivarex.bsamagent.core.data.GameSpaceGames
import com.mivarex.bsamagent.core.data.GameWithGifts
import com.mivarex.bsamagent.core.data.Gift
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.IntegralH5Url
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
import com.mivarex.bsamagent.core.data.QCloudData
import com.mivarex.bsamagent.core.data.RecommendRequest
import com.mivarex.bsamagent.core.data.RegInfo
import com.mivarex.bsamagent.core.data.SearchData
import com.mivarex.bsamagent.core.data.SearchGameList
import com.mivarex.bsamagent.core.data.SearchResultList
import com.mivarex.bsamagent.core.data.SharkUserFile
import com.mivarex.bsamagent.core.data.ShopCityUrl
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
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.UserReplyResult
import com.mivarex.bsamagent.core.data.VideoConfig
import com.mivarex.bsamagent.core.data.VideoShareStatus
import com.mivarex.bsamagent.core.data.VipInfo
import com.mivarex.bsamagent.core.data.WebServiceResult
import com.mivarex.bsamagent.core.data.arsenal.CommentListRequest
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Acts only as a namespace that groups the endpoint interface with its base URL constant. It
 * declares no request methods of its own.
 */
interface ArsenalRetrofitService {
    /**
     * Every endpoint here is a POST except getPushSetting. Retrofit drops a Header or Query
     * parameter whose value is null. A null Path or Body value instead makes the request fail with
     * an IllegalArgumentException when the call is run, so nullable Path and Body parameters below
     * still need non-null arguments. Parameter order does not matter; each annotation alone
     * decides where its value goes.
     */
    interface Service {

        /**
         * The profile travels as the body and did as query parameter i, and no Token header is
         * sent. The returned envelope carries a UserProfile payload.
         */
        @POST("v3/login/third")
        fun login(@Body userProfile: UserProfile, @Query("i") did: String): Call<WebServiceResult<UserProfile>>

        /**
         * Identifies the user through the body rather than a header. With Void as the type
         * parameter, only the envelope's own fields carry meaning.
         */
        @POST("v3/logout")
        fun logout(@Body userProfile: UserProfile): Call<WebServiceResult<Void>>

        /**
         * Query names are sent exactly as written, capitals included, so start 0 and limit 20
         * become v2/draw/info?Start=0&Limit=20.
         */
        @POST("v2/draw/info")
        fun getWinningRecordPage(
            @Header("Token") token: String?,
            @Query("Start") start: Int, @Query("Limit") limit: Int
        ): Call<WebServiceResult<ArrayList<DrawInfo>>>

        /**
         * The category argument fills the RankId query parameter. modelId goes out as a ModelId
         * header here, while getGameDetails sends ModelId as a query parameter, so each must stay
         * as declared.
         */
        @POST("v2/game/getCategoryTagGameList")
        fun getCategoryPromotionList(
            @Header("Token") token: String?, @Query("RankId") category: Int,
            @Query("TagId") tagId: Int,
            @Query("Start") start: Int, @Query("Limit") limit: Int, @Header("ModelId") modelId: String
        ): Call<WebServiceResult<ClassifyPromotionList>>

        /**
         * Same header and paging layout as getCategoryPromotionList, but without a TagId, and the
         * payload is a single ClassifyPromotion.
         */
        @POST("v2/game/getRank")
        fun getCategoryPromotions(
            @Header("Token") token: String?, @Query("RankId") rankType: Int,
            @Query("Start") start: Int, @Query("Limit") limit: Int, @Header("ModelId") modelId: String
        ): Call<WebServiceResult<ClassifyPromotion>>

        /**
         * Both the package name and the model id are query parameters, so a null token only
         * removes the header and the request is still sent.
         */
        @POST("v2/game/detail")
        fun getGameDetails(
            @Header("Token") token: String?,
            @Query("PkgName") pkgName: String, @Query("ModelId") modelId: String
        ): Call<WebServiceResult<GameDetails>>

        /**
         * Takes the same arguments as cancelSubscribe. The two differ only in path, so the
         * direction of the change is chosen by which method is called.
         */
        @POST("v2/game/subscribe")
        fun subscribeGame(
            @Header("Token") token: String?,
            @Query("PkgName") pkgName: String
        ): Call<WebServiceResult<Void>>

        @POST("v2/game/cancelSubscribe")
        fun cancelSubscribe(
            @Header("Token") token: String?,
            @Query("PkgName") pkgName: String
        ): Call<WebServiceResult<Void>>

        /**
         * The header is spelled "token" in lowercase. HTTP header names compare
         * case-insensitively, so it reaches the server like Token. For example, id 5 gives
         * v3/coupon/receive/5.
         */
        @POST("v3/coupon/receive/{id}")
        fun getCouponReceive(
            @Path("id") id: Int, @Header("token") token: String?
        ): Call<WebServiceResult<Coupon>>

        /**
         * Start and limit are path segments filled in order, so getCoupon(0, 10, t) requests
         * v3/coupon/me_list/0/10.
         */
        @POST("v3/coupon/me_list/{start}/{limit}")
        fun getCoupon(
            @Path("start") start: Int,
            @Path("limit") limit: Int,
            @Header("Token") token: String?
        ): Call<WebServiceResult<List<CouponMine>>>

        /**
         * Sends no token, parameters or body.
         */
        @POST("v3/coupon/openstatus")
        fun getCouponSetting(): Call<WebServiceResult<Int>>

        /**
         * Retrofit URL-encodes path values by default, so a key containing a slash or a space is
         * escaped and stays a single segment.
         */
        @POST("v3/coupon/exchange/{key}")
        fun redeemCoupon(
            @Header("Token") token: String?,
            @Path("key") key: String
        ): Call<WebServiceResult<Coupon>>

        @POST("v2/comment/list")
        fun getCommentList(@Header("Token") token: String?, @Body requestData: CommentListRequest): Call<WebServiceResult<Comments>>

        @POST("v2/comment/add")
        fun postCommentInfo(@Header("Token") token: String?, @Body commentsInfo: CommentInfo): Call<WebServiceResult<CommentList>>

        /**
         * The pool id is the last path segment, and the payload is a list of games, each with its
         * gifts.
         */
        @POST("v4/gift/games/pool/{poolId}")
        fun getGift(@Header("Token") token: String?, @Path("poolId") id: Int): Call<WebServiceResult<List<GameWithGifts>>>

        @POST("v3/gift/receive/{id}")
        fun getGiftReceive(
            @Path("id") receiveId: Int, @Header("Token") token: String?
        ): Call<WebServiceResult<Gifts>>

        @POST("v4/act/list")
        fun getCampaignList(@Header("Token") token: String?): Call<WebServiceResult<CampaignList>>

        /**
         * id is declared Int? but fills a path segment, so a null id fails the call. search is a
         * nullable body and fails the same way.
         */
        @POST("v3/act/{id}")
        fun getBulletinCampaignDetail(
            @Header("Token") token: String?,
            @Path("id") id: Int?,
            @Body search: CommentSearch?
        ): Call<WebServiceResult<CampaignDetail>>

        @POST("v3/gift/list/{pkgname}")
        fun getGiftDetail(
            @Path("pkgname") gamePkg: String,
            @Header("Token") token: String?
        ): Call<WebServiceResult<Gift>>

        @POST("v3/coupon/list")
        fun getCouponList(@Header("Token") token: String?): Call<WebServiceResult<Coupons>>

        /**
         * Uses lowercase start and limit query names, and the argument named where fills limit.
         */
        @POST("v3/order/list")
        fun getConsumingRecorder(
            @Header("Token") token: String?,
            @Query("start") start: Int, @Query("limit") where: Int
        ): Call<WebServiceResult<ConsumingRecorder>>

        /**
         * Three path segments in the order categoryId/start/limit, so category 2, start 0 and
         * limit 20 give v3/coupon/me/2/0/20.
         */
        @POST("v3/coupon/me/{categoryId}/{start}/{limit}")
        fun getMyCoupon(
            @Header("Token") token: String?,
            @Path("categoryId") category: Int,
            @Path("start") start: Int,
            @Path("limit") limit: Int
        ): Call<WebServiceResult<Coupons>>

        /**
         * A leading slash resolves from the host root. The base constant has nothing after the
         * host but a slash, so the resulting URL is the same as without it. appPackage is nullable
         * but is a path value, so callers must pass a package name.
         */
        @POST("/v3/subscribe/status/{packageName}")
        fun checkGameSubscribeState(
            @Header("Token") token: String?,
            @Path("packageName") appPackage: String?
        ): Call<WebServiceResult<Boolean>>

        /**
         * Only the token header is sent. The payload is a Boolean flag inside the envelope.
         */
        @POST("v3/game/sign")
        fun getGameSign(@Header("Token") token: String?): Call<WebServiceResult<Boolean>>

        @POST("v3/game/isopen")
        fun getGameOpen(@Header("Token") token: String?): Call<WebServiceResult<GameOpen>>


        /**
         * Same segment order as getMyCoupon: category/start/limit.
         */
        @POST("v3/message/{category}/{start}/{limit}")
        fun getMessageList(
            @Header("Token") token: String?,
            @Path("category") category: Int,
            @Path("start") start: Int,
            @Path("limit") limit: Int
        ): Call<WebServiceResult<MessageData>>

        @POST("v3/message/count")
        fun getUnreadMessageCount(@Header("Token") token: String?): Call<WebServiceResult<UnreadMessageCount>>

        /**
         * The only GET in the interface, sent with no token, parameters or body.
         */
        @GET("v3/config/pushstatus")
        fun getPushSetting(): Call<WebServiceResult<Boolean>>

        /**
         * page fills the start segment and pageSize fills limit, so coupon 7, page 1 and size 10
         * give v3/coupon/available/7/1/10. couponUserId is an Int header sent in its text form.
         * The id list is converted into the request body.
         */
        @POST("v3/coupon/available/{id}/{start}/{limit}")
        fun getCanUseCouponGameList(
            @Path("id") couponId: Int,
            @Path("start") page: Int,
            @Path("limit") pageSize: Int,
            @Header("CouponUserId") couponUserId : Int,
            @Header("token") token: String?,
            @Body couponIds: List<String>
        ): Call<WebServiceResult<CanUseCouponGame>>

        /**
         * Takes no token or arguments. The BetaTest payload is read from the envelope.
         */
        @POST(" v3/config/batestatus")
        fun isBetaUser(): Call<WebServiceResult<BetaTest>>

        /**
         * postData is nullable in the signature but must be non-null, because a null body fails
         * the call.
         */
        @POST("v2/post/addPost")
        fun sendPostDataToServer(
            @Header("Token") token: String?,
            @Body postData: PostData?
        ): Call<WebServiceResult<PostData>>


        /**
         * Status is an Int here, while postLike and commentLike take a Boolean, which Retrofit
         * sends as the text true or false.
         */
        @POST("v2/comment/like")
        fun like(
            @Header("Token") token: String?, @Query("Id") commentId: Int, @Query("Status") status: Int
        ): Call<WebServiceResult<Void>>

        @POST("v2/comment/check")
        fun isBanned(@Header("Token") token: String?): Call<WebServiceResult<Banned>>

        /**
         * CollectionId is a query parameter here, whereas getNecessary sends its collection value
         * as a header.
         */
        @POST("v2/home/resource")
        fun getHome(
            @Header("Token") token: String?,
            @Query("CollectionId") collectionId: Int, @Query("Start") start: Int, @Query("Limit") limit: Int
        ): Call<WebServiceResult<HomeResponse>>


        /**
         * A null searchParam drops the Title query parameter instead of failing, since it is a
         * query value.
         */
        @POST("v2/sub/getSubForumByName")
        fun getSubForumByName(
            @Header("Token") token: String?,
            @Query("Title") searchParam: String?
        ): Call<WebServiceResult<ForumSearchResult>>

        /**
         * Uses lowercase id and status query names, unlike the capitalized names elsewhere. The
         * Boolean is sent as true or false.
         */
        @POST("v2/sub/followSub")
        fun circleFollow(
            @Header("Token") token: String?, @Query("id") id: Int, @Query("status") status: Boolean
        ): Call<WebServiceResult<Void>>

        /**
         * The followed user is named by UnionId, and FollowStatus carries the desired state as
         * true or false.
         */
        @POST("v2/user/follow")
        fun followUser(
            @Header("Token") token: String?, @Query("UnionId") unionId: String, @Query(
                "FollowStatus"
            ) followStatus: Boolean
        ): Call<WebServiceResult<Void>>

        /**
         * The Boolean becomes a path segment, so package com.a.b with true gives
         * v3/user/game/follow/com.a.b/true.
         */
        @POST("v3/user/game/follow/{pkg_name}/{status}")
        fun gameFollow(
            @Header("Token") token: String?, @Path("pkg_name") pkg: String, @Path("status") status: Boolean
        ): Call<WebServiceResult<Void>>

        @POST("v2/post/postLike")
        fun postLike(
            @Header("Token") token: String?,
            @Query("Id") id: Int,
            @Query("Status") status: Boolean
        ): Call<WebServiceResult<Void>>

        /**
         * Mixes capitalized query names with the lowercase-first floorPageType, and each name is
         * sent exactly as written.
         */
        @POST("v2/post/rank/list")
        fun getAllPostFloorPageData(
            @Header("Token") token: String?,
            @Query("Start") start: Int,
            @Query("Limit") limit: Int,
            @Query("RankId") rankId: Int,
            @Query("floorPageType") type: Int
        ): Call<WebServiceResult<PostFloorData>>

        @POST("v2/post/getPostRecommend")
        fun getPostRecommend(
            @Header("Token") token: String?,
            @Query("PkgName") pkgName: String,
            @Query("Id") id: Int
        ): Call<WebServiceResult<ForumPost>>

        @POST("v2/post/sub/all")
        fun getAllForum(@Header("Token") token: String?): Call<WebServiceResult<AllForumData>>

        /**
         * Uses the same request body type as getUserFans. The two differ only in path and result
         * type.
         */
        @POST("/v2/user/follow/list")
        fun getUserFollow(
            @Header("Token") token: String?,
            @Body userFollowFansFansInfoRequest: UserFollowFansInfoRequest
        ): Call<WebServiceResult<UserFollowResult>>

        @POST("/v2/user/fans/list")
        fun getUserFans(
            @Header("Token") token: String?,
            @Body userFollowFansInfoRequest: UserFollowFansInfoRequest
        ): Call<WebServiceResult<UserFansResult>>

        /**
         * Paged by Start and Limit query parameters, like getThematicList.
         */
        @POST("v2/sub/follow")
        fun postCircleFollowed(
            @Header("Token") token: String?,
            @Query("Start") start: Int,
            @Query("Limit") limit: Int
        ): Call<WebServiceResult<PostCircleFollowedResult>>

        @POST("v2/post/sub/detail")
        fun getForumMainData(
            @Header("Token") token: String?,
            @Query("Id") id: Int
        ): Call<WebServiceResult<ForumMainInfo>>

        @POST("v2/thematic/list")
        fun getThematicList(
            @Header("Token") token: String?,
            @Query("Id") id: Int,
            @Query("Start") start: Int,
            @Query("Limit") limit: Int
        ): Call<WebServiceResult<Thematic>>

        /**
         * The edit travels entirely in the body, and the result carries no payload.
         */
        @POST("/v2/user/profile/change")
        fun editUserInfo(
            @Header("Token") token: String?, @Body requestData: UserEditRequest
        ): Call<WebServiceResult<Void>>

        /**
         * Takes the same arguments as getSocialOtherUserProfile and returns the same payload type.
         * The two differ only in path.
         */
        @POST("/v2/user/profile")
        fun getSocialUserProfile(
            @Header("Token") token: String?,
            @Query("UnionId") unionId: String
        ): Call<WebServiceResult<SocialUserProfile>>

        @POST("/v2/user/profileByUnionId")
        fun getSocialOtherUserProfile(
            @Header("Token") token: String?,
            @Query("UnionId") unionId: String
        ): Call<WebServiceResult<SocialUserProfile>>

        /**
         * Paged by UnionId plus Start and Limit query parameters. getUserReplies uses the same
         * layout for replies.
         */
        @POST("/v2/user/comment")
        fun getUserComments(
            @Header("Token") token: String?,
            @Query("UnionId") unionId: String,
            @Query("Start") start: Int,
            @Query("Limit") limit: Int
        ): Call<WebServiceResult<UserCommentResult>>

        @POST("/v2/user/reply")
        fun getUserReplies(
            @Header("Token") token: String?,
            @Query("UnionId") unionId: String,
            @Query("Start") start: Int,
            @Query("Limit") limit: Int
        ): Call<WebServiceResult<UserReplyResult>>

        @POST("v2/post/getPostCategory")
        fun getPostCategory(@Header("Token") token: String?): Call<WebServiceResult<ArrayList<ForumPostCategoryItem>>>

        /**
         * Filters and paging for the list live in the request body rather than in query
         * parameters.
         */
        @POST("v2/post/list")
        fun getPostList(
            @Header("Token") token: String?, @Body
            requestData: ArsenalPostListRequest
        ): Call<WebServiceResult<PostResult>>

        @POST("v2/post/getPostDetail")
        fun getPostDetail(
            @Header("Token") token: String?,
            @Query("id") id: Int
        ): Call<WebServiceResult<PostDetails>>

        /**
         * Reply and comment lists each take their own request body type, so a request object for
         * one cannot be passed to the other.
         */
        @POST("v2/post/getPostReplyList")
        fun getPostReplyList(
            @Header("Token") token: String?,
            @Body
            requestData: PostReplyRequest
        ): Call<WebServiceResult<PostReplyResult>>

        @POST("v2/post/getPostCommentList")
        fun getPostCommentList(
            @Header("Token") token: String?, @Body
            requestData: PostCommentListRequest
        ): Call<WebServiceResult<PostCommentResult>>

        @POST("v2/post/comment/add")
        fun addPostComment(
            @Header("Token") token: String?, @Body
            requestData: PostCommentRequest
        ): Call<WebServiceResult<Void>>

        @POST("v2/post/comment/like")
        fun commentLike(
            @Header("Token") token: String?,
            @Query("Id") id: Int,
            @Query("Status") status: Boolean
        ): Call<WebServiceResult<Void>>

        @POST("v2/post/reply/add")
        fun addPostCommentReply(
            @Header("Token") token: String?, @Body requestData: PostCommentReplyRequest
        ): Call<WebServiceResult<Void>>

        /**
         * Post deletion uses a body, whereas comment and reply deletion below pass a single Id
         * query parameter.
         */
        @POST("v2/post/delPost")
        fun delPost(
            @Header("Token") token: String?, @Body requestData: DeletePostRequest
        ): Call<WebServiceResult<Void>>

        @POST("v2/post/delPostComment")
        fun deleteComment(
            @Header("Token") token: String?,
            @Query("Id") id: Int
        ): Call<WebServiceResult<Void>>

        @POST("v2/post/delCommentReply")
        fun deleteReply(
            @Header("Token") token: String?,
            @Query("Id") id: Int
        ): Call<WebServiceResult<Void>>

        /**
         * The Limit path segment sets how many entries are returned, and the token header follows.
         */
        @POST("v3/home/initSearch/{Limit}")
        fun getInitSearchData(@Path("Limit") limit: Int, @Header("Token") token: String?): Call<WebServiceResult<SearchGameList>>

        /**
         * Sends no token. The size path value and the body are both required.
         */
        @POST("v3/home/hotWord/{size}")
        fun getHotWordSearchData(
            @Body changeWordRequest: ChangeWordRequest,
            @Path("size") size: Int
        ): Call<WebServiceResult<List<String>>>

        /**
         * currentLoadData fills the start segment and loadWhere fills limit. The search criteria
         * travel in the body.
         */
        @POST("v3/home/search/{start}/{limit}")
        fun getSearchResult(
            @Body searchData: SearchData,
            @Header("Token") token: String?,
            @Path("start") currentLoadData: Int,
            @Path("limit") loadWhere: Int
        ): Call<WebServiceResult<SearchResultList>>

        /**
         * The typed text is sent as the association query parameter, and the result is a list of
         * suggestion strings.
         */
        @POST("v3/home/association")
        fun getSearchSuggestResult(@Query("association") searchParam: String, @Header("Token") token: String?): Call<WebServiceResult<ArrayList<String>>>

        /**
         * ModelId is an Int query parameter here, not the String header used by the category
         * endpoints.
         */
        @POST("/v2/home/getBannerResource")
        fun getMultipleSpData(
            @Header("Token") token: String?,
            @Query("Start") start: Int,
            @Query("Limit") limit: Int,
            @Query("ModelId") modelId: Int
        ): Call<WebServiceResult<MultipleSpData>>

        @POST("v4/gift/me_list")
        fun getGiftMineList(@Header("Token") token: String?): Call<WebServiceResult<List<MineGiftList>>>

        /**
         * Same segment order as getMyCoupon, with a list of MineGift as the payload.
         */
        @POST("v4/gift/me/{categoryId}/{start}/{limit}")
        fun getMineGift(
            @Header("Token") token: String?,
            @Path("categoryId") category: Int,
            @Path("start") start: Int,
            @Path("limit") limit: Int
        ): Call<WebServiceResult<List<MineGift>>>

        /**
         * Takes the same arguments as getGameUpdateRecommends. Limit is a query parameter while
         * the recommendation criteria are the body.
         */
        @POST("v2/game/recommend/list")
        fun getGameRecommends(
            @Header("Token") token: String?,
            @Query("Limit") limit: Int, @Body requestData: RecommendRequest
        ): Call<WebServiceResult<GameRecommend>>

        @POST("v2/game/recommend/list/update")
        fun getGameUpdateRecommends(
            @Header("Token") token: String?,
            @Query("Limit") limit: Int, @Body requestData: RecommendRequest
        ): Call<WebServiceResult<GameRecommend>>

        /**
         * offset fills the start segment. subject is sent as a collectionId header, not as a query
         * parameter.
         */
        @POST("v4/home/installation/{start}/{limit}")
        fun getNecessary(
            @Path("start") offset: Int,
            @Path("limit") limit: Int,
            @Header("Token") token: String?,
            @Header("collectionId") subject: Int,
        ): Call<WebServiceResult<List<Home>>>

        /**
         * The installed app list is the body. The payload lists the entries that have upgrades.
         */
        @POST("v2/game/getUpdates")
        fun checkGameUpdate(
            @Header("Token") token: String?, @Body appList: List<App>,
        ): Call<WebServiceResult<List<UpgradeApp>>>

        /**
         * Sends no token. The version code is a String path segment, so it is sent exactly as
         * given.
         */
        @POST("v3/game/version/{pkgname}/{versioncode}")
        fun checkUpgradeGameWhetherOnline(
            @Path("pkgname") pkgname: String,
            @Path("versioncode") versioncode: String
        ): Call<WebServiceResult<Int>>

        @POST("v2/post/getPostTagList")
        fun getPostTagList(): Call<WebServiceResult<PostTags>>

        @POST("/v2/user/cancellationPath")
        fun getCancelServiceEnable(@Header("Token") token: String?): Call<WebServiceResult<CancelServiceResponse>>

        /**
         * Shares its endpoint with getUserData2 and differs only in return type.
         */
        @POST("v3/user/profile")
        fun getUserData(@Header("Token") token: String?): Call<WebServiceResult<SharkUserFile>>

        /**
         * Returns LiveData of ApiResponse instead of Call. Retrofit accepts this only through a
         * call adapter factory on the Retrofit instance that produces this type. Without one,
         * Retrofit throws when it processes this method.
         */
        @POST("v3/user/profile")
        fun getUserData2(@Header("Token") token: String?): LiveData<ApiResponse<WebServiceResult<SharkUserFile>>>

        /**
         * The limit is a path segment, and the nullable body still has to be non-null when the
         * call runs.
         */
        @POST("v3/bootstrap/recommend/list/{limit}")
        fun getRecommendedGames(
            @Header("Token") token: String?,
            @Path("limit") limit: Int,
            @Body recommendRequest: RecommendRequest?
        ): Call<WebServiceResult<GameSpaceGames>>

        @POST("v3/game/user/sub_not_install/nearly_a_week")
        fun getOmissionTasks(@Header("Token") token: String?): Call<WebServiceResult<OmissionTaskResult>>

        @POST("v3/game/point_details_h5")
        fun getIntegralDescUrl(@Header("Token") token: String?): Call<WebServiceResult<IntegralH5Url>>

        @POST("v3/game/viph5")
        fun getVipUrl(@Header("Token") token: String?): Call<WebServiceResult<VipInfo>>

        @POST("/v4/home/father/banners/{homeId}")
        fun getParentModuleData(@Header("Token") token: String?, @Path("homeId") id: Int): Call<WebServiceResult<ParentModuleEntity>>
        @POST("v3/game/recommend/list/search/{Limit}")
        fun getSearchPopularData(
            @Path("Limit") limit: Int,
            @Header("Token") token: String?
        ): Call<WebServiceResult<PopularGameData>>

        /**
         * gameId is a Long path segment. A null ts omits the timestamp query parameter. The header
         * uses the lowercase token spelling.
         */
        @POST("v3/game/info/{gameId}")
        fun getGameInfoById(
            @Path("gameId") gameId: Long,
            @Query("timestamp") ts:Long?,
            @Header("token") token: String?
        ): Call<WebServiceResult<GameInfo>>

        /**
         * The body reuses RecommendRequest as the search criteria and must be non-null despite its
         * nullable type.
         */
        @POST("v3/game/activity")
        fun getGamesActivitys(
            @Header("Token") token: String?,
            @Body search: RecommendRequest?,
        ): Call<WebServiceResult<ArrayList<GameLatelyContent>>>
        @POST("v3/game/shop")
        fun getShopCityUrl(
            @Header("Token") token: String?,
        ): Call<WebServiceResult<ShopCityUrl>>

        /**
         * The download report travels in the body. The response carries no payload.
         */
        @POST("v2/game/download/report")
        fun reportGameDownload(
            @Header("Token") token: String?,
            @Body appInfo: DownloadReportRequest?
        ): Call<WebServiceResult<Void>>

        /**
         * Paged by Start and Limit, with Category as a further query filter.
         */
        @POST("v2/game/subscribe/me")
        fun getMySubscribe(@Header("Token") token: String?, @Query("Start") start: Int,
                           @Query("Limit") limit: Int, @Query("Category") category: Int): Call<WebServiceResult<MySubScribeResponse>>

        /**
         * Sends no token. The registration info is only in the body.
         */
        @POST("v3/user/report_reg")
        fun reportReg(@Body info: RegInfo?): Call<WebServiceResult<Void>>

        @POST("v3/action/tencent/report")
        fun tencentReport(
            @Header("Token") token: String?,
            @Body tencentEvent: TencentModelEvent
        ): Call<WebServiceResult<Void>>

        @POST("v2/post/generateSts")
        fun getQCloudInfo(): Call<WebServiceResult<QCloudData>>

        @POST("v2/post/getForumVideoConfig")
        fun requestVideoConfig(@Header("Token") token: String?): Call<WebServiceResult<VideoConfig>>

        @POST("v3/announce/resource")
        fun getPopupAd(): Call<WebServiceResult<AdInfo>>

        /**
         * Counts forum messages on their own path, separately from getUnreadMessageCount.
         */
        @POST("v3/message/forum/count")
        fun getUnreadForumMessageCount(@Header("Token") token: String?): Call<WebServiceResult<UnreadMessageCount>>

        /**
         * Uses lowercase start and limit query names, and offset fills start.
         */
        @POST("v3/message/forum/list")
        fun getUnreadMessageList(
            @Header("Token") token: String?,
            @Query("start") offset: Int, @Query("limit") limit: Int
        ): Call<WebServiceResult<MessageData>>

        /**
         * Uses the same body type as markReadMessage. The two differ only in path.
         */
        @POST("v3/message/read_all")
        fun markReadAllMessage(@Header("Token") token: String?, @Body requestData: MarkReadRequest?): Call<WebServiceResult<Void>>

        @POST("v3/message/read")
        fun markReadMessage(@Header("Token") token: String?, @Body requestData: MarkReadRequest?): Call<WebServiceResult<Void>>

        /**
         * The payload is a plain String inside the envelope, not a wrapper object.
         */
        @POST("v3/game/integral")
        fun getIntegralUrl(@Header("Token") token: String?): Call<WebServiceResult<String>>

        @POST("v3/game/user/download")
        fun getInstalledGames(
            @Header("Token") token: String?,
        ): Call<WebServiceResult<GameInstalledHistory>>

        /**
         * The leading slash resolves from the host root, which matches the base constant's own
         * path here.
         */
        @POST("/v4/home/collection")
        fun requestForPageThemeConfig(@Header("Token") token: String?): Call<WebServiceResult<PageThemeEntity>>

        @POST("/v3/game/invalid_url")
        fun reportUrlFailure(
            @Header("Token") token: String?,
            @Body urlFailure: UrlFailureRequest?
        ): Call<WebServiceResult<Void>>

        /**
         * The body selects the dialog, and the result reuses the AdInfo payload type of
         * getPopupAd.
         */
        @POST("/v3/announce/get_by_type")
        fun requestDialogConfig(
            @Header("Token") token: String?,
            @Body dialogRequest: DialogRequest?
        ): Call<WebServiceResult<AdInfo>>


        /**
         * Sends no Token header. The token argument fills an Account header and phone a Phone
         * header. Status 1, for example, gives v3/config/updatebatestatus/1.
         */
        @POST("v3/config/updatebatestatus/{status}")
        fun joinInBeta(@Header("Account") token: String?, @Header("Phone") phone: String?, @Path(
            "status"
        ) status: Int): Call<WebServiceResult<Void>>



        /**
         * The failure details are a non-null body. The response carries no payload.
         */
        @POST("/v3/action/app/fail/report")
        fun reportAppFail(
            @Header("Token") token: String?,
            @Body request: AppFailRequest
        ): Call<WebServiceResult<Void>>
        @POST("v3/game/user/is_download/{pkgName}")
        fun checkGameDownloadStatus(
            @Header("Token") token: String?,
            @Path("pkgName") pkgname: String
        ): Call<WebServiceResult<GameDownloadStatus>>


        /**
         * Sends no token. Both query values may be null and are then dropped, so version 3 with a
         * null type gives /v3/prompt?version=3.
         */
        @POST("/v3/prompt")
        fun getPrivacyUpdate(
            @Query("version") version: Int?,
            @Query("type") type: Int?
        ): Call<WebServiceResult<PrivacyUpdate>>

        /**
         * The parameter named account fills the Token header. The status object is the body.
         */
        @POST("/v3/user/privacy/config")
        fun updateVideoShareStatus(@Header("Token") account: String?, @Body status: VideoShareStatus): Call<WebServiceResult<Void>>

        @POST("/v3/user/privacy/query")
        fun getVideoShareStatus(@Header("Token") account: String?): Call<WebServiceResult<VideoShareStatus>>

    }

    /**
     * Holds the base URL shared by every Service method.
     */
    companion object {
        /**
         * Retrofit requires a base URL ending in a slash, which this has. Paths without a leading
         * slash are appended after it.
         */
        const val ARSENAL_BASE = "https://toolbox-gameapi.example/"
    }
}
