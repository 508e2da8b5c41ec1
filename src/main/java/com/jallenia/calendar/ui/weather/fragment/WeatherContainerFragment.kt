/*
 * Hosts a ViewPager2 of per-city weather pages and keeps it in step with the view model's address
 * list, the saved selected area id, a row of indicator dots and the city-name header. LiveData
 * observers set up in initDataObserver patch or rebuild the pages when the view model reports
 * location, address or loading changes, and EventBus subscribers handle city reset, loaded
 * weather, page-select and city refresh/add/delete messages. mViewModel.addressList and
 * pageAdapter.fragments are read as parallel lists, and mViewModel.selectedIndex indexes both.
 * initView must create pageAdapter before any observer or subscriber touches it. lazyLoadData then
 * starts the view model and asks for location permission, and a granted permission leads to a
 * location fix and mViewModel.requestLocation.
 */
package com.jallenia.calendar.ui.weather.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.location.AMapLocation
import com.jallenia.base.data.bean.HomeWeatherTotalData
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.SizeUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.R
import com.jallenia.calendar.event.LoadWeatherSuccessEvent
import com.jallenia.calendar.event.SyncWeatherLineEvent
import com.jallenia.calendar.manager.LocalPlaceManager
import com.jallenia.calendar.manager.LocationPermissionManager
import com.jallenia.calendar.service.NotificationService
import com.jallenia.calendar.ui.city.activity.AddCityActivity
import com.jallenia.calendar.ui.city.activity.EditCityActivity
import com.jallenia.calendar.ui.weather.AddressStatus
import com.jallenia.calendar.ui.weather.viewmodel.WeatherContainerViewModel
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import com.jallenia.calendar.util.Analytics
import com.jallenia.calendar.util.AppResumeTracker
import com.jallenia.base.base.BaseVmDbFragment
import org.greenrobot.eventbus.EventBus
import com.jallenia.calendar.databinding.FragmentHomeContainerBinding
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.calendar.ui.weather.adapter.HomeFragmentPageAdapter as PageAdapter
import com.jallenia.calendar.event.PageSelectEvent
import com.permissionx.guolindev.PermissionX as PermissionUtils
import com.jallenia.calendar.event.RefreshWeatherEvent
import com.jallenia.calendar.event.LocationEventMessage
import com.jallenia.calendar.event.ResetCityEvent
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class WeatherContainerFragment : BaseVmDbFragment<WeatherContainerViewModel, FragmentHomeContainerBinding>() {
    /**
     * Last successful location fix, kept so the locate button and the last-city delete can reuse
     * it; null until requestAMapLocation succeeds or a REFRESH event carries a location.
     */
    private var aMapLocation: AMapLocation? = null
    /**
     * Assigned in initView; every observer, subscriber and click handler reads it, so none of them
     * may run before initView.
     */
    private lateinit var pageAdapter: PageAdapter
    private var tipDialog: Dialog? = null
    private var permissionDialog: Dialog? = null
    /**
     * Set by ResetCityEvent so the next addressChanged clears the adapter and reattaches it before
     * the new pages are set; every addressChanged resets it to false.
     */
    private var pendingReload = false
    /**
     * Public; set by DELETE handling so that the next onPageSelected defers selectAddress by 500
     * ms; each page selection clears it again.
     */
    var isPageChangeSuppressed = false
    /**
     * Passed to every requestWeatherEvent call; the callback sets it to false, so once that
     * callback has run, later requests pass false.
     */
    private var autoRefresh = true

    companion object {
        /**
         * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
         */
        fun createInstance(): WeatherContainerFragment {
            val fragment = WeatherContainerFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_container
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun initDataObserver() {
        // On true, addressList[0] is taken as the located city: the header follows 500 ms later,
        // and the page at selectedIndex, when it exists, is pointed at that address and asked for
        // weather.
        mViewModel.locationChanged.observe(this) { b ->
            if (b) {
                val addressList = mViewModel.addressList
                mDataBinding.llIndicator.postDelayed(Runnable { selectAddress(addressList[0]) }, 500)
                if (pageAdapter.fragments.size > mViewModel.selectedIndex) {
                    val weatherFragment = pageAdapter.fragments[mViewModel.selectedIndex] as WeatherFragment
                    weatherFragment.setAddress(addressList[0])
                    weatherFragment.requestWeatherEvent(autoRefresh) { autoRefresh = false }
                }
            }
        }
        //地址列表信息监听
        mViewModel.addressChanged.observe(this) { b ->
            if (b) {
                // After a reset the old pages are dropped and the adapter is set again, so the
                // pager does not keep showing pages of the discarded cities.
                if (pendingReload) {
                    pageAdapter.clear()
                    mDataBinding.viewPager.adapter = pageAdapter
                }
                pendingReload = false
                val fragmentList = mViewModel.getWeatherFragments()
                mDataBinding.emptyView.visibility = View.GONE
                pageAdapter.setFragments(fragmentList)
                // Looks for the saved selected area among the addresses after index 0. Example:
                // addresses [A, B, C] with C saved gives currentItem 2, and onPageSelected then
                // updates the header and requests weather; a saved A or no match falls through and
                // selects A after 500 ms.
                val areaId = LocalPlaceManager.getSelectedAreaId()
                val addressList = mViewModel.addressList
                var findLocation = false
                for (i in 0..addressList.size - 1) {
                    if (i == 0)
                        continue
                    val addressBean = addressList[i]
                    if (areaId == addressBean.areaId) {
                        mDataBinding.viewPager.currentItem = i
                        findLocation = true
                        break
                    }
                }
                if (!findLocation) {
                    mDataBinding.llIndicator.postDelayed(Runnable { selectAddress(addressList[0]) }, 500)
                    if (pageAdapter.fragments.size > mViewModel.selectedIndex) {
                        val weatherFragment = pageAdapter.fragments[mViewModel.selectedIndex] as WeatherFragment
                        weatherFragment.requestWeatherEvent(autoRefresh) { autoRefresh = false }
                    }
                }
            }
        }
        // When there are fewer pages than addresses, a page for address 0 is inserted at the
        // front; otherwise the existing first page is repointed. Either way the pager returns to
        // page 0 after 300 ms.
        mViewModel.addressLoading.observe(this) { b ->
            if (b) {
                if (pageAdapter.fragments.size < mViewModel.addressList.size) {
                    pageAdapter.addFragmentAt(
                        WeatherFragment.newInstance(
                            mViewModel.addressList.get(0)
                        ), 0
                    )
                } else {
                    if (pageAdapter.fragments.size > 0) {
                        (pageAdapter.fragments.get(0) as WeatherFragment).setAddress(mViewModel.addressList.get(0))
                        selectAddress(mViewModel.addressList.get(0))
                    }
                }
                mDataBinding.viewPager.postDelayed(Runnable { mDataBinding.viewPager.setCurrentItem(0) }, 300
                )
            }
        }
        // Keeps page 0 as the located city; the header is updated at once only when page 0 is
        // already selected.
        mViewModel.requestingLocation.observe(this) { b ->
            if (b) {
                if (mViewModel.selectedIndex == 0) {
                    selectAddress(mViewModel.addressList[0])
                }
                mDataBinding.emptyView.visibility = View.GONE
                // With no pages yet, the first page is created, the header follows 500 ms later,
                // and the return skips the checks below.
                if (pageAdapter.fragments.size == 0) {
                    val pageFragment1 = WeatherFragment.newInstance(
                        mViewModel.addressList.get(
                            0
                        )
                    )
                    pageAdapter.addFragmentAt(pageFragment1, 0)
                    mDataBinding.viewPager.postDelayed(Runnable { selectAddress(mViewModel.addressList[0]) }, 500
                    )
                    return@observe
                }
                if (pageAdapter.fragments.size > 0) {
                    val pageFragment = pageAdapter.fragments[0] as WeatherFragment
                    // A first page that already shows a location address is reused; otherwise a
                    // new page is inserted before it, shifting every saved city one position to
                    // the right.
                    if (pageFragment.getCurrentAddress() != null && pageFragment.getCurrentAddress()!!.isLocation) {
                        pageFragment.setAddress(mViewModel.addressList.get(0))
                    } else {
                        pageAdapter.addFragmentAt(
                            WeatherFragment.newInstance(
                                mViewModel.addressList.get(0)
                            ), 0
                        )
                        mDataBinding.viewPager.postDelayed(Runnable { selectAddress(mViewModel.addressList[0]) },
                            500
                        )
                    }
                }
            }
        }

    }

    override fun initView() {
        // Binds the status-bar placeholder view to ImmersionBar so the layout accounts for the
        // system status bar.
        ImmersionBar.with(this)
            .statusBarView(mDataBinding.statusBar)
            .init()
        val childFragmentManager = childFragmentManager
        // The adapter gets a LifecycleRegistry owned by this fragment and set straight to RESUMED
        // instead of this fragment's own lifecycle; nothing in the shown code moves it afterwards.
        val lifecycle = LifecycleRegistry(this)
        lifecycle.currentState = Lifecycle.State.RESUMED
        val fragmentList: MutableList<Fragment> = ArrayList()
        pageAdapter = PageAdapter(
            childFragmentManager,
            lifecycle,
            fragmentList
        )
        // Keeps up to nine pages alive on each side of the current one, so swiping among that many
        // cities does not recreate pages.
        mDataBinding.viewPager.setOffscreenPageLimit(9)
        mDataBinding.viewPager.adapter = pageAdapter
        // topLayout is sized to exactly the status bar height.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(requireActivity())
        val params = mDataBinding.topLayout.layoutParams
        params.height = statusBarHeight
        mDataBinding.topLayout.layoutParams = params
        initListener()
    }

    override fun lazyLoadData() {
        // The weather notification follows the page shown (UpdateNotificationEvent).
        requireContext().startService(Intent(requireContext(), NotificationService::class.java))
        // The view model is initialised before the permission check, whose callback starts a
        // location fix and so needs the view model ready.
        mViewModel.init()
        LocationPermissionManager.checkPermission(false, this) { requestAMapLocation() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog and any tip or permission dialog still held, so none outlives
        // the fragment.
        LoadingUtils.closeDialog()
        if (tipDialog != null) tipDialog!!.dismiss()
        if (permissionDialog != null) permissionDialog!!.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ResetCityEvent) {
        // Clears the saved cities, empties the list and resets the selection to 0; pendingReload
        // makes the addressChanged produced by loadCurrentPlace rebuild the adapter.
        LocalPlaceManager.saveCityData("")
        mViewModel.addressList.clear()
        mViewModel.selectedIndex = 0
        pendingReload = true
        mViewModel.loadCurrentPlace()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadWeatherEvent(event: LoadWeatherSuccessEvent) {
        //网络请求的天气的id和当前viewPager的地址天气id一样，主动去刷新当前界面UI
        if (pageAdapter.fragments.size > mViewModel.selectedIndex) {
            // Only a load for the area of the page at selectedIndex refreshes the shared trend
            // data and that page; loads for other areas are ignored here.
            val pageFragment = pageAdapter.fragments[mViewModel.selectedIndex] as WeatherFragment?
            if (pageFragment != null) {
                val addressBean = pageFragment.getCurrentAddress()
                if (addressBean != null && addressBean.areaId == event.areaId) {
                    setWeatherLineData(addressBean)
                    pageFragment.requestWeatherEvent(autoRefresh) { autoRefresh = false }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppResumeTracker.onAppResume()
    }

    /**
     * Without a threadMode this runs on the posting thread (EventBus POSTING), unlike the MAIN
     * subscribers. Position 0 refreshes the page at selectedIndex, which need not be page 0.
     */
    @Subscribe
    fun pageSelectEvent(event: PageSelectEvent) {
        if (event.position == 0) {
            refreshCurrentWeather()
        }
    }

    private fun initListener() {
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Both guards drop positions that the adapter or the address list cannot serve, so
                // addressList[position] below is in range.
                if (position > pageAdapter.getItemCount() - 1) return
                if (mViewModel.addressList.size - 1 < position) return
                mViewModel.selectedIndex = position

                val address =
                    mViewModel.addressList.get(position)
                if (isPageChangeSuppressed) { //删除城市后延迟选中
                    mDataBinding.viewPager.postDelayed(Runnable { selectAddress(address) }, 500)
                } else {
                    selectAddress(address)
                }
                // The flag is one-shot: only the first selection after a delete is deferred.
                isPageChangeSuppressed = false
                // The page is both refreshed and asked for weather, and the page-at-index guard
                // keeps this a no-op when pages and addresses are out of step.
                refreshCurrentWeather()
                if (pageAdapter.fragments.size > mViewModel.selectedIndex) {
                    val weatherFragment = pageAdapter.fragments[mViewModel.selectedIndex] as WeatherFragment
                    weatherFragment.requestWeatherEvent(autoRefresh) { autoRefresh = false }
                }
                super.onPageSelected(position)
            }
        })
        mDataBinding.ivEditCity.setOnClickListener { v ->
            Analytics.onEvent("home_add_city")
            startActivity(Intent(requireActivity(), EditCityActivity::class.java))
            requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        mDataBinding.ivLocate.setOnClickListener { v ->
            LocationPermissionManager.requestPermission(false, requireActivity()) { checkLocationPermission() }
        }
        mDataBinding.ivShare.setOnClickListener { v ->
            Analytics.onEvent("home_share")
            if (pageAdapter.fragments.size > mViewModel.selectedIndex) {
                val weatherFragment = pageAdapter.fragments[mViewModel.selectedIndex] as WeatherFragment
                // The page is scrolled to the top before sharing begins.
                weatherFragment.scrollToTop()
                weatherFragment.shareWeather()
            }
        }
        mDataBinding.ivAudio.setOnClickListener { v ->
            playAudioAnimation()
        }
        // As edit cities' 添加城市: the saved cities and the located place, so an added city is refused.
        mDataBinding.ivAddCity.setOnClickListener {
            // Entries with location set are filtered out of the list; when no entry is located,
            // POSITION_BEAN gets null.
            startActivity(Intent(activity, AddCityActivity::class.java)
                .putExtra(AddCityActivity.LIST_BEAN, ArrayList(mViewModel.addressList.filter { !it.location }))
                .putExtra(AddCityActivity.POSITION_BEAN, mViewModel.addressList.firstOrNull { it.location }))
        }
    }

    /**
     * 地址选择事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LocationEventMessage) {
        val addressStatus = event.status
        // The empty view is hidden for every status, including the ones that do nothing.
        mDataBinding.emptyView.visibility = View.GONE
        when (addressStatus) {
            AddressStatus.REFRESH ->
                run {
                    // A fix from the edit screen's locate row replaces the located page.
                    event.location?.let {
                        aMapLocation = it
                        // A non-numeric adCode becomes 0 instead of throwing, e.g. "110105" gives
                        // 110105 and any other text gives 0.
                        mViewModel.requestLocation(it.longitude.toString(), it.latitude.toString(), it.aoiName, it.adCode.toIntOrNull() ?: 0)
                    }
                    // Pages and addresses take the order of the saved cities (edit cities' reorder);
                    // the located city, when not saved, stays first; the jump below is not smoothed, as
                    // the pages may just have moved.
                    val order = LocalPlaceManager.getCityList().map { it.areaId }
                    // indexOf returns -1 for areas absent from the saved list, so they sort before
                    // every saved city, and sortBy is stable. Example: saved [B, A] and list [L,
                    // A, B] give keys L=-1, A=1, B=0, hence [L, B, A]; pages use the same keys,
                    // and a page with a null address also sorts first.
                    mViewModel.addressList.sortBy { order.indexOf(it.areaId) }
                    pageAdapter.fragments.sortBy { order.indexOf((it as WeatherFragment).getCurrentAddress()?.areaId) }
                    // The adapter is told the whole data set changed, because the pages were
                    // reordered in place.
                    pageAdapter.notifyDataSetChanged()
                    val changeAreaId: Int = LocalPlaceManager.getSelectedAreaId()
                    val addressBeans = mViewModel.addressList
                    // The loop does not break, so with duplicate area ids the last matching index
                    // is the one shown.
                    for (i in 0..addressBeans.size - 1) {
                        val addressBean = addressBeans[i]
                        if (changeAreaId == addressBean.areaId) {
                            mDataBinding.viewPager.setCurrentItem(i, false)
                        }
                    }
                }

            AddressStatus.ADD -> {
                // The located city is put first only when it is known (areaId not 0) and not
                // already among the saved cities.
                val areaIds = LocalPlaceManager.getCityList()
                val locationbean = LocalPlaceManager.getLocationCity()
                var hasInAreas = false
                for (areaBean in areaIds) {
                    if (areaBean.areaId == locationbean.areaId) {
                        hasInAreas = true
                    }
                }
                val hasAddress = locationbean.areaId != 0
                if (!hasInAreas && hasAddress) {
                    areaIds.add(0, locationbean)
                }
                // With no cities at all, nothing is changed.
                if (areaIds.size == 0) return
                val changeAreaId: Int = LocalPlaceManager.getSelectedAreaId()
                // The address list is replaced, but only a page for the selected area is appended
                // at the end, and the pager moves to that last page after 500 ms. Example: saved
                // [A, B, C] with C selected and an unsaved located L give addresses [L, A, B, C]
                // plus a new last page for C.
                mViewModel.addressList = areaIds
                var temp: MyAddressBean.ItemAddressBean? = null
                for (addressBean in areaIds) {
                    if (changeAreaId == addressBean.areaId) {
                        temp = addressBean
                        break
                    }
                }
                temp?.let {
                    pageAdapter.addFragment(WeatherFragment.newInstance(it))
                    mDataBinding.viewPager.postDelayed(Runnable {
                        mDataBinding.viewPager.setCurrentItem(pageAdapter.getItemCount() - 1)
                    }, 500)
                }
            }

            AddressStatus.FIRST_ADD -> {
                // With no saved cities, the list becomes just the located city, even one with
                // areaId 0, for which selectAddress shows the manual-choice prompt.
                val areaIds2 = LocalPlaceManager.getCityList()
                val locationbean2 = LocalPlaceManager.getLocationCity()
                if (areaIds2.size == 0) {
                    areaIds2.add(locationbean2)
                }
                LocalPlaceManager.getSelectedAreaId()
                mViewModel.addressList = areaIds2
                mDataBinding.llIndicator.postDelayed(Runnable { selectAddress(mViewModel.addressList[0]) }, 500
                )
                // The page at selectedIndex, when present, is repointed to the first address and
                // asked for weather.
                if (pageAdapter.fragments.size > mViewModel.selectedIndex) {
                    val weatherFragment = pageAdapter.fragments[mViewModel.selectedIndex] as WeatherFragment?
                    if (weatherFragment != null) {
                        weatherFragment.setAddress(mViewModel.addressList[0])
                        weatherFragment.requestWeatherEvent(autoRefresh) { autoRefresh = false }
                    }
                }
            }

            AddressStatus.DELETE -> {
                // An area id of 0 is ignored.
                val areaid: Int = event.areaId
                if (areaid == 0) return
                isPageChangeSuppressed = true
                val fragmentList = pageAdapter.fragments
                var fragment: Fragment? = null
                var addressData = MyAddressBean.ItemAddressBean()
                val viewModelAddressList = mViewModel.addressList
                // Finds index i of the deleted area and takes fragments[i] as its page.
                // selectedIndex drops by one when it is at or after i, clamped at 0: selected 2
                // with index 1 deleted gives 1, and selected 0 with index 0 deleted gives -1, then
                // 0.
                if (viewModelAddressList.size > 1) {
                    run {
                        var i = 0
                        val addressListSize: Int = viewModelAddressList.size - 1
                        while (i <= addressListSize) {
                            if (areaid == viewModelAddressList[i].areaId) {
                                fragment = fragmentList[i]
                                addressData = (viewModelAddressList[i])
                                if (mViewModel.selectedIndex >= i) {
                                    mViewModel.selectedIndex = mViewModel.selectedIndex - 1
                                    if (mViewModel.selectedIndex < 0) {
                                        mViewModel.selectedIndex = 0
                                    }
                                }
                                break
                            }
                            i++
                        }
                    }
                    if (fragment != null) {
                        // The address and its page are removed together, and the header is moved
                        // to the new selectedIndex after 500 ms.
                        mViewModel.removeAddress(addressData)
                        pageAdapter.removeFragments(listOf(fragment!!))
                        mDataBinding.viewPager.postDelayed(Runnable {
                            selectAddress(viewModelAddressList[mViewModel.selectedIndex])
                        }, 500)
                    }
                } else { //只剩一个城市时，有定位就按定位重新添加，否则显示空页面
                    // locationChanged is set to false first, so its observer does nothing. With a
                    // stored fix the view model adds the located place back; without one all pages
                    // are cleared and the empty view is shown.
                    mViewModel.locationChanged.value = false
                    if (aMapLocation != null) {
                        mViewModel.addLocationWhenNoAddress(
                            aMapLocation?.longitude.toString(),
                            aMapLocation?.latitude.toString(),
                            aMapLocation!!.aoiName
                        )
                    } else {
                        pageAdapter.clear()
                        mDataBinding.emptyView.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshWeatherEvent) {
        refreshCurrentWeather()
    }

    /**
     * 选中的地址赋值
     *
     * @param addressBean
     */
    private fun selectAddress(addressBean: MyAddressBean.ItemAddressBean) {
        // tvCityName is given wrap_content layout params with a 4 dp right margin on every call.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.rightMargin = SizeUtil.dp2px(4f)
        mDataBinding.tvCityName.layoutParams = params
        // Only a positive area id is saved as the selection; otherwise the prompt text is shown
        // and the saved selection stays as it was.
        if (addressBean.areaId > 0) {
            mDataBinding.tvCityName.text = addressBean.areaName
            LocalPlaceManager.setSelectedAreaId(addressBean.areaId)
        } else {
            mDataBinding.tvCityName.text = "请手动选择城市"
        }
        refreshIndicators()
        setWeatherLineData(addressBean)
    }

    /**
     * 读取缓存的每日天气和四十天趋势，发送同步事件
     *
     * @param address
     */
    private fun setWeatherLineData(address: MyAddressBean.ItemAddressBean) {
        // viewModelScope runs on the main dispatcher by default, so the cache read and the Gson
        // parse happen on the main thread. The cache is keyed by the area id as a string, and an
        // empty entry or a null parse result posts nothing.
        mViewModel.viewModelScope.launch {
            val homeWeatherStr = CacheUtil.getSharedPreferences(address.areaId.toString())
            if (!TextUtils.isEmpty(homeWeatherStr)) {
                val homeWeatherTotalData = Gson().fromJson(
                    homeWeatherStr,
                    HomeWeatherTotalData::class.java
                )
                if (homeWeatherTotalData != null) {
                    EventBus.getDefault().post(
                        SyncWeatherLineEvent(
                            homeWeatherTotalData.weatherHomeBean.weatherDailyList,
                            homeWeatherTotalData.fortyDayTrendBean
                        )
                    )
                }
            }
        }

    }

    private fun refreshCurrentWeather() {
        // A silent no-op when selectedIndex has no page.
        if (pageAdapter.fragments.size > mViewModel.selectedIndex) {
            val weatherFragment = pageAdapter.fragments[mViewModel.selectedIndex] as WeatherFragment
            weatherFragment.refreshWeather()
        }
    }

    /**
     * 添加所有城市指示器
     */
    private fun refreshIndicators() {
        // Rebuilds one 4 dp dot per address, and writes isSelect onto each address bean as a side
        // effect. The position icon shows only when the selected address has the located city's
        // area id.
        mDataBinding.llIndicator.removeAllViews()
        val addressBeans = mViewModel.addressList
        var isLocation = false
        // A bounds check for an empty list or a stale index.
        if (mViewModel.selectedIndex <= addressBeans.size - 1) {
            isLocation =
                addressBeans[mViewModel.selectedIndex].areaId == LocalPlaceManager.getLocationCity().areaId
        }
        for (i in 0..addressBeans.size - 1) {
            addressBeans[i].isSelect = mViewModel.selectedIndex == i
            val view =
                LayoutInflater.from(requireContext()).inflate(R.layout.item_weather_indicator, null)
            val ivIndicators = view.findViewById<ImageView>(R.id.ivIndicator)
            val params = LinearLayout.LayoutParams(SizeUtil.dp2px(4f), SizeUtil.dp2px(4f))
            params.rightMargin = SizeUtil.dp2px(4f)
            view.layoutParams = params
            ivIndicators.isSelected = addressBeans[i].isSelect
            mDataBinding.llIndicator.addView(view)
        }
        ViewUtil.showIf(mDataBinding.ivPosition, isLocation)
    }

    private fun checkLocationPermission() {
        // Only the fine location grant is checked; without it the click does nothing. A stored fix
        // is reused without asking for a new one, and no adCode is passed in that call.
        if (PermissionUtils.isGranted(
                Utils.getApp(), "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            if (aMapLocation == null) {
                requestAMapLocation()
            } else {
                mViewModel.requestLocation(
                    aMapLocation!!.longitude.toString(),
                    aMapLocation!!.latitude.toString(),
                    aMapLocation!!.aoiName
                )
            }
        }
    }

    /**
     * 主要判断定位成功或者失败
     */
    private fun requestAMapLocation() {
        // Logs the analytics event on every call, including calls from the locate button.
        Analytics.onEvent("permission_location_agree")
        LocalPlaceManager.startLocation(
            requireContext().getApplicationContext()
        ) { location ->
            if (location.errorCode != 0) { //定位错误码
                LocationPermissionManager.showLocationFailed(
                    1,
                    false,
                    requireActivity()
                ) {
                }
            } else {
                // The fix is stored before the request, so later locate taps and last-city deletes
                // can reuse it.
                aMapLocation = location
                mViewModel.requestLocation(
                    location.longitude.toString(),
                    location.latitude.toString(),
                    location.aoiName,
                    location.adCode.toIntOrNull() ?: 0
                )
            }
        }
    }

    private fun playAudioAnimation() {
        // Toggles audio on the current page, passing it the audio button view.
        if (pageAdapter.fragments.size > mViewModel.selectedIndex) {
            val weatherFragment = pageAdapter.fragments[mViewModel.selectedIndex] as WeatherFragment
            weatherFragment.toggleWeatherAudio(mDataBinding.ivAudio)
        }
    }

}
