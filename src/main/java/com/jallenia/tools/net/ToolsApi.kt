/*
 * Describes the tools backend as a Retrofit interface of suspend POST calls, each taking a string
 * map that Gson turns into the JSON body and returning an ApiResponse. getApiLib builds the client
 * once and reuses it until the base URL from toolsBaseUrl changes, and an interceptor adds the app
 * headers from ToolsLib to every request.
 */
package com.jallenia.tools.net

import com.jallenia.tools.ToolsLib
import com.jallenia.tools.model.ArticlePage
import com.jallenia.tools.model.CityWeatherV2
import com.jallenia.tools.model.StarFortune
import com.jallenia.tools.model.StarInfo
import com.jallenia.tools.model.WeatherLineBean
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/** Response of the tools backend: code 200 is success. */
class ApiResponse<T>(val code: Int, val msg: String?, val data: T)

/** The tools backend: each call is POST api/<method> with a JSON body. */
interface ToolsApiService {
    @POST("api/getStarList")
    suspend fun getStarList(@Body params: HashMap<String, String>): ApiResponse<List<StarInfo>>

    @POST("api/getStars")
    suspend fun getStars(@Body params: HashMap<String, String>): ApiResponse<StarFortune>

    @POST("api/getStarRead")
    suspend fun getStarRead(@Body params: HashMap<String, String>): ApiResponse<ArticlePage?>

    @POST("api/getArticleList")
    suspend fun getArticleList(@Body params: HashMap<String, String>): ApiResponse<ArticlePage?>

    @POST("api/getTipsDetail")
    suspend fun getTipsDetail(@Body params: HashMap<String, String>): ApiResponse<String?>

    @POST("api/getCityWeatherV2")
    suspend fun getCityWeatherV2(@Body params: HashMap<String, String>): ApiResponse<CityWeatherV2>

    @POST("api/getWeatherLineData")
    suspend fun getWeatherLineData(@Body params: HashMap<String, String>): ApiResponse<WeatherLineBean>
}

/** Base URL of the tools backend: system property jallenia.api.url. */
fun toolsBaseUrl(): String = System.getProperty("jallenia.api.url", "http://127.0.0.1:8686/")!!

/**
 * Cached service and the URL it was built for; read and written only inside getApiLib's lock.
 */
private var service: ToolsApiService? = null
private var serviceUrl: String? = null

@Synchronized
fun getApiLib(): ToolsApiService {
    val url = toolsBaseUrl()
    val current = service
    // Setting jallenia.api.url to another value makes the next call build a new client.
    if (current != null && url == serviceUrl) return current
    val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val builder = chain.request().newBuilder()
            // Read on each request, so a token set later is sent without rebuilding; a null or
            // empty token sends no header.
            ToolsLib.token?.takeIf { it.isNotEmpty() }?.let { builder.header("token", it) }
            builder.header("version", ToolsLib.version)
                .header("channel", ToolsLib.channel)
                .header("platform", ToolsLib.platform)
                .header("appId", ToolsLib.appId)
            chain.proceed(builder.build())
        }
        .build()
    // Retrofit requires the base URL to end with a slash and rejects it otherwise.
    val created = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ToolsApiService::class.java)
    service = created
    serviceUrl = url
    return created
}
