/*
 * Shows the weather for one address as a vertical list of card slots, and can read a spoken
 * forecast aloud. The address arrives through the arguments, and the view model loads the data.
 * Results from homeWeatherLiveData update the top background, post a load-success event and
 * refresh the adapter. The voice path runs in this order: toggleWeatherAudio builds a Chinese
 * sentence from today's and tomorrow's daily entries and asks the view model for audio; the
 * audioUrl observer decodes the base64 reply into a file; loadAndPlayAudio then plays a bundled
 * cue together with that file, and stopRunnable resets the state afterwards. The audio and event
 * methods do nothing until onWeatherLoaded has set weatherHomeBean.
 */
package com.jallenia.calendar.ui.weather.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.HomeWeatherItemData
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.data.bean.WeatherHomeBean
import com.jallenia.base.manager.LoginManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.FileUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.TimeUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.Utils
import com.jallenia.calendar.R
import com.jallenia.calendar.event.LoadWeatherSuccessEvent
import com.jallenia.calendar.manager.LocalPlaceManager
import com.jallenia.calendar.share.ShareActivity
import com.jallenia.calendar.util.ResourceCleaner
import com.jallenia.calendar.ui.weather.viewmodel.WeatherViewModel
import com.didichuxing.doraemonkit.kit.toolpanel.decoration.HorizontalDividerItemDecoration
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jallenia.calendar.event.AdSwitchEvent
import com.jallenia.calendar.util.Base64Decoder
import com.jallenia.base.base.BaseFragment
import com.jallenia.calendar.event.CloseRemoveRedEvent
import com.jallenia.calendar.util.DensityUtil
import com.jallenia.calendar.event.DoubleSignEvent
import com.jallenia.calendar.databinding.FragmentWeatherBinding2
import unnamed.HomeWeatherAdapter
import com.jallenia.calendar.event.UpdateNotificationEvent as WeatherDetailEvent
import unnamed.WeatherResources.INSTANCE as WeatherIconHelper
import java.io.File
import java.io.FileOutputStream

