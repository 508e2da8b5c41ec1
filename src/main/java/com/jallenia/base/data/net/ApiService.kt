/*
 * Retrofit declaration of the server calls. Each suspend method posts its string map as a JSON
 * body. Apart from the methods that return String, each returns the BaseResponse wrapper that
 * execute turns into a Result. Where the data type is Any?, the payload is not mapped to any
 * class. The base address and the token header come from the shared Retrofit and OkHttp setup, not
 * from these declarations.
 */
package com.jallenia.base.data.net

import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.bean.FortyDayTrendBean
import com.jallenia.base.data.bean.FortyWeatherBean
import com.jallenia.base.data.bean.HolidayData
import com.jallenia.base.data.bean.JiemengDetailBean
import com.jallenia.base.data.bean.LifeIndexDetailBean
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.ReceiveGoldData
import com.jallenia.base.data.bean.TodayInHistoryBean
import com.jallenia.base.data.bean.TrafficRestrictionResult
import com.jallenia.base.data.bean.UserInfoBean
import com.jallenia.base.data.bean.WeatherDailyBeanV2
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.data.bean.WeatherWarningBean
import com.jallenia.base.data.bean.YiJiDetailBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 服务端接口：每个接口 POST api/<方法名>，JSON 参数表
 */
interface ApiService {

    /* 应用配置与账号 */

    @POST("api/getAppConfig")
    suspend fun getAppConfig(@Body params: HashMap<String, String>): BaseResponse<AppConfigBean>

    /**
     * Returns UserInfoBean, the type that UserInfoManager.loginSuccess stores. A tourist's token
     * makes hasToken true, while isLogin also checks isTourist.
     */
    @POST("api/doRegisterTourist")
    suspend fun doRegisterTourist(@Body params: HashMap<String, String>): BaseResponse<UserInfoBean>

    /**
     * doMobileLogin, doMobileCodeLogin, doLoginPasswordLogin and doLoginRegister all return
     * UserInfoBean; the map type does not check which keys each one is sent.
     */
    @POST("api/doMobileLogin")
    suspend fun doMobileLogin(@Body params: HashMap<String, String>): BaseResponse<UserInfoBean>

    @POST("api/doMobileCodeLogin")
    suspend fun doMobileCodeLogin(@Body params: HashMap<String, String>): BaseResponse<UserInfoBean>

    @POST("api/doLoginPasswordLogin")
    suspend fun doLoginPasswordLogin(@Body params: HashMap<String, String>): BaseResponse<UserInfoBean>

    @POST("api/doLoginRegister")
    suspend fun doLoginRegister(@Body params: HashMap<String, String>): BaseResponse<UserInfoBean>

    /**
     * cancelLogin also answers with UserInfoBean as its data.
     */
    @POST("api/cancelLogin")
    suspend fun cancelLogin(@Body params: HashMap<String, String>): BaseResponse<UserInfoBean>

    /**
     * data is Any?, so Gson reads whatever payload arrives into a generic map, list or primitive;
     * callers can rely only on code and msg.
     */
    @POST("api/sendMobileCode")
    suspend fun sendMobileCode(@Body params: HashMap<String, String>): BaseResponse<Any?>

    @POST("api/doLoginResetPassword")
    suspend fun doLoginResetPassword(@Body params: HashMap<String, String>): BaseResponse<Any?>

    @POST("api/doFeedBack2")
    suspend fun doFeedBack2(@Body params: HashMap<String, String>): BaseResponse<Any?>

    /* 城市 */

    @POST("api/getMyAddressList")
    suspend fun getMyAddressList(@Body params: HashMap<String, String>): BaseResponse<MyAddressBean>

    @POST("api/addAddressData")
    suspend fun addAddressData(@Body params: HashMap<String, String>): BaseResponse<Any?>

    @POST("api/setChooseCity")
    suspend fun setChooseCity(@Body params: HashMap<String, String>): BaseResponse<Any?>

    /* 天气 */

    @POST("api/todaySkycon")
    suspend fun todaySkycon(@Body params: HashMap<String, String>): BaseResponse<TodaySkyconData>

    @POST("api/getHomeWeatherInfo")
    suspend fun getHomeWeatherInfo(@Body params: HashMap<String, String>): BaseResponse<WeatherHomeBean>

