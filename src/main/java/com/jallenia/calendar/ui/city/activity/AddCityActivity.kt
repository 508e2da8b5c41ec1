/*
 * Lets the user choose a city in one of two ways: from three grids (hot places, a default city
 * list and name-search results), or from the device location. The intent extras read in initVar
 * decide whether the ViewModel is seeded with existing addresses, and whether the flow began at
 * the splash screen. Grid clicks go to the ViewModel by position. Its LiveData then fills the
 * grids, opens SecondaryCityActivity for a chosen place, or posts a LocationEventMessage and moves
 * to MainActivity once a city is added or a located place is saved. Locating runs a chain of GPS
 * check, permission request and dialogs, and pendingPermissionCheck carries the state across a
 * trip to system settings.
 */
package com.jallenia.calendar.ui.city.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.R
import com.jallenia.base.data.bean.MyAddressBean.ItemAddressBean
import com.jallenia.base.data.model.Place
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.manager.LocalPlaceManager
import com.jallenia.calendar.ui.city.viewmodel.AddCityViewModel
import com.jallenia.calendar.ui.main.MainActivity
import com.jallenia.calendar.ui.weather.AddressStatus
import com.jallenia.calendar.util.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jallenia.calendar.databinding.ActivityAddCityBinding
import com.jallenia.calendar.util.Analytics
import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration
import com.jallenia.calendar.event.LocationEvent
import com.jallenia.calendar.event.LocationEventMessage
import com.jallenia.calendar.ui.city.adapter.SelectHotPlaceAdapter as PlaceAdapter
import com.gyf.immersionbar.ImmersionBar
import com.permissionx.guolindev.PermissionX

class AddCityActivity : AdBaseActivity<AddCityViewModel, ActivityAddCityBinding>() {

    /**
     * Keys for the extras read in initVar. LIST_BEAN and IS_FROM_SPLASH are also forwarded to
     * SecondaryCityActivity.
     */
    companion object {
        // 为 Intent 定义 key
        const val IS_FROM_SPLASH = "is_from_splash"
        const val LIST_BEAN = "listBean"
        const val POSITION_BEAN = "positionBean"
        const val IS_EDIT_CITY = "isEditCity"
    }

    private lateinit var hotPlaceAdapter: PlaceAdapter
    private lateinit var searchPlaceAdapter: PlaceAdapter
    private lateinit var placeAdapter: PlaceAdapter

    /**
     * Set by the location dialog just before it sends the user to GPS or app settings. onResume
     * reads it once on return and then clears it.
     */
    private var pendingPermissionCheck = false
    private var isFromSplash = false
    private var locationDialog: Dialog? = null
    /**
     * Both stay null when the launching intent lacks the extra. selectedAddress counts as a real
     * location only when its areaId is above 0, which is also the rule for showing its name in
     * tvAddress.
     */
    private var addressList: ArrayList<ItemAddressBean>? = null
    private var selectedAddress: ItemAddressBean? = null
    private var isEditCity = false

    override fun initVar() {
        isFromSplash = intent.getBooleanExtra(IS_FROM_SPLASH, false)
        addressList = intent.getSerializableExtra(LIST_BEAN) as ArrayList<ItemAddressBean>?
        selectedAddress = intent.getSerializableExtra(POSITION_BEAN) as ItemAddressBean?
        isEditCity = intent.getBooleanExtra(IS_EDIT_CITY, false)
    }

    override fun initView() {
        // 沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(findViewById<View>(R.id.clTitleBar)).init()

        // 设置标题文本
        findViewById<TextView>(R.id.tvTitle).text = "添加城市"

        // 设置当前定位
        selectedAddress?.takeIf { it.areaId > 0 }?.let {
            mDataBinding.tvAddress.text = it.areaName
        }

        // ✨ 初始化所有 Adapter 和 RecyclerView
        initAdapters()

        // ✨ 绑定所有点击和文本变化事件
        bindListeners()
    }

