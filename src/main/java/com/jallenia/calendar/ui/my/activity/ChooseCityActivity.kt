/*
 * Lets the user browse or search places and pick one for a profile field. Typed text drives either
 * the full province list or a city search on CityViewModel, and both land in cityModels, which
 * refills the adapter. Picking a level "1" place opens NormalCityActivity to drill down, while a
 * level "3" place is posted as a ChooseCityEvent and this screen closes.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.data.model.Place
import com.jallenia.base.util.LogUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.my.viewmodel.CityViewModel
import com.jallenia.calendar.databinding.ActivityChooseCityBinding
import com.jallenia.calendar.ui.my.adapter.ChooseCityAdapter
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.DividerDecoration
import org.greenrobot.eventbus.EventBus
import com.jallenia.calendar.ui.my.adapter.PlaceSelectListener

class ChooseCityActivity : AdBaseActivity<CityViewModel, ActivityChooseCityBinding>(),
    PlaceSelectListener {

    /**
     * The adapter is lazy and is built with this activity as its PlaceSelectListener, so taps
     * arrive in onPlaceSelected.
     */
    private val adapter by lazy { ChooseCityAdapter(this) }

    override fun initDataObserver() {
        mViewModel.cityModels.observe(this) { adapter.setList(it) }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.doGetAllProvince()
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.etContent.doAfterTextChanged {
            val content = it?.toString() ?: ""
            // Clearing the search box falls back to the full province list rather than an empty
            // result.
            if (content.isEmpty()) {
                mViewModel.doGetAllProvince()
            } else {
                mViewModel.doSearchCity(content)
            }
        }
        mDataBinding.rvCity.apply {
            layoutManager = LinearLayoutManager(self())
            addItemDecoration(DividerDecoration.Builder(self()).size(DensityUtil.dp2px(27)).color(Color.TRANSPARENT).build())
            adapter = this@ChooseCityActivity.adapter
        }
    }

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_choose_city

    override fun onPlaceSelected(place: Place) {
        LogUtil.d(place.toString())
        // A null level is treated as empty and, like "2" or any other value, does nothing.
        when(place.level ?: "") {
            "1" -> {
                Intent(this, NormalCityActivity::class.java).let {
                    // This forwards this screen's extras, including Type, alongside the chosen
                    // Place.
                    it.putExtras(intent)
                    it.putExtra("Place", place)
                    startActivity(it)
                }
            }
            "3" -> {
                // Type defaults to residence when the caller set none.
                val type = intent.getIntExtra("Type", ChooseCityEvent.TYPE_RESIDENCE)
                EventBus.getDefault().post(ChooseCityEvent(type, place))
                onBackPressed()
            }
            else -> {}
        }
    }
}
