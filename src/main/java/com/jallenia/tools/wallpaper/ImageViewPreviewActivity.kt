/*
 * Shows a swipeable full-screen preview of images passed in through the launching Intent, and sets
 * the current one as wallpaper after an ad. initView reads the "type", "list", "isAd" and
 * "position" extras and builds MyAdapter, whose init copies the list into previewImages. It then
 * wires the page counter, the back button and the settings button. A settings click shows an ad
 * through AdHelper; its close callback runs downloadAndSetWallpaper for the current ViewPager
 * page, guarded by the pending flag. The download result stores a dialog that dismissResultDialog
 * closes a second later, and onResume requests an ad once unless the isAd extra is true.
 */
package com.jallenia.tools.wallpaper

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.jallenia.tools.ad.AdHelper
import com.jallenia.tools.ad.AppInitializer
import com.jallenia.tools.util.KeyValueStore
import com.jallenia.tools.ad.ToolsCallbacks

class ImageViewPreviewActivity :
    BaseLibActivity<BaseViewModel<*>>() {
    private var loadingDialog: LoadingDialog? = null
    private var resultDialog: Dialog? = null
    /**
     * Starts from the isAd extra; once true, onResume skips loading an ad.
     */
    private var isAd = false

    /**
     * Filled only by MyAdapter's init; the page counter, getCount and downloadAndSetWallpaper all
     * read it, so it stays empty when the Intent list is null or empty.
     */
    val previewImages = arrayListOf<PreviewImageModel>()

    private var previewType: Int = 2  //2、3显示设置按钮；4、5图片铺满并居中裁剪

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_image_view_preview

    override fun initView() {
        //是否已经同意协议了
        val isAcceptAlgreement =
            KeyValueStore.get("has_show_agreement", false) as Boolean
        // AppInitializer starts only once the stored agreement flag is true.
        if (isAcceptAlgreement) {
            AppInitializer.getInstance().start(this)
        }
        findViewById<ImageView>(R.id.iv_settings_ad).visibility = View.VISIBLE
        loadingDialog = LoadingDialog(this)
        previewType = intent.getIntExtra("type", 2)
        val images: ArrayList<PreviewImageModel>? = intent.getParcelableArrayListExtra("list")
        isAd = intent.getBooleanExtra("isAd", false)
        if (images != null && images.size > 0) {
            findViewById<ViewPager>(R.id.vp2).adapter = MyAdapter(images)
            // A limit equal to the list size keeps every page attached instead of destroying
            // off-screen ones.
            findViewById<ViewPager>(R.id.vp2).offscreenPageLimit = images.size
        }
        if (previewType == 2 || previewType == 3) {
            findViewById<View>(R.id.tv_settings).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.tv_settings).setOnClickListener { v -> onSettingsClicked(v) }
        // Shown 1-based: start position 0 with 5 images reads 1/5.
        findViewById<TextView>(R.id.tv_current_page).text =
            (intent.getIntExtra("position", 0) + 1).toString() + "/" + previewImages.size
        val position = intent.getIntExtra("position", 0)
        findViewById<ViewPager>(R.id.vp2).currentItem = position
        // Posts a what=1 message with the start page in arg1 after 50 ms; onPageSelected sends the
        // same message for each newly selected page.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, position, 0), 50L)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { v -> onBackClicked(v) }
        findViewById<ViewPager>(R.id.vp2).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageScrolled(i: Int, f: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                findViewById<TextView>(R.id.tv_current_page).text =
                    (findViewById<ViewPager>(R.id.vp2).currentItem + 1).toString() + "/" + previewImages.size
                mHandler.sendMessageDelayed(
                    mHandler.obtainMessage(
                        1,
                        i,
                        0
                    ), 50L
                )
            }
        })
    }

    private fun onBackClicked(v: View) {
        finish()
    }
    override fun initDataObserver() {

    }
    private fun onSettingsClicked(view: View) {
        // Reset on every click so this click's ad close can start one download; any further
        // onClose call for the same click is ignored by the flag.
        pending = false
        with(AdHelper) {
            showAd(
                onShow = { ToolsCallbacks.onAdShow(this@ImageViewPreviewActivity) },
                onClose = {
                    if (!pending) {
                        pending = true
                        downloadAndSetWallpaper(WallpaperType.DesktopWallpaper)
                    }
                }
            )
        }
    }

    private var pending = false

    /**
     * Each new adapter appends its list to previewImages rather than replacing it.
     */
    inner class MyAdapter(mLisst: ArrayList<PreviewImageModel>) : PagerAdapter() {
        init {
            previewImages.addAll(mLisst)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(this@ImageViewPreviewActivity)
                .inflate(R.layout.item_image_preview, null)
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            // Reads the type extra again with the same default of 2 as previewType.
            val type = intent.getIntExtra("type", 2)
            if (type == 4 || type == 5) {
                val layoutParams = imageView.layoutParams
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so types 4 and 5 fill the page and
                // crop around the center.
                layoutParams.height = -1
                layoutParams.width = -1
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
            Glide.with(imageView).load(
                previewImages.get(
                    position
                ).url
            ).into(imageView)
            // The inflated view is both added to the pager and returned as the page key, which
            // isViewFromObject compares by equality and destroyItem removes.
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return previewImages.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }
    }

    /**
     * Downloads the image of whichever page is showing when the call runs, keeping the loading
     * dialog up until the callback fires.
     */
    private fun downloadAndSetWallpaper(type: WallpaperType) {
        try {
            loadingDialog?.show("壁纸加载中...")
            WallpaperDownloader.download(
                this,
                previewImages.get(findViewById<ViewPager>(R.id.vp2).currentItem).url, type
            ) { downloadedImagePath ->
                loadingDialog?.dismiss()
                // Empty and non-empty paths each store a DialogFactory dialog, differing only in
                // the boolean argument; both are closed a second later, and neither is created
                // once the activity is finishing.
                if (downloadedImagePath.isEmpty()) {
                    if (!isFinishing) {
                        resultDialog = DialogFactory.create(this, true)
                        dismissResultDialog()
                    }
                } else {
                    if (!isFinishing) {
                        resultDialog = DialogFactory.create(this, false)
                        dismissResultDialog()
                    }
                }
            }
        } catch (e: Exception) {
            // Covers exceptions thrown while starting the download: log, toast and hide the
            // loading dialog.
            e.printStackTrace()
            showToast("URL下载异常")
            loadingDialog?.dismiss()
        }
    }

    private fun dismissResultDialog() {
        // Waits on the IO dispatcher, then dismisses on Main; lifecycleScope cancels this if the
        // activity is destroyed first, and it closes whatever resultDialog holds at that moment.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            withContext(Dispatchers.Main) {
                resultDialog?.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1102 with RESULT_OK shows the success toast; other results are
        // ignored.
        if (1102 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showToast("设置动态壁纸成功")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs at most once per activity instance, since isAd stays true for later resumes.
        if (!isAd) {
            //到预览界面时请求广告
            isAd = true
            with(AdHelper) {
                loadAd()
            }
        }
    }
}