    /**
     * selectedPlaceLive leads to the secondary city screen, while addSuccess and localPlaceSaved
     * are the two routes that end in MainActivity.
     */
    override fun initDataObserver() {
        // 监听加载状态
        mViewModel.loading.observe(this) { showLoadingObserver(it) }

        // 监听城市重复/添加成功状态
        mViewModel.addSuccess.observe(this) { onDuplicateCheck(it) }

        // 监听城市选中事件
        mViewModel.selectedPlaceLive.observe(this) { openSecondaryCity(it) }

        // ✨ 监听各个列表数据的变化
        mViewModel.localPlaces.observe(this) { submitHotPlaces(it) }
        mViewModel.searchPlaces.observe(this) { submitSearchPlaces(it) }
        mViewModel.cityPlaces.observe(this) { submitPlaces(it) }

        // ✨ 监听本地定位城市保存完成事件
        mViewModel.localPlaceSaved.observe(this) { onSaveFinished(it) }
    }

    /**
     * When the flow starts from the splash screen, seeding the ViewModel with the passed address
     * list and preselected place is skipped. The default lists are loaded in every case.
     */
    override fun loadData() {
        if (!isFromSplash) {
            addressList?.takeIf { it.isNotEmpty() }?.let { mViewModel.replaceAddresses(it) }
            selectedAddress?.takeIf { it.areaId > 0 }?.let { mViewModel.selectPlace(it) }
        }

        // 加载默认城市列表
        mViewModel.loadInitialPlaces()
    }

    override fun getLayoutId() = com.jallenia.calendar.R.layout.activity_add_city

    override fun regEvent(): Boolean = true

