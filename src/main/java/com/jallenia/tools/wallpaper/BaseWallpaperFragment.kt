/*
 * Shows a grid of wallpaper thumbnails and opens a preview when one is tapped. newInstance packs
 * the list and display options into the arguments Bundle, and onCreate reads them back into
 * fields. initRecyclerView then builds a GridLayoutManager and a BaseWallpaperAdapter over the
 * wallpapers list. The adapter sizes each cell from the screen size and spanCount, then loads its
 * image with Glide. Taps go to orderWallpapers, which turns the list into PreviewImageModel
 * entries for PreviewHelper, and an empty list shows a placeholder whose text and image depend on
 * network state.
 */
package com.jallenia.tools.wallpaper

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseViewModel
import com.didichuxing.doraemonkit.util.ScreenUtils
import com.jallenia.tools.ad.AdLoader
import com.jallenia.tools.util.DimenUtil
import com.jallenia.tools.util.LogUtil
import com.jallenia.tools.util.NetworkUtil

class BaseWallpaperFragment : BaseLazyFragment<BaseViewModel<*>>() {

    /**
     * The adapter is built from this list, and orderWallpapers indexes it by the tapped position,
     * so both must see the items in the same order.
     */
    private var wallpapers = mutableListOf<WallpaperItem>()


    /**
     * Column count, and also the divisor for every cell width: a 1080 px wide screen with 3
     * columns gives 1080 / 3 - 10 = 350 px per thumbnail.
     */
    private var spanCount = DEFAULT_SPAN_COUNT

    // 壁纸类型：3 视频壁纸
    private var wallpaperType = -1

    private var isSinglePreview = false

    /**
     * Together with wallpaperType 3 it sends taps to the video preview; in the adapter it also
     * switches every cell to CENTER_CROP.
     */
    private var centerCrop = false
    /**
     * Only the video branch of orderWallpapers checks it, where it makes taps do nothing.
     */
    private var previewDisabled = false

    override fun getLayoutId(): Int = R.layout.fragment_wallpaper

    override fun initDataObserver() {

    }


    private var layoutInitialized = false

    /**
     * Skipped until initRecyclerView has run once and set viewReady, so the first grid setup comes
     * from lazyLoadData; later calls rebuild the grid on the current view.
     */
    override fun initView() {
        if (viewReady){
            initRecyclerView()
        }
    }

