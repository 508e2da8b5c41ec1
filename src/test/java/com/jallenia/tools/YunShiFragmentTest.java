/*
 * Robolectric test that runs the fortune fragment against a local StubServer; setUp publishes the
 * server's URL in the jallenia.api.url property before the tools library is initialised. The test
 * polls with waitFor until the views fill, then checks them against values that StubServer.data
 * reads from the today and week fixtures. Next it switches period, then opens the sign dialog and
 * picks a sign. Each step starts from the state the previous one left, so the order matters.
 */
package com.jallenia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallenia.stub.StubServer;
import com.jallenia.tools.fragment.YunShiFragment;
import com.jallenia.tools.view.rating.BaseRatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The fortune page shows the default sign's texts from the backend, and another period on a tab click. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YunShiFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        // Set before initToolsLib and before any fragment is hosted.
        System.setProperty("jallenia.api.url", server.url());
        ToolsTestSupport.initToolsLib();
    }

    @After
    public void tearDown() {
        server.stop();
        // A system property outlives the test in the same JVM, so clearing it keeps this URL from
        // leaking into later tests.
        System.clearProperty("jallenia.api.url");
    }

    /**
     * Reads the text of the view with this id under root. A missing id makes findViewById return
     * null and this throw NullPointerException; a view that is not a TextView gives
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDefaultSignAndSwitchesPeriod() throws Exception {
        FragmentActivity activity = ToolsTestSupport.host(new YunShiFragment());
        View root = activity.findViewById(android.R.id.content);
        // Expected values for the default sign, taken from the today fixture under the same key
        // the name view must show.
        JsonObject today = StubServer.data("tools/stars_today.json").getAsJsonObject().getAsJsonObject("金牛座");

        // Loading is asynchronous: the assertions below run only once waitFor sees a non-empty
        // summary, which marks the today data as shown.
        assertTrue(ToolsTestSupport.waitFor(() -> text(root, R.id.must_summary_tv).length() > 0, 10));
        assertEquals("金牛座", text(root, R.id.must_star_name_tv));
        assertEquals(today.get("summary").getAsString(), text(root, R.id.must_summary_tv));
        assertEquals(today.get("work").getAsString(), text(root, R.id.must_work_desc_tv));
        assertEquals(today.get("color").getAsString(), text(root, R.id.must_luck_color_tv));
        // The attribute line joins gender, the literal 星座 plus a space, and basise; for gender A
        // and basise B it reads "A星座 B".
        assertEquals(today.get("gender").getAsString() + "星座 " + today.get("basise").getAsString(),
                text(root, R.id.must_star_attr_tv));
        assertEquals(today.get("score").getAsFloat(),
                ((BaseRatingBar) root.findViewById(R.id.must_synthetical_rating)).getRating(), 0.001f);
        // overview plus one entry per best match
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.must_star_chat_rv)).getAdapter().getItemCount());
        // This list is polled instead of checked at once, since its three items may arrive after
        // the summary.
        assertTrue(ToolsTestSupport.waitFor(() ->
                ((RecyclerView) root.findViewById(R.id.must_star_read_rv)).getAdapter().getItemCount() == 3, 10));

        root.findViewById(R.id.must_layout_week_any).performClick();
        JsonObject week = StubServer.data("tools/stars_week.json").getAsJsonObject().getAsJsonObject("金牛座");
        // After the week tab click the summary must change to the week fixture's text, which
        // waitFor polls for.
        assertTrue(ToolsTestSupport.waitFor(() -> text(root, R.id.must_summary_tv).equals(week.get("summary").getAsString()), 10));
        assertEquals(View.VISIBLE, root.findViewById(R.id.must_week_bg_iv).getVisibility());
        // The today highlight is hidden but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, root.findViewById(R.id.must_today_bg_any).getVisibility());

        // 切换星座: the sign dialog spans the screen, and a picked sign is shown
        root.findViewById(R.id.must_switch_constellation_any).performClick();
        // The condition is always false, so this waits out the full timeout, giving the dialog
        // time to show and lay out; the result is ignored.
        ToolsTestSupport.waitFor(() -> false, 1);
        // Robolectric's most recently shown dialog, which is the sign picker just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Equal widths of the dialog's decor view and the activity's root view mean the dialog
        // spans the screen.
        assertEquals(root.getRootView().getWidth(), dialog.getWindow().getDecorView().getWidth());
        RecyclerView signs = dialog.findViewById(R.id.rv_constellation);
        assertEquals(12, signs.getAdapter().getItemCount());
        // The second laid-out row; the list must already have bound at least two children.
        TextView second = signs.getChildAt(1).findViewById(R.id.tv_star_name);
        second.getLayout();
        // The row is at least as wide as the measured name, so the name is not clipped.
        assertTrue(second.getWidth() >= second.getPaint().measureText(second.getText().toString()));
        signs.getChildAt(1).performClick();
        // No wait here: the picked name must reach the header within the click itself.
        assertEquals(second.getText().toString(), text(root, R.id.must_star_name_tv));
    }
}
