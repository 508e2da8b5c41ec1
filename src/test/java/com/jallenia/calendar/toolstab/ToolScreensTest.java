/*
 * Robolectric tests of four tool screens, each opened by calling its companion start(Activity,
 * Int) on a plain host activity and then building the activity named by the intent that call
 * started. Each test sets the screen's inputs (date pickers, spinners, a number picker, a radio
 * button), presses the action button through tap, which waits out the screens' tap filter, and
 * reads the text of tv_result. Results are checked against fixed cases, including boundary dates
 * and hours, by exact text or prefix.
 */
package com.jallenia.calendar.toolstab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallenia.tools.R;
import com.jallenia.tools.activity.BirthdayPersonActivity;
import com.jallenia.tools.activity.DataCountActivity;
import com.jallenia.tools.activity.SaccadeActivity;
import com.jallenia.tools.activity.ZodiacMatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The four tool screens of the tools tab, started through their own start(Activity, Int). */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /** Starts a screen the way the tab does and brings up the activity it asked for. */
    private static <T extends Activity> T open(Class<T> screen, StartCall start) {
        // A bare Activity is enough as the caller; only the intent it is asked to start matters.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.run(host);
        // The started intent is checked against the expected class, then used to build the screen
        // so its extras, including the Int flag, reach it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Lets each test pass a lambda calling the screen's companion start with the host.
     */
    private interface StartCall {
        void run(Activity host);
    }

    /** A tap a second after the last one (the screens drop taps closer than 600 ms). */
    private static void tap(Activity a, int id) {
        // Idling before the click keeps each tap apart from the previous one and from the screen's
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    /**
     * Every screen writes its answer to the same tv_result view.
     */
    private static String result(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void dateCountGivesTheDaysBetween() {
        // flag 1 (non-member): the reward ad comes first; with ads off it goes straight on
        DataCountActivity a = open(DataCountActivity.class, host -> DataCountActivity.Companion.start(host, 1));
        ((DatePicker) a.findViewById(R.id.dp_start)).updateDate(2024, 0, 1);
        ((DatePicker) a.findViewById(R.id.dp_end)).updateDate(2024, 2, 31);
        // DatePicker months are zero-based, so the range is 1 January to 31 March 2024: 31 + 29
        // (leap February) + 30 = 90 days.
        tap(a, R.id.btn_calculate);
        assertEquals("相差 90 天", result(a));
        // the later date first gives the same count
        ((DatePicker) a.findViewById(R.id.dp_start)).updateDate(2025, 0, 1);
        // From 31 March 2024 to 1 January 2025 is 275 days to 31 December plus one, 276, so the
        // order of the two dates does not matter.
        tap(a, R.id.btn_calculate);
        assertEquals("相差 276 天", result(a));
    }

    @Test
    public void zodiacMatchFollowsTheBranchRules() {
        ZodiacMatchActivity a = open(ZodiacMatchActivity.class, host -> ZodiacMatchActivity.Companion.start(host, 0));
        Spinner first = a.findViewById(R.id.sp_zodiac_a);
        Spinner second = a.findViewById(R.id.sp_zodiac_b);
        // 0 鼠 1 牛 2 虎 3 兔 4 龙 5 蛇 6 马 7 羊 8 猴 9 鸡 10 狗 11 猪
        int[][] pairs = {{0, 1}, {2, 11}, {8, 4}, {3, 7}, {0, 6}, {5, 11}, {0, 7}, {9, 10}, {4, 4}, {0, 2}};
        // Each expected relation lines up with the pair above: two pairs each for 六合, 三合, 相冲 and
        // 相害, one same sign, and 鼠 with 虎 (0, 2) matching none of them; the check looks for the
        // name between "：" and "（".
        String[] names = {"六合", "六合", "三合", "三合", "相冲", "相冲", "相害", "相害", "同属相", "平和"};
        for (int i = 0; i < pairs.length; i++) {
            first.setSelection(pairs[i][0]);
            second.setSelection(pairs[i][1]);
            tap(a, R.id.btn_match);
            assertTrue(result(a), result(a).contains("：" + names[i] + "（"));
        }
        // After the loop the result is still from the last pair, 0 and 2, and names the first
        // spinner's sign before the second's.
        assertTrue(result(a).startsWith("属鼠与属虎"));
    }

    @Test
    public void birthdayGivesItsConstellationText() {
        BirthdayPersonActivity a = open(BirthdayPersonActivity.class, host -> BirthdayPersonActivity.Companion.start(host, 1));
        DatePicker birthday = a.findViewById(R.id.dp_birthday);
        // Month 2 is March; 20 and 21 March fall either side of the 双鱼座/白羊座 boundary, and 5
        // January checks 摩羯座, a sign that spans the year end.
        birthday.updateDate(1990, 2, 20);
        tap(a, R.id.btn_look);
        assertTrue(result(a), result(a).startsWith("3月20日 双鱼座\n"));
        birthday.updateDate(1990, 2, 21);
        tap(a, R.id.btn_look);
        assertTrue(result(a), result(a).startsWith("3月21日 白羊座\n"));
        birthday.updateDate(1990, 0, 5);
        tap(a, R.id.btn_look);
        assertTrue(result(a), result(a).startsWith("1月5日 摩羯座\n"));
    }

    @Test
    public void saccadeGivesTheOmenOfEyeAndHour() {
        // Flag 0, with the left eye as the screen's initial choice.
        SaccadeActivity a = open(SaccadeActivity.class, host -> SaccadeActivity.Companion.start(host, 0));
        NumberPicker hour = a.findViewById(R.id.np_hour);
        // 23 falls in 子时, whose range 23–1 crosses midnight.
        hour.setValue(23);
        tap(a, R.id.btn_look);
        assertTrue(result(a), result(a).startsWith("左眼子时（23-1点）跳："));
        ((RadioButton) a.findViewById(R.id.rb_right)).setChecked(true);
        // After switching to the right eye, 9 is the first hour of 巳时 (9–11).
        hour.setValue(9);
        tap(a, R.id.btn_look);
        assertTrue(result(a), result(a).startsWith("右眼巳时（9-11点）跳："));
        // The omen text after the prefix must not be empty.
        assertTrue(result(a).length() > "右眼巳时（9-11点）跳：".length());
    }
}
