/*
 * Shows a swipeable, full-screen list of head images and lets the user download or share the one
 * on screen. The launcher packs URLs, matching ids, a start index and flags into the intent, and
 * initView reads them back to build one HeadBrowseFragment per URL. The current page is tracked
 * through the page-change callback. The download button runs behind a reward ad: the current URL
 * and id give a file name, FileDownloader saves the file, and on success the saved file is handed
 * to SavedFileHelper.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.jallenia.tools.R
import com.jallenia.tools.adapter.FragmentAdapter
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.download.DownloadCallback
import com.jallenia.tools.download.FileDownloader
import com.jallenia.tools.fragment.HeadBrowseFragment
import com.jallenia.tools.wallpaper.LoadingDialog
import com.jallenia.tools.wallpaper.SavedFileHelper
import com.jallenia.tools.wallpaper.WallpaperDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.net.URL
import com.jallenia.tools.ad.ActivityCallbackHolder
import com.jallenia.tools.ad.AdHelper.showRewardAd
import com.jallenia.tools.util.DownloadPathProvider
import com.jallenia.tools.ad.ShareConfig
import com.jallenia.tools.util.clickWithDebounce

/**
 * 头像浏览
 */
class HeadImageBrowseActivity : BaseLibActivity<BaseViewModel<*>>() {
    private lateinit var headPager: ViewPager2
    private var adapter: FragmentAdapter? = null
    private var urlList: Array<String>? = null
    /**
     * Decides whether the share button is shown; the share handler is only reachable when this is
     * true.
     */
    private var wxShare = false
    private var urlIdList: Array<String>? = null
    private var isAd: Boolean = false
    private var loadingDialog: LoadingDialog?=null
    private var startIndex = 0
    /**
     * Reset on each download click and set inside the ad callback, so that callback starts at most
     * one download per click.
     */
    private var isDownloading = false
    private var currentPage = 0
    private var type = 4

    companion object {
        /**
         * The result comes back under request code 10100; urlIdList is indexed with the same page
         * index as urlList, so both arrays must line up.
         */
        fun start(activity: Activity, urlList:Array<String> , urlIdList: Array<String>,indexStart: Int,isAd: Boolean,wxShare: Boolean) {
            val intent = Intent(activity, HeadImageBrowseActivity::class.java)
            intent.putExtra("GOTO_HEAD_INDEX_KEY", indexStart)
            intent.putExtra("GOTO_HEAD_LIST_KEY", urlList)
            intent.putExtra("GOTO_HEAD_ID_LIST_KEY", urlIdList)
            intent.putExtra("GOTO_HEAD_IS_AD_KEY", isAd)
            intent.putExtra("GOTO_HEAD_WX_SHARE", wxShare)
            activity.startActivityForResult(intent,10100)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_head_image_browse
    }

    override fun initView() {
        FileDownloader.instance.init(this)
        headPager = findViewById(R.id.must_head_pager_vp2)
        loadingDialog = LoadingDialog(this)
        val intent:Intent = intent
        urlList = intent.getStringArrayExtra("GOTO_HEAD_LIST_KEY")
        urlIdList = intent.getStringArrayExtra("GOTO_HEAD_ID_LIST_KEY")
        startIndex = intent.getIntExtra("GOTO_HEAD_INDEX_KEY",0)
        // start() does not put this key, so a launch through start() leaves the value at 4.
        type = intent.getIntExtra("GOTO_HEAD_TYPE_KEY",4)
        isAd = intent.getBooleanExtra("GOTO_HEAD_IS_AD_KEY",false)
        wxShare = intent.getBooleanExtra("GOTO_HEAD_WX_SHARE",false)
        currentPage = startIndex

        adapter = FragmentAdapter(this)
        if (urlList != null) {
            for (position in urlList!!.indices){
                // Each fragment gets a stable id of position times 10, so page 3 gets id 30.
                adapter?.addFragment(HeadBrowseFragment.newInstance(urlList!![position]),position,position * 10L)
            }
            // Keeps at most two pages alive on each side; with one or two images the limit equals
            // the page count.
            if(urlList!!.size>2){
                headPager.offscreenPageLimit = 2
            }else{
                headPager.offscreenPageLimit= adapter!!.itemCount
            }
        }

        headPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(index: Int) {
                super.onPageSelected(index)
                currentPage = index
                // Posts message 1 to the base class handler, carrying the selected index in arg1,
                // half a second after the page settles.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(1, index, 0), 500)
            }
        })
        headPager.adapter = adapter
        // Runs after the adapter is attached so the pager has pages to jump to.
        headPager.setCurrentItem(startIndex)


