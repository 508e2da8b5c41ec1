/*
 * Shows two switchable lists of almanac activity categories, one per tab, each a collapsible group
 * list built from the same six category titles and sub-activity rows. initView first builds both
 * lists and then wires the back arrow and the two tab headers. The tab handlers only swap text
 * colours, indicators and which list is visible, so both adapters stay attached for the whole
 * screen. The first list gets the _yi icons and adapter argument 0, the second the _ji icons and
 * argument 1, and both share one list of sub-title lists. onResume records the current date unless
 * ReSplashHelper reports a re-splash.
 */
package com.jallenia.calendar.ui.almanac.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallenia.ad.util.ReSplashHelper;
import com.jallenia.base.base.BaseViewModel;
import com.jallenia.base.data.bean.ExpandGroupData;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;

import java.util.ArrayList;
import java.util.List;

import com.jallenia.calendar.databinding.ActivityTabooBinding;
import com.jallenia.calendar.util.DateConverter;
import com.jallenia.calendar.util.DensityUtil;
import com.jallenia.calendar.ui.almanac.adapter.TabooExpandAdapter;

public final class TabooActivity extends AdBaseActivity<BaseViewModel<?>, ActivityTabooBinding> {
    /**
     * Index i here pairs with row i of subCategoryTitles and with case i of the icon switch in
     * initExpandLists, so reordering or adding a title means changing all three together.
     */
    public String[] categoryTitles = {"热门", "婚姻", "生活", "工商", "建筑", "祭祀"};

