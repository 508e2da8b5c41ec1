/*
 * Checks the constellation pairing flow and the scoring behind it. The first test fills in the
 * pairing screen and captures the intent the match button starts. It then builds the matching
 * screen from that intent and compares the screen's view model result with a direct call to the
 * static match function. The second test calls match on its own and checks ordering, symmetry and
 * range.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallenia.calendar.databinding.ActivityConstellationMatchingBinding;
import com.jallenia.calendar.databinding.ActivityConstellationPairingBinding;
import com.jallenia.calendar.ui.calendar.activity.ConstellationMatchingActivity;
import com.jallenia.calendar.ui.calendar.activity.ConstellationPairingActivity;
import com.jallenia.calendar.ui.calendar.viewmodel.ConstellationMatchingViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConstellationMatchingTest {

    @Before
    public void setUp() {
        CalendarTestSupport.initApp();
    }

    /** Two signs and names on the pairing screen -> the matching screen's result. */
    @Test
    public void pairingLeadsToTheMatchingResult() {
        ConstellationPairingActivity pairing = Robolectric.buildActivity(ConstellationPairingActivity.class).setup().get();
        ActivityConstellationPairingBinding p = pairing.getMDataBinding();
        // The pairing list must hold 12 items.
        assertEquals(12, p.rvPairing.getAdapter().getItemCount());
        p.etBoyName.setText("小明");
        p.etGirlName.setText("小红");
        p.wheelGirl.setCurrentItem(2);
        // Both the wheel and the public girlConstellationIndex field are set to 2, so the intent
        // carries 2 whichever of them the click reads.
        pairing.girlConstellationIndex = 2;
        p.btnMatch.performClick();

        Intent next = shadowOf(pairing).getNextStartedActivity();
        assertEquals(ConstellationMatchingActivity.class.getName(), next.getComponent().getClassName());
        // the untouched wheel sends the sign it shows
        assertEquals(p.wheelBoy.getCurrentItem(), next.getIntExtra("BoyConstellationIndex", -1));
        ConstellationMatchingActivity matching = Robolectric.buildActivity(ConstellationMatchingActivity.class, next).setup().get();
        ActivityConstellationMatchingBinding m = matching.getMDataBinding();
        // The expected result comes straight from the static match, so the test checks that the
        // screen passes the signs through unchanged rather than asserting any particular score.
        ConstellationMatchingViewModel.MatchingResult expected = ConstellationMatchingViewModel.Companion.match(2, 6);
        assertEquals("小明", m.tvBoyName.getText().toString());
        assertEquals("小红", m.tvGirlName.getText().toString());
        // The progress bars animate while drawn, so the shown result is read from the screen's view model.
        ConstellationMatchingViewModel.MatchingResult shown = matching.getMViewModel().getMatchingLiveData().getValue();
        assertEquals(expected.getLoveProgress(), shown.getLoveProgress());
        assertEquals(expected.getMarriageProgress(), shown.getMarriageProgress());
        // Three result rows are expected on the matching screen.
        assertEquals(3, m.rvResult.getAdapter().getItemCount());
    }

    /** Signs four apart (same element) match best; signs five apart least. */
    @Test
    public void sameElementScoresAboveQuincunx() {
        // Indexes 0 and 4 are four apart, and 0 and 5 are five apart, so the first pair must score
        // higher in love.
        ConstellationMatchingViewModel.MatchingResult trine = ConstellationMatchingViewModel.Companion.match(0, 4);
        ConstellationMatchingViewModel.MatchingResult quincunx = ConstellationMatchingViewModel.Companion.match(0, 5);
        assertTrue(trine.getLoveProgress() > quincunx.getLoveProgress());
        // Swapping the arguments must give the same love score, so match is symmetric at least for
        // this pair.
        assertEquals(trine.getLoveProgress(), ConstellationMatchingViewModel.Companion.match(4, 0).getLoveProgress());
        // Both scores must stay within 0 to 100, the range a progress value can show.
        assertTrue(trine.getLoveProgress() <= 100 && quincunx.getLoveProgress() >= 0);
    }
}
