/*
 * Shows one date's list of time-slot entries. loadTimeAvoidList reads an "isCurr" flag and a "ymd"
 * string from the launching intent, asks TimeAvoidHelper for the entries and shows them through a
 * TimeAvoidAdapter in a vertical list. The back arrow goes through onBackPressed. onResume records
 * the current date unless ReSplashHelper reports a re-splash.
 */
package com.jallenia.calendar.ui.almanac.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallenia.ad.util.ReSplashHelper;
import com.jallenia.base.data.bean.TimeAvoidData;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;

import java.util.List;

import com.jallenia.calendar.databinding.ActivityTimeAvoidDetailsBinding;
import com.jallenia.calendar.util.DateConverter;
import com.jallenia.calendar.ui.almanac.adapter.TimeAvoidAdapter;
import com.jallenia.calendar.ui.almanac.viewmodel.TimeAvoidDetailsViewModel;
import com.jallenia.calendar.util.TimeAvoidHelper;

/**
 *  时辰宜忌详情
 */
public final class TimeAvoidDetailsActivity extends AdBaseActivity<TimeAvoidDetailsViewModel, ActivityTimeAvoidDetailsBinding> {
    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_avoid_details;
    }

    @Override
    public void initView() {
        loadTimeAvoidList();

        bindClickListeners();
    }

    @Override
    public void initDataObserver() {

    }

    @Override
    public View getStatusBarView() {
        return getMDataBinding().vStatusBar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新显示开屏为true，不做限制
        if (ReSplashHelper.INSTANCE.isReSplash()) {
            return;
        }
        DateConverter dateUtils = DateConverter.INSTANCE;
        setLastResumeDate(dateUtils.getCurrentDate());
    }

    public final void bindClickListeners() {
        getMDataBinding().ivBack.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    public final void loadTimeAvoidList() {
        // A missing "isCurr" extra reads as false, and a missing "ymd" becomes an empty string, so
        // getTimeAvoidList is never passed null.
        boolean isCurr = getIntent().getBooleanExtra("isCurr", false);
        String ymd = getIntent().getStringExtra("ymd");
        if (ymd == null) {
            ymd = "";
        }
        List<TimeAvoidData> list = TimeAvoidHelper.INSTANCE.getTimeAvoidList(isCurr, ymd);

        getMDataBinding().rvTimeAvoid.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created with null data and only gets its rows from setList after it is
        // attached to rvTimeAvoid.
        BaseQuickAdapter<TimeAvoidData, BaseViewHolder> adapter = new TimeAvoidAdapter(R.layout.item_time_avoid_details, null);
        getMDataBinding().rvTimeAvoid.setAdapter(adapter);
        adapter.setList(list);
    }
}
