/*
 * A single shared instance drives sign-in through an account SDK. registerToShark builds and
 * registers the API only while mSharkApi is null. login then either sends the auth request at once
 * (silent) or first shows a prompt on the main thread and sends only if the user agrees.
 * requestLogin stores the state in mState before sending, and reports whether the send succeeded
 * through the callback. unregisterToShark does not clear mSharkApi, so a later registerToShark
 * neither rebuilds nor re-registers. getSystemAccountInfo reads profile data from a content
 * provider on its own.
 */
package com.mivarex.bsamagent.core.login

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.IBinder
import android.util.Log
import android.util.Pair
import com.mivarex.bsaccount.oauthsdk.model.BSApiConfig
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.oauthsdk.openapi.BSAccountApiFactory
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPI
import com.mivarex.marsweb.util.ThreadChannel
import com.mivarex.common.CommonCarrier
import com.blankj.utilcode.util.ToastUtils

class SharkLogin private constructor() {
    private var mSharkApi: IBSAPI? = null
    // the state of the game center's sign-in request waiting for its answer, which carries it back
    var mState: String? = null

    companion object {
        private const val TAG = "SharkLogin"
        /**
         * By default, by lazy initializes under a lock, so concurrent first calls to get() share
         * one instance.
         */
        private val instance by lazy { SharkLogin() }

        fun get(): SharkLogin = instance
    }

    fun getSharkApi() = mSharkApi

    fun registerToShark(context: Context) {
        Log.i(TAG, "registerToShark")
        // Because of this guard, the first context passed is the one kept in the config.
        if (mSharkApi == null) {
            val apiConfig: BSApiConfig = BSApiConfig.Builder().run {
                setCheckSig(true)
            }.run {
                setAppId("2000011111")
            }.run {
                setContext(context)
            }.run {
                build()
            }
            // If createApi returns null, mSharkApi stays null, the next call tries again, and
            // requestLogin reports false.
            mSharkApi = BSAccountApiFactory.createApi(apiConfig)?.apply {
                regApp("2000011111")
            }
        }
    }

    fun login(
            context: Context,
            state: String = "test",
            silent: Boolean = false,
            token: IBinder? = null,
            resultCallback: ((Boolean) -> Unit)? = null,
    ) {
        Log.i(TAG, "login-$state")
        // In this mode nothing is registered; a toast is shown and the callback gets false.
        if (CommonCarrier.isToolBoxUse())  {
            ToastUtils.showShort("登录功能暂未实现")
            resultCallback?.invoke(false)
            return
        }

        registerToShark(context)
        if (silent) {
            // The silent path skips the prompt and sends on the caller's thread.
            requestLogin(state, resultCallback)
        } else {
            ThreadChannel.runOnMain {
                if (token != null) {
                    // Given a window token, the prompt is attached to it. If the user declines,
                    // the decline is only logged and resultCallback is never invoked.
                    LoginPrompt().showSpacePrompt(token, {
                        requestLogin(state, resultCallback)
                    }, {
                        Log.i(TAG, "login disabled for user disagree")
                    })
                } else {
                    LoginPrompt().showPrompt(context, {
                        requestLogin(state, resultCallback)
                    }, {
                        Log.i(TAG, "login disabled for user disagree")
                    })
                }
            }
        }
    }

    private fun requestLogin(state: String = "test", resultCallback: ((Boolean) -> Unit)? = null) {
        Log.i(TAG, "request login")
        val req = AuthCmd.Req().apply {
            this.scope = "api_base"
            this.state = state
            this.skip_confirm = true
            this.redirect_uri = "http://127.0.0.1:8099/fls/login"
        }
        // Each request overwrites the previous state, so only the latest one is kept.
        mState = state
        val res = mSharkApi?.sendReqCmd(req)
        // true only means the API exists and sendReqCmd accepted the request, not that sign-in has
        // finished.
        resultCallback?.invoke(res ?: false)
    }

    fun unregisterToShark() {
        Log.i(TAG, "unregisterToShark")
        mSharkApi?.apply {
            unregApp()
        }
    }

    /**
     * nickname
     * avatar
     */
    fun getSystemAccountInfo(context: Context): Pair<String?, String?>? {
        val uri = Uri.parse("content://com.mivarex.bsaccount.sdk.comm.provider/getUserProfile")
        var pair: Pair<String?, String?>? = null
        var cursor: Cursor? = null
        cursor = context.contentResolver.query(uri, null, null, null)
        cursor?.apply {
            if (this.moveToFirst()) {
                //moveToFirst - 移动到第一行
                val nickname = this.getString(this.getColumnIndex("nickName"))
                //getColumnIndex获取对应列名的下标
                val avatar = this.getString(this.getColumnIndex("avatar"))
                // If both columns are null, the method returns null, the same as with no row or no
                // cursor.
                if (nickname != null || avatar != null) {
                    pair = Pair(nickname, avatar)
                }
            }
            this.close()
        }
        return pair

    }
}
