/*
 * Hosts BaseWallpaperFragment with three wallpaper items, or with none, and checks the grid: span
 * count, item and child counts, and the no-data view. It also checks that clicking an item starts
 * ImageViewPreviewActivity with the clicked position, the type and the full list as parcelables.
 * The started intent is then used to build the preview activity itself, whose page counter and
 * settings button are checked.
 */
package com.jallenia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.tools.wallpaper.BaseWallpaperFragment;
import com.jallenia.tools.wallpaper.ImageViewPreviewActivity;
import com.jallenia.tools.wallpaper.PreviewImageModel;
import com.jallenia.tools.wallpaper.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The wallpaper grid lists its items and a click opens the preview at that item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseWallpaperFragmentTest {

    @Before
    public void setUp() {
        ToolsTestSupport.initToolsLib();
    }

    /**
     * Builds three items with ids "10" to "12", names 壁纸0 to 壁纸2, loopback URLs w0 to w2 and one
     * local drawable each. Item 1 (id "11", w1.jpg) is the one the click test checks later.
     */
    private static ArrayList<WallpaperItem> items() {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        int[] res = {R.drawable.tools_star_baiyang, R.drawable.tools_star_jinniu, R.drawable.tools_star_shuangzi};
        for (int i = 0; i < res.length; i++) {
            list.add(new WallpaperItem(String.valueOf(10 + i), "壁纸" + i, "http://127.0.0.1:9/w" + i + ".jpg",
                    res[i], "", false, false, "", null));
        }
        return list;
    }

    @Test
    public void gridListsItemsAndOpensThePreview() throws Exception {
        FragmentActivity activity = ToolsTestSupport.host(
                BaseWallpaperFragment.Companion.newInstance(items(), 3, 2, false, false, false));
        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // RecyclerView creates no child views until it is measured and laid out. Without this step
        // getChildCount is 0 and findViewHolderForAdapterPosition returns null. At 1080×1920 all
        // three cells fit, so the child count equals the item count.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_toolbar_null_data).getVisibility());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The shadow records the intent instead of launching anything, so null here would mean the
        // click started nothing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ImageViewPreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals(2, started.getIntExtra("type", -1));
        ArrayList<PreviewImageModel> list = started.getParcelableArrayListExtra("list");
        assertEquals(3, list.size());
        // The string id "11" arrives in the preview model as the int 11.
        assertEquals(11, list.get(1).getId());
        assertEquals("http://127.0.0.1:9/w1.jpg", list.get(1).getUrl());

        ImageViewPreviewActivity preview = Robolectric.buildActivity(ImageViewPreviewActivity.class, started).setup().get();
        // The counter is one-based: position 1 of 3 shows "2/3".
        assertEquals("2/3", ((TextView) preview.findViewById(R.id.tv_current_page)).getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.tv_settings).getVisibility());
    }

    @Test
    public void emptyGridShowsTheNoDataView() throws Exception {
        // An empty list shows the no-data view; the test only requires that its message is
        // non-empty, not any particular wording.
        FragmentActivity activity = ToolsTestSupport.host(
                BaseWallpaperFragment.Companion.newInstance(new ArrayList<>(), 3, 2, false, false, false));
        View empty = activity.findViewById(R.id.fragment_toolbar_null_data);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(((TextView) empty.findViewById(R.id.tv_null_data)).getText().length() > 0);
    }
}