    /**
     * One row of labels per category, of uneven length (9, 6, 12, 9, 9, 9). Some labels appear in
     * more than one row, such as 会亲友 in rows 0 and 2, and each row keeps its own copy.
     */
    public String[][] subCategoryTitles = {
            {"结婚", "入宅", "会亲友", "开市", "出行", "订盟", "置产", "盖屋", "祈福"},
            {"嫁娶", "纳采", "纳婿", "安床", "问名", "合账"},
            {"会亲友", "出行", "扫舍", "入学", "理发", "习艺", "伐木", "栽种", "求医", "探病", "针灸", "移徙"},
            {"开市", "开仓", "出货财", "赴任", "订盟", "纳财", "立券", "交易", "置产"},
            {"入宅", "盖屋", "开渠", "动土", "作灶", "造仓", "作梁", "上梁", "掘井"},
            {"祭祀", "求嗣", "开光", "祈福", "入殓", "安葬", "安香", "修坟", "行丧"}
    };

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_taboo;
    }

    @Override
    public void initView() {
        // The lists are built before the listeners are bound, so by the time a tab can be tapped,
        // both rvFirst and rvSecond already have their adapters.
        initExpandLists();

        bindClickListeners();
    }

    @Override
    public void initDataObserver() {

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

    @Override
    public View getStatusBarView() {
        return getMDataBinding().vStatusBar;
    }

    /**
     * Only the back arrow and the two tab headers get listeners. Nothing here selects a tab at
     * start, so the first state is whatever the layout declares.
     */
    public final void bindClickListeners() {
        getMDataBinding().ivBack.setOnClickListener(v -> onBackClick(v));

        getMDataBinding().firstTab.setOnClickListener(v -> selectFirstTab(v));

        getMDataBinding().secondTab.setOnClickListener(v -> selectSecondTab(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The unselected tab text uses #B3FFFFFF, which is white at alpha 0xB3 (179 of 255, about
     * 70%). The hidden list becomes GONE and takes no layout space, while the hidden indicator is
     * only INVISIBLE and keeps its space in the header.
     */
    private void selectFirstTab(View view) {
        getMDataBinding().tvFirstTab.setTextColor(Color.parseColor("#FFFCFC"));
        getMDataBinding().tvSecondTab.setTextColor(Color.parseColor("#B3FFFFFF"));
        getMDataBinding().firstTabIndicator.setVisibility(View.VISIBLE);
        getMDataBinding().secondTabIndicator.setVisibility(View.INVISIBLE);
        getMDataBinding().rvFirst.setVisibility(View.VISIBLE);
        getMDataBinding().rvSecond.setVisibility(View.GONE);
    }

    /**
     * Exact mirror of selectFirstTab, with every colour and visibility swapped between the two
     * tabs.
     */
    private void selectSecondTab(View view) {
        getMDataBinding().tvFirstTab.setTextColor(Color.parseColor("#B3FFFFFF"));
        getMDataBinding().tvSecondTab.setTextColor(Color.parseColor("#FFFCFC"));
        getMDataBinding().firstTabIndicator.setVisibility(View.INVISIBLE);
        getMDataBinding().secondTabIndicator.setVisibility(View.VISIBLE);
        getMDataBinding().rvFirst.setVisibility(View.GONE);
        getMDataBinding().rvSecond.setVisibility(View.VISIBLE);
    }

    /**
     * 加载宜忌数据
     */
    public final void initExpandLists() {
        // groupTitles feeds the first list and groupTitles2 the second. Each gets one entry per
        // category with the same text but a different icon.
        List<ExpandGroupData> groupTitles = new ArrayList<>();
        List<ExpandGroupData> groupTitles2 = new ArrayList<>();
        List<List<String>> subTitles = new ArrayList<>();

        // The switch maps a category index to its icon pair. An index above 5 matches no case and
        // adds no group to either list, so a new category also needs a new case here.
        for (int i = 0, len = categoryTitles.length; i < len; i++) {
            switch (i) {
                case 0:
                    groupTitles.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_remen_yi));
                    groupTitles2.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_remen_ji));
                    break;
                case 1:
                    groupTitles.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_hunyin_yi));
                    groupTitles2.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_hunyin_ji));
                    break;
                case 2:
                    groupTitles.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_shenghuo_yi));
                    groupTitles2.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_shenghuo_ji));
                    break;
                case 3:
                    groupTitles.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_gongshang_yi));
                    groupTitles2.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_gongshang_ji));
                    break;
                case 4:
                    groupTitles.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_jianzhu_yi));
                    groupTitles2.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_jianzhu_ji));
                    break;
                case 5:
                    groupTitles.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_jisi_yi));
                    groupTitles2.add(new ExpandGroupData(categoryTitles[i], R.drawable.ic_taboo_jisi_ji));
                    break;
            }
        }

        // Copies each array row into a List. The resulting subTitles is a single instance handed
        // to both adapters below.
        for (int i = 0, len = subCategoryTitles.length; i < len; i++) {
            List<String> list = new ArrayList<>();
            for (String subCategoryTitle : subCategoryTitles[i]) {
                list.add(subCategoryTitle);
            }
            subTitles.add(list);
        }

        // 第一个 日宜忌信息
        getMDataBinding().rvFirst.setLayoutManager(new LinearLayoutManager(this));
        // This list passes 0 as the second argument where the second list passes 1, along with the
        // _yi group icons.
        TabooExpandAdapter tabooExpandAdapter = new TabooExpandAdapter(R.layout.item_taboo_expand, 0, groupTitles, subTitles);
        getMDataBinding().rvFirst.setAdapter(tabooExpandAdapter);

        // Width -1 is MATCH_PARENT and the height is 30dp, converted to pixels by DensityUtil,
        // giving a tinted strip after the last group.
        FrameLayout footerView1 = new FrameLayout(this);
        footerView1.setLayoutParams(new FrameLayout.LayoutParams(-1, DensityUtil.dp2px(30)));
        footerView1.setBackgroundColor(Color.parseColor("#FFFDF6"));
        tabooExpandAdapter.addFooterView(footerView1);

        // 第二个 日宜忌信息
        getMDataBinding().rvSecond.setLayoutManager(new LinearLayoutManager(this));
        TabooExpandAdapter tabooExpandAdapter2 = new TabooExpandAdapter(R.layout.item_taboo_expand, 1, groupTitles2, subTitles);
        getMDataBinding().rvSecond.setAdapter(tabooExpandAdapter2);

        // Same footer as the first list, except for the colour #FFFBFB.
        FrameLayout footerView2 = new FrameLayout(this);
        footerView2.setLayoutParams(new FrameLayout.LayoutParams(-1, DensityUtil.dp2px(30)));
        footerView2.setBackgroundColor(Color.parseColor("#FFFBFB"));
        tabooExpandAdapter2.addFooterView(footerView2);
    }
}