    // --- 以下是所有辅助方法 ---
    private fun initAdapters() {
        // Must run before bindListeners, which attaches click listeners to these lateinit
        // adapters. Each grid has 4 columns with the same spacing: rvPlace shows hot places,
        // rvPlace3 search results and rvPlace2 the default city list.
        hotPlaceAdapter = PlaceAdapter(ArrayList())
        searchPlaceAdapter = PlaceAdapter(ArrayList())
        placeAdapter = PlaceAdapter(ArrayList())

        // 统一设置布局管理器和间距装饰器
        val spanCount = 4
        val spacing = resources.getDimensionPixelSize(R.dimen.city_grid_spacing)

        mDataBinding.rvPlace.apply {
            layoutManager = GridLayoutManager(this@AddCityActivity, spanCount)
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing))
            adapter = hotPlaceAdapter
        }
        mDataBinding.rvPlace3.apply {
            layoutManager = GridLayoutManager(this@AddCityActivity, spanCount)
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing))
            adapter = searchPlaceAdapter
        }
        mDataBinding.rvPlace2.apply {
            layoutManager = GridLayoutManager(this@AddCityActivity, spanCount)
            addItemDecoration(GridSpacingItemDecoration(spanCount, spacing))
            adapter = placeAdapter
        }
    }

    private fun bindListeners() {
        // 返回按钮
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackClick(it) }

        // 定位按钮
        mDataBinding.rlLocation.setOnClickListener { onLocationClick(it) }

        // 搜索框监听
        mDataBinding.etPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // An empty box reloads the initial places and restores the hot and default grids
                // with their headers. Any other text runs a name search and shows only the search
                // header and grid.
                val query = s.toString()
                if (query.isEmpty()) {
                    mViewModel.loadInitialPlaces()
                    mDataBinding.tvRecommend.visibility = View.VISIBLE
                    mDataBinding.tvRecommend2.visibility = View.VISIBLE
                    mDataBinding.rvPlace2.visibility = View.VISIBLE
                    mDataBinding.rvPlace.visibility = View.VISIBLE
                    mDataBinding.tvSearch.visibility = View.GONE
                    mDataBinding.rvPlace3.visibility = View.GONE
                } else {
                    mViewModel.findPlaceByName(query)
                    mDataBinding.tvRecommend.visibility = View.GONE
                    mDataBinding.tvRecommend2.visibility = View.GONE
                    mDataBinding.rvPlace2.visibility = View.GONE
                    mDataBinding.rvPlace.visibility = View.GONE
                    mDataBinding.tvSearch.visibility = View.VISIBLE
                    mDataBinding.rvPlace3.visibility = View.VISIBLE
                }
            }
        })

        // RecyclerView 点击事件
        hotPlaceAdapter.setOnItemClickListener { adapter, view, position ->
            onHotPlaceClick(adapter, view, position)
        }
        searchPlaceAdapter.setOnItemClickListener { adapter, view, position ->
            onSearchCityClick(adapter, view, position)
        }
        placeAdapter.setOnItemClickListener { adapter, view, position ->
            onPlaceCityClick(adapter, view, position)
        }
    }

    // --- 所有回调事件的处理逻辑 ---
    private fun showLoadingObserver(isShow: Boolean) {
        if (isShow) LoadingUtils.showLoadingDialog(this@AddCityActivity) else LoadingUtils.closeDialog()
    }

    /**
     * A false value shows a toast saying the city cannot be added twice, and the user stays on
     * this screen. True goes straight to the main screen.
     */
    private fun onDuplicateCheck(isSuccess: Boolean) {
        if (isSuccess) {
            startMainWithLocation(null)
        } else {
            ToastUtil.showShort("无法重复添加")
        }
    }

    private fun openSecondaryCity(place: Place) {
        // Forwards the picked place together with the same address list and splash flag that this
        // screen received.
        val intent = Intent(this@AddCityActivity, SecondaryCityActivity::class.java).apply {
            putExtra("place", place)
            putExtra(LIST_BEAN, addressList)
            putExtra(IS_FROM_SPLASH, isFromSplash)
        }
        startActivity(intent)
    }

    private fun submitHotPlaces(places: List<Place>?) {
        // toMutableList gives the adapter its own list copy. The other two grids are filled the
        // same way.
        hotPlaceAdapter.setNewInstance(places?.toMutableList())
    }

    private fun submitSearchPlaces(places: List<Place>?) {
        searchPlaceAdapter.setNewInstance(places?.toMutableList())
    }

    private fun submitPlaces(places: List<Place>?) {
        placeAdapter.setNewInstance(places?.toMutableList())
    }

    /**
     * Closes the loading dialog left open by startLocating and moves on to the main screen,
     * whether isSaved is true or false.
     */
    private fun onSaveFinished(isSaved: Boolean) {
        LoadingUtils.closeDialog()
        startMainWithLocation(null)
    }

    // --- 所有点击/动作的处理逻辑 ---
    private fun onBackClick(view: View) {
        finish()
    }

    private fun onLocationClick(view: View) {
        // Does nothing when a valid address (areaId > 0) was passed in. Otherwise location
        // services must be on, or dialog type 1 appears. A granted fine-location permission then
        // starts locating directly, and a missing one triggers the request.
        if (selectedAddress == null || selectedAddress!!.areaId <= 0) {
            if (!LocationUtil.isLocationEnabled()) {
                showLocationDialog(1)
            } else {
                Analytics.onEvent("permission_manual_choose_location")
                if (PermissionX.isGranted(
                        applicationContext,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    startLocating()
                } else {
                    requestLocationPermission()
                }
            }
        }
    }

    /**
     * All three grid clicks log the same analytics event and pass only the position to the
     * matching ViewModel selector.
     */
    private fun onHotPlaceClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        Analytics.onEvent("permission_manual_choose_city")
        mViewModel.selectLocalPlace(position)
    }

    private fun onSearchCityClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        Analytics.onEvent("permission_manual_choose_city")
        mViewModel.selectSearchPlace(position)
    }

    private fun onPlaceCityClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        Analytics.onEvent("permission_manual_choose_city")
        mViewModel.selectCityPlace(position)
    }

    /**
     * 启动主页并发送定位事件
     */
    private fun startMainWithLocation(location: AMapLocation?) {
        // Both callers in this activity pass null, so no location extra is added. The event is
        // posted before MainActivity starts, tagged FIRST_ADD when the flow began at the splash
        // screen and ADD otherwise, and then this activity finishes.
        val intent = Intent(this@AddCityActivity, MainActivity::class.java).apply {
            location?.let { putExtra("amap_location", it) }
            putExtra("first_into_add_city", isFromSplash)
        }
        val status = if (isFromSplash) AddressStatus.FIRST_ADD else AddressStatus.ADD
        EventBus.getDefault().post(LocationEventMessage(location, status = status))
        startActivity(intent)
        LogUtil.d("zfj", "finish3")
        finish()
    }

    /**
     * Runs after a denied request and picks the dialog to show. Type 1 appears when location
     * services are off, type 2 when the system will no longer show a rationale, and type 3 when it
     * still will. It returns quietly if the fine-location permission turns out to be granted.
     */
    private fun checkLocationPermission() {
        if (!LocationUtil.isLocationEnabled()) {
            showLocationDialog(1)
            return
        }

        val hasPermission = PermissionX.isGranted(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (hasPermission) return

        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (!shouldShowRationale) {
            showLocationDialog(2)
        } else {
            showLocationDialog(3)
        }
    }

    private fun requestLocationPermission() {
        // Asks for fine and coarse location together. Locating starts only when both are granted;
        // any denial falls back to checkLocationPermission to choose a dialog.
        PermissionX.init(this@AddCityActivity)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .request { isAllGranted, grantedList, deniedList ->
                if (isAllGranted) {
                    LogUtil.d("zfj", "requestAMapLocation1")
                    startLocating()
                } else {
                    checkLocationPermission()
                }
            }
    }

    /**
     * The loading dialog shown here stays open until onLocationResult reports a failure or
     * onSaveFinished closes it after the place is saved.
     */
    private fun startLocating() {
        Analytics.onEvent("permission_location_agree")
        LoadingUtils.showLoadingDialog(this@AddCityActivity, "定位中")
        LocalPlaceManager.requestLocation(applicationContext) { location ->
            onLocationResult(location)
        }
    }

    private fun onLocationResult(location: AMapLocation) {
        // On success, the manager's flag and index are reset to false and 0 before the ViewModel
        // resolves a place from the longitude, latitude and AOI name. Its localPlaceSaved result
        // then ends the flow. On any error code, the loading dialog closes and the GPS dialog
        // (type 1) appears.
        if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
            LocalPlaceManager.setLocationFlag(false)
            LocalPlaceManager.setLocationIndex(0)
            mViewModel.getLocalPlaceByLocation(
                location.longitude.toString(),
                location.latitude.toString(),
                location.aoiName,
                0
            )
        } else {
            LoadingUtils.closeDialog()
            showLocationDialog(1)
        }
    }

    /**
     * Dismisses any dialog still showing before opening a new one, so locationDialog refers only
     * to the latest dialog and onDestroy can close it.
     */
    private fun showLocationDialog(type: Int) {
        Analytics.onEvent("show_location_feed")
        locationDialog?.dismiss()
        locationDialog = DialogHelper.showAdRewardDialog(
            this@AddCityActivity,
            LocationDialogListener(type, this)
        )
    }

    // --- 生命周期与事件 ---
    override fun onBackPressed() {
        finish()
    }

    /**
     * Closes both the location dialog and the loading dialog so neither outlives the activity
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationDialog?.dismiss()
        LoadingUtils.closeDialog()
    }

    /**
     * Every resume with location services off shows dialog type 1 again and skips the pending
     * check. After a trip to settings, there are three outcomes: a granted permission starts
     * locating, a permission the system still offers a rationale for is requested again, and
     * otherwise nothing happens. The flag is cleared in all three cases, so the check runs once
     * per trip.
     */
    override fun onResume() {
        super.onResume()
        if (!LocationUtil.isLocationEnabled()) {
            showLocationDialog(1)
            return
        }
        if (pendingPermissionCheck) {
            if (PermissionX.isGranted(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                LogUtil.d("zfj", "requestAMapLocation3")
                startLocating()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                requestLocationPermission()
            }
            pendingPermissionCheck = false
        }
    }

    /**
     * Any LocationEvent delivered on the main thread closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LocationEvent) {
        LogUtil.d("zfj", "finish4")
        finish()
    }

    /**
     * Maps the dialog's left button to the next step by type. Type 1 opens the GPS settings and
     * type 2 opens this app's settings page; both set pendingPermissionCheck so that onResume
     * checks again on return. Any other type requests the permission again. The right button only
     * shows a toast asking the user to choose a city by hand.
     */
    private class LocationDialogListener(
        private val type: Int,
        private val activity: AddCityActivity
    ) : DialogHelper.ClickListener {
        override fun onLeftClick() {
            when (type) {
                1 -> {
                    activity.pendingPermissionCheck = true
                    LocationUtil.openGpsSettings(activity)
                }

                2 -> {
                    activity.pendingPermissionCheck = true
                    AppUtil.toSelfSettingActivity(activity)
                }

                else -> {
                    activity.requestLocationPermission()
                }
            }
        }

        override fun onRightClick() {
            ToastUtil.showShort("请手动选择城市")
        }
    }
}
