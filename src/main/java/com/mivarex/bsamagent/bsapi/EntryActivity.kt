/*
 * Receives the account SDK's callback intent and turns its answer into a login for this app.
 * onCreate clears the pending login state on SharkLogin, then passes the intent to the SDK's
 * handleIntent with this activity as the IBSAPICmdHandler. onResp branches on errCode. For a
 * success code, it sends the returned token to AgentAccountRepository.login in a main-dispatcher
 * coroutine, then posts AccountChangedEvent when the login succeeds. Every onResp path ends in
 * finish(), so the activity lives only until the answer is handled.
 */
package com.mivarex.bsamagent.bsapi

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPICmdHandler
import com.mivarex.bsamagent.core.data.OauthCodeExpireException
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.SharkLogin
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus

class EntryActivity : Activity(), IBSAPICmdHandler {
    private val TAG = "EntryActivity"
    private val uiContext: CoroutineDispatcher = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // its request has its answer, so a later answer with the same state is no longer the game center's
        SharkLogin.get().mState = null
        // When getSharkApi() returns null, the safe call skips handleIntent, so neither onResp nor
        // onReq is called on this activity.
        SharkLogin.get().getSharkApi()?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseRespCmd?) {
        Log.i(TAG, "onResp: $resp")
        resp?.let {
            // Only 0 leads to a login; -1, any other code and a null resp just finish.
            when (resp.errCode) {
                -1 -> {
                    LogUtils.i(TAG, "login cancel")
                    finish()
                }
                0 -> {
                    // The cast assumes a success answer is an AuthCmd.Resp; any other subtype
                    // throws ClassCastException here.
                    val code = (resp as AuthCmd.Resp).token
                    val repository: AgentAccountRepository =
                        Injection.provideAgentAccountRepository(this.applicationContext)
                    // finish() is called inside the coroutine after login returns, so the activity
                    // stays open while the login is in flight.
                    launchSilent(uiContext, block = {
                        val regID = SPUtils.getInstance().getString("regID")
                        val user =
                            UserProfile(0, code, null, null, regID, null, null, null, null, null)
                        when (val result = repository.login(this@EntryActivity.applicationContext, user)) {
                            is Result.Success -> {
                                Log.i(TAG, "login")
                                EventBus.getDefault().post(AccountChangedEvent(1))
                                finish()
                            }
                            else -> {
                                // This cast assumes every non-Success result is a Result.Error.
                                val error = result as Result.Error
                                error.exception.printStackTrace()
                                val e = error.exception

                                Log.e(TAG, "login error: ${error.exception.message}")
                                // Only an expired OAuth code clears the stored
                                // "authorized_system_account" flag; other failures leave it
                                // unchanged.
                                if (e is OauthCodeExpireException) {
                                    SPUtils.getInstance().put("authorized_system_account", false)
                                }
                                finish()
                            }
                        }
                    })
                }
                else -> {
                    Log.i(TAG, "no handle exception")
                    finish()
                }
            }
        } ?: run {
            Log.w(TAG, "invalid resp")
            finish()
        }
    }

    /**
     * Requests are only logged; unlike onResp, this path never calls finish().
     */
    override fun onReq(req: BaseReqCmd?) {
        Log.i(TAG, "onReq")
    }
}
