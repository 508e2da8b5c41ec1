/*
 * Exercises the dream-dictionary screens: the home list and its nested keyword grids, the detail
 * page with its lock and unlock, the search page, and the group page with its class tabs. Each
 * test builds an activity with Robolectric, waits for its asynchronously loaded list, then asserts
 * against fixed expected data or against the stub server's JSON. The JiemengDataBase singleton is
 * shared process state, so setUp clears it and tearDown closes and clears it again. The layout
 * helper gives RecyclerViews a real size so their view holders exist before the tests tap into
 * them.
 */
package com.jallenia.calendar.almanac;

import static com.jallenia.calendar.almanac.AlmanacTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.data.model.JiemengClass;
import com.jallenia.base.data.model.JiemengGroup;
import com.jallenia.base.data.model.JiemengKeyword;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityJiemengDetailBinding;
import com.jallenia.calendar.ui.almanac.activity.JiemengActivity;
import com.jallenia.calendar.ui.almanac.activity.JiemengDetailActivity;
import com.jallenia.calendar.ui.almanac.activity.JiemengGroupActivity;
import com.jallenia.calendar.ui.almanac.activity.JiemengSearchActivity;
import com.jallenia.calendar.ui.almanac.adapter.JiemengGroupAdapter;
import com.jallenia.calendar.ui.almanac.adapter.JiemengGroupKeywordAdapter;
import com.jallenia.calendar.ui.almanac.adapter.JiemengKeywordAdapter;
import com.jallenia.calendar.ui.almanac.adapter.JiemengSearchKeywordAdapter;
import com.jallenia.calendar.ui.city.dao.JiemengDataBase;
import com.jallenia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The dream dictionary from the asset database, its search, and the unlocked interpretation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JiemengTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AlmanacTestSupport.startServer();
        // Drops any instance left by an earlier test so this test opens its own database.
        JiemengDataBase.setInstance(null);
    }

    @After
    public void tearDown() {
        JiemengDataBase jiemeng = JiemengDataBase.getInstance();
        // The database may never have been opened, hence the null check before close.
        if (jiemeng != null) jiemeng.close();
        JiemengDataBase.setInstance(null);
        server.stop();
    }

    private static void layout(View view) {
        // A fixed 1080-pixel width and up to 8000 pixels of height let the list bind enough rows
        // for findViewHolderForAdapterPosition to return a holder.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void groupsKeywordsAndTheUnlockedDetail() throws Exception {
        JiemengActivity home = Robolectric.buildActivity(JiemengActivity.class).setup().get();
        RecyclerView rows = home.getMDataBinding().rvJiemeng;
        // The adapter may be set late, so the wait covers both its presence and the fourteen rows.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 14, 10));
        List<JiemengGroup> groups = ((JiemengGroupAdapter) rows.getAdapter()).getData();
        assertEquals("热门解梦", groups.get(0).getName());
        // The second row has a different item type from the named group rows around it.
        assertEquals(2, groups.get(1).getItemType());
        assertEquals("人物", groups.get(2).getName());
        // A group row shows up to 9 of its keywords, cut to 4 characters.
        assertEquals(7, groups.get(3).getKeywordList().size());
        assertEquals("梦见陌生...", groups.get(2).getKeywordList().get(4).getKeyword());
        // 孕妇解梦 shows 6 keywords cut to 10 characters.
        JiemengGroup pregnant = groups.get(11);
        assertEquals("孕妇解梦", pregnant.getName());
        assertEquals(6, pregnant.getKeywordList().size());

        // A hot keyword opens its detail.
        layout(rows);
        // The outer list must be laid out before its first holder exists, and the nested keyword
        // list needs its own layout pass before its first keyword can be found.
        RecyclerView hot = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_keyword);
        layout(hot);
        TextView snake = hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_keyword);
        assertEquals("梦见蛇", snake.getText().toString());
        snake.performClick();
        // The tap only records the started intent; the test replays that intent to build the
        // detail screen.
        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        // The default of 0 makes a missing extra fail instead of passing by chance.
        assertEquals(305, detailIntent.getIntExtra("jiemengId", 0));

        JiemengDetailActivity detail = Robolectric.buildActivity(JiemengDetailActivity.class, detailIntent).setup().get();
        ActivityJiemengDetailBinding binding = detail.getMDataBinding();
        // The expected interpretation comes from the same JSON file the stub server serves, keyed
        // by the keyword id.
        String text = StubServer.data("almanac/jiemeng_detail.json").getAsJsonObject().get("305").getAsString();
        assertTrue(waitFor(() -> binding.tvKeyword.getText().toString().equals("梦见蛇")
                && binding.tvDetail.getText().toString().equals(text), 10));
        assertEquals(View.VISIBLE, binding.lockLayout.getVisibility());
        // While locked, the preview shows exactly the first 30 characters of the interpretation.
        assertEquals(text.substring(0, 30), binding.tvPreview.getText().toString());

        // Ads are off: the unlock ad grants at once, and similar keywords follow.
        binding.tvUnlock.performClick();
        // Unlocking swaps the lock layout for the detail layout and loads the similar keywords, so
        // the wait covers both.
        assertTrue(waitFor(() -> binding.detailLayout.getVisibility() == View.VISIBLE
                && binding.rvAlikeKeyword.getAdapter() != null, 10));
        assertEquals(View.GONE, binding.lockLayout.getVisibility());
        List<JiemengKeyword> alike = ((JiemengKeywordAdapter) binding.rvAlikeKeyword.getAdapter()).getData();
        assertEquals(10, alike.size());
        assertEquals("梦见老人", alike.get(0).getKeyword());
    }

    @Test
    public void searchFindsKeywordsContainingTheText() throws Exception {
        JiemengSearchActivity search = Robolectric.buildActivity(JiemengSearchActivity.class).setup().get();
        // Setting the text alone triggers the search; no submit action is sent.
        search.getMDataBinding().searchInput.searchInput.setText("蛇");
        RecyclerView results = search.getMDataBinding().resultList;
        assertTrue(waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2, 10));
        List<JiemengKeyword> found = ((JiemengSearchKeywordAdapter) results.getAdapter()).getData();
        assertEquals("梦见蛇", found.get(0).getKeyword());
        assertEquals("孕妇梦见蛇", found.get(1).getKeyword());
        // Clearing the text empties the list but keeps the adapter, so the next wait can call
        // getItemCount without a null check.
        search.getMDataBinding().searchInput.searchInput.setText("");
        assertTrue(waitFor(() -> results.getAdapter().getItemCount() == 0, 5));
    }

    @Test
    public void groupPageListsClassesAndTheSelectedClassKeywords() throws Exception {
        // The group id selects the group's data, and the group name becomes the title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JiemengGroupActivity.class)
                .putExtra("jiemengGroupId", 3).putExtra("jiemengGroupName", "动物");
        JiemengGroupActivity group = Robolectric.buildActivity(JiemengGroupActivity.class, intent).setup().get();
        RecyclerView keywords = group.getMDataBinding().keywordList;
        // The list first shows four keywords, starting with 梦见狗.
        assertTrue(waitFor(() -> keywords.getAdapter() != null && keywords.getAdapter().getItemCount() == 4, 10));
        assertEquals("梦见狗", ((JiemengGroupKeywordAdapter) keywords.getAdapter()).getData().get(0).getKeyword());
        assertEquals("动物", group.getMDataBinding().titleBar.titleText.getText().toString());

        RecyclerView classes = group.getMDataBinding().classList;
        layout(classes);
        // Tapping the second class's name reloads the keyword list; the wait ends when its first
        // keyword turns into 梦见蛇.
        classes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name).performClick();
        assertTrue(waitFor(() -> ((JiemengGroupKeywordAdapter) keywords.getAdapter()).getData().get(0).getKeyword().equals("梦见蛇"), 10));
        // Selection is read from the view model's live data, where the tapped class is marked and
        // the first one is cleared.
        List<?> classList = group.getMViewModel().getClassList().getValue();
        assertTrue(((JiemengClass) classList.get(1)).isSelect());
        assertTrue(!((JiemengClass) classList.get(0)).isSelect());
    }
}
