package com.mivarex.bsamagent.core.retrofit

import com.mivarex.bsamagent.core.retrofit.arsenal.RequestInterceptor
import com.mivarex.bsamagent.core.retrofit.arsenal.ResponseInterceptor
import com.mivarex.bsamagent.core.util.LiveDataCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the game API and toolbox API services once. Both base URLs come from the setting
 * `bsamagent.api.base` when it is set (the game API replacement on this machine sets it), else
 * RetrofitService.BSAMAgent_BASE and ArsenalRetrofitService.ARSENAL_BASE. Each client's request and
 * response interceptors share one timestamp (the body cipher's IV).
 */
class NetworkClients private constructor() {

    private val timestamp = System.currentTimeMillis().toString()

    private fun client(vararg interceptors: Interceptor) = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .apply { interceptors.forEach { addInterceptor(it) } }
        .build()

    private fun retrofit(base: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_SETTING) ?: base)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()

    private val agentServiceInstance: RetrofitService.BASMAgentService by lazy {
        retrofit(RetrofitService.BSAMAgent_BASE, client(BrokerInterceptor(),
            RequestEncryptionInterceptor(timestamp).apply { initInterceptor() }, ResponseDecryptInterceptor(timestamp)))
            .create(RetrofitService.BASMAgentService::class.java)
    }

    val arsenalService: ArsenalRetrofitService.Service by lazy {
        retrofit(ArsenalRetrofitService.ARSENAL_BASE, client(RequestInterceptor(timestamp), ResponseInterceptor(timestamp)))
            .create(ArsenalRetrofitService.Service::class.java)
    }

    fun getAgentService(): RetrofitService.BASMAgentService = agentServiceInstance

    companion object {
        const val BASE_SETTING = "bsamagent.api.base"

        private val clients by lazy { NetworkClients() }

        fun getInstance(): NetworkClients = clients
    }
}
