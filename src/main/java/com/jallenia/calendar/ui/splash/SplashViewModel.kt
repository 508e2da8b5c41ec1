/*
 * Runs two startup requests: one fetches the app configuration and publishes it through a
 * LiveData, and the other registers a tourist account. Only the first getAppConfig call sends a
 * request, because it sets a flag first. login reports its outcome through the caller's callbacks
 * instead of through LiveData.
 */
package com.jallenia.calendar.ui.splash

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.jallenia.ad.util.LogUtil
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfigBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.calendar.util.CalendarTextUtil
import java.util.HashMap
import java.util.UUID

class SplashViewModel : BaseViewModel<BaseRepository<*>>() {

    private val appConfigLiveData = MutableLiveData<AppConfigBean>()

    var appConfigRequested = false

    fun getAppConfig() {
        // The flag is public and this class never resets it, so another fetch needs a caller to
        // set it false.
        if (appConfigRequested) return
        appConfigRequested = true

        launch({
            execute { getApi().getAppConfig(HashMap()) }
        }, { result ->
            if (result is Result.Success) {
                appConfigLiveData.value = result.data
            } else {
                // 接口失败时使用默认配置并将 advertising 设为 1
                val bean = AppConfigBean()
                bean.advertising = 1
                appConfigLiveData.value = bean
            }
        })
    }

    fun getAppConfigLiveData() = appConfigLiveData
    private val loginResult = MutableLiveData<Boolean>()

    fun login(onSuccess: () -> Unit = {},onFail: () -> Unit = {}) {
        launch(
            {
                var map: MutableMap<String, String> = HashMap()
                // A fresh random UUID goes out as deviceId on each call, so each login registers
                // under a new identifier.
                val randomUUID: String = UUID.randomUUID().toString()
                map["deviceId"] = randomUUID
                map["model"] = Build.MODEL
                map["realChannel"] = CalendarTextUtil.getRealChannel()
                execute { getApi().doRegisterTourist(HashMap(map)) }
            }, { userInfo ->
                if (userInfo is Result.Success) {
                    // The returned user is stored before onSuccess runs, so the callback runs
                    // after that store.
                    UserInfoManager.loginSuccess(userInfo.data)
                    onSuccess()
                } else {
                    LogUtil.d("dev","22222222222222")
                    onFail()
                }
            }, {
                // A non-Success result and this third lambda both end in onFail, so callers get a
                // single failure signal.
                LogUtil.d("dev","44444444444444")
                onFail()
            }
        )
    }

}
