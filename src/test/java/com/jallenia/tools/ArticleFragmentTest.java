/*
 * Checks that clicking a category tab on ArticleFragment moves its ViewPager and swaps the tab
 * highlights. It then polls the child fragments until the page for that category has loaded as
 * many articles as the fixture holds. setUp starts a stub server, sets its URL in the
 * jallenia.api.url system property and initialises the tools library; tearDown stops the server
 * and clears the property.
 */
package com.jallenia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallenia.stub.StubServer;
import com.jallenia.tools.fragment.ArticleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A category tab of the article page selects its page, which lists that category's articles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArticleFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
        ToolsTestSupport.initToolsLib();
    }

    @After
    public void tearDown() {
        server.stop();
        // System properties are shared by the whole JVM, so clearing this one keeps a stopped
        // server's URL from reaching later tests.
        System.clearProperty("jallenia.api.url");
    }

    @Test
    public void tabSelectsTheCategoryPage() throws Exception {
        ArticleFragment fragment = new ArticleFragment();
        FragmentActivity activity = ToolsTestSupport.host(fragment);
        View root = activity.findViewById(android.R.id.content);
        ViewPager pager = root.findViewById(R.id.must_article_vp);

        root.findViewById(R.id.must_shi_ye_any).performClick();
        // The 事业 tab maps to pager index 3, and only its highlight background is visible.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.must_shi_ye_bg_any).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.must_hun_lian_bg_any).getVisibility());

        // The expected count is read from the fixture's 事业 records rather than hard-coded, so the
        // check follows the fixture.
        int expected = StubServer.data("tools/articles.json").getAsJsonObject()
                .getAsJsonObject("事业").getAsJsonArray("records").size();
        assertTrue(ToolsTestSupport.waitFor(() -> {
            // Pages are child fragments of the article fragment, and one is picked by its
            // "category" argument. The poll returns false until a matching page has a view
            // containing rv_article, and only the first matching page is compared.
            for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
                View v = page.getView();
                RecyclerView list = v == null ? null : v.findViewById(R.id.rv_article);
                if (list != null && page.getArguments() != null && "事业".equals(page.getArguments().getString("category"))) {
                    return list.getAdapter().getItemCount() == expected;
                }
            }
            return false;
        }, 10));
    }
}
