/*
 * Runs the shared set-up of tools activities in onCreate: content view, optional dark status-bar
 * font, view model from getViewModelClass, then initView and initDataObserver. Each activity is a
 * main-thread coroutine scope with a main-looper handler, both cleared in onDestroy.
 */
package com.jallenia.tools.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.tools.R
import com.jallenia.tools.util.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of the tools activities. A caller may replace the layout with the extra "layoutResID";
 * the extra "darkID" asks for dark status-bar text.
 */
abstract class BaseLibActivity<VM : BaseViewModel<*>?> : AppCompatActivity(), CoroutineScope by MainScope() {

    val mHandler: Handler = Handler(Looper.getMainLooper())

    private var vm: Any? = null

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM
        get() = vm as VM

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initDataObserver()

    abstract fun getViewModelClass(): Class<VM>?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0, the default when the extra is absent, keeps getLayoutId; a replacement layout must
        // still hold the views initView looks up.
        val layoutResID = intent.getIntExtra("layoutResID", 0)
        setContentView(if (layoutResID != 0) layoutResID else getLayoutId())
        if (intent.getBooleanExtra("darkID", false)) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        @Suppress("UNCHECKED_CAST")
        getViewModelClass()?.let { vm = ViewModelProvider(this)[it as Class<ViewModel>] }
        initView()
        initDataObserver()
    }

    open fun getTitleBarView(): View? = findViewById(R.id.title_bar)

    fun showToast(msg: String) {
        ToastUtil.show(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so nothing posted to mHandler
        // runs after destroy.
        mHandler.removeCallbacksAndMessages(null)
        cancel()
    }
}
