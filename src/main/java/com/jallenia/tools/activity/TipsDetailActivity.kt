/*
 * Shows the tips text for one subject: the title extra heads the screen and is posted as {"title":
 * title} to getTipsDetail, whose data string fills the content view. The call runs on
 * Dispatchers.IO in the activity's own coroutine scope, which BaseLibActivity cancels in
 * onDestroy, and only the text assignment goes back to the main thread.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.getApiLib
import com.jallenia.tools.util.clickWithDebounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Constellation tips on one subject (男生, 女生, 爱情, 优缺点, 事业), from getTipsDetail. */
class TipsDetailActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int = R.layout.activity_tips_detail

    override fun initView() {
        val title = intent.getStringExtra(KEY_TITLE) ?: ""
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<View>(R.id.iv_back).clickWithDebounce { finish() }
        val content = findViewById<TextView>(R.id.tv_tips_content)
        launch(Dispatchers.IO) {
            runCatching {
                getApiLib().getTipsDetail(hashMapOf("title" to title))
            }.onSuccess {
                // A failed call, caught by runCatching, or a null data leaves the content text
                // unchanged.
                val text = it.data ?: return@onSuccess
                withContext(Dispatchers.Main) { content.text = text }
            }
        }
    }

    override fun initDataObserver() {}

    override fun getViewModelClass(): Class<BaseViewModel<*>>? = BaseViewModel::class.java

    companion object {
        private const val KEY_TITLE = "title"

        fun start(context: Context, title: String, dark: Boolean) {
            val intent = Intent(context, TipsDetailActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            // BaseLibActivity reads darkID to switch the status bar to dark text.
            intent.putExtra("darkID", dark)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
