/*
 * Application subclass that registers the default pull-to-refresh header and footer at
 * construction, keeps one app-wide ViewModelStore, pins font scale to 1.0 on every resources
 * lookup and trims Glide's memory cache under memory pressure. onCreate must run before
 * viewModelStore is read, because the lateinit store is only assigned there. The instance delegate
 * accepts exactly one assignment, and AppConfig is set up with that instance.
 */
package com.jallenia.calendar

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.config.AppConfig
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshContainer
import kotlin.reflect.KProperty

class App : Application(), ViewModelStoreOwner, Config {


    /**
     * Runs when the Application object is constructed, before onCreate, so SmartRefreshLayout
     * instances built after that use these header and footer creators.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshContainer ->
            layout.setPrimaryColorsId(R.color.color_bottom_tab, android.R.color.white) //全局设置（优先级最低）
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshContainer ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * Assigned only in onCreate, so reading viewModelStore before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAppViewModelStore: ViewModelStore

    companion object {

        /**
         * Backing holder for instance: reading before assignment throws, and a second assignment
         * throws.
         */
        private val applicationHolder = InitOnceProperty<App>()
        private var instance: App by applicationHolder
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Each call forces fontScale back to 1.0, so a user setting of 1.3 still renders sp sizes as
     * laid out; updateConfiguration runs only when the scale actually differs.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        //  避免系统字体大小问题
        //// 应用style 失效，修改系统字体大小，可以通过这种方式解决
        val configuration: Configuration = resources.configuration
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.displayMetrics);
        }
        return resources;

    }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore


    /**
     * getValue throws until a non-null value is set, and setValue throws once a value exists, so
     * the delegated property is write-once.
     */
    class InitOnceProperty<T> {
        private var value: T? = null

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            return value ?: throw IllegalStateException("application not initialized")
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            if (this.value != null) {
                throw IllegalStateException("application already initialized")
            }

            this.value = value
        }
    }


    override fun onCreate() {
        super.onCreate()
        ProjectConfig.init(this)
        // Set before AppConfig.init so the instance passed there is initialized; a second onCreate
        // would throw from the delegate.
        instance = this
        mAppViewModelStore = ViewModelStore()
        AppConfig.INSTANCE.init(instance)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.d("onLowMemory")
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.d("onTrimMemory")
        // 表示已经进入后台
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level);
    }


    /**
     * Always false for this app.
     */
    override fun isShowAD(): Boolean {
       return false
    }
}
