/*
 * Shows the child places of a parent place as a four-column grid and lets the user either open the
 * next level or pick a place as final. initVar reads the parent Place, the already-selected
 * address list and the splash flag from the intent; loadData passes them to the view model; the
 * observers in initDataObserver then react to its LiveData. Drilling down starts a new instance of
 * this same activity for the chosen place, forwarding the address list. A final pick posts a
 * LocationEventMessage, opens MainActivity after 200 ms and posts LocationEvent, which makes every
 * subscribed instance finish, closing the stacked screens.
 */
package com.jallenia.calendar.ui.city.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallenia.base.constants.Constants;
import com.jallenia.base.data.bean.MyAddressBean;
import com.jallenia.base.data.model.Place;
import com.jallenia.base.util.LoadingUtils;
import com.jallenia.base.util.ToastUtil;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.ui.city.viewmodel.SecondaryCityViewModel;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.weather.AddressStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import com.jallenia.calendar.view.decoration.GridSpacingItemDecoration;
import com.jallenia.calendar.event.LocationEvent;
import com.jallenia.calendar.event.LocationEventMessage;
import com.jallenia.calendar.ui.city.adapter.SelectHotPlaceAdapter;
import com.jallenia.calendar.databinding.ActivitySecondaryCityBinding;
import org.greenrobot.eventbus.EventBus;
import com.gyf.immersionbar.ImmersionBar;
import org.greenrobot.eventbus.Subscribe;

/**
 * 二级地址选择
 *
 */
public final class SecondaryCityActivity extends AdBaseActivity<SecondaryCityViewModel, ActivitySecondaryCityBinding> {

    public static final Companion Companion = new Companion();
    /**
     * Created in initView with an empty list; the places observer later replaces its data, and
     * onItemClicked reads items back by position.
     */
    public SelectHotPlaceAdapter placeAdapter;
    /**
     * Parent whose children are listed, taken from the "place" extra; null makes initVar finish
     * the activity.
     */
    public Place place;

    /**
     * Already-chosen addresses from the "listBean" extra; null when the extra is missing or not an
     * ArrayList, in which case the view model is not given them.
     */
    public ArrayList<MyAddressBean.ItemAddressBean> addressList;

    /**
     * Chooses FIRST_ADD instead of ADD as the status posted by addPlace.
     */
    public boolean fromSplash = false;

    @Override
    public int getLayoutId() {
        return com.jallenia.calendar.R.layout.activity_secondary_city;
    }

    @Override
    public void initVar() {
        // The instanceof check turns a missing or wrongly typed extra into null instead of a
        // ClassCastException.
        Serializable serializableExtra = getIntent().getSerializableExtra("listBean");
        this.addressList = serializableExtra instanceof ArrayList ? (ArrayList<MyAddressBean.ItemAddressBean>) serializableExtra : null;
        this.place = (Place) getIntent().getParcelableExtra("place");

        this.fromSplash = getIntent().getBooleanExtra("is_from_splash" , false);

        // finish() only requests closing and does not stop the following lifecycle calls, so
        // loadData checks place for null again.
        if (this.place == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(findViewById(com.jallenia.base.R.id.clTitleBar)).init();
        ((TextView) findViewById(com.jallenia.base.R.id.tvTitle)).setText("添加");
        placeAdapter = new SelectHotPlaceAdapter(new ArrayList());
        // The column count of 4 must match the span count given to GridSpacingItemDecoration below
        // so spacing lines up with the columns.
        getMDataBinding().rvPlaces.setLayoutManager(new GridLayoutManager(this, 4));
        int dimensionPixelSize = getResources().getDimensionPixelSize(com.jallenia.calendar.R.dimen.city_grid_spacing);
        getMDataBinding().rvPlaces.addItemDecoration(new GridSpacingItemDecoration(4, dimensionPixelSize, false, false));
        RecyclerView recyclerView = getMDataBinding().rvPlaces;
        recyclerView.setAdapter(placeAdapter);
        ((ImageView) findViewById(com.jallenia.base.R.id.ivBack)).setOnClickListener(view -> SecondaryCityActivity.onBackClicked(this, view));
        placeAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> SecondaryCityActivity.onItemClicked(this, baseQuickAdapter, view, i));
    }

