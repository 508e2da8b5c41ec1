/*
 * Binds forty-eight views of a large nested panel that FragmentAlmanacBinding holds as clLunar.
 * The IDs fall into runs: a header of ImageViews and TextViews, a LinearLayout with two GridViews,
 * a series of LinearLayouts each followed by its TextViews, LinearLayout and RecyclerView pairs, a
 * compass block of four LinearLayout and TextView pairs, and two more LinearLayouts at the end.
 * Every field is assigned by position in the constructor's ID list, so this class has the longest
 * chain of indices here that must stay aligned.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.R;

/** Binding of layout include_calendar_lunar. */
public class IncludeCalendarLunarBinding extends MappedBinding {
    @NonNull
    public final ImageView ivPrevDay;

    @NonNull
    public final TextView tvSolarDate;

    @NonNull
    public final ImageView ivNextDay;

    @NonNull
    public final TextView tvLunarDate;

    @NonNull
    public final ImageView ivJieQi;

    @NonNull
    public final TextView tvAlmanacData;

    @NonNull
    public final LinearLayout llYiJi;

    /**
     * gvYi and gvJi are GridView, not RecyclerView like the later lists in this panel, so they
     * take a ListAdapter rather than a RecyclerView.Adapter.
     */
    @NonNull
    public final GridView gvYi;

    @NonNull
    public final GridView gvJi;

    @NonNull
    public final LinearLayout llAdContent;

    @NonNull
    public final LinearLayout llDetail;

    @NonNull
    public final LinearLayout llWuXing;

    @NonNull
    public final TextView tvWuXing;

    @NonNull
    public final LinearLayout llChongSha;

    @NonNull
    public final TextView tvChongSha;

    @NonNull
    public final LinearLayout llZhiShen;

    @NonNull
    public final TextView tvZhiShen;

    @NonNull
    public final LinearLayout llXingXiu;

    @NonNull
    public final TextView tvXingXiu;

    /**
     * llPengZu at index 19 is followed by four TextViews at 20 to 23 instead of one, unlike the
     * single-TextView groups from index 11 to 18.
     */
    @NonNull
    public final LinearLayout llPengZu;

    @NonNull
    public final TextView tvPengZuGan1;

    @NonNull
    public final TextView tvPengZuGan2;

    @NonNull
    public final TextView tvPengZuZhi1;

    @NonNull
    public final TextView tvPengZuZhi2;

    @NonNull
    public final LinearLayout llTaiShen;

    @NonNull
    public final TextView tvTaiShen;

    /**
     * llJianChu at 26 is followed by two TextViews, tvJianChu at 27 and tvHuangDi at 28, which
     * shifts every later pair by one index relative to the groups just before.
     */
    @NonNull
    public final LinearLayout llJianChu;

    @NonNull
    public final TextView tvJianChu;

    @NonNull
    public final TextView tvHuangDi;

    /**
     * llJiShen with rvLucky and llXiongShen with rvFierce pair a LinearLayout with a RecyclerView
     * at 29 to 32; tvMore at 33 follows them, before the llTimeAvoid and rvTimeAvoid pair at 34
     * and 35.
     */
    @NonNull
    public final LinearLayout llJiShen;

    @NonNull
    public final RecyclerView rvLucky;

    @NonNull
    public final LinearLayout llXiongShen;

    @NonNull
    public final RecyclerView rvFierce;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final LinearLayout llTimeAvoid;

    @NonNull
    public final RecyclerView rvTimeAvoid;

    /**
     * The compass block starts at 36 with the container and tvCompassMore, then four LinearLayout
     * and TextView pairs at 38 to 45 named First to Fourth; their order in the ID list must match
     * those ordinal names.
     */
    @NonNull
    public final LinearLayout llCompass;

    @NonNull
    public final TextView tvCompassMore;

    @NonNull
    public final LinearLayout llCompassFirst;

    @NonNull
    public final TextView tvDirectionFirst;

    @NonNull
    public final LinearLayout llCompassSecond;