class WeatherFragment : BaseFragment<WeatherViewModel, FragmentWeatherBinding2>() {
    companion object {
        /**
         * Stores the address as a Serializable under the key "address", which is the same key
         * loadData reads back.
         */
        fun newInstance(address: MyAddressBean.ItemAddressBean): WeatherFragment {
            val fragment = WeatherFragment()
            val bundle = Bundle()
            bundle.putSerializable("address", address)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var adapter: HomeWeatherAdapter? = null
    private lateinit var weatherHomeBean: WeatherHomeBean
    /**
     * Stream ids returned by SoundPool.play, kept so that a second tap in toggleWeatherAudio can
     * stop both streams.
     */
    private var firstStreamId: Int? = null
    private var secondStreamId: Int? = null
    private var soundPool: SoundPool? = null
    private var address: MyAddressBean.ItemAddressBean? = null
    /**
     * Built once, on the first startAudioAnimation call, and reused after that, so it stays bound
     * to the view it was first created for.
     */
    var animatorSet: AnimatorSet? = null
    private var lottieView: ImageView? = null
    /**
     * Each entry only carries its slot number (0 to 8); the adapter uses that number to decide
     * what the row shows.
     */
    private val homeWeatherItems = ArrayList<HomeWeatherItemData>()
    /**
     * Runs on the main looper, so stopRunnable executes on the UI thread where the view model's
     * LiveData is set.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Fixed location that decodeAndSaveAudio overwrites on every new reply and loadAndPlayAudio
     * reads from.
     */
    private val audioFilePath = Utils.getApp().getExternalFilesDir("/Download/")?.path + "/audio/weatherforecast.mp3"
    private val gson by lazy { Gson() }

    override fun getLayoutId(): Int {
        return R.layout.fragment_weather
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun initDataObserver() {
        // Both observers use the fragment as lifecycle owner, so they stop delivering once the
        // fragment is destroyed.
        mViewModel.homeWeatherLiveData.observe(this) {
            onWeatherLoaded(it)
        }
        mViewModel.audioUrl.observe(this) {
            decodeAndSaveAudio(it)
        }
    }

    override fun initView() {
        mDataBinding.refreshLayout.setColorSchemeResources(R.color.text_color)
        // The spinner is shown before the first load; onWeatherLoaded turns it off when data
        // arrives.
        mDataBinding.refreshLayout.isRefreshing = true

        initRecyclerView()
        initRefreshListener()
    }

    private fun initRefreshListener() {
        mDataBinding.refreshLayout.setOnRefreshListener {
            onPullRefresh()
        }
    }

    override fun loadData() {
        // Relies on newInstance having put the address under this key; the cast and the non-null
        // assertion both depend on it.
        address = arguments?.get("address") as MyAddressBean.ItemAddressBean?
        mViewModel.initData(address!!)
    }

    private fun initRecyclerView() {
        // With ads on, all nine slots are added. With ads off, slots 1, 4 and 7 are skipped,
        // leaving six items for slots 0, 2, 3, 5, 6 and 8.
        repeat(9) {
            if((ProjectConfig.config.isShowAD || it != 1 && it != 4 && it != 7)){
                val homeWeatherItemData = HomeWeatherItemData()
                homeWeatherItemData.position = it
                homeWeatherItems.add(homeWeatherItemData)
            }
        }
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        layoutManager.isSmoothScrollbarEnabled = true
        mDataBinding.recyclerView.layoutManager = layoutManager
        adapter = HomeWeatherAdapter(childFragmentManager)

        adapter?.setList(homeWeatherItems)
        mDataBinding.recyclerView.adapter = adapter
        (mDataBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Turning change animations off lets notifyItemChanged rebind a row without the default
        // cross-fade.
        mDataBinding.recyclerView.setItemViewCacheSize(20) // 适度缓存数量
        mDataBinding.recyclerView.setHasFixedSize(true) // 如果 item 高度固定，设置这个
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .size(DensityUtil.dp2px(10))
                .color(requireContext().resources.getColor(R.color.color_f7f7f7))
                .build()
        )
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }


    private fun onWeatherLoaded(totalData: HomeWeatherTotalData) {
        mDataBinding.refreshLayout.isRefreshing = false
        // This assignment initialises the lateinit field that toggleWeatherAudio and
        // requestWeatherEvent check before they run.
        weatherHomeBean = totalData.weatherHomeBean
        WeatherIconHelper.updateWeatherAnimation(
            mDataBinding.ivBgTop,mDataBinding.ivBgTopImg,weatherHomeBean.realtimeData.skycon)
        if(address != null){
            // Tells other screens which area finished loading, keyed by the address's areaId.
            EventBus.getDefault().post(LoadWeatherSuccessEvent(address!!.areaId))
        }

        adapter?.setWeatherData(totalData)
        // With ads on, list positions match slot numbers, so only the non-ad slots are rebound and
        // the ad rows at 1, 4 and 7 are left alone. With ads off, position 2 holds slot 3 and so
        // on, so the whole list is refreshed.
        if (ProjectConfig.config.isShowAD) {
            adapter?.notifyItemChanged(0)
            adapter?.notifyItemChanged(2)
            adapter?.notifyItemChanged(3)
            adapter?.notifyItemChanged(5)
            adapter?.notifyItemChanged(6)
            adapter?.notifyItemChanged(8)
        } else {
            adapter?.notifyDataSetChanged()
        }

    }

    private fun decodeAndSaveAudio(base64Audio: String) {
        // The old pool is released and any pending stopRunnable is cancelled before the file is
        // overwritten; loadAndPlayAudio builds a fresh pool afterwards.
        soundPool?.release()
        handler.removeCallbacks(stopRunnable)
        var fileOutputStream: FileOutputStream? = null
        if (FileUtil.createOrExistsFile(audioFilePath)) {
            fileOutputStream = FileOutputStream(audioFilePath)
        } else {
            LogUtil.e("create $audioFilePath failed!")
        }

        val base64Decoder = Base64Decoder()
        val audioBytes = base64Decoder.decode(base64Audio)
        // If the file could not be created, the stream is null and nothing is written, but
        // loadAndPlayAudio is still called.
        fileOutputStream?.write(audioBytes)
        loadAndPlayAudio()
    }

    private fun onPullRefresh() {
        // The spinner is hidden after 3000 ms whether or not a reply has come; onWeatherLoaded may
        // clear it sooner.
        mViewModel.initData(address!!,true)
        mDataBinding.refreshLayout.postDelayed({ hideRefresh() }, 3000)
    }

    private fun hideRefresh() {
        mDataBinding.refreshLayout.isRefreshing = false
    }


    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only rows of view type 4 react to clicks. When ads are shown to a non-member, the saved
        // day in "last_forty_time" is compared with today's date string; every branch ends in
        // reportFortyDayExposure, either directly or through showFortyAd.
        if (this.adapter?.getItemViewType(position) == 4) {
            if (ProjectConfig.config.isShowAD
                && !LoginManager.isMember()
            ) {

                if (TimeUtil.getCurrDayString() != CacheUtil.getSharedPreferences("last_forty_time")) {
                    showFortyAd()
                } else {
                    mViewModel.reportFortyDayExposure(requireActivity())
                }
            } else {
                mViewModel.reportFortyDayExposure(requireActivity())
            }
        }
    }

    fun setAddress(address: MyAddressBean.ItemAddressBean) {
        // Replaces the address and reloads without the extra true flag that the refresh paths
        // pass.
        this.address = address
        mViewModel.initData(address)
    }

    fun getCurrentAddress(): MyAddressBean.ItemAddressBean? {
        return address
    }


    fun requestWeatherEvent(isManual: Boolean, callBack: () -> Unit) {
        // Index 1 of the daily list is read as today, so at least two entries and a loaded bean
        // are required.
        if (!this::weatherHomeBean.isInitialized || weatherHomeBean.weatherDailyList.size < 2) return

        with(LocalPlaceManager) {
            // Saves the place from the LiveData's current value together with the realtime data
            // held in weatherHomeBean.
            saveSelectPlace(mViewModel.homeWeatherLiveData.value?.selectPlace!!)
            saveRealtimeData(weatherHomeBean.realtimeData)
        }

        // On a manual request the callback runs at once and the event follows 3000 ms later.
        // postRealtimeEvent reads weatherHomeBean at that moment, so a reload within the delay
        // sends the newer data.
        if (isManual) {
            callBack.invoke()
            mDataBinding.refreshLayout.postDelayed({ postRealtimeEvent() }, 3000)
        } else {
            EventBus.getDefault().post(
                WeatherDetailEvent(
                    weatherHomeBean!!.realtimeData,
                    weatherHomeBean!!.weatherDailyList[1]
                )
            )
        }
    }

    fun refreshWeather() {
        address?.let { mViewModel.initData(it, true) }
    }

    /** Captures the page and opens the share screen (save to album or share). */
    fun shareWeather() {
        ResourceCleaner.clean(mDataBinding.root)
        startActivity(Intent(requireContext(), ShareActivity::class.java))
    }

    fun scrollToTop() {
        mDataBinding.recyclerView.scrollToPosition(0)
    }

    fun enableAdAdapter() {
        adapter?.showAdContainers()
    }

    fun showFortyAd() {
        mViewModel.reportFortyDayExposure(requireActivity())
    }
    /**
     * Posted by loadAndPlayAudio to run once the spoken file's duration has passed. It is
     * cancelled in decodeAndSaveAudio and by removeCallbacksAndMessages in toggleWeatherAudio.
     */
    @SuppressLint("Range")
    val stopRunnable = Runnable {
        resetAudioState()
    }

    private fun resetAudioState() {
        // Setting loading to false is what makes the next toggleWeatherAudio tap start playback
        // again instead of stopping it.
        mViewModel.loading.value = false
        stopAudioAnimation()
    }
    /**
     * 停止 ObjectAnimator 动画
     */
    fun stopAudioAnimation() {
        // 结束并取消动画
        animatorSet?.end() // 立即结束动画
        animatorSet?.cancel() // 取消动画
        lottieView?.clearAnimation() // 清除动画状态
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeRemoveRed(event: CloseRemoveRedEvent) {
        // Both this handler and doubleSignSuccessEvent only rebind position 0, which is the top
        // card in either list layout.
        adapter?.notifyItemChanged(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doubleSignSuccessEvent(event: DoubleSignEvent) {
        adapter?.notifyItemChanged(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdSwitchEvent(event: AdSwitchEvent) {
        // An AdSwitchEvent only shows or hides the adapter's ad containers; the slot list built in
        // initRecyclerView is not rebuilt.
        if (event.isOpen) {
            enableAdAdapter()
        } else {
            disableAdAdapter()
        }
    }

    fun disableAdAdapter() {
        adapter?.hideAdContainers()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, so any loading dialog still
        // open is closed.
        if (savedInstanceState != null) {
            LoadingUtils.closeDialog()
        }
    }

    fun resetAdapter() {
        adapter?.refreshAds()
    }
    /**
     * Every child animator runs a 1000 ms cycle that restarts forever. For example, scale goes
     * from 1 to 0.95 and alpha goes 1, 0.8, 1, 0.8 within each second, and all three play
     * together.
     */
    private fun startAudioAnimation(){
        lottieView?.let {
            // 初始化并存储 ObjectAnimator
            if (animatorSet == null) {
                val scaleXAnimator = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.95f).apply {
                    repeatMode = ValueAnimator.RESTART
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                }

                val scaleYAnimator = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.95f).apply {
                    repeatMode = ValueAnimator.RESTART
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                }
                val alphaAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, .8f, 1f, .8f).apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1000
                }
                val animatorList = mutableListOf<Animator>(scaleXAnimator, alphaAnimator, scaleYAnimator)
                animatorSet = AnimatorSet().apply {
                    playTogether(animatorList)
                }
            }

            animatorSet?.start()
        }
    }


    /**
     * The loading LiveData works as the on/off flag for playback. The pulse animation starts
     * before the branch, so on the stop branch it is ended again straight away.
     */
    fun toggleWeatherAudio(lottieView: ImageView) {
        if (!this::weatherHomeBean.isInitialized) return
        this.lottieView = lottieView
        MMKVUtil.save("isClickWeatherAudio","1")
        startAudioAnimation()
        LogUtil.d("WeatherAudio","语音1" )
        if (mViewModel.loading.value == true) {
            mViewModel.loading.value = false
            firstStreamId?.let { soundPool?.stop(it) }
            secondStreamId?.let { soundPool?.stop(it) }
            // Passing null removes every pending callback on this handler, including stopRunnable.
            handler.removeCallbacksAndMessages(null)
            soundPool?.release()
            // 停止动画
            stopAudioAnimation()
        } else {
            mViewModel.loading.value = true
            val weatherDailyList = weatherHomeBean.weatherDailyList
            val realtimeData = weatherHomeBean.realtimeData
            // Index 1 is used as today and index 2 as tomorrow, so the sentence is only built when
            // both entries exist.
            if (weatherDailyList.size > 2) {
                val todayDate = weatherDailyList[1]
                // Temperature text example: a minimum of 18 and maximum of 25 gives "18到25度",
                // while 20 and 20 gives "20度".
                val tomorrowDayDate = weatherDailyList[2]
                //今天温度
                val todayTemp = if (todayDate.minTemperature == todayDate.maxTemperature) "${todayDate.maxTemperature}度" else "${todayDate.minTemperature}到${todayDate.maxTemperature}度"
                //明日温度
                val tomorrowTemp = if (tomorrowDayDate.minTemperature == tomorrowDayDate.maxTemperature) "${tomorrowDayDate.maxTemperature}度" else "${tomorrowDayDate.minTemperature}到${tomorrowDayDate.maxTemperature}度"


                //明天天气
                val morningSkycon = tomorrowDayDate.morningSkyconNum
                val afternoonSkycon = tomorrowDayDate.afternoonSkyconNum
                //明天天气
                val morningDesc = WeatherIconHelper.getWeatherDescByCode(morningSkycon)
                val afternoonDesc = WeatherIconHelper.getWeatherDescByCode(afternoonSkycon)
                // When morning and afternoon map to the same description, only one word is used;
                // otherwise the text reads "morning转afternoon".
                val weatherDesc = if (morningDesc == afternoonDesc)
                    morningDesc
                else
                    "${morningDesc}转$afternoonDesc"

                // The complete broadcast text; it doubles as the cache key compared against
                // currentCity.
                val city =
                    "晴空日历，为您播报，今天天气" +
                            WeatherIconHelper.getWeatherDescByStatus(realtimeData.skycon) +
                            "，温度" +
                            todayTemp + "，空气质量" +
                            WeatherIconHelper.getAirQualityName(todayDate.airQuality) +
                            "，明天天气，" +
                            weatherDesc + "，温度" +
                            tomorrowTemp + "，空气质量" +
                            WeatherIconHelper.getAirQualityName(tomorrowDayDate.airQuality)
                // If the text matches the last request, the file already saved at audioFilePath is
                // replayed with no new text2audio call. Otherwise the text is stored, a dialog is
                // shown, and the reply comes back through the audioUrl observer.
                if (mViewModel.currentCity == city) {
                    loadAndPlayAudio()
                } else {
                    mViewModel.currentCity = city
                    LoadingUtils.showAudioLoadingDialog(requireContext())
                    mViewModel.text2audio(city)
                }
            }
        }
    }


    private fun loadAndPlayAudio() {
        // 创建新的 SoundPool
        soundPool = SoundPool.Builder().setMaxStreams(2).build()
        val firstSoundId = soundPool?.load(requireContext(), R.raw.play_audio, 1)
        val secondSoundId = soundPool?.load(audioFilePath, 1)
        // The early return happens after both loads have already been queued on the new pool.
        if (!File(audioFilePath).exists()) {
            return
        }
        // 获取音频时长
        val mediaPlayer = MediaPlayer().apply {
            setDataSource(audioFilePath)
            // The file is prepared synchronously only to read its length, which sets the
            // stopRunnable delay.
            prepare()
        }
        val duration = mediaPlayer.duration.toLong() // 获取音频时长（毫秒）
        mediaPlayer.release()
        // 标志变量，确保两个 `setOnLoadCompleteListener` 都加载成功
        var audioSuccessLoadCount = 0

        // The listener fires once per loaded sample, and the dialog is closed on each call. The
        // counter counts only successful loads, so playback starts on the second success.
        soundPool?.setOnLoadCompleteListener { pool, _, status ->
            LoadingUtils.closeDialog()
            if (status == 0) { // 0 表示加载成功
                startAudioAnimation()
                audioSuccessLoadCount++

                // 两个音频都加载成功，才播放
                if (audioSuccessLoadCount == 2) {
                    // 播放第一个音频（play_audio）
                    firstSoundId?.let {
                        // The cue plays at volume 0.6 and the spoken file at 1.0, both at normal
                        // rate with loop set to 0 (play once).
                        firstStreamId = pool.play(it, 0.6f, 0.6f, 1, 0, 1.0f)
                    }

                    // 播放第二个音频（外部音频）
                    secondSoundId?.let {
                        secondStreamId = pool.play(it, 1.0f, 1.0f, 1, 0, 1.0f)
                        // 在音频播放完成后，重置生成状态
                        handler.postDelayed(stopRunnable, duration)
                    }
                }
            } else {
                // After a failed load the counter cannot reach 2, so neither sound plays.
                ToastUtil.showShort("播放失败，请重试")
            }
        }
    }

    private fun postRealtimeEvent() {
        // Sends the realtime data together with daily entry 1, the same payload as the non-manual
        // branch of requestWeatherEvent.
        EventBus.getDefault().post(
            WeatherDetailEvent(
                weatherHomeBean.realtimeData,
                weatherHomeBean.weatherDailyList[1]
            )
        )

    }
}
