/*
 * Defines how a view registers native handler classes by name and then dispatches JS HOST calls to
 * them. injectHandlers must run first, because handle can only reach handlers that were registered
 * earlier; reflection failures surface as the declared exceptions.
 */
package com.mivarex.marsweb.ui

import android.os.Bundle

import com.mivarex.marsweb.INativeJSCallback
import com.mivarex.marsweb.data.JSResponse

import org.json.JSONObject

import java.lang.reflect.InvocationTargetException

/**
  *@brief Native Inject Handlers执行接口
  */
interface IInjectView {

  //报含onHandlerCreate接口调用的Native Inject Handlers创建
  @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class,
      NoSuchMethodException::class, InvocationTargetException::class)
  fun injectHandlers(list: ArrayList<String>, params: Bundle?)

  //按handler名称执行对应的Native方法，callback传给该方法
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  fun handle(callbackId: String, handler: String, data: JSONObject, callback: INativeJSCallback?): JSResponse
}
