/*
 * Lets the user walk down a place hierarchy one level per screen, starting from the Place passed
 * in the intent. initVar reads that Place, which then sets the title and supplies the id sent to
 * doSelectCity. The children that come back through placesData fill a four-column grid. Tapping a
 * level "2" child opens another copy of this same activity for it. Tapping a level "3" child
 * returns to EditProfileActivity and announces the pick over EventBus.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.data.model.Place
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.my.viewmodel.CityViewModel
import com.jallenia.calendar.databinding.ActivityNormalCityBinding
import com.jallenia.calendar.ui.my.adapter.ChooseCityChildAdapter
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.SpaceItemDecoration
import org.greenrobot.eventbus.EventBus

class NormalCityActivity : AdBaseActivity<CityViewModel, ActivityNormalCityBinding>() {

    companion object

    /**
     * Null when the intent carries no Place extra; the title then stays empty.
     */
    private var place: Place? = null

    private val chooseCityChildAdapter by lazy { ChooseCityChildAdapter() }

    private fun updateList(list: List<Place>?) {
        chooseCityChildAdapter.setList(list)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onChildItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val place = chooseCityChildAdapter.data.getOrNull(i)

        if (place != null) {
            if (place.level == "2") {
                val intent = Intent(this, NormalCityActivity::class.java)
                // Copying this activity's extras first keeps keys such as Type through every
                // level, and the next line then replaces Place with the tapped child.
                intent.putExtras(this.intent)
                intent.putExtra("Place", place)
                startActivity(intent)
            } else if (place.level == "3") {
                // Read before the local intent below is declared, so this is still the activity's
                // own intent, holding the Type forwarded through the copied extras; it defaults to
                // 0.
                val type = intent.getIntExtra("Type", 0)
                val intent = Intent(this, EditProfileActivity::class.java)
                // CLEAR_TOP together with SINGLE_TOP reuses an EditProfileActivity already in the
                // task and finishes the city screens stacked above it, instead of pushing a new
                // copy.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                EventBus.getDefault().post(ChooseCityEvent(type, place))
            }
        }
    }

    override fun initDataObserver() {
        mViewModel.placesData.observe(this, this::updateList)
    }

    override fun initVar() {
        super.initVar()

        place = intent.getParcelableExtra("Place")
    }

    override fun initView() {
        mDataBinding.backBtn.run {
            setOnClickListener(this@NormalCityActivity::onBackClick)
        }

        mDataBinding.titleView.run {
            text = place?.name ?: ""
        }

        mDataBinding.recyclerView.run {
            layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)

            addItemDecoration(
                SpaceItemDecoration(
                    DensityUtil.dp2px(14),
                    DensityUtil.dp2px(18),
                    0
                )
            )

            adapter = chooseCityChildAdapter
        }

        chooseCityChildAdapter.setOnItemClickListener(this::onChildItemClick)
    }

    override fun loadData() {
        super.loadData()

        mViewModel.doSelectCity(place?.id?.toString() ?: "")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_normal_city
    }

    override fun getStatusBarView(): View? {
        return mDataBinding.vStatusBar
    }
}
