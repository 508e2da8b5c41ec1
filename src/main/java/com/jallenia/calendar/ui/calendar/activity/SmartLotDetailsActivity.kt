/*
 * Shows the details of one drawn lot, identified by the int Id extra. loadData requests it from
 * the view model when the id is positive, and the observed signData fills the header texts and the
 * content list. A cover layer stays over the screen until its button asks for the sign again with
 * a false flag and removes the cover.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.calendar.viewmodel.SmartLotDetailsViewModel
import com.jallenia.calendar.databinding.ActivitySmartLotDetailsBinding
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.jallenia.base.utils.dp
import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentAdapter

class SmartLotDetailsActivity: AdBaseActivity<SmartLotDetailsViewModel, ActivitySmartLotDetailsBinding>() {

    companion object

    /**
     * Stays -1 when the extra is missing; loadData skips the request for any value of 0 or below.
     */
    private var activityId = -1

    private val contentAdapter: SmartLotContentAdapter by lazy { SmartLotContentAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_smart_lot_details

    override fun isFitsSystemWindows() = false

    override fun getStatusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun initVar() {
        super.initVar()
        activityId = intent.getIntExtra("Id",-1)
    }

    override fun initView() {
        mDataBinding.let { binding ->
            binding.ivBack.setOnClickListener {
                onBackPressed()
            }
            binding.rvContent.apply {
                isNestedScrollingEnabled = false
                val linearLayoutManager = LinearLayoutManager(asBase())
                layoutManager = linearLayoutManager
                // Colour 0 is transparent, so this decoration only spaces the items 20 dp apart.
                val itemDecoration = HorizontalDividerItemDecoration.Builder(asBase())
                    .size(20.dp)
                    .color(0)
                    .build()
                addItemDecoration(itemDecoration)
                adapter = contentAdapter
            }
            binding.tvDrawAgain.setOnClickListener {
                // With CLEAR_TOP and SINGLE_TOP, an existing SmartLotActivity in the task is
                // brought forward and the screens above it are closed, instead of a new one being
                // stacked.
                startActivity(Intent(self(), SmartLotActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            }
            binding.tvShowDetails.setOnClickListener {
                mViewModel.doGetSign(activityId,false)
                binding.layoutCover.visibility = View.GONE
            }
        }
    }

    override fun loadData() {
        super.loadData()
        if(activityId > 0) {
            mViewModel.doGetSign(activityId)
        }
    }

    override fun initDataObserver() {
        mViewModel.apply {
            // Each emission overwrites the header texts and replaces the whole content list.
            signData.observe(this@SmartLotDetailsActivity) {
                mDataBinding.apply {
                    tvQian.text = it.qian
                    tvIndex.text = it.index
                    tvDate.text = it.date
                    contentAdapter.setList(it.list)
                }
            }
        }
    }
}
