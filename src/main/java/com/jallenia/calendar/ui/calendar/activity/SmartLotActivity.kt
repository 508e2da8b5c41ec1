/*
 * Runs a shake-to-draw lot screen. Shaking the device or tapping the shake button starts a
 * blinking animation and an optional sound, then asks the view model for a draw. The observed sign
 * result stops both and shows the outcome. One ShakeDetector is shared by initVar, restartSensor
 * and the lifecycle callbacks. The shake button's enabled state doubles as a pending-draw flag:
 * each draw clears it, and only restartSensor sets it again. The sound preference is read from
 * MMKV at start and written back in onDestroy.
 */
package com.jallenia.calendar.ui.calendar.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.ui.calendar.adapter.SmartLotTabModel
import com.jallenia.calendar.ui.calendar.viewmodel.SmartLotViewModel
import kotlin.math.abs
import com.jallenia.calendar.databinding.ActivitySmartLotBinding
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.jallenia.base.utils.dp
import com.jallenia.calendar.ui.calendar.adapter.SmartLotTabAdapter
import com.jallenia.calendar.ui.calendar.util.ToastUtil

class SmartLotActivity: AdBaseActivity<SmartLotViewModel, ActivitySmartLotBinding>() {

    //摇一摇
    private var sensorManager: SensorManager? = null

    /**
     * Created once in initVar and kept for the activity's life, so every register and unregister
     * call targets the same listener instance.
     */
    private var shakeDetector: ShakeDetector? = null

    // tab
    private val tabAdapter: SmartLotTabAdapter by lazy { SmartLotTabAdapter() }
    /**
     * Filled in initVar and read in initView for the tab grid's column count, so it has to hold
     * its entries before initView runs; the four entries give four columns.
     */
    private val tabList = mutableListOf<SmartLotTabModel>()

    /**
     * Starts true and is replaced in initVar by the stored value. The sound button toggles it, and
     * onDestroy saves it.
     */
    private var soundSwitch = true

    override fun getLayoutId(): Int = R.layout.activity_smart_lot

    override fun getStatusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun isFitsSystemWindows() = false