    @POST("api/getFortyDayTrend")
    suspend fun getFortyDayTrend(@Body params: HashMap<String, String>): BaseResponse<FortyDayTrendBean>

    @POST("api/getFortyWeather")
    suspend fun getFortyWeather(@Body params: HashMap<String, String>): BaseResponse<FortyWeatherBean>

    /**
     * Unlike the other weather calls, the data here is a single day item of WeatherDailyBeanV2,
     * not the whole bean.
     */
    @POST("api/getDailyDetail")
    suspend fun getDailyDetail(@Body params: HashMap<String, String>): BaseResponse<WeatherDailyBeanV2.ItemWeatherDailyBeanV2>

    @POST("api/getCurrentWeatherWarning")
    suspend fun getCurrentWeatherWarning(@Body params: HashMap<String, String>): BaseResponse<WeatherWarningBean>

    @POST("api/lifeIndexDetail")
    suspend fun lifeIndexDetail(@Body params: HashMap<String, String>): BaseResponse<LifeIndexDetailBean>

    /**
     * 语音播报：返回原文
     */
    @POST("api/text2audio")
    suspend fun text2audio(@Body params: HashMap<String, String>): String

    /* 日历与黄历 */

    @POST("api/getHoliday")
    suspend fun getHoliday(@Body params: HashMap<String, String>): BaseResponse<ArrayList<HolidayData>>

    /**
     * data wraps the holidays in YearHolidayListData.list rather than being a bare list.
     */
    @POST("api/getYearHoliday")
    suspend fun getYearHoliday(@Body params: HashMap<String, String>): BaseResponse<YearHolidayListData>

    @POST("api/latelyFestival")
    suspend fun latelyFestival(@Body params: HashMap<String, String>): BaseResponse<LatelyFestivalData>

    /**
     * data is a bare list, as with getHoliday.
     */
    @POST("api/todayInHistory")
    suspend fun todayInHistory(@Body params: HashMap<String, String>): BaseResponse<List<TodayInHistoryBean>>

    @POST("api/getLimitCity")
    suspend fun getLimitCity(@Body params: HashMap<String, String>): BaseResponse<LimitCityData>

    /**
     * Has a different result type from getLimitCity, whose entries carry only a city name.
     */
    @POST("api/getLimitCityInfo")
    suspend fun getLimitCityInfo(@Body params: HashMap<String, String>): BaseResponse<TrafficRestrictionResult>

    /**
     * 星座运势：返回原文（JSON）
     */
    @POST("api/doAstroEveryDay")
    suspend fun doAstroEveryDay(@Body params: HashMap<String, String>): String

    /**
     * Returns the raw body as a String through the Scalars converter, like doAstroEveryDay.
     * Because there is no BaseResponse, it cannot go through execute, and its JSON is left for the
     * caller to parse.
     */
    @POST("api/doAstroLiuNian")
    suspend fun doAstroLiuNian(@Body params: HashMap<String, String>): String

    @POST("api/searchYiJi")
    suspend fun searchYiJi(@Body params: HashMap<String, String>): BaseResponse<YiJiDetailBean>

    @POST("api/jiemengDetail")
    suspend fun jiemengDetail(@Body params: HashMap<String, String>): BaseResponse<JiemengDetailBean>

    /* 积分 */

    @POST("api/checkClockIn")
    suspend fun checkClockIn(@Body params: HashMap<String, String>): BaseResponse<ClockInInfoBean>

    /**
     * Unlike the receive calls below it, the data here is Any? rather than ReceiveGoldData.
     */
    @POST("api/receiveClockInPoint")
    suspend fun receiveClockInPoint(@Body params: HashMap<String, String>): BaseResponse<Any?>

    /**
     * doSign and every receive call after it share ReceiveGoldData as their result.
     */
    @POST("api/doSign")
    suspend fun doSign(@Body params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @POST("api/receiveDailyTaskPoint")
    suspend fun receiveDailyTaskPoint(@Body params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @POST("api/receiveDoublePoint")
    suspend fun receiveDoublePoint(@Body params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @POST("api/receiveDoubleSignPoint")
    suspend fun receiveDoubleSignPoint(@Body params: HashMap<String, String>): BaseResponse<ReceiveGoldData>

    @POST("api/receiveRedPacketPoint")
    suspend fun receiveRedPacketPoint(@Body params: HashMap<String, String>): BaseResponse<ReceiveGoldData>
}
