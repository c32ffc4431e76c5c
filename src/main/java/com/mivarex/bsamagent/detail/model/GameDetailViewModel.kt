/*
 * Loads a game's detail, pairs it with the app's subscribe or download status and posts it to
 * gameData; it also posts comment upload results to sendData and keeps the held detail in step
 * with download callbacks. onRefresh and sendDataToServer each load the profile for an access
 * token and use the agent or the arsenal repository, depending on CommonCarrier.isToolBoxUse().
 * onRefresh always stores its token, even null, in the token field, which sendDataToServer falls
 * back on when its own profile load fails. A completed install or a successful subscription
 * reported to downloadStatusChanged can trigger gameFollow, and autoInstallGame hands a built Task
 * to the core download manager together with gameData.
 */
package com.mivarex.bsamagent.detail.model

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.injection.Injection as ButlerInjection
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.CommentInfo
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.source.repository.AgentGameRepository
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.getXTraceId
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameDetailViewModel : ObservableViewModel() {
    private val TAG = "GameDetailViewModel"

    val gameData = MutableLiveData<GameDetailData>()
    val sendData: MutableLiveData<ListDataUiState<CommentList>> = MutableLiveData()

    private val mAgentGameRepository: AgentGameRepository = CoreCenter.agentGameRepository
    /**
     * Written at the end of every onRefresh run, possibly as null, and by sendDataToServer
     * whenever its profile load succeeds.
     */
    private var token: String? = null

    fun onRefresh(pkg: String, modelId: String?) {
        if (!NetworkUtils.isConnected()) {
            // Offline posts the same empty GameDetailData(null) that a failed request posts, so
            // observers cannot tell the two apart.
            this.gameData.postValue(GameDetailData(null))
            return
        }

        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            // Local token that shadows the field; it is copied into the field only after the
            // request finishes.
            var token: String? = null
            if (profile is Result.Success) {
                token = profile.data.accessToken
            } else {
                Log.i(TAG, "token is null")
            }

            val gameDetailResult = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getGameDetails(
                    pkg,
                    null,
                    token,
                    modelId ?: ""
                )
            } else {
                CoreCenter.arsenalRepository.getGameDetails(
                    token,
                    pkg, modelId ?: ""
                )
            }

            if (gameDetailResult is Result.Success) {
                val xTraceId = gameDetailResult.getXTraceId()
                val gameDetails = (gameDetailResult).data as GameDetails
                // Immersion is on only when a background image is non-blank and at least one focus
                // colour exists; a missing immersion block gives false.
                gameDetails.isImmersionOn =
                    (gameDetails.immersion?.run {
                        gameDetailBgImg.isNullOrBlank().not() &&
                            gameDetailFocusColors.isNullOrEmpty().not()
                    } ?: false)
                // First focus colour, falling back to black; an entry that Color.parseColor cannot
                // read throws IllegalArgumentException.
                gameDetails.focusColor = gameDetails.immersion?.gameDetailFocusColors?.let {
                    if (it.isNotEmpty()) {
                        Color.parseColor(it[0])
                    } else Color.parseColor("#000000")
                } ?: Color.parseColor("#000000")
                // Second focus colour or black; for colours ["#112233"], focusColor comes from
                // "#112233" and preColor is black.
                gameDetails.preColor = gameDetails.immersion?.gameDetailFocusColors?.let {
                    if (it.size > 1) Color.parseColor(it[1])
                    else Color.parseColor("#000000")
                } ?: Color.parseColor("#000000")
                gameDetails.xTraceId = xTraceId
                // For this status the app status is built from the detail's own subscribe flag
                // instead of being queried from the download manager.
                if (gameDetails.status == 3) {
                    //预约
                    gameData.postValue(
                        GameDetailData(
                            gameDetails, APPStatus.Subscribe(
                                gameDetails.pkgName, gameDetails.isSubscribe()
                            )
                        )
                    )
                } else {
                    val coreDownloadManager = Injection.provideCoreDownloadManager(CoreCenter.context)
                    // Looks up the current install or download state by package name.
                    val appStatus = coreDownloadManager.queryAppStatus(gameDetails.pkgName)
                    gameData.postValue(GameDetailData(gameDetails, appStatus))
                }

            } else if (gameDetailResult is Result.Error) {
                // Both an Error and any other non-Success result post empty details.
                gameDetailResult.exception.printStackTrace()
                gameData.postValue(GameDetailData(null))
            } else {
                gameData.postValue(GameDetailData(null))
            }
            this@GameDetailViewModel.token = token

        }

    }

    fun sendDataToServer(commentInfo: CommentInfo, filePathList: ArrayList<File>?) {
        if (!NetworkUtils.isConnected()) {
            // Offline is reported with isNetError, without trying the profile or the network.
            this.sendData.postValue(ListDataUiState(isSuccess = false, isNetError = true))
            return
        }
        launchSilent {
            // If the profile fails, token keeps whatever the last onRefresh or send left in it, so
            // an older token may still be sent.
            val profile = CoreCenter.mediatorRepository.loadProfile()
            if (profile is Result.Success) {
                token = profile.data.accessToken
            }
            // No token at all is reported as isTokenExpired with an empty list.
            if (token == null) {
                val list = ArrayList<CommentList>()
                this@GameDetailViewModel.sendData.postValue(
                    ListDataUiState(
                        isSuccess = false,
                        isTokenExpired = true,
                        listData = list
                    )
                )
                Log.i(TAG, "initSearchData: token = null")
            } else {
                val postCommentInfo =
                    if (!CommonCarrier.isToolBoxUse()) {
                        mAgentGameRepository.postCommentInfo(
                            token!!,
                            commentInfo,
                            filePathList
                        )

                    } else {
                        CoreCenter.arsenalRepository.postCommentInfo(
                            token!!, commentInfo, filePathList ?: arrayListOf()
                        )
                    }
                // The single CommentList returned by the server is wrapped in a one-item list for
                // the UI state.
                if (postCommentInfo is Result.Success) {
                    val list = ArrayList<CommentList>()
                    list.add(postCommentInfo.data)
                    this@GameDetailViewModel.sendData.postValue(
                        ListDataUiState(isSuccess = true, isTokenExpired = false, listData = list)
                    )
                } else if (postCommentInfo is Result.Error) {
                    // Any result that is neither Success nor Error posts nothing to sendData.
                    val e: Exception = postCommentInfo.exception as Exception
                    val list = ArrayList<CommentList>()
                    this@GameDetailViewModel.sendData.postValue(
                        ListDataUiState(
                            isSuccess = false,
                            exception = e,
                            isTokenExpired = false,
                            listData = list
                        )
                    )
                }
            }
        }


        return
    }

    override fun appTaskStatusChanged(status: TaskStatus) {
    }

    /**
     * Reads gameData.value and changes that object in place; no new value is posted, so observers
     * are not notified by this method itself.
     */
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        gameData.value?.run {
            if (pkg == gameDetails?.pkgName) {
                if (status is APPStatus.Subscribe) {
                    // Keeps the detail's subscribe flag in line with the status reported by the
                    // download layer.
                    gameDetails!!.setSubscribe(status.isSubscribe)
                }
                appStatus = status
                // An Updated status with code 0 or a successful subscribe leads to an automatic
                // follow when the game is not yet followed.
                if ((status is APPStatus.Updated && status.status == 0) ||
                    (status is APPStatus.Subscribe && status.isSubscribe)
                ) {
                    //预约成功或安装完成，判断是否关注
                    gameDetails?.apply {
                        if (!isGameFollowStatus())
                            // Passing the current status false makes gameFollow request a follow;
                            // toastDelay is true and allowLogin is false, so no login screen is
                            // opened.
                            gameFollow(gameDetails!!, gameDetails!!.isGameFollowStatus(), true, false)
                    }

                }
            }

        }
    }

    /**
     * 一键下载并安装
     */
    fun autoInstallGame(
        gameDetail: GameDetails,
        autoInstallType: String, routeSource: String, subFrom: String, pageUrl: String,
        preParam: AnalyticsExposureClickEntity? = null
    ) {
        launchSilent {
            // downloadUrl!! throws if the detail has no URL, and a null size is sent as "0".
            var task = Task(
                gameDetail.pkgName,
                gameDetail.appName,
                gameDetail.appIcon,
                gameDetail.downloadUrl!!,
                -1L,
                1,
                from = routeSource,
                subFrom = subFrom,
                apkHash = gameDetail.apkHash,
                versionCode = gameDetail.versionCode.toString(),
                apkSize = gameDetail.size ?: "0"
            ).inspectAttribute()
            // 广告触发的一键安装与普通一键安装使用不同的启动类型
            task.startupType = when (autoInstallType) {
                "ad_auto_install_type" -> 13
                else -> 12
            }
            // Any wait-for-Wi-Fi flag that inspectAttribute left set to 1 is cleared to 0.
            if (task.waitWiFi == 1) {
                task.waitWiFi = 0
            }
            // If the same task is already running, nothing is started and no event is prepared.
            val isTaskRunning =
                ButlerInjection.provideAgentDownloadManager(CoreCenter.context).isTaskRunning(task)

            if (!isTaskRunning) {
                // 上报事件
                val eventParam = if (preParam != null) {
                    // The caller's entity is cloned so that setting pageUrl, subFrom and msgId
                    // does not change it.
                    preParam.clone() as AnalyticsExposureClickEntity
                } else {
                    AnalyticsExposureClickEntity()
                }
                eventParam.pageUrl = pageUrl
                eventParam.subFrom = subFrom
                if (autoInstallType == "notification_click") {
                    eventParam.msgId = AgentEnv.msg_id
                }
                // The download manager gets the task, the gameData LiveData and the prepared event
                // together.
                Injection.provideCoreDownloadManager(CoreCenter.context)
                    .autoHandleDownload(task, gameData, eventParam)
            }

        }
    }

    /**
     * 执行游戏关注
     * toastDelay 是否延迟吐司
     */
    fun gameFollow(
        data: GameDetails,
        gameFollowStatus: Boolean,
        toastDelay: Boolean,
        allowLogin: Boolean
    ) {
        // Does nothing outside BSAMAgent use; offline shows a network error toast and returns.
        if (!CommonCarrier.isBSAMAgentUse()) return
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }

        launchSilent {
            val profile = CoreCenter.mediatorRepository.loadProfile()
            // Without a profile it only opens login when allowLogin is set, and shows no toast.
            if (profile !is Result.Success) {
                if (allowLogin) MediatorLogin.get().login(CoreCenter.context, "game follow")
                return@launchSilent
            }
            val token = profile.data.accessToken
            // Requests the opposite of the current state, for example false sends true (follow)
            // and, on success, sets the local flag to true.
            val gameFollow = CoreCenter.agentGameRepository.gameFollow(
                token, data.pkgName,
                !gameFollowStatus
            )
            if (gameFollow is Result.Success) {
                data.setGameFollowStatus(!gameFollowStatus)
                if (!gameFollowStatus) {
                    if (toastDelay) {
                        // Starts a child coroutine on the main dispatcher that waits 1000 ms
                        // before showing the toast.
                        launch(Dispatchers.Main) {
                            delay(1000L)
                            ToastUtils.showShort(R.string.followed_success)
                        }
                    } else {
                        ToastUtils.showShort(R.string.followed_success)
                    }

                } else {
                    ToastUtils.showShort(R.string.canceled_follow)
                }
            } else {
                // Any failed follow or unfollow request shows the network error toast and leaves
                // the local flag unchanged.
                ToastUtils.showShort(R.string.network_error_tips)
            }
        }

    }

    fun autoSubscribeGame(
        context: Context, game: GameDetailData,
        param: AnalyticsExposureClickEntity?
    ) {
        Log.d(
            TAG, "autoSubscribeGame: packageName = ${game.gameDetails?.pkgName} " +
                "isSubscribe = ${game.gameDetails?.isSubscribe()}"
        )

        // Runs only when details exist and are not yet subscribed; null details or an existing
        // subscription do nothing.
        if (game.gameDetails?.isSubscribe() == false) {
            val coreDownloadManager = Injection.provideCoreDownloadManager(CoreCenter.context)
            coreDownloadManager.startSubscribe(
                context, game.gameDetails!!.pkgName
            ){
                // The subscribe event is reported from the callback passed to startSubscribe,
                // inside a new coroutine.
                launchSilent {
                    BSAMAgentEventUtils.reportGameSubscribeEvent(game, param)
                }
            }
        }
    }

}
