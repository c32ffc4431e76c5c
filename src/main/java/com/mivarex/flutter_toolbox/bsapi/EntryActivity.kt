package com.mivarex.flutter_toolbox.bsapi

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPICmdHandler
import com.mivarex.bsamagent.core.login.SharkLogin
import com.mivarex.bsamagentsdk.BSAMAgentSdkPlugin
import com.mivarex.bsamagentsdk.util.BsAccountUtil

import io.flutter.app.FlutterActivity

class EntryActivity: FlutterActivity(), IBSAPICmdHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The answer carries the state of the request it answers (the account's cancel and error
        // answers carry none): one with the state of the game center's own sign-in (kept in
        // SharkLogin.mState), or any answer while Dart's bsLogin has set no mSharkApi, is for the game
        // center, so its bsapi.EntryActivity takes it; every other answer is Dart's, answered here.
        // A stateless answer (cancel, error) ends the game center's waiting request too.
        val state = intent.getStringExtra("_bsapi_authcmd_resp_state")
        if (state == null) SharkLogin.get().mState = null
        BsAccountUtil.mSharkApi?.takeIf { state == null || state != SharkLogin.get().mState }
            ?.handleIntent(intent,this)
            ?: run { startActivity(intent.setClass(this, com.mivarex.bsamagent.bsapi.EntryActivity::class.java)); finish() }
    }

    override fun onReq(baseRespCmd: BaseReqCmd) {
        Log.i("BsAccountUtil", "onReq: ")

    }

    override fun onResp(baseRespCmd: BaseRespCmd?) {
        Log.i("BsAccountUtil", "onResp: ${baseRespCmd?.errCode}")
        // A null response or null errCode falls to the else branch, and the toast shows "null".
        when (baseRespCmd?.errCode) {
            -1 -> finish()
            0 ->{
                // Assumes every success response is an AuthCmd.Resp; any other type throws
                // ClassCastException.
                val code = (baseRespCmd as AuthCmd.Resp).token
                Log.i("BsAccountUtil", "auth code= $code")
                BSAMAgentSdkPlugin.instance.accountSdkLoginInvoke(code)
                finish()
            }
            else -> {
                Log.e("BsAccountUtil", "auth err= ${baseRespCmd?.errCode}")
                Toast.makeText(
                    this@EntryActivity,
                    "auth err= " + baseRespCmd?.errCode.toString() + "->" + baseRespCmd?.errStr,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

}