    private var viewReady = false

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        if (!layoutInitialized) {
            // Each pass through this block attaches a new manager and adapter, replacing whatever
            // the RecyclerView held before.
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            view?.findViewById<RecyclerView>(R.id.recycle_view)?.layoutManager = layoutManager
            val adapter =
                BaseWallpaperAdapter(
                    wallpapers,
                    spanCount,
                    centerCrop,
                    mActivity = requireActivity()
                ).also { adp1 ->

                    view?.findViewById<RecyclerView>(R.id.recycle_view)?.adapter = adp1

                    // The empty placeholder is decided here from the list as it is at build time;
                    // nothing else in this class checks it again.
                    setNullDataVisible(wallpapers.isEmpty())

                }

            // The clicked position goes straight to orderWallpapers, which uses it as an index
            // into wallpapers.
            adapter.setOnItemClickListener { adp, view, pos ->
                orderWallpapers(pos,adp)
            }
        }
        viewReady = true
    }

    /**
     * The only construction in this class leaves showAd and useFixedHeight at their defaults,
     * false and true, so convert takes the plain thumbnail path with fixed cell sizes.
     */
    inner class BaseWallpaperAdapter(
        list: MutableList<WallpaperItem>,
        private val spanCount: Int,
        private val centerCrop: Boolean,
        private val useFixedHeight: Boolean = true,
        private val showAd: Boolean = false,
        private val mActivity: FragmentActivity
    ) : BaseQuickAdapter<WallpaperItem, BaseViewHolder>(R.layout.item_base_wallpaper_new, list) {

        /**
         * Returning the position makes each row its own view type, so a holder is only ever reused
         * for the same position.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }

        /**
         * Positions come from data.indexOf(item), which compares with equals, so two equal items
         * both resolve to the first one's index.
         */
        override fun convert(holder: BaseViewHolder, item: WallpaperItem) {


            // 每 8 项中的第 4 项位置放广告
            if (showAd && data.indexOf(item) != 0 && data.indexOf(item) % 8 == 3) {
                // The item three places back opens the same block of eight, e.g. index 11 checks
                // index 8; if that one is tagged as an ad, this slot binds nothing.
                data.get(data.indexOf(item) - 3).also {
                    if (it?.tag?.equals("ad") == true) {
                        return
                    }
                }
                // The tag is written onto the WallpaperItem itself, so it stays on the item for
                // later binds and for the look-back check above.
                item.tag = "ad"
                AdLoader.loadBannerAd(
                    this@BaseWallpaperFragment,
                    holder.itemView as ViewGroup
                )
                return

            } else {
                val videoView = holder.itemView.findViewById<ImageView>(R.id.iv_video_cover)
                val layoutParams = videoView.layoutParams
                // Integer division runs before the subtraction: on a 1080 x 2340 screen with 3
                // columns this gives 350 px wide and 2340 / 5 - 10 = 458 px tall.
                layoutParams.width = ScreenUtils.getScreenWidth() / spanCount - 10
                layoutParams.height = ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
                videoView.layoutParams = layoutParams
                if (item.hasFlag) {
                    holder.setVisible(R.id.iv_flag, true)
                }
                // The name starts hidden and is shown below only together with a non-empty size,
                // so items without a size have no caption.
                holder.setGone(R.id.tv_name, true)
                if (item.size.isNotEmpty()) {
                    holder.setVisible(R.id.tv_size, true)
                    // In dark mode the size is wrapped in brackets, e.g. "4K" becomes "(4K)".
                    holder.setText(
                        R.id.tv_size,
                        if (DeviceUtils.isDarkMode(context))
                            "(" + item.size + ")"
                        else
                            item.size
                    )
                    holder.setVisible(R.id.tv_name, true)
                    holder.setText(R.id.tv_name, "${item.name}")
                }
                // This case and the isFullScreen case only switch to CENTER_CROP; they reapply the
                // same size formula as above, so the cell size does not change.
                if (centerCrop) {
                    videoView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val layoutParams = videoView.layoutParams
                    layoutParams.height = ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
                    layoutParams.width = ScreenUtils.getScreenWidth() / spanCount - 10
                    videoView.layoutParams = layoutParams
                }

                if (item.isFullScreen) {
                    videoView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val layoutParams = videoView.layoutParams
                    layoutParams.height = ScreenUtils.getScreenHeight() / (spanCount + 2) - 10
                    layoutParams.width = ScreenUtils.getScreenWidth() / spanCount - 10
                    videoView.layoutParams = layoutParams
                }

                if (!useFixedHeight) {
                    videoView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val imageViewLayoutParams = videoView.layoutParams
                    // 设置ImageView的宽度和高度
                    imageViewLayoutParams.width = ScreenUtils.getScreenWidth() / spanCount - 10
                    if (DeviceUtils.isTablet(context)) {
                        layoutParams.height = ScreenUtils.getScreenWidth() / spanCount - 10
                    } else {
                        imageViewLayoutParams.height = 220
                    }
                    videoView.layoutParams = imageViewLayoutParams
                }
                // Glide.with(videoView) ties the request to the view's lifecycle.
                // applyDefaultRequestOptions sets 10 px rounded corners, centre crop and the
                // loading image as both placeholder and error image as defaults on that request
                // manager.
                if (item.url.isNotEmpty()) {
                    Glide.with(videoView)
                        .applyDefaultRequestOptions(
                            RequestOptions().transform(RoundedCorners(10))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()
                                .error(R.mipmap.ic_image_loding)
                                .placeholder(R.mipmap.ic_image_loding)
                        )
                        .load(item.url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(videoView)
                }
                // When an item has both a url and a localResId, this later into() on the same view
                // replaces the remote request, so the local resource is what shows.
                if (item.localResId != -1) {
                    val imageViewLayoutParams = videoView.layoutParams
                    videoView.scaleType = ImageView.ScaleType.FIT_XY
                    videoView.adjustViewBounds = true
                    // 设置ImageView的宽度和高度
                    imageViewLayoutParams.height = if (DeviceUtils.isPad(context)) {
                        // On a pad the height is fixed at 142 dp; otherwise it follows the width,
                        // e.g. (1080 / 3 - 10) / 1.655 = 211 px for 3 columns on a 1080 px screen.
                        DimenUtil.dp(142f)
                    } else {
                        ((ScreenUtils.getScreenWidth() / spanCount - 10) / 1.655).toInt()
                    }
                    // Local-resource cells are 20 px under the column share, 10 px narrower than
                    // remote-image cells.
                    imageViewLayoutParams.width = ScreenUtils.getScreenWidth() / spanCount - 20

                    videoView.layoutParams = imageViewLayoutParams
                    Glide.with(videoView)
                        .applyDefaultRequestOptions(
                            RequestOptions().transform(RoundedCorners(25))
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .error(R.mipmap.ic_image_loding)
                                .placeholder(R.mipmap.ic_image_loding)
                        )

                        .load(item.localResId)
                        .into(videoView)
                }
            }
        }

    }


    /**
     * pos is read from wallpapers with get or [] and no bounds check, so it must be a valid index
     * into that list.
     */
    private fun orderWallpapers(
        pos: Int,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ) {

        // When PreviewHelper.canClick returns false, the tap is dropped before any data is read.
        if (!PreviewHelper.canClick()) {
            return
        }


        //视频壁纸
        if (centerCrop && wallpaperType == 3) {
            LogUtil.d("点击了" + centerCrop)
            if (previewDisabled) {
                return
            }

            val previewData = mutableListOf<PreviewImageModel>()
            wallpapers.forEach {
                var id = 0
                // An idStr that does not parse as an Int has its stack trace printed and keeps id
                // 0, e.g. "12a" gives 0.
                if (!it.idStr.isNullOrEmpty()) {
                    try {
                        id = it.idStr.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                previewData.add(
                    PreviewImageModel(
                        id = id,
                        type = wallpaperType,
                        url = it.url
                    )
                )
            }

            // Only the tapped item's name and videoUrl go to showPreview, so an empty videoUrl
            // makes the tap do nothing.
            if (wallpapers.get(pos).videoUrl.length > 0){
                PreviewHelper.showPreview(
                    requireActivity(),
                    "${wallpapers.get(pos).name}",
                    wallpapers.get(pos).videoUrl
                )
            }

        } else {
            val wallpaper = wallpapers[pos]
            // Same fallback as the video branch: a missing or unparsable idStr gives id 0.
            var id = 0
            if (!wallpaper.idStr.isNullOrEmpty()) {
                try {
                    id = wallpaper.idStr.toInt()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Single mode sends a one-element list with type 1; wallpaperType is passed only as
            // from.
            if (isSinglePreview) {
                PreviewHelper.showPreviews(
                    requireActivity(),
                    listOf(
                        PreviewImageModel(
                            id = id,
                            type = 1,
                            url = wallpaper.url
                        )
                    ),
                    isSinglePreview = true,
                    from = wallpaperType,
                    isVideo = false,
                )
            } else {
                // toIntOrNull with ?: 0 gives the same fallback id as the try/catch above. The
                // entries keep the order of wallpapers, so position = pos points at the tapped
                // item.
                val previewData = mutableListOf<PreviewImageModel>()
                wallpapers.forEach {
                    previewData.add(
                        PreviewImageModel(
                            id = it.idStr.toIntOrNull() ?: 0,
                            type = 1,
                            url = it.url
                        )
                    )
                }
                PreviewHelper.showPreviews(
                    requireActivity(),
                    previewData,
                    position = pos,
                    from = wallpaperType,
                    isVideo = false,
                )
            }

        }
    }

    /**
     * The Fragment lifecycle runs onCreate before the view exists, so the grid code later reads
     * these values instead of the field defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, every field keeps its default. The as? cast checks only that the
        // value is an ArrayList, because the element type is erased; a missing or mismatched value
        // leaves wallpapers as the empty list.
        arguments?.let { args ->
            @Suppress("UNCHECKED_CAST")
            (args.getSerializable(KEY_WALLPAPERS) as? ArrayList<WallpaperItem>)?.let { wallpapers = it }
            // These defaults match the defaults of newInstance, so a missing key behaves like an
            // omitted parameter.
            spanCount = args.getInt(KEY_SPAN_COUNT, DEFAULT_SPAN_COUNT)
            wallpaperType = args.getInt(KEY_TYPE, -1)
            isSinglePreview = args.getBoolean(KEY_SINGLE_PREVIEW, false)
            centerCrop = args.getBoolean(KEY_CENTER_CROP, false)
            previewDisabled = args.getBoolean(KEY_PREVIEW_DISABLED, false)
        }
    }

    /**
     * newInstance and onCreate share these key strings; changing one side alone drops that option
     * back to its default.
     */
    companion object {
        private const val KEY_WALLPAPERS = "wallpapers"
        private const val KEY_SPAN_COUNT = "spanCount"
        private const val KEY_TYPE = "wallpaperType"
        private const val KEY_SINGLE_PREVIEW = "isSinglePreview"
        private const val KEY_CENTER_CROP = "centerCrop"
        private const val KEY_PREVIEW_DISABLED = "previewDisabled"
        private const val DEFAULT_SPAN_COUNT = 3

        /**
         * Passes the values through the arguments Bundle rather than a constructor, so they are
         * restored with the fragment when the system recreates it.
         */
        fun newInstance(
            wallpapers: ArrayList<WallpaperItem>,
            spanCount: Int = DEFAULT_SPAN_COUNT,
            wallpaperType: Int = -1,
            isSinglePreview: Boolean = false,
            centerCrop: Boolean = false,
            previewDisabled: Boolean = false
        ): BaseWallpaperFragment {
            val fragment = BaseWallpaperFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_WALLPAPERS, wallpapers)
                putInt(KEY_SPAN_COUNT, spanCount)
                putInt(KEY_TYPE, wallpaperType)
                putBoolean(KEY_SINGLE_PREVIEW, isSinglePreview)
                putBoolean(KEY_CENTER_CROP, centerCrop)
                putBoolean(KEY_PREVIEW_DISABLED, previewDisabled)
            }
            return fragment
        }
    }


    /**
     * Every lookup is null-safe, so before the view exists, or without the
     * fragment_toolbar_null_data layout, this does nothing.
     */
    private fun setNullDataVisible(visible: Boolean) {
        if (visible) {
            val nullDataLayout = view?.findViewById<View>(R.id.fragment_toolbar_null_data)
            val nullDataLayoutVisible = nullDataLayout != null && nullDataLayout.visibility == View.VISIBLE
            if (!nullDataLayoutVisible) view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility =
                View.VISIBLE
            // With a network the placeholder shows the plain empty-data text and image. Without
            // one it shows the network error text and icon, so an empty list while offline is
            // reported as a network problem.
            if (NetworkUtil.isNetworkAvailable()) {
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.findViewById<ImageView>(R.id.null_data_image)?.setImageResource(
                    R.mipmap.ic_null_data
                )
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)
                    ?.findViewById<TextView>(R.id.tv_null_data)
                    ?.text = view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.context
                    ?.getText(R.string.null_data_txt)
            } else {
                //没有网络或者出错
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)
                    ?.findViewById<TextView>(R.id.tv_null_data)
                    ?.text = view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.context
                    ?.getText(R.string.null_data_network)
                view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.findViewById<ImageView>(R.id.null_data_image)?.setImageResource(
                    R.mipmap.icon_error_network
                )
            }
        } else {
            // Hides the placeholder unless it is already GONE, so an INVISIBLE placeholder is also
            // switched to GONE.
            val button = view?.findViewById<View>(R.id.fragment_toolbar_null_data)
            val nullDataActionVisible = button != null && button.visibility == View.GONE
            if (!nullDataActionVisible) view?.findViewById<View>(R.id.fragment_toolbar_null_data)?.visibility = View.GONE
        }
    }

    /**
     * The first call builds the grid and sets viewReady, which lets later initView calls rebuild
     * it.
     */
    override fun lazyLoadData() {
        initRecyclerView()
    }

}
