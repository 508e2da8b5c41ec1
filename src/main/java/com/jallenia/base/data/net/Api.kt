/*
 * Caches the Retrofit ApiService together with the address it was built for, so changing the
 * system property swaps in a new service on the next access. Every service shares one OkHttp
 * client, whose interceptor reads the token on each request, so a login or logout takes effect
 * without a rebuild.
 */
package com.jallenia.base.data.net

import com.jallenia.base.manager.UserInfoManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Server address: system property "jallenia.api.url".
 */
private val baseUrl: String
    get() = System.getProperty("jallenia.api.url", "http://127.0.0.1:8686/")

private val okHttpClient: OkHttpClient by lazy {
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            // Logged-in (and tourist) calls carry the user's token.
            if (UserInfoManager.hasToken()) {
                builder.header("token", UserInfoManager.getToken())
            }
            chain.proceed(builder.build())
        }
        .build()
}

private var cachedApi: Pair<String, ApiService>? = null

/**
 * Built again when the server address setting changes.
 */
val api: ApiService
    /**
     * Synchronized so that concurrent first callers cannot both build a service and race on
     * cachedApi; the address property is read and compared on every access.
     */
    @Synchronized get() {
        val url = baseUrl
        cachedApi?.let { if (it.first == url) return it.second }
        // Scalars is registered first so that String results keep the raw body; other types fall
        // through to Gson.
        val service = Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        cachedApi = url to service
        return service
    }
