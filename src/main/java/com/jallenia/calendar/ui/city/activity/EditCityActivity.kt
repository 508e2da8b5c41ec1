/*
 * Manages the saved weather cities: the current or located place is shown as a list header, and
 * the saved places are shown as draggable rows below it. The rows are driven by LiveData from
 * EditCityViewModel. initView builds the adapter and header and then wires the listeners; loadData
 * starts loadAddressList, and initDataObserver reacts to the ready, currentPlace, addressList and
 * loading values. The view model's loading flag serves as edit mode: it switches the title label,
 * the adapter's edit mode and the header's delete icon. Picking a place, or getting a successful
 * location fix, saves the area id, posts a REFRESH LocationEventMessage and finishes the screen.
 */
package com.jallenia.calendar.ui.city.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.jallenia.base.data.bean.MyAddressBean
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LocationUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.calendar.AdBaseActivity
import com.jallenia.calendar.R
import com.jallenia.calendar.manager.LocalPlaceManager
import com.jallenia.calendar.ui.city.viewmodel.EditCityViewModel
import com.jallenia.calendar.ui.weather.AddressStatus
import com.jallenia.calendar.util.DialogHelper

import com.jallenia.calendar.databinding.ActivityEditCityBinding
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.calendar.event.LocationEventMessage
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.permissionx.guolindev.PermissionX as PermissionUtils
import com.jallenia.calendar.ui.city.adapter.SelectWeatherAdapter as PlaceAdapter
import unnamed.WeatherResources.INSTANCE as WeatherIconHelper

/**
 * @Description 城市编辑
 */
class EditCityActivity : AdBaseActivity<EditCityViewModel, ActivityEditCityBinding>() {

    /**
     * Its data list is changed directly on delete and on drag, then handed back to the view model.
     */
    private lateinit var placeAdapter: PlaceAdapter

    /**
     * Title-bar action that toggles edit mode; its label and colour follow the loading LiveData.
     */
    private lateinit var rightTextView: TextView

    /**
     * Add-city entry, hidden by the addressList observer once there are more than 8 places.
     */
    private lateinit var footerView: TextView

    /**
     * Header row for the current place, inflated from item_edit_weather and redrawn by
     * refreshHeaderView.
     */
    private lateinit var headerView: View

