/*
 * Checks the generated DataBinderMapperImpl and binding classes through androidx DataBindingUtil.
 * setContentView and inflate must return the layout's own binding class, with fields that are the
 * very views of the inflated tree. Included layouts must come back as their own bindings. A root
 * whose layout tag is wrong or missing must be rejected with the mapper's messages. Bare
 * activities on a plain Application are used, so only the binding code is exercised.
 */
package com.jallenia.calendar.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jallenia.calendar.DataBinderMapperImpl;
import com.jallenia.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain Application is configured so the app's own Application class is not created for these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingMapperTest {

    @Test
    public void setContentViewReturnsTheMappedBindingWithItsViewsAndIncludes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ViewDataBinding binding = DataBindingUtil.setContentView(activity, R.layout.fragment_weather_line);

        assertTrue(binding instanceof FragmentWeatherLineBinding);
        FragmentWeatherLineBinding line = (FragmentWeatherLineBinding) binding;
        // assertSame checks identity: the binding must hold the views from the activity's
        // hierarchy, not separate instances.
        assertSame(activity.findViewById(R.id.tv_city), line.tvCity);
        assertSame(activity.findViewById(R.id.rv_future_weather), line.rvFutureWeather);
        // The included layouts come back as their own mapped bindings.
        assertSame(line.lifeInfo.getRoot(), activity.findViewById(R.id.life_info));
        assertSame(line.lifeInfo.getRoot().findViewById(R.id.tv_lunar_date), line.lifeInfo.tvLunarDate);
        assertSame(line.fortyTrend.getRoot().findViewById(R.id.tv_rain_day), line.fortyTrend.tvRainDay);
        // getBinding on the root returns the binding stored with that view, so this shows
        // setContentView registered the same instance.
        assertSame(line, DataBindingUtil.getBinding(line.getRoot()));
    }

    @Test
    public void inflateServesLayoutsAddedAfterTheFirst111() {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());

        ItemVipPayDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_vip_pay_dialog, null, false);

        assertSame(binding.getRoot().findViewById(R.id.tv_name), binding.tvName);
        assertSame(binding.getRoot().findViewById(R.id.ll_container), binding.llContainer);
        // The binding class's static inflate is used here; its include field exposes the included
        // layout's binding with its own fields.
        ItemAlmanacTemplate3Binding template = ItemAlmanacTemplate3Binding.inflate(inflater, null, false);
        assertSame(template.getRoot().findViewById(R.id.tv_title), template.includeTitle.tvTitle);
    }

    @Test
    public void rootWithWrongOrMissingTagThrowsAsTheMapperSays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.item_search, null, false);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        // Tags have the form "layout/<name>_<n>". Setting "_1" on item_search gives a tag the
        // mapper does not accept for that layout.
        root.setTag("layout/item_search_1");
        try {
            mapper.getDataBinder(null, root, R.layout.item_search);
            fail("a wrong tag must throw");
        } catch (IllegalArgumentException e) {
            // The message names the layout and echoes the received tag exactly.
            assertEquals("The tag for item_search is invalid. Received: layout/item_search_1", e.getMessage());
        }
        root.setTag(null);
        try {
            mapper.getDataBinder(null, root, R.layout.item_search);
            fail("a missing tag must throw");
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // A layout the mapper does not list is left to the other mappers.
        assertNull(mapper.getDataBinder(null, root, android.R.layout.simple_list_item_1));
        // getLayoutId gives 0 for a tag it does not know and the layout id for a known tag such as
        // "layout/item_vip_pay_dialog_0".
        assertEquals(0, mapper.getLayoutId("layout/item_search_1"));
        assertEquals(R.layout.item_vip_pay_dialog, mapper.getLayoutId("layout/item_vip_pay_dialog_0"));
    }
}
