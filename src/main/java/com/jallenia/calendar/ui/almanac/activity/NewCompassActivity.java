/*
 * Shows a compass screen that turns a dial image to the device heading and places five small
 * labels on the dial's rim, at the directions that a Lunar object for the chosen day gives for
 * each of its five day positions. CompassHelper reports each heading to a listener, which moves to
 * the UI thread, animates the dial and recomputes every label's offset from the same heading. The
 * Lunar value comes from the view model's LiveData, requested with the "id" intent extra; whenever
 * it changes, the tab picked by the "Index" extra is highlighted and its title and description are
 * filled in. The helper must be built in onCreate before any lifecycle callback dereferences it,
 * and it is started in onStart/onResume and stopped in onPause/onStop.
 */
package com.jallenia.calendar.ui.almanac.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import com.jallenia.ad.util.LogUtil;
import com.jallenia.ad.util.ReSplashHelper;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.almanac.viewmodel.CompassViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.jallenia.calendar.databinding.ActivityNewCompassBinding;
import com.jallenia.calendar.ui.almanac.util.CompassHelper;
import com.jallenia.calendar.util.DateConverter;
import com.nlf.calendar.Lunar;

/**
 * 新版罗盘Activity
 */
public final class NewCompassActivity extends AdBaseActivity<CompassViewModel, ActivityNewCompassBinding> {

