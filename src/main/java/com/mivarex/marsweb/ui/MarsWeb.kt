/*
 * A WebView that hosts its own native handlers. injectHandlers creates each named class
 * reflectively with this view and records its handler methods in a map keyed by name, and handle
 * later looks calls up in that map. onDestroy empties the map, so any handle call after it is
 * answered as not supported.
 */
package com.mivarex.marsweb.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebView

import com.mivarex.marsweb.IJSCallHandler
import com.mivarex.marsweb.INativeJSCallback
import com.mivarex.marsweb.IWebView
import com.mivarex.marsweb.bridge.HandlerMethod
import com.mivarex.marsweb.data.JSResponse
import com.mivarex.marsweb.exception.Errors
import com.mivarex.marsweb.util.HandlerInjector

import org.json.JSONObject

import java.lang.reflect.InvocationTargetException

/**
  *@brief WebView on Native，Native具备H5或JS的界面渲染和UI交互处理能力。
  */
class MarsWeb @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), IWebView {

  private val TAG = MarsWeb::class.simpleName
  /**
   * Keyed by handler name and filled only through HandlerInjector.putHandlerMap; insertion order
   * is kept.
   */
  private val handlerMap = LinkedHashMap<String, HandlerMethod>()

  override fun getWebView(): WebView = this

  @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class,
      NoSuchMethodException::class, InvocationTargetException::class)
  override fun injectHandlers(list: ArrayList<String>, params: Bundle?) {
    list.forEach {
      val handlerClass = Class.forName(it)
      // Each class needs a constructor that takes a single WebView; otherwise
      // NoSuchMethodException is thrown and the remaining names in the list are not processed.
      val constructor = handlerClass.getDeclaredConstructor(WebView::class.java)
      val handlerInst = constructor.newInstance(this)
      if (handlerInst != null) {
        Log.e(TAG, "instantiate handler success: ${handlerClass.name}")
        HandlerInjector.putHandlerMap(handlerMap, handlerInst, handlerClass)
      } else {
        Log.e(TAG, "instantiate handler error: ${handlerClass.name}, please check")
      }
      // Every handler receives the same params bundle, and only after its methods have been
      // registered.
      if (handlerInst is IJSCallHandler) handlerInst.onHandlerCreate(params)
    }
  }

  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  override fun handle(callbackId: String, handler: String, data: JSONObject, callback: INativeJSCallback?): JSResponse {
    // Linear scan over all entries; the first key that matches returns from handle at once.
    handlerMap.forEach { (key, value) ->
      if (TextUtils.equals(key, handler)) {
        return value.execute(callbackId, data, callback)
      }
    }
    return Errors.handlerNotSupport(callbackId)
  }

  fun onDestroy() {
    Log.e(TAG, "onDestroy")
    handlerMap.forEach { (_, u) -> u.onDestroy() }
    handlerMap.clear()
  }
}
