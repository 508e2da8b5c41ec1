/*
 * Shows one image, loaded by Glide from the url argument with a placeholder while it loads;
 * newInstance is the way to pass that url.
 */
package com.jallenia.tools.fragment

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel

/** One page of the head-image browser: the image at the url argument. */
class HeadBrowseFragment : BaseFragment<BaseViewModel<*>>() {
    override fun getLayoutId(): Int = R.layout.fragment_head_browse

    override fun initView() {
        // Without a url the view stays as laid out and no load starts.
        val url = arguments?.getString(KEY_URL) ?: return
        val imageView = requireView().findViewById<ImageView>(R.id.iv_head)
        // Glide.with(imageView) ties the load to the view's lifecycle.
        Glide.with(imageView).load(url).placeholder(R.mipmap.ic_image_loding).into(imageView)
    }

    override fun initDataObserver() {}

    companion object {
        private const val KEY_URL = "url"

        fun newInstance(url: String): HeadBrowseFragment {
            val fragment = HeadBrowseFragment()
            fragment.arguments = Bundle().apply { putString(KEY_URL, url) }
            return fragment
        }
    }
}
