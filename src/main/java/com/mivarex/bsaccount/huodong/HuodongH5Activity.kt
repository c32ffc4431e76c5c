/*
 * Reports the user's tap on an activity to the account repository, then opens the activity page in
 * an AgentWeb view with the user's uid and the returned token added to the URL. onCreate reads the
 * URL, activity id and title from the intent and calls showContent. showContent either starts the
 * report-and-load path or, when offline, shows a retry panel that calls it again. The page calls
 * back into the app through the HuodongJS bridge, and its file-chooser requests go out through
 * chooseImage and are answered in onActivityResult through the stored callback. agentWeb is
 * assigned only in loadUrl, so bridge calls depend on that load having run.
 */
package com.mivarex.bsaccount.huodong

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.ActivityTokenReq
import com.mivarex.bsaccount.data.AuthTokenReq
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.just.agentweb.AbsAgentWebUIController
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.AgentWebUIControllerImplBase
import com.just.agentweb.DefaultUIController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class HuodongH5Activity : BaseMiActivity() {

  companion object {
    const val KEY_URL = "url"
    const val KEY_ACT_ID = "act_id"
    const val KEY_ACT_NAME = "act_name"
    const val TAG = "HuodongH5Activity"
    const val REQUEST_H5_CHOOSE_IMAGE = 100
  }

  lateinit var agentWeb: AgentWeb
  private var url = "https://baidu.com"
  /**
   * Holds the WebView's file-chooser callback from onShowFileChooser until onActivityResult, which
   * sets it back to null after delivering one value.
   */
  private var mH5ImageChooseCallback: ValueCallback<Array<Uri>>? = null
  val handler: Handler = Handler()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_broswer)
    url = intent?.getStringExtra(KEY_URL) ?: "https://baidu.com"
    // When the extra is absent, -1 is passed on as the activity id.
    showContent(intent?.getIntExtra(KEY_ACT_ID, -1) ?: -1)
    intent?.getStringExtra(KEY_ACT_NAME)?.let {
      title = it
    }
    appCompatActionBar?.setExpandState(0)
  }

  fun showContent(aid: Int) {
    if (NetworkUtils.isConnected()) {
      startLoad(aid)
    } else {
      findViewById<View>(R.id.network_error).visibility = View.VISIBLE
      findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
      findViewById<Button>(R.id.btn_retry).text = getString(R.string.retry)
      findViewById<TextView>(R.id.tv_error_tip).text = getString(R.string.network_disconnected_tip)
      // The button is hidden as soon as it is clicked, so one click posts one delayed retry. The
      // animation plays for 2000 ms before connectivity is checked again.
      findViewById<Button>(R.id.btn_retry).setOnClickListener {
        findViewById<Button>(R.id.btn_retry).visibility = View.INVISIBLE
        setNetworkErrorAnim(true)
        handler.postDelayed({
          setNetworkErrorAnim(false)
          findViewById<View>(R.id.network_error).visibility = View.GONE
          showContent(aid)
        }, 2000)
      }
    }
  }

  /**
   * The drawable is reset to frame 0 on stop, so the next start plays from the first frame.
   * Drawables that are not an AnimationDrawable are left alone.
   */
  fun setNetworkErrorAnim(start: Boolean) {
    val drawable = findViewById<ImageView>(R.id.iv_error_anim).drawable
    if (drawable is AnimationDrawable) {
      if (start) {
        drawable.start()
      } else {
        drawable.stop()
        drawable.selectDrawable(0)
      }
    }
  }

  private fun startLoad(actId:Int) {
    val repository = Injection.provideAccountRepository(this)
    val accessToken = repository.getAccessToken()
    // When getAccessToken returns null, neither the page load nor the error panel runs.
    if (accessToken != null) {
      repository.reportActivityClicked(ActivityTokenReq(Build.ID, 1, actId), accessToken.sharkId, accessToken.accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        Log.d(TAG, "reportActivityClicked")
        val profile = accessToken.profile
        // If the profile is null, the report still succeeds but no page is loaded.
        if(profile!=null){
          Huodong.setActivitiesRead(this)
          loadUrl(profile.uid, it.data.token)
        }

      },{
        Log.d(TAG, "$it")
        findViewById<View>(R.id.network_error).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_retry).visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_retry).text = getString(R.string.retry)
        // This retry skips the animation and calls showContent directly, which checks connectivity
        // again.
        findViewById<Button>(R.id.btn_retry).setOnClickListener {
          findViewById<View>(R.id.network_error).visibility = View.GONE
          showContent(actId)
        }
      })
    }
  }

  fun loadUrl(uid:String, requestId:String){
    val currentUrl = url.toHttpUrlOrNull()?.newBuilder()?.apply {
      addQueryParameter("uid", uid)
      addQueryParameter("request_id", requestId)
    }?.build()?.toString()?:url

    AgentWebConfig.clearDiskCache(this)
    agentWeb = AgentWeb.with(this).setAgentWebParent(findViewById<FrameLayout>(R.id.rootFL), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator().setAgentWebUIController(HuodongAgentWebUIController())
            .setWebChromeClient(ChooseFileWebChromeClient()).addJavascriptInterface("HuodongJS", HuodongJS())
            .createAgentWeb()
            .ready()
            .go(currentUrl)
  }

  /**
   * Gson fills these fields from the page's JSON by matching their names to the JSON keys.
   * response_type is read but not forwarded; AuthTokenReq receives the literal "api_base" instead.
   */
  data class AppInfo(
          val client_id:String,
          val redirect_uri:String,
          val response_type:String,
          val state:String
  )
  /**
   * Serialized by getDeviceInfo. rom carries Build.ID and verCode is fixed at 1.
   */
  data class DeviceInfo(
          val deviceId:String,
          val model:String,
          val rom:String,
          val verCode: Int
  )

  inner class HuodongJS {
    @JavascriptInterface
    fun getAuthCode(appInfo:String){
      Log.d(TAG,"HuodongJS.getAuthCode $appInfo")
      // If Gson returns null, no request is made and onGetAuthCode is never called.
      Gson().fromJson<AppInfo>(appInfo, AppInfo::class.java)?.let { app->
        val repository = Injection.provideAccountRepository(BSAccountApp.app)
        repository.reqAuthToken(AuthTokenReq(app.client_id,app.redirect_uri,app.state,"api_base"),
                repository.getAccessToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                  agentWeb.jsAccessEntrace.quickCallJs("onGetAuthCode", it.data.code)
                },{
                  Log.d(TAG, "$it")
                  // On failure the JS function is called with no argument, whereas on success the
                  // code is passed, so the page can tell the two outcomes apart.
                  agentWeb.jsAccessEntrace.quickCallJs("onGetAuthCode")
                })
      }
    }

    @JavascriptInterface
    fun getDeviceInfo():String{
      return Gson().toJson(DeviceInfo(DeviceUtils.IMEI, Build.MODEL, Build.ID,1))
    }
  }

  private fun chooseImage(){
    val videoSelectIntent = Intent(Intent.ACTION_GET_CONTENT)
    videoSelectIntent.type = "image/*"
    startActivityForResult(videoSelectIntent, REQUEST_H5_CHOOSE_IMAGE)
  }

  /**
   * Cancellation, a missing result Intent, or a result with no data URI each deliver null. Every
   * answered request calls onReceiveValue exactly once before the callback is cleared.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_H5_CHOOSE_IMAGE) {
      mH5ImageChooseCallback?.let {  callback ->
        if (resultCode == Activity.RESULT_CANCELED) {
          callback.onReceiveValue(null)
        } else if (data != null) {
          callback.onReceiveValue(getChosenUri(data))
        } else {
          callback.onReceiveValue(null)
        }
        mH5ImageChooseCallback = null
      }
    }
  }

  private fun getChosenUri(data: Intent): Array<Uri>? {
    var results: Array<Uri>? = null
    Log.d(TAG, "choose $data")
    data.data?.let {
      results = arrayOf(it)
    }
    return results
  }

  private inner class ChooseFileWebChromeClient : WebChromeClient() {
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
      mH5ImageChooseCallback = filePathCallback
      chooseImage()
      return true
    }
  }

  private class HuodongAgentWebUIController : AgentWebUIControllerImplBase() {
    override fun create(): AbsAgentWebUIController {
      return HuodongWebUIController()
    }
    class HuodongWebUIController : DefaultUIController(){
      /**
       * Answers the prompt at once with a Message whose what is 1, without showing the user any
       * dialog.
       */
      override fun onOpenPagePrompt(view: WebView?, url: String?, callback: Handler.Callback?) {
        Log.i(TAG,"onOpenPagePrompt")
        callback?.handleMessage(Message.obtain(null, 1))
      }
    }
  }
}