    @NonNull
    public final TextView tvDirectionSecond;

    @NonNull
    public final LinearLayout llCompassThird;

    @NonNull
    public final TextView tvDirectionThird;

    @NonNull
    public final LinearLayout llCompassFourth;

    @NonNull
    public final TextView tvDirectionFourth;

    @NonNull
    public final LinearLayout llTabooQuery;

    @NonNull
    public final LinearLayout llAdContent2;

    /**
     * The ID list has forty-eight entries that must match the view calls 0 to 47 one for one;
     * because many neighbours share a type, such as the TextViews at 20 to 23 and at 27 to 28, a
     * misplaced ID can bind the wrong view with no type error.
     */
    public IncludeCalendarLunarBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, R.id.iv_prev_day, R.id.tv_solar_date, R.id.iv_next_day, R.id.tv_lunar_date, R.id.iv_jie_qi, R.id.tv_almanac_data, R.id.ll_yi_ji, R.id.gv_yi, R.id.gv_ji, R.id.ll_ad_content, R.id.ll_detail, R.id.ll_wu_xing, R.id.tv_wu_xing, R.id.ll_chong_sha, R.id.tv_chong_sha, R.id.ll_zhi_shen, R.id.tv_zhi_shen, R.id.ll_xing_xiu, R.id.tv_xing_xiu, R.id.ll_peng_zu, R.id.tv_peng_zu_gan1, R.id.tv_peng_zu_gan2, R.id.tv_peng_zu_zhi1, R.id.tv_peng_zu_zhi2, R.id.ll_tai_shen, R.id.tv_tai_shen, R.id.ll_jian_chu, R.id.tv_jian_chu, R.id.tv_huang_di, R.id.ll_ji_shen, R.id.rv_lucky, R.id.ll_xiong_shen, R.id.rv_fierce, R.id.tv_more, R.id.ll_time_avoid, R.id.rv_time_avoid, R.id.ll_compass, R.id.tv_compass_more, R.id.ll_compass_first, R.id.tv_direction_first, R.id.ll_compass_second, R.id.tv_direction_second, R.id.ll_compass_third, R.id.tv_direction_third, R.id.ll_compass_fourth, R.id.tv_direction_fourth, R.id.ll_taboo_query, R.id.ll_ad_content2);
        ivPrevDay = view(0);
        tvSolarDate = view(1);
        ivNextDay = view(2);
        tvLunarDate = view(3);
        ivJieQi = view(4);
        tvAlmanacData = view(5);
        llYiJi = view(6);
        gvYi = view(7);
        gvJi = view(8);
        llAdContent = view(9);
        llDetail = view(10);
        llWuXing = view(11);
        tvWuXing = view(12);
        llChongSha = view(13);
        tvChongSha = view(14);
        llZhiShen = view(15);
        tvZhiShen = view(16);
        llXingXiu = view(17);
        tvXingXiu = view(18);
        llPengZu = view(19);
        tvPengZuGan1 = view(20);
        tvPengZuGan2 = view(21);
        tvPengZuZhi1 = view(22);
        tvPengZuZhi2 = view(23);
        llTaiShen = view(24);
        tvTaiShen = view(25);
        llJianChu = view(26);
        tvJianChu = view(27);
        tvHuangDi = view(28);
        llJiShen = view(29);
        rvLucky = view(30);
        llXiongShen = view(31);
        rvFierce = view(32);
        tvMore = view(33);
        llTimeAvoid = view(34);
        rvTimeAvoid = view(35);
        llCompass = view(36);
        tvCompassMore = view(37);
        llCompassFirst = view(38);
        tvDirectionFirst = view(39);
        llCompassSecond = view(40);
        tvDirectionSecond = view(41);
        llCompassThird = view(42);
        tvDirectionThird = view(43);
        llCompassFourth = view(44);
        tvDirectionFourth = view(45);
        llTabooQuery = view(46);
        llAdContent2 = view(47);
    }
}
