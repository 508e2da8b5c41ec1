/*
 * Checks the tools tab of the main screen against a local stub server: each entry opens the right
 * screen with the right extras, and the feed ad slot reacts to ad switch events. setUp starts the
 * stub, points the API URL system property at it, builds MainActivity and switches to the tools
 * tab, then keeps that tab's root view in a field. Every test reads views from that root. Each tap
 * goes through open(), which moves the clock forward first and then pops the intent the tap
 * started.
 */
package com.jallenia.calendar.toolstab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.jallenia.calendar.R;
import com.jallenia.calendar.event.AdSwitchEvent;
import com.jallenia.calendar.ui.WidgetFragmentActivity;
import com.jallenia.calendar.ui.calendar.activity.TodayInHistoryActivity;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.stub.StubServer;
import com.jallenia.tools.activity.BirthdayPersonActivity;
import com.jallenia.tools.activity.DataCountActivity;
import com.jallenia.tools.activity.SaccadeActivity;
import com.jallenia.tools.activity.ZodiacMatchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The tools tab of MainActivity: each of its seven entries opens its screen; the feed ad slot. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    private StubServer server;
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        // Port 0 is handed to the stub, and its actual address comes back from url(). The property
        // is set before MainActivity is built, and tearDown clears it so it does not carry over
        // into later tests.
        server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 selects the tools tab. Idling the main looper runs the pending fragment work, so
        // the lookup by the "tools" tag finds the fragment and requireView does not throw.
        main.switchTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        tab = main.getSupportFragmentManager().findFragmentByTag("tools").requireView();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("jallenia.api.url");
    }

    /** A tap a second after the last (the host refuses the same screen twice within 500 ms). */
    private Intent open(int entry) {
        // The clock moves one second between taps, which keeps every tap past the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tab.findViewById(entry).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // its own tap started. If the tap started nothing it returns null, and the caller's
        // getComponent call fails the test.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreen() {
        assertEquals(TodayInHistoryActivity.class.getName(), open(R.id.fl_tools_lsjt).getComponent().getClassName());
        Intent terms = open(R.id.fl_tools_jq);
        assertEquals(WidgetFragmentActivity.class.getName(), terms.getComponent().getClassName());
        // -1 is the default for a missing extra, so a missing extra fails the assertion. The solar
        // terms entry expects type 1 and the festivals entry expects type 0.
        assertEquals(1, terms.getIntExtra("type", -1));
        Intent festivals = open(R.id.fl_tools_jr);
        assertEquals(WidgetFragmentActivity.class.getName(), festivals.getComponent().getClassName());
        assertEquals(0, festivals.getIntExtra("type", -1));
        // a tourist is no member: the tool screens get flag 1 (reward ad first)
        Intent birthday = open(R.id.tv_tools_srxg);
        assertEquals(BirthdayPersonActivity.class.getName(), birthday.getComponent().getClassName());
        assertEquals(1, birthday.getIntExtra("isReward", -1));
        assertEquals(SaccadeActivity.class.getName(), open(R.id.tv_tools_ytcx).getComponent().getClassName());
        assertEquals(ZodiacMatchActivity.class.getName(), open(R.id.tv_tools_sxpd).getComponent().getClassName());
        Intent count = open(R.id.tv_tools_rqjs);
        assertEquals(DataCountActivity.class.getName(), count.getComponent().getClassName());
        // The date count entry carries its flag under "isAlreadyReward", not under the "isReward"
        // key that the birthday entry uses.
        assertEquals(1, count.getIntExtra("isAlreadyReward", -1));
    }

    @Test
    public void feedAdSlotFollowsTheAdSwitch() {
        FrameLayout slot = tab.findViewById(R.id.ad_container);
        // ads off: the non-member's feed ad binds nothing
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The slot starts visible but empty.
        assertEquals(0, slot.getChildCount());
        // A placeholder child is added so that the test can see the switch event clear it.
        slot.addView(new View(main));
        EventBus.getDefault().post(new AdSwitchEvent(false));
        // Turning ads off removes every child of the slot.
        assertEquals(0, slot.getChildCount());
        EventBus.getDefault().post(new AdSwitchEvent(true));
        // Turning ads on again keeps the slot visible, and it stays empty.
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }
}
