package com.xhx.basemodle.http

import android.util.Log
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

// One Retrofit client for the whole app; the callers pass full URLs, so the base URL is only a default.
class ApiRetrofit private constructor(log: Boolean) {

    private val client = OkHttpClient.Builder().apply {
        if (log) addInterceptor { Log.d("ApiRetrofit", it.request().toString()); it.proceed(it.request()) }
    }.build()

    val apiService: ApiService = Retrofit.Builder()
        .baseUrl("http://tuku-wap.m.jia.com/")
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(ApiService::class.java)

    companion object {
        private var instance: ApiRetrofit? = null

        // log: whether each request is written to the log; the first call makes the client.
        @Synchronized
        fun getInstance(log: Boolean) = instance ?: ApiRetrofit(log).also { instance = it }
    }
}