        findViewById<View>(R.id.must_title_back_any).setOnClickListener { onBackClick(it) }
        findViewById<View>(R.id.must_title_share_any).visibility = if (wxShare) View.VISIBLE else View.GONE
        findViewById<View>(R.id.must_title_share_any).setOnClickListener { onShareClick(it) }
    
        findViewById<View>(R.id.must_but_download_any).clickWithDebounce {
            isDownloading = false

            this@HeadImageBrowseActivity.showRewardAd(true, {
                ActivityCallbackHolder.getCallback().invoke(this@HeadImageBrowseActivity)
            }, {

                // The first two lambdas are passed to showRewardAd; the download starts only in
                // this second one.
                if (!isDownloading) {
                    isDownloading = true
                    try {
                        // Both lookups use the live pager position, so they index the id and URL
                        // of the image on screen.
                        val itemId = urlIdList!![headPager.getCurrentItem()]
                        val putUrl = urlList!![headPager.getCurrentItem()]
                        val fileExpand:String = WallpaperDownloader.getFileKey(putUrl)
                        var imgType = ".jpg"
                        try {
                            // Takes the extension from the first dot in the URL path:
                            // "/img/123.png" gives ".png". A path with no dot makes substring(-1)
                            // throw, which keeps ".jpg".
                            val fileCode: String = URL(putUrl).getPath()
                            imgType = fileCode.substring(fileCode.indexOf("."))
                        } catch (e: Exception) {
                            // keep the default extension
                        }
                        // The same name is rebuilt below to find the saved file in the download
                        // directory.
                        val fileOut:String = "$fileExpand$imgType";
                        loadingDialog?.show()
                        FileDownloader.instance.startDownload(
                            this@HeadImageBrowseActivity,
                            putUrl,
                            fileOut,
                            object : DownloadCallback {
                                override fun onResult(succeed: Boolean) {

                                    // The toast and dialog are moved to the main dispatcher; the
                                    // saved-file handling after this block runs on whichever
                                    // thread delivers the callback.
                                    this@HeadImageBrowseActivity.launch(Dispatchers.Main) {
                                        showToast(if (succeed) "下载成功 SDcard/Download目录" else "您未开启储存权限，无法使用此功能")
                                        loadingDialog?.dismiss()
                                    }
                                    if (succeed) {
                                        try {
                                            val targetFilePath = DownloadPathProvider.getInstance().getDownloadDir()
                                            val file = File(targetFilePath,fileOut)
                                            if (file.exists()) {
                                                SavedFileHelper.handleSavedFile(
                                                    this@HeadImageBrowseActivity,
                                                    file.absolutePath
                                                )
                                            }
                                        } catch (e: Exception) {
                                            // the saved file is only handled on a best-effort basis
                                        }
                                    }
                                }

                            }
                        )
                    } catch (e: Exception) {
                        // Reached when an id or URL is missing for the current page or the
                        // download cannot be set up; the dialog is closed so it does not stay
                        // open.
                        e.printStackTrace()
                        showToast("URL下载异常")
                        loadingDialog?.dismiss()
                    }
                }
            })

        };
    }


    override fun getViewModelClass(): Class<BaseViewModel<*>>? {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {

    }
    
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onShareClick(view: View) {
        val url:String = urlList!![headPager.currentItem]
        // Does nothing when no share handler is registered.
        ShareConfig.getShareHandler()?.shareImage(url)
    }
}
