/*
 * Shows article pages in a ViewPager with five tab areas, each of which has its own background
 * view. Tapping a tab shows only that tab's background and moves the pager to the page with the
 * same index, 0 to 4. initView looks up every view and sets the adapter, so the lateinit fields
 * are usable only after it has run.
 */
package com.jallenia.tools.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jallenia.tools.R
import com.jallenia.tools.adapter.ArticleViewPageAdapter
import com.jallenia.tools.base.BaseFragment
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickDelay

class ArticleFragment : BaseFragment<BaseViewModel<*>?>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_article
    }

    override fun initView() {
        ivHunLianBg = requireView().findViewById(R.id.must_hun_lian_bg_any)
        ivYunShiBg = requireView().findViewById(R.id.must_yun_shi_bg_any)
        ivMingXingBg = requireView().findViewById(R.id.must_ming_xing_bg_any)
        ivShiYeBg = requireView().findViewById(R.id.must_shi_ye_bg_any)
        ivOtherBg = requireView().findViewById(R.id.must_other_bg_any)

        layoutMingXing = requireView().findViewById(R.id.must_ming_xing_any)
        layoutYunShi = requireView().findViewById(R.id.must_yun_shi_any)
        layoutHunLian = requireView().findViewById(R.id.must_hun_lian_any)
        layoutShiYe = requireView().findViewById(R.id.must_shi_ye_any)
        layoutOther = requireView().findViewById(R.id.must_other_any)

        vpArticle = requireView().findViewById(R.id.must_article_vp)
        // A limit of 4 lets pages up to four positions from the current one stay attached, which
        // covers all tab indices 0 to 4.
        vpArticle.offscreenPageLimit = 4
        val adapter = ArticleViewPageAdapter(childFragmentManager)
        vpArticle.adapter = adapter

        setupTabClicks()
    }

    override fun initDataObserver() {}

    private lateinit var vpArticle: ViewPager

    private lateinit var layoutHunLian: View
    private lateinit var layoutMingXing: View
    private lateinit var layoutYunShi: View
    private lateinit var layoutShiYe: View
    private lateinit var layoutOther: View

    private lateinit var ivHunLianBg: View
    private lateinit var ivMingXingBg: View
    private lateinit var ivYunShiBg: View
    private lateinit var ivShiYeBg: View
    private lateinit var ivOtherBg: View

    /**
     * Hides all five backgrounds first, then shows one. For example, index 2 leaves only
     * ivYunShiBg visible, and an index outside 0 to 4 leaves all five hidden.
     */
    private fun updateBackground(index: Int) {
        ivHunLianBg.visibility = View.INVISIBLE
        ivMingXingBg.visibility = View.INVISIBLE
        ivYunShiBg.visibility = View.INVISIBLE
        ivShiYeBg.visibility = View.INVISIBLE
        ivOtherBg.visibility = View.INVISIBLE

        when (index) {
            0 -> ivHunLianBg.visibility = View.VISIBLE
            1 -> ivMingXingBg.visibility = View.VISIBLE
            2 -> ivYunShiBg.visibility = View.VISIBLE
            3 -> ivShiYeBg.visibility = View.VISIBLE
            4 -> ivOtherBg.visibility = View.VISIBLE
            else -> {}
        }
    }

    /**
     * Each tab passes the same index to updateBackground and to currentItem, so the background and
     * the page move together. The order of the five tabs here must match the adapter's page order.
     */
    private fun setupTabClicks() {
        layoutHunLian.clickDelay(action = {
            updateBackground(0)
            vpArticle.currentItem = 0
        })
        layoutMingXing.clickDelay(action = {
            updateBackground(1)
            vpArticle.currentItem = 1
        })
        layoutYunShi.clickDelay(action = {
            updateBackground(2)
            vpArticle.currentItem = 2
        })
        layoutShiYe.clickDelay(action = {
            updateBackground(3)
            vpArticle.currentItem = 3
        })
        layoutOther.clickDelay(action = {
            updateBackground(4)
            vpArticle.currentItem = 4
        })
    }

    companion object

}
