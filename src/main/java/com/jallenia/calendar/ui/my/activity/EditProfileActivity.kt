/*
 * Profile editing screen that shows editable fields from EditProfileViewModel and routes each row
 * tap, by the row's type, to a sub-screen or an in-place picker. Birthday and sex are chosen with
 * date and option pickers and written straight to the view model. Residence and birthplace come
 * back later as ChooseCityEvent posts from ChooseCityActivity, handled in onEventCity. The items
 * LiveData refills the adapter, syncTime fills the value text, and loadData asks the view model
 * for the list. Tapping the avatar picks one non-GIF image from the gallery and shows it
 * circle-cropped.
 */
package com.jallenia.calendar.ui.my.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.my.adapter.EditProfileModel
import com.jallenia.calendar.ui.my.viewmodel.EditProfileViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import com.jallenia.calendar.databinding.ActivityEditProfileBinding
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.weight.DividerDecoration
import com.jallenia.calendar.ui.my.adapter.EditProfileAdapter
import com.jallenia.calendar.util.GlideEngine
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import org.greenrobot.eventbus.Subscribe
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.jallenia.base.extension.getStringColor

class EditProfileActivity : AdBaseActivity<EditProfileViewModel, ActivityEditProfileBinding>() {

    /**
     * This turns the picked birthday into text such as 1990-05-03 before it goes to the view
     * model.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private val adapter by lazy { EditProfileAdapter() }

    private fun onListChanged(items: List<EditProfileModel>?) {
        adapter.setList(items)
    }

    private fun onTextUpdated(content: String?) {
        mDataBinding.tvValue.text = content
    }

    override fun initDataObserver() {
        mViewModel.items.observe(this) { onListChanged(it) }
        // syncTime is shown as plain text in the value view, and null leaves it empty.
        mViewModel.syncTime.observe(this) { onTextUpdated(it) }
    }

    override fun initView() {
        mDataBinding.ivBack.setOnClickListener { onBackPressed() }
        mDataBinding.ivAvatar.setOnClickListener {
            PictureSelector.create(self())
                .openGallery(SelectMimeType.ofImage())
                .isGif(false)
                .setMaxSelectNum(1)
                .setImageEngine(GlideEngine.getInstance())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        // A null or empty result, such as when nothing was chosen, leaves the
                        // current avatar untouched.
                        if (!result.isNullOrEmpty()) {
                            val media = result.first()
                            val image = media.availablePath
                            Glide.with(self()).load(image).optionalCircleCrop()
                                .into(mDataBinding.ivAvatar)
                        }
                    }
                    override fun onCancel() {}

                })
            // This fades rather than slides into the gallery screen opened above.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        mDataBinding.rvList.apply {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(self())
            // Gaps are keyed by adapter position, not by row type, so reordering the list changes
            // which rows are separated; with the list below, positions 6 and 8 onward get the 5dp
            // gap.
            addItemDecoration(DividerDecoration.Builder(self())
                .sizeProvider { position, _ ->
                    // no gap below these rows, a 5dp gap below all others
                    return@sizeProvider if (listOf(0, 1, 2, 3, 4, 5, 7).contains(position))
                        0 else DensityUtil.dp2px(5)
                }
                .color(Color.TRANSPARENT)
                .build())
            adapter = this@EditProfileActivity.adapter
        }
        // This dispatches on the tapped row's type, not its position; a position outside the data
        // maps to -1 and, like any type without a branch, does nothing.
        adapter.setOnItemClickListener { _, _, position ->
            when(adapter.data.getOrNull(position)?.type ?: -1) {
                0 -> {
                    startActivity(Intent(self(), NicknameActivity::class.java))
                }
                1 -> {
                    startActivity(Intent(self(), RealNameActivity::class.java))
                }
                2 -> {
                    // The lower bound keeps today's month and day but moves the year to 1900, so
                    // the range runs from that date in 1900 up to now, and the picker opens on
                    // now.
                    val minDate = Calendar.getInstance()
                    minDate.set(Calendar.YEAR, 1900)
                    val maxDate = Calendar.getInstance()

                    TimePickerBuilder(self()) { date, _ ->
                        val dateStr = simpleDateFormat.format(date)
                        mViewModel.setBirthday(dateStr)
                    }
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .setTitleText("选择生日")
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleSize(16)
                        .setSubCalSize(14)
                        .setContentTextSize(14)
                        .setTitleBgColor(getStringColor("#FFFFFF"))
                        .setRangDate(minDate, maxDate)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setDate(maxDate)
                        .setDecorView(mDataBinding.flContent)
                        .build().show()
                }
                3 -> {
                    val sexList = listOf("女", "男")
                    // options1 is the chosen index into sexList, so 0 gives the first entry and 1
                    // the second; an index outside the list gives an empty string.
                    OptionsPickerBuilder(self()) { options1, _, _, _ ->
                        val sex = sexList.getOrNull(options1) ?: ""
                        mViewModel.setSex(sex)
                    }
                        .setTitleText("选择性别")
                        .setTitleBgColor(getStringColor("#FFFFFF"))
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.BLACK)
                        .setCancelColor(Color.BLACK)
                        .setTitleSize(14)
                        .setSubCalSize(14)
                        .setContentTextSize(14)
                        .setDecorView(mDataBinding.flContent)
                        .build<String>()
                        .also {
                            it.setPicker(sexList)
                            it.show()
                        }
                }
                4 -> {
                    val intent = Intent(self(), ChooseCityActivity::class.java)
                    // The Type extra tells the chooser which field the result is for, and it comes
                    // back in ChooseCityEvent.type.
                    intent.putExtra("Type", ChooseCityEvent.TYPE_RESIDENCE)
                    startActivity(intent)
                }
                5 -> {
                    val intent = Intent(self(), ChooseCityActivity::class.java)
                    intent.putExtra("Type", ChooseCityEvent.TYPE_BIRTH)
                    startActivity(intent)
                }
                6 -> {
                    Intent(self(), IndividualityActivity::class.java).let {
                        startActivity(it)
                    }
                }
                7 -> {
                    Intent(self(), ChangePhoneActivity::class.java).let {
                        startActivity(it)
                    }
                }
                9 -> {
                    Intent(self(), LoginPasswordActivity::class.java).let {
                        startActivity(it)
                    }
                }
            }
        }
        mDataBinding.btnSync.setOnClickListener {
            ToastUtil.showShort("立即同步")
        }
    }

    override fun getStatusBarView(): View = mDataBinding.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_edit_profile

    override fun isFitsSystemWindows(): Boolean = false

    override fun loadData() {
        super.loadData()
        mViewModel.doGetItemList(this)
    }

    /**
     * Returning true opts into the base class's event registration, and onEventCity needs the
     * activity registered on the default EventBus to receive posts.
     */
    override fun regEvent(): Boolean = true

    @Subscribe
    fun onEventCity(event: ChooseCityEvent) {
        // A null place is ignored, as is any type other than the two constants.
        event.place?.let {
            if (event.type == ChooseCityEvent.TYPE_RESIDENCE) {
                mViewModel.setResidence(it)
            } else if (ChooseCityEvent.TYPE_BIRTH == event.type) {
                mViewModel.setBirthplace(it)
            }
        }
    }
}
