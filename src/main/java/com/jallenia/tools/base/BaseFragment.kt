/*
 * Gives tools fragments one set-up order: onCreateView inflates getLayoutId, then onViewCreated
 * builds the view model found from the subclass's type argument and calls initView,
 * initDataObserver and loadData in that order. Each fragment is a main-thread coroutine scope, so
 * subclasses launch requests directly and onDestroy cancels them. The ad helpers forward to
 * AdLoader.
 */
package com.jallenia.tools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jallenia.tools.R
import com.jallenia.tools.ad.AdLoader
import com.jallenia.tools.util.DimenUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.lang.reflect.ParameterizedType

/**
 * Base of the tools fragments: inflates getLayoutId(), builds the view model named by the type
 * argument, then runs initView, initDataObserver and loadData.
 */
abstract class BaseFragment<VM : BaseViewModel<*>?> : Fragment(), CoroutineScope by MainScope() {

    /**
     * Set in onViewCreated; before that, or when viewModelClass finds nothing, viewModel returns
     * null.
     */
    private var vm: Any? = null

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM
        get() = vm as VM

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    open fun loadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before initView so subclasses may use viewModel there; ViewModelProvider(this)
        // scopes the model to this fragment, so it outlives a view recreation.
        viewModelClass()?.let { vm = ViewModelProvider(this)[it] }
        initView()
        initDataObserver()
        loadData()
    }

    /** The first type argument of the nearest generic superclass that names a class. */
    @Suppress("UNCHECKED_CAST")
    private fun viewModelClass(): Class<ViewModel>? {
        // Example: ArticleListFragment's superclass is BaseFragment<BaseViewModel<*>>, whose first
        // argument is a ParameterizedType with raw class BaseViewModel, so that class is returned.
        // A type variable gives null and the walk goes one superclass higher, stopping at
        // BaseFragment itself.
        var cls: Class<*>? = javaClass
        while (cls != null && cls != BaseFragment::class.java) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                val arg = type.actualTypeArguments.firstOrNull()
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && ViewModel::class.java.isAssignableFrom(raw)) return raw as Class<ViewModel>
            }
            cls = cls.superclass
        }
        return null
    }

    fun dp2px(dp: Float): Int = DimenUtil.dp(dp)

    fun getStatusBarColor(): Int = ContextCompat.getColor(requireContext(), R.color.tools_status_bar)

    fun loadNativeAd(container: FrameLayout) {
        AdLoader.loadNativeAd(this, container)
    }

    fun loadAd(container: FrameLayout) {
        AdLoader.loadBannerAd(this, container)
    }

    /** Runs onFinish once the ad before an action is done (at once when there is none). */
    fun checkAdThen(onFinish: () -> Unit) {
        AdLoader.showInterstitial(this, onFinish)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
