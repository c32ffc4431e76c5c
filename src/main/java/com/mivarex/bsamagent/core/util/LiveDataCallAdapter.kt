/*
 * Retrofit call adapter that returns each Call as a LiveData of ApiResponse. The callbacks use
 * postValue, which may be called from any thread. The response path and the failure path each post
 * one value.
 */
package com.mivarex.bsamagent.core.util

import androidx.lifecycle.LiveData
import com.mivarex.bsamagent.core.retrofit.ApiResponse
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the call when the LiveData first becomes active and posts its one ApiResponse (success,
 * empty or error); later activations don't call again.
 */
class LiveDataCallAdapter<R>(private val responseType: Type) : CallAdapter<R, LiveData<ApiResponse<R>>> {

    /**
     * The body type Retrofit converts the response into.
     */
    override fun responseType() = responseType

    override fun adapt(call: Call<R>): LiveData<ApiResponse<R>> {
        return object : LiveData<ApiResponse<R>>() {
            private var started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                // compareAndSet flips the flag only once, so an observer that leaves and comes
                // back never enqueues the same Call twice; a Retrofit Call can be run only once.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            postValue(ApiResponse.create(response))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(ApiResponse.create(throwable))
                        }
                    })
                }
            }
        }
    }
}