    /**
     * Companion holder with no fields or behaviour; both constructors only create the object.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Created once by initCompass from onCreate; every lifecycle callback below throws an
     * uninitialized-property exception if it is still null, so initCompass must run before
     * onStart.
     */
    public CompassHelper compass;
    /**
     * Last heading handed to animateCompass, in degrees; it becomes the start angle of the next
     * rotation so each animation continues from the previous target instead of from 0.
     */
    public float currentDegrees = 0f;
    /**
     * Tab index 0 to 4 taken from the "Index" extra, 0 when the intent has no extras;
     * onLunarChanged reapplies it every time a new Lunar arrives.
     */
    public int selectedIndex = 0;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored and may be null, as it is for the static field above; it
         * only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate and come before onStart/onResume, which dereference compass.
        initCompass();
    }

    @Override
    public void onStop() {
        super.onStop();
        CompassHelper compassHelper = this.compass;
        if (compassHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compass");
            throw null;
        }
        // Mirrors the stop in onPause; start likewise runs in both onStart and onResume, so a
        // normal launch calls start twice and a normal exit calls stop twice.
        compassHelper.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        CompassHelper compassHelper = this.compass;
        if (compassHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compass");
            throw null;
        }
        // Heading updates begin here; the second start in onResume follows right after on a normal
        // launch.
        compassHelper.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        CompassHelper compassHelper = this.compass;
        if (compassHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compass");
            throw null;
        }
        compassHelper.start();
        // When ReSplashHelper reports a re-splash, the method returns early and the last-resume
        // date keeps its old value; otherwise it is set to DateConverter's current date. The
        // compass is started in both cases.
        if (ReSplashHelper.INSTANCE.isReSplash()) {
            return;
        }
        setLastResumeDate(DateConverter.INSTANCE.currentDate());
    }

    @Override
    public void onPause() {
        super.onPause();
        CompassHelper compassHelper = this.compass;
        if (compassHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compass");
            throw null;
        }
        // Stops heading updates while the screen is not in front.
        compassHelper.stop();
    }

    @Override
    public View getStatusBarView() {
        // Hands the binding's status-bar placeholder view to the base class; the not-null check
        // throws if the binding field is null.
        View view = getMDataBinding().vStatusBar;
        Intrinsics.checkNotNullExpressionValue(view, "mDataBinding.vStatusBar");
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_compass;
    }

    /**
     * Builds the helper with this activity as its argument, then attaches the single heading
     * listener from createCompassListener.
     */
    public final void initCompass() {
        this.compass = new CompassHelper(this);
        CompassHelper.CompassListener createCompassListener = createCompassListener();
        CompassHelper compassHelper = this.compass;
        if (compassHelper != null) {
            compassHelper.setListener(createCompassListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("compass");
            throw null;
        }
    }

    /**
     * The listener does no work itself: each heading reported by CompassHelper, in degrees, is
     * passed straight to postCompassUpdate.
     */
    public final CompassHelper.CompassListener createCompassListener() {
        return new CompassHelper.CompassListener() {
            @Override
            public final void onDirectionChanged(float f2) {
                NewCompassActivity.postCompassUpdate(NewCompassActivity.this, f2);
            }
        };
    }

    /**
     * Posts the view work through runOnUiThread, because the rotation and translations below touch
     * views, which must happen on the main thread whatever thread the helper reports from; on the
     * UI thread it runs at once.
     */
    public static final void postCompassUpdate(final NewCompassActivity this$0, final float f2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                NewCompassActivity.applyCompassRotation(this$0, f2);
            }
        });
    }

    /**
     * Plain bridge from the posted Runnable to animateCompass.
     */
    public static final void applyCompassRotation(NewCompassActivity this$0, float f2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.animateCompass(f2);
    }

    /**
     * RotateAnimation turns from -currentDegrees to -heading around the image centre (type 1 is
     * relative to the view itself, at 0.5 and 0.5), and negative angles turn a view
     * counterclockwise. Example: previous heading 30, new heading 45 gives a rotation from -30 to
     * -45 over 500 ms.
     */
    public final void animateCompass(float f2) {
        RotateAnimation rotateAnimation = new RotateAnimation(-this.currentDegrees, -f2, 1, 0.5f, 1, 0.5f);
        // Stored before the animation starts, so a heading that arrives during the 500 ms run
        // starts its own animation from this target rather than from the mid-run angle.
        this.currentDegrees = f2;
        rotateAnimation.setDuration(500L);
        rotateAnimation.setRepeatCount(0);
        // fillAfter keeps the dial at the end angle once the animation finishes; without it the
        // image would snap back to its unrotated state.
        rotateAnimation.setFillAfter(true);
        getMDataBinding().ivCompass.startAnimation(rotateAnimation);
        // The labels are repositioned from the same heading, so they stay aligned with the dial.
        distributeByDirection(f2);
    }

    /**
     * Falls back to a Lunar for the current date while the LiveData holds no value yet, so labels
     * can be placed even before the view model has a result. It runs on every heading update,
     * rereading all five direction strings each time.
     */
    public final void distributeByDirection(float f2) {
        Lunar lunar = (Lunar) getMViewModel().getLunarLiveData().getValue();
        if (lunar == null) {
            lunar = new Lunar(new Date());
        }
        // arrayList holds the five mini label views and arrayList2 their direction strings; the
        // view at index i belongs to the string at index i, so both lists must be filled in the
        // same order.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        AppCompatTextView appCompatTextView = getMDataBinding().tvCaiMini;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mDataBinding.tvCaiMini");
        arrayList.add(appCompatTextView);
        AppCompatTextView appCompatTextView2 = getMDataBinding().tvXiMini;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "mDataBinding.tvXiMini");
        arrayList.add(appCompatTextView2);
        AppCompatTextView appCompatTextView3 = getMDataBinding().tvFuMini;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "mDataBinding.tvFuMini");
        arrayList.add(appCompatTextView3);
        AppCompatTextView appCompatTextView4 = getMDataBinding().tvYangMini;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "mDataBinding.tvYangMini");
        arrayList.add(appCompatTextView4);
        AppCompatTextView appCompatTextView5 = getMDataBinding().tvYinMini;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "mDataBinding.tvYinMini");
        arrayList.add(appCompatTextView5);
        String caiDesc = lunar.getDayPositionCaiDesc();
        Intrinsics.checkNotNullExpressionValue(caiDesc, "lunar.dayPositionCaiDesc");
        arrayList2.add(caiDesc);
        String xiDesc = lunar.getDayPositionXiDesc();
        Intrinsics.checkNotNullExpressionValue(xiDesc, "lunar.dayPositionXiDesc");
        arrayList2.add(xiDesc);
        String fuDesc = lunar.getDayPositionFuDesc();
        Intrinsics.checkNotNullExpressionValue(fuDesc, "lunar.dayPositionFuDesc");
        arrayList2.add(fuDesc);
        String yangGuiDesc = lunar.getDayPositionYangGuiDesc();
        Intrinsics.checkNotNullExpressionValue(yangGuiDesc, "lunar.dayPositionYangGuiDesc");
        arrayList2.add(yangGuiDesc);
        String yinGuiDesc = lunar.getDayPositionYinGuiDesc();
        Intrinsics.checkNotNullExpressionValue(yinGuiDesc, "lunar.dayPositionYinGuiDesc");
        arrayList2.add(yinGuiDesc);
        StringBuilder sb = new StringBuilder();
        sb.append("sourceType = [");
        sb.append((Object) String.join(",", arrayList2));
        sb.append("]");
        // Debug log of the five direction strings joined with commas.
        LogUtil.INSTANCE.d("吉神罗盘", sb.toString());
        // 按方位分组，同一方位的神位放在一起排布
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // LinkedHashMap keeps keys in first-seen order and each group's views in list order, and
        // that order decides which view gets the 0, -8 and +8 degree offsets. Example: if the
        // first and third strings are both 正东, that key maps to [tvCaiMini, tvFuMini], so
        // tvCaiMini sits on 正东 exactly and tvFuMini 8 degrees to one side.
        int i = 0;
        for (Object obj : arrayList2) {
            int i2 = i + 1;
            // A missing key starts a new list; putting the same list back for an existing key does
            // not change its position in a LinkedHashMap.
            List list = (List) linkedHashMap.get((String) obj);
            if (list == null) {
                list = new ArrayList();
            }
            list.add(arrayList.get(i));
            linkedHashMap.put(obj, list);
            i = i2;
        }
        // Each direction group is placed on its own; with five strings there are at most five
        // groups.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            placeViewsOnRing(f2, (String) entry.getKey(), (List) entry.getValue());
        }
    }

    /**
     * Radius is half of the dial's current width in pixels; if the dial has not been laid out yet
     * its width is 0, so every label gets translation (0, 0) until a later heading arrives.
     */
    public final void placeViewsOnRing(float f2, String str, List<View> list) {
        int width = getMDataBinding().ivCompass.getWidth() / 2;
        // A string that directionToDegrees does not know is placed at 180, the same as 正北.
        int directionToDegrees = directionToDegrees(str);
        LogUtil logUtil = LogUtil.INSTANCE;
        logUtil.d("吉神罗盘", Intrinsics.stringPlus("type = ", str));
        logUtil.d("吉神罗盘", Intrinsics.stringPlus("oldDirection = ", Integer.valueOf(directionToDegrees)));
        int i = 0;
        for (Object obj : list) {
            int i2 = i + 1;
            View view = (View) obj;
            // 同一方位的多个神位依次偏移 0°、-8°、+8°、-16°、+16°…
            double d2 = directionToDegrees + f2;
            // (i - 1) / 2 is integer division, so indices pair up: i = 1 gives (0 + 1) * 8 * -1 =
            // -8, i = 2 gives (0 + 1) * 8 * 1 = +8, i = 3 gives (1 + 1) * 8 * -1 = -16, i = 4
            // gives +16; i = 0 is special-cased to 0.
            double pow = (i > 0 ? ((i - 1) / 2) + 1 : 0) * 8 * Math.pow(-1.0d, i);
            // Converts degrees to radians by dividing by 180 and multiplying by pi.
            double d3 = (d2 + pow) / 180;
            double d4 = 3.141592653589793d;
            double d5 = d3 * d4;
            // x = sin times radius and y = cos times radius, with screen y growing downward: angle
            // 0 puts a label below the origin, 90 to the right, 180 above. Example: heading 0, 正东,
            // radius 300 gives sin 1 and cos about 0, so translation (300, 0); raising the heading
            // moves labels counterclockwise, the same way the dial turns.
            double sin = Math.sin(d5);
            double d6 = width;
            double d7 = sin * d6;
            double cos = Math.cos(d5);
            double d8 = width;
            double d9 = cos * d8;
            // The int cast truncates toward zero before the value is widened back to float, e.g.
            // 299.9 becomes 299 and -0.7 becomes 0.
            float translationX = (int) d7;
            float translationY = (int) d9;
            if (view.getTranslationX() - translationX >= 0.0f || view.getTranslationX() - translationX <= 0.0f) {
                if (view.getTranslationY() - translationY >= 0.0f || view.getTranslationY() - translationY <= 0.0f) {
                    // Translations are set directly, so labels jump to their new place at once
                    // while the dial takes 500 ms to reach the same heading.
                    view.setTranslationX(translationX);
                    view.setTranslationY(translationY);
                }
            }
            i = i2;
        }
    }

    /**
     * Maps each of the eight direction strings to the angle used by placeViewsOnRing: 正南 0 at the
     * bottom, 正东 90 on the right, 正北 180 at the top, 正西 -90 on the left, and the diagonals halfway
     * between. Only exact matches count; any other string, including an empty one, falls through
     * to 180.
     */
    public final int directionToDegrees(String str) {
        switch (str) {
            case "东北":
                return 135;
            case "东南":
                return 45;
            case "正东":
                return 90;
            case "正北":
                return 180;
            case "正南":
                return 0;
            case "正西":
                return -90;
            case "西北":
                return -135;
            case "西南":
                return -45;
            default:
                break;
        }
        return 180;
    }

    @Override
    public void initView() {
        // Requests the day's Lunar and reads the chosen tab from the intent, then wires the click
        // handlers.
        readIntentExtras();
        bindClickListeners();
    }

    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // getInt yields 0 when extras exist but lack "id"; -1 is used only when the intent carries
        // no extras at all.
        int i = extras == null ? -1 : extras.getInt("id");
        Bundle extras2 = getIntent().getExtras();
        // Extras are fetched again; this is the same bundle as above, read for the "Index" key.
        this.selectedIndex = extras2 == null ? 0 : extras2.getInt("Index");
        // The call's return value is not used; this screen reads the Lunar only through
        // getLunarLiveData.
        getMViewModel().getLunarById(i);
    }

    /**
     * Each of the five tabs calls showDirectionInfo with index 0 to 4, in the same order as the
     * view and string lists in distributeByDirection.
     */
    public final void bindClickListeners() {
        ActivityNewCompassBinding mDataBinding = getMDataBinding();
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewCompassActivity.onBackClicked(NewCompassActivity.this, view);
            }
        });
        // Registering any click listener makes clContent clickable, so taps on the content area
        // are consumed there even though the handler does nothing.
        mDataBinding.clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewCompassActivity.onNoOpClicked(view);
            }
        });
        mDataBinding.tvCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewCompassActivity.onFirstTabClicked(NewCompassActivity.this, view);
            }
        });
        mDataBinding.tvXi.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewCompassActivity.onSecondTabClicked(NewCompassActivity.this, view);
            }
        });
        mDataBinding.tvFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewCompassActivity.onThirdTabClicked(NewCompassActivity.this, view);
            }
        });
        mDataBinding.tvYang.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewCompassActivity.onFourthTabClicked(NewCompassActivity.this, view);
            }
        });
        mDataBinding.tvYin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NewCompassActivity.onFifthTabClicked(NewCompassActivity.this, view);
            }
        });
    }

    /**
     * Back button closes the activity.
     */
    public static final void onBackClicked(NewCompassActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Intentionally empty handler for clContent.
     */
    public static final void onNoOpClicked(View view) {
    }

    /**
     * Tab indexes 0 to 4 here match the order tvCai, tvXi, tvFu, tvYang, tvYin.
     */
    public static final void onFirstTabClicked(NewCompassActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDirectionInfo(0);
    }

    public static final void onSecondTabClicked(NewCompassActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDirectionInfo(1);
    }

    public static final void onThirdTabClicked(NewCompassActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDirectionInfo(2);
    }

    public static final void onFourthTabClicked(NewCompassActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDirectionInfo(3);
    }

    public static final void onFifthTabClicked(NewCompassActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDirectionInfo(4);
    }

    /**
     * Highlights one tab and its mini label on the dial with the rounded light background and
     * darker text, resets the other four pairs to the grey style, then sets the title to the
     * chosen position's direction and a fixed description. Falls back to a Lunar for today when
     * the LiveData is empty, like distributeByDirection.
     */
    public final void showDirectionInfo(int i) {
        Lunar lunar = (Lunar) getMViewModel().getLunarLiveData().getValue();
        if (lunar == null) {
            lunar = new Lunar(new Date());
        }
        // Every case rewrites all ten views, so the outcome never depends on which tab was
        // highlighted before; any index outside 0 to 4 changes nothing.
        switch (i) {
            case 0:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvCai.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvCaiMini.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvXi.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvXi.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvXiMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvFu.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvFu.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvFuMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYang.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYang.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYangMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYin.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYin.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYinMini.setTextColor(getResources().getColor(R.color.color_666666));
                // The title uses the same Lunar getter that distributeByDirection uses for
                // tvCaiMini, so the text and the label's place on the dial name the same
                // direction.
                getMDataBinding().tvDirectionTitle.setText(Intrinsics.stringPlus("财神方位：", lunar.getDayPositionCaiDesc()));
                getMDataBinding().tvDirectionDesc.setText("财神主管财源的神，打牌、游戏增强财运");
                return;
            case 1:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvCai.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvCaiMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvXi.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvXi.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvXiMini.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvFu.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvFu.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvFuMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYang.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYang.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYangMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYin.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYin.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYinMini.setTextColor(getResources().getColor(R.color.color_666666));
                // Same pattern as case 0, with the second getter and the tvXi pair highlighted.
                getMDataBinding().tvDirectionTitle.setText(Intrinsics.stringPlus("喜神方位：", lunar.getDayPositionXiDesc()));
                getMDataBinding().tvDirectionDesc.setText("喜神趋吉避凶，追求喜乐，恋爱结婚必看");
                return;
            case 2:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvCai.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvCaiMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvXi.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvXi.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvXiMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvFu.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvFu.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvFuMini.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvYang.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYang.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYangMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYin.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYin.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYinMini.setTextColor(getResources().getColor(R.color.color_666666));
                // Same pattern, with the third getter and the tvFu pair highlighted.
                getMDataBinding().tvDirectionTitle.setText(Intrinsics.stringPlus("福神方位：", lunar.getDayPositionFuDesc()));
                getMDataBinding().tvDirectionDesc.setText("福神能让幸福降临，福运绵长，吉星高照");
                return;
            case 3:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvCai.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvCaiMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvXi.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvXi.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvXiMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvFu.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvFu.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvFuMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYang.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvYang.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvYangMini.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvYin.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYin.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYinMini.setTextColor(getResources().getColor(R.color.color_666666));
                // Same pattern, with the fourth getter and the tvYang pair highlighted.
                getMDataBinding().tvDirectionTitle.setText(Intrinsics.stringPlus("阳贵神方位：", lunar.getDayPositionYangGuiDesc()));
                getMDataBinding().tvDirectionDesc.setText("阳贵在白天，在此方位容易求得贵人相助");
                return;
            case 4:
                getMDataBinding().tvCai.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvCaiMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvCai.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvCaiMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvXi.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvXiMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvXi.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvXiMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvFu.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvFuMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvFu.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvFuMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYang.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYangMini.setBackgroundResource(R.drawable.shape_hui_eeeeee_100);
                getMDataBinding().tvYang.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYangMini.setTextColor(getResources().getColor(R.color.color_666666));
                getMDataBinding().tvYin.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvYinMini.setBackgroundResource(R.drawable.shape_small_all_radius_eeeeee_18);
                getMDataBinding().tvYin.setTextColor(getResources().getColor(R.color.color_333333));
                getMDataBinding().tvYinMini.setTextColor(getResources().getColor(R.color.color_333333));
                // Same pattern, with the fifth getter and the tvYin pair highlighted.
                getMDataBinding().tvDirectionTitle.setText(Intrinsics.stringPlus("阴贵神方位：", lunar.getDayPositionYinGuiDesc()));
                getMDataBinding().tvDirectionDesc.setText("阴贵在晚上，在此方位容易求得贵人相助");
                return;
            default:
                return;
        }
    }

    @Override
    public void initDataObserver() {
        // Observing with this activity as lifecycle owner means changes are delivered only while
        // it is at least started, and the observer is removed when it is destroyed.
        getMViewModel().getLunarLiveData().observe(this, new Observer() {
            @Override
            public final void onChanged(Object obj) {
                NewCompassActivity.onLunarChanged(NewCompassActivity.this, (Lunar) obj);
            }
        });
    }

    /**
     * The lunar argument is not used; showDirectionInfo rereads the LiveData, which already holds
     * this value when observers are notified, so the tab from the intent is redrawn for the new
     * day.
     */
    public static final void onLunarChanged(NewCompassActivity this$0, Lunar lunar) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDirectionInfo(this$0.selectedIndex);
    }

    /**
     * Reports false to the base class for every instance of this screen.
     */
    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }
}