    override fun initVar() {
        super.initVar()
        tabList.add(
            SmartLotTabModel(
                content = "求事业",
                select = true
            )
        )
        tabList.add(
            SmartLotTabModel(
                content = "求姻缘",
                select = true
            )
        )
        tabList.add(
            SmartLotTabModel(
                content = "求健康",
                select = true
            )
        )
        tabList.add(
            SmartLotTabModel(
                content = "求财富",
                select = true
            )
        )
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // One shake triggers one draw. The listener is unregistered before the click, so further
        // readings can't fire again while the result is pending. It is registered again only in
        // restartSensor, or in onResume when no draw is pending.
        shakeDetector = ShakeDetector {
                LogUtil.d("黄大仙灵签","触发摇一摇")
                sensorManager?.unregisterListener(shakeDetector)
                mDataBinding.ivShake.performClick()
            }
        sensorManager?.registerListener(
            shakeDetector,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        // The elvis fallback makes sound on by default when no stored value is returned.
        soundSwitch = MMKVUtil.get("SoundSwitch", true) ?: true
    }

    override fun initView() {
        mDataBinding.let { binding ->
            binding.ivBack.setOnClickListener {
                onBackPressed()
            }
            binding.tvRecord.setOnClickListener {
                val intent = Intent(self(), SmartLotRecordActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
            binding.rvTab.apply {
                isNestedScrollingEnabled = false
                // One span per tab lays the tabs out side by side in a single row.
                val gridLayoutManager = StaggeredGridLayoutManager(tabList.size, RecyclerView.VERTICAL)
                layoutManager = gridLayoutManager
                // Colour 0 is fully transparent, so this decoration only adds 8 dp of spacing and
                // draws no visible line.
                val itemDecoration = HorizontalDividerItemDecoration.Builder(asBase())
                    .size(8.dp)
                    .color(0)
                    .build()
                addItemDecoration(itemDecoration)
                adapter = tabAdapter
            }
            // Copies the current items into a new list and flips the select flag of the tapped one
            // only, then gives the list to the adapter so it redraws. Other tabs keep their state,
            // so several can be selected at once.
            tabAdapter.setOnItemClickListener { tempAdapter, view, position ->
                val newList = mutableListOf<SmartLotTabModel>()
                newList.addAll(tabAdapter.data)
                newList.forEachIndexed { index, smartLotTabModel ->
                    if(index == position) {
                        smartLotTabModel.select = !smartLotTabModel.select
                    }
                }
                tabAdapter.setList(newList)
            }
            binding.ivSoundSwitch.setOnClickListener {
                soundSwitch = !soundSwitch
                binding.ivSoundSwitch.setBackgroundResource(
                    if (soundSwitch) R.drawable.ic_sound_switch_open_drawable else R.drawable.ic_sound_switch_close_drawable
                )
            }
            // Sets the icon once from the loaded preference; afterwards the click handler above
            // keeps it in step.
            binding.ivSoundSwitch.setBackgroundResource(
                if(soundSwitch) R.drawable.ic_sound_switch_open_drawable else R.drawable.ic_sound_switch_close_drawable
            )
            // Reached both by a tap and by the shake callback through performClick. Disabling the
            // button marks a draw as pending, which onResume checks before listening to the sensor
            // again.
            binding.ivShake.setOnClickListener {
                binding.ivShake.isEnabled = false
                val animationDrawable =  ResourcesCompat.getDrawable(resources, R.drawable.ic_shake_start_blink_anim, null)
                        as AnimationDrawable
                binding.ivShakeAnim.background = animationDrawable
                // The panel appears with the result area invisible but still taking its space,
                // until the sign observer reveals it.
                binding.clLotPanel.visibility = View.VISIBLE
                binding.llLotResult.visibility = View.INVISIBLE
                binding.ivShakeAnim.visibility = View.VISIBLE
                animationDrawable.start()
                if(soundSwitch) {
                    ToastUtil.playSound(asBase(), R.raw.sound_shake_bg)
                }
                // The result arrives through the sign LiveData observed in initDataObserver.
                mViewModel.doShake()
            }
            binding.tvDetails.setOnClickListener {
                val intent = Intent(self(), SmartLotDetailsActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                // The details screen reads this extra as an int under the same key.
                intent.putExtra("Id", mViewModel.lotNumber)
                startActivity(intent)
            }
            // This is the only path that re-enables the shake button and the sensor after a
            // result.
            binding.tvShakeAgain.setOnClickListener {
                restartSensor()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        tabAdapter.setList(tabList)
    }

    /**
     * 摇一摇实现
     */
    class ShakeDetector(
        private val onShakeListener: () -> Unit
    ) : SensorEventListener {

        private var lastShakeTime: Long = 0
        /**
         * Handles at most one reading per 100 ms and fires when any axis exceeds 16 in absolute
         * value. The time is stored even for readings that do not fire. So a reading at 1000 ms is
         * checked, one at 1050 ms is dropped, and one at 1100 ms is checked again. Accelerometer
         * values include gravity, so a device lying still reads about 9.8 on one axis and stays
         * below the threshold. A reading of (3, 17.2, 9) fires because 17.2 exceeds 16.
         */
        override fun onSensorChanged(event: SensorEvent?) {
            event?.apply {
                val currentTime = System.currentTimeMillis()
                if ((currentTime - lastShakeTime) < 100) return
                lastShakeTime = currentTime
                val x = values[0]
                val y = values[1]
                val z = values[2]
                if (abs(x) > 16 || abs(y) > 16 || abs(z) > 16) {
                    onShakeListener()
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

        }
    }

    /**
     * Hides the result panel, re-enables the shake button and listens to the accelerometer again,
     * which readies the screen for the next draw.
     */
    private fun restartSensor() {
        mDataBinding.apply {
            clLotPanel.visibility = View.INVISIBLE
            ivShake.isEnabled = true
        }
        sensorManager?.registerListener(
            shakeDetector,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    override fun initDataObserver() {
        mViewModel.apply {
            sign.observe(this@SmartLotActivity) { sign ->
                mDataBinding.apply {
                    // The cast gives null when the background is not an AnimationDrawable, so
                    // stopping is skipped instead of throwing.
                    val animatable = (ivShakeAnim.background as? AnimationDrawable)
                    animatable?.stop()
                    // Called whether or not the sound was started, since the sound switch may have
                    // been off.
                    ToastUtil.stopSound()
                    ivShakeAnim.visibility = View.INVISIBLE
                    tvJixiong.text = sign.jixiong
                    llLotResult.visibility = View.VISIBLE
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // An enabled button means no draw is pending. While a result is pending or shown, the
        // sensor stays off until restartSensor.
        if (mDataBinding.ivShake.isEnabled) {
            sensorManager?.registerListener(
                shakeDetector,
                sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    override fun onPause() {
        // Stops sensor readings whenever the screen leaves the foreground; onResume decides
        // whether to resume them.
        sensorManager?.unregisterListener(shakeDetector)
        super.onPause()
    }

    override fun onDestroy() {
        // The only place the sound preference is saved, so a toggle is kept only if onDestroy
        // runs.
        MMKVUtil.save("SoundSwitch", soundSwitch)
        sensorManager?.unregisterListener(shakeDetector)
        ToastUtil.stopSound()
        super.onDestroy()
    }
}
