/*
 * Lets Retrofit service methods return LiveData<ApiResponse<X>>. Other return types get null, so
 * Retrofit tries its other factories. LiveData of anything but a parameterized ApiResponse is
 * rejected, and X is passed to LiveDataCallAdapter as the body type.
 */
package com.mivarex.bsamagent.core.util

import androidx.lifecycle.LiveData
import com.mivarex.bsamagent.core.retrofit.ApiResponse
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LiveDataCallAdapterFactory: CallAdapter.Factory() {

  override fun get(
      returnType: Type,
      annotations: Array<Annotation>,
      retrofit: Retrofit
  ): CallAdapter<*, *>? {
    if (getRawType(returnType) != LiveData::class.java) {
      return null
    }
    // The return type must be parameterized here, since a raw LiveData fails this cast.
    val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
    val rawObservableType = getRawType(observableType)
    require(rawObservableType == ApiResponse::class.java) { "type must be a resource" }
    require(observableType is ParameterizedType) { "resource must be parameterized" }
    val bodyType = getParameterUpperBound(0, observableType)
    return LiveDataCallAdapter<Any>(bodyType)
  }

}