    @Override
    public void loadData() {
        ArrayList<MyAddressBean.ItemAddressBean> arrayList = this.addressList;
        if (arrayList != null) {
            getMViewModel().setSelectedAddresses(arrayList);
        }
        // Sets the header to the parent's name and asks the view model for its children, which
        // arrive through the places observer.
        if (place != null) {
            getMDataBinding().tvParentName.setText(place.getName());
            getMViewModel().onParentSelected(place);
        }
    }

    @Override
    public boolean regEvent() {
        return true;
    }

    @Override
    public void initDataObserver() {
        SecondaryCityActivity activity = this;
        getMViewModel().
                getLoadingState().observe(this, new Observer<Boolean>() {
            public final void onChanged(Boolean it) {
                // Only shows the dialog on true; it is closed in finishAndOpenMain, not when the
                // state turns false.
                if (it.booleanValue()) {
                    LoadingUtils.INSTANCE.showLoadingDialog(activity, "加载中");
                }
            }
        });

        getMViewModel().getSelectStatus().observe(this, new Observer<Boolean>() {

            public final void onChanged(Boolean it) {
                // True means the pick was accepted and is finalized through addPlace; false means
                // the place is already in the list, so only a toast is shown.
                if (it) {
                    addPlace();
                } else {
                    ToastUtil.INSTANCE.showShort("无法重复添加");
                }
            }
        });

        getMViewModel().getSelectedPlace().observe(this, new Observer<Place>() {
            public final void onChanged(Place it) {
                // Each drill-down step pushes another SecondaryCityActivity with the child as the
                // new parent, so several instances can be stacked.
                Intent intent = new Intent(activity, SecondaryCityActivity.class);
                intent.putExtra("place", it);
                intent.putExtra("listBean", addressList);
                activity.startActivity(intent);
            }
        });

        getMViewModel().getPlaces().observe(this, new Observer<List<Place>>() {
            public final void onChanged(List<Place> it) {
                SelectHotPlaceAdapter placeAdapter = SecondaryCityActivity.this.placeAdapter;
                placeAdapter.setNewInstance(it);
            }
        });
    }

    /**
     * Every stacked instance finishes on LocationEvent, which finishAndOpenMain posts after a
     * final pick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(LocationEvent event) {
        finish();
    }

    /**
     * Posts the add message with a null first argument and 0, then waits 200 ms on the decor
     * view's handler before opening the main screen.
     */
    public final void addPlace() {
        AddressStatus addStatus = AddressStatus.ADD;
        if (fromSplash) {
            addStatus = AddressStatus.FIRST_ADD;
        }
        EventBus.getDefault().post(new LocationEventMessage(null, 0, addStatus));
        SecondaryCityActivity activity = this;
        getWindow().getDecorView().postDelayed(() -> {
            finishAndOpenMain(activity);

        }, 200);
    }

    /**
     * Closes the loading dialog, opens MainActivity and then posts LocationEvent so this and the
     * earlier address screens finish.
     */
    public static final void finishAndOpenMain(SecondaryCityActivity activity){
        LoadingUtils.INSTANCE.closeDialog();
        activity.startActivity(new Intent(activity, MainActivity.class));
        EventBus.getDefault().post(new LocationEvent());
    }

    public static final void onBackClicked(SecondaryCityActivity activity, View view) {
        activity.finish();
    }

    /**
     * Decides between selecting the tapped place and opening its children. Names in the
     * municipality list, places of level "3", and children of 香港 or 台湾省 go to onPlaceChecked;
     * anything else goes to onPlaceClicked. For example, a level "2" place under another parent
     * opens one more level. The parent is read again from the intent and requireNonNull throws if
     * it is absent.
     */
    public static final void onItemClicked(SecondaryCityActivity activity, BaseQuickAdapter adapter, View view, int position) {
        Place place = (Place) activity.placeAdapter.getData().get(position);
        if (Constants.INSTANCE.getMUNICIPALITY_ARR().contains(place.getName())) {
            activity.getMViewModel().onPlaceChecked(position);
            return;
        }
        Parcelable parcelableExtra = activity.getIntent().getParcelableExtra("place");
        Objects.requireNonNull(parcelableExtra);
        Place parent = (Place) parcelableExtra;
        if (Objects.equals(place.getLevel(), "3") || Objects.equals(parent.getName(), "香港") || Objects.equals(parent.getName(), "台湾省")) {
            activity.getMViewModel().onPlaceChecked(position);
        } else {
            activity.getMViewModel().onPlaceClicked(position);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