    /**
     * Holds at most one location dialog: it is dismissed before being replaced and again in
     * onDestroy.
     */
    private var dialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_city
    }

    /**
     * The loading dialog opened here stays up until currentPlace first emits or onStop runs.
     * bindListeners comes last because it reads all three lateinit views.
     */
    override fun initView() {
        ImmersionBar.with(this@EditCityActivity).statusBarDarkFont(true)
            .titleBar(findViewById<View>(com.jallenia.base.R.id.clTitleBar)).init()
        LoadingUtils.showLoadingDialog(this@EditCityActivity)
        rightTextView = findViewById(com.jallenia.base.R.id.tvRight)
        footerView = findViewById(R.id.tvRightAdd)
        rightTextView.setText("编辑")
        rightTextView.setTextColor(resources.getColor(com.jallenia.base.R.color.color_333333))
        ViewUtil.show(rightTextView)
        ViewUtil.show(footerView)

        // Starts empty; the addressList observer fills it through setList.
        placeAdapter = PlaceAdapter(ArrayList())
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        headerView = LayoutInflater.from(this).inflate(R.layout.item_edit_weather, null)
        placeAdapter.addHeaderView(headerView)
        // Drag is always enabled; starting a drag switches on edit mode.
        placeAdapter.draggableModule.isDragEnabled = true

        mDataBinding.recyclerView.adapter = placeAdapter

        bindListeners()
    }

    private fun bindListeners() {
        findViewById<ImageView>(com.jallenia.base.R.id.ivBack).setOnClickListener { onBackPressed() }
        // Only an exact false turns edit mode on; true or a not-yet-set null both set it to false,
        // so the first tap before any value exists changes nothing visible.
        rightTextView.setOnClickListener {
            if (mViewModel.loading.value == false) {
                mViewModel.setLoading(true)
            } else {
                mViewModel.setLoading(false)
            }
        }
        footerView.setOnClickListener { openAddCity() }
        // Ignored in edit mode. Location services off gives dialog type 1; a missing fine-location
        // permission starts a request. An areaId of null or 0 means no place has been located yet,
        // so it locates; otherwise it selects the stored area.
        headerView.setOnClickListener {
            if (mViewModel.loading.value != true) {
                if (LocationUtil.isLocationEnabled()) {
                    if (PermissionUtils.isGranted(applicationContext, "android.permission.ACCESS_FINE_LOCATION")) {
                        val currentPlace = mViewModel.currentPlace.value
                        val areaId = currentPlace?.areaId
                        if (areaId == null || areaId == 0) {
                            startLocating()
                        } else {
                            finishWithLocation(areaId)
                        }
                    } else {
                        requestLocationPermission()
                    }
                } else {
                    showLocationDialog(1)
                }
            }
        }
        // A long press enters edit mode and consumes the event.
        headerView.setOnLongClickListener {
            mViewModel.setLoading(true)
            true
        }
        // This icon is shown only in edit mode for a located place (see refreshHeaderView).
        headerView.findViewById<ImageView>(R.id.iv_del).setOnClickListener {
            mViewModel.delCurrentPlace()
        }

        // Taps do nothing in edit mode. The size check skips any position past the end of data,
        // and the !! throws if the entry is null.
        placeAdapter.setOnItemClickListener { adapter, view, position ->
            if (mViewModel.loading.value != true) {
                if (placeAdapter.data.size >= position + 1) {
                    val address: MyAddressBean.ItemAddressBean? = placeAdapter.data[position]
                    finishWithLocation(address!!.areaId)
                }
            }
        }
        placeAdapter.addChildClickViewIds(R.id.iv_del, R.id.iv_edit_item)
        // The row is removed from the adapter data before the updated list is sent to the view
        // model, so the request list no longer holds the place that delPlace then deletes.
        placeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_del -> {
                    if (placeAdapter.data.size >= position + 1) {
                        val address: MyAddressBean.ItemAddressBean? = placeAdapter.data[position]
                        placeAdapter.data.removeAt(position)
                        mViewModel.updateRequestList(placeAdapter.data)
                        mViewModel.delPlace(address!!)
                    }
                }

                R.id.iv_edit_item -> {
                    mViewModel.pushPlaceAt(position)
                }
            }
        }
        // Dragging forces edit mode on. On drop, the reordered adapter list goes to the view model
        // before editPlaceByNet, so the saved order matches what is on screen.
        placeAdapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                if (mViewModel.loading.value != true) {
                    mViewModel.setLoading(true)
                }

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val currentList: List<MyAddressBean.ItemAddressBean> = placeAdapter.data
                mViewModel.updateRequestList(currentList)
                mViewModel.editPlaceByNet()
            }
        })
    }

    override fun loadData() {
        mViewModel.loadAddressList()
    }

    override fun initDataObserver() {
        // If there is no saved list (null or empty) and no located place (null or areaId 0), there
        // is nothing to edit: it opens AddCityActivity with an empty list and a new bean, then
        // closes this screen.
        mViewModel.ready.observe(this@EditCityActivity, Observer { isReady ->
            if (isReady) {
                val addressList: List<MyAddressBean.ItemAddressBean>? = mViewModel.addressList.value
                val currentPlace: MyAddressBean.ItemAddressBean? = mViewModel.currentPlace.value
                if ((addressList == null || addressList.size == 0) &&
                    (currentPlace == null || currentPlace.areaId == 0)
                ) {
                    val intent = Intent(this@EditCityActivity, AddCityActivity::class.java)
                    intent.putExtra("listBean", ArrayList<MyAddressBean.ItemAddressBean>())
                    intent.putExtra("positionBean", MyAddressBean.ItemAddressBean())
                    startActivity(intent)
                    finish()
                }
            }
        })
        // The first emission closes the loading dialog opened in initView.
        mViewModel.currentPlace.observe(this@EditCityActivity, Observer { bean ->
            LoadingUtils.closeDialog()

            refreshHeaderView()
        })
        mViewModel.addressList.observe(this@EditCityActivity, Observer { places ->
            if (places.size > 8) {
                footerView.visibility = View.GONE
            } else {
                footerView.visibility = View.VISIBLE
            }
            placeAdapter.setList(places)
        })
        // Edit mode shows the done label in the accent colour. notifyDataSetChanged redraws every
        // row under the new mEditMode, and the header is refreshed because its delete icon and
        // visibility depend on the flag.
        mViewModel.loading.observe(this@EditCityActivity, Observer { edit ->
            if (edit) {
                rightTextView.text = "完成"
                rightTextView.setTextColor(resources.getColor(R.color.color_553BFF))
            } else {
                rightTextView.text = "编辑"
                rightTextView.setTextColor(resources.getColor(com.jallenia.base.R.color.color_333333))
            }

            placeAdapter.mEditMode = edit
            placeAdapter.notifyDataSetChanged()
            refreshHeaderView()
        })
    }

    /**
     * addressList.value!! throws if the list has not loaded yet. Unlike the launch from the ready
     * observer, this passes isEditCity and keeps this screen open.
     */
    private fun openAddCity() {
        val addIntent = Intent(this, AddCityActivity::class.java)
        val addressBeans: ArrayList<MyAddressBean.ItemAddressBean> =
            ArrayList(mViewModel.addressList.value!!)
        addIntent.putExtra("positionBean", mViewModel.currentPlace.value)
        addIntent.putExtra("listBean", addressBeans)
        addIntent.putExtra("isEditCity", true)
        startActivity(addIntent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps an open dialog from outliving its window.
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    /**
     * Also closes the loading dialog when another screen, such as AddCityActivity, covers this
     * one.
     */
    override fun onStop() {
        super.onStop()
        LoadingUtils.closeDialog()
    }

    /**
     * An areaId of 0 together with a location means the located position is used. The event is
     * posted before finish so that subscribers refresh.
     */
    private fun finishWithLocation(areaId: Int, location: AMapLocation? = null) {
        LocalPlaceManager.saveSelectedAreaId(areaId)
        val msg = LocationEventMessage(location, status = AddressStatus.REFRESH)
        EventBus.getDefault().post(msg)
        finish()
    }

    /**
     * A non-zero errorCode counts as failure and shows the GPS-settings dialog (type 1). On
     * success the pending flag is cleared and the screen finishes; onStop then closes the loading
     * dialog.
     */
    private fun startLocating() {
        LoadingUtils.showLoadingDialog(this@EditCityActivity, "定位中")
        LocalPlaceManager.startLocation(applicationContext) { aMapLocation ->
            if (aMapLocation.errorCode != 0) {
                LoadingUtils.closeDialog()
                showLocationDialog(1)
            } else {
                LocalPlaceManager.setLocationPending(false)
                finishWithLocation(0, aMapLocation)
            }
        }
    }

    /**
     * The type decides the left button in LocationDialogListener: 1 opens GPS settings, 2 opens
     * app settings, anything else asks for permission again.
     */
    private fun showLocationDialog(type: Int) {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog =
            DialogHelper.showAdRewardDialog(this@EditCityActivity, LocationDialogListener(type, this@EditCityActivity))
    }

    /**
     * Does nothing while location services are off. If the user grants every requested permission,
     * location starts; otherwise checkLocationPermission decides which dialog to show.
     */
    private fun requestLocationPermission() {
        if (LocationUtil.isLocationEnabled()) {
            PermissionUtils.init(this@EditCityActivity).permissions(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            ).request { isAllGranted, granted, deniedForever ->
                if (isAllGranted) {
                    // 已经獲取擁有的权限，执行需要权限的方法
                    startLocating()
                } else {
                    checkLocationPermission()
                }
            }
        }
    }

    /**
     * Returns quietly if fine location was granted even though coarse was not. When no rationale
     * is needed, as after a permanent denial, only the settings dialog (type 2) can help;
     * otherwise type 3 asks again.
     */
    private fun checkLocationPermission() {
        if (!LocationUtil.isLocationEnabled()) {
            showLocationDialog(1)
            return
        }

        // 1. 先检查权限是否被授予
        val isGranted = PermissionUtils.isGranted(applicationContext, "android.permission.ACCESS_FINE_LOCATION")
        if (isGranted) {
            // 如果已经获取到权限，直接返回
            return
        }

        // 判断是否需要向用户解释权限用途
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (!shouldShowRationale) {
            // 无需解释时引导前往应用设置
            showLocationDialog(2)
        } else {
            // 需要解释时再次申请权限
            showLocationDialog(3)
        }
    }

    /**
     * Does nothing while currentPlace is null. The push tag is hidden only when defaultPush is 0.
     * For a located place (areaId > 0), temperatures of 12 and 20 show as "12°~20°". In edit mode
     * the delete icon replaces the location block, and isSelect chooses the card background.
     */
    private fun refreshHeaderView() {
        val ivDelete = headerView.findViewById<ImageView>(R.id.iv_del)
        val ivLocation = headerView.findViewById<ImageView>(R.id.ivLocation)
        val tvCityName = headerView.findViewById<TextView>(R.id.tvCityName)
        val tvTemp = headerView.findViewById<TextView>(R.id.tvTemp)
        val clLocation = headerView.findViewById<LinearLayout>(R.id.cl_location)
        val rlContent = headerView.findViewById<ConstraintLayout>(R.id.rl_content)
        val ivIcon = headerView.findViewById<ImageView>(R.id.iv_icon)
        val tvPush = headerView.findViewById<TextView>(R.id.tv_push)
        val currentPlace = mViewModel.currentPlace.value
        val loading = mViewModel.loading.value ?: false
        ivLocation.visibility = View.VISIBLE
        if (currentPlace != null) {
            if (currentPlace.defaultPush == 0) {
                tvPush.visibility = View.GONE
            } else {
                tvPush.visibility = View.VISIBLE
            }
            if (currentPlace.areaId > 0) {
                tvCityName.text = currentPlace.areaName
                tvTemp.text = "${currentPlace.minTemp}°~${currentPlace.maxTemp}°"
                WeatherIconHelper.setWeatherImageLevelByStatus(ivIcon, currentPlace.skycon)
                if (loading) {
                    ivDelete.visibility = View.VISIBLE
                    clLocation.visibility = View.GONE
                } else {
                    ivDelete.visibility = View.GONE
                    clLocation.visibility = View.VISIBLE
                }
                if (currentPlace.isSelect) {
                    rlContent.setBackgroundResource(R.drawable.bg_card_select)
                } else {
                    rlContent.setBackgroundResource(R.drawable.bg_card_unselect)
                }
            } else {
                // For an unlocated place the header shows a locate prompt, and in edit mode the
                // whole header is hidden because there is nothing to delete.
                tvCityName.text = "立即定位"
                ivDelete.visibility = View.GONE
                clLocation.visibility = View.GONE
                if (loading) {
                    headerView.visibility = View.GONE
                } else {
                    headerView.visibility = View.VISIBLE
                }
                rlContent.setBackgroundResource(R.drawable.bg_card_unselect)
            }
        }
    }

    /**
     * The left button acts according to the dialog type; the right button only shows a toast
     * asking the user to pick a city by hand.
     */
    private class LocationDialogListener internal constructor(
        private val type: Int,
        private val activity: EditCityActivity
    ) : DialogHelper.ClickListener {
        override fun onLeftClick() {
            when (type) {
                1 -> LocationUtil.openGpsSettings(activity)
                2 -> AppUtil.toSelfSettingActivity(activity)
                else -> activity.requestLocationPermission()
            }
        }

        override fun onRightClick() {
            ToastUtil.showShort("请手动选择城市")
        }
    }
}
