/*
 * Tests the weather tab of MainActivity end to end against the stub server: locating, the rows of
 * the first city page, the screens those rows and buttons open, the weather notification, and how
 * pages follow adds, reorders and deletes. The test class subscribes to the event bus to collect
 * notification events. It reads the tab's pager through its adapter and its pages through the
 * child fragment manager, and it hands intents started by the app back to MainActivity as new
 * intents. Many steps are asynchronous and are polled with waitFor.
 */
package com.jallenia.calendar.weather;

import static com.jallenia.calendar.weather.WeatherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.data.bean.MyAddressBean;
import com.jallenia.calendar.R;
import com.jallenia.calendar.event.UpdateNotificationEvent;
import com.jallenia.calendar.manager.LocalPlaceManager;
import com.jallenia.calendar.service.NotificationService;
import com.jallenia.calendar.ui.city.activity.AddCityActivity;
import com.jallenia.calendar.ui.city.viewmodel.EditCityViewModel;
import com.jallenia.calendar.ui.main.MainActivity;
import com.jallenia.calendar.ui.weather.adapter.HomeFragmentPageAdapter;
import com.jallenia.calendar.ui.weather.fragment.WeatherContainerFragment;
import com.jallenia.calendar.ui.weather.fragment.WeatherFragment;
import com.jallenia.stub.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The weather tab of MainActivity: locate, page 0, weather rows, the screens it opens, the notification. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {
    private StubServer server;
    /**
     * Filled on the bus's delivery of UpdateNotificationEvent and read in the locate test.
     */
    private final List<UpdateNotificationEvent> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Subscribe
    public void onEvent(UpdateNotificationEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() {
        server = WeatherTestSupport.start();
        // Registration is undone in tearDown, so a test's subscriber does not keep receiving
        // events in later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private WeatherContainerFragment weatherTab(MainActivity main) throws InterruptedException {
        WeatherContainerFragment tab = (WeatherContainerFragment) main.getSupportFragmentManager().findFragmentByTag("weather");
        // The tab is ready once its title shows the located district 东城区; it gets up to 15 s.
        assertTrue(waitFor(() -> tab.mDataBinding.tvCityName.getText().toString().equals("东城区"), 15));
        return tab;
    }

    private static WeatherFragment page(WeatherContainerFragment tab, int index) {
        // Child fragments are filtered to WeatherFragment and the index is counted among those.
        // get() throws when there are too few pages.
        return (WeatherFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeatherFragment).skip(index).findFirst().get();
    }

    private static List<androidx.fragment.app.Fragment> pages(WeatherContainerFragment tab) {
        // The adapter's list gives the pages in pager order, which is what the reorder and delete
        // checks need.
        return ((HomeFragmentPageAdapter) tab.mDataBinding.viewPager.getAdapter()).getFragments();
    }

    private static int pageArea(WeatherContainerFragment tab, int index) {
        return ((WeatherFragment) pages(tab).get(index)).getCurrentAddress().getAreaId();
    }

    /** The view [id] of the first row that has it, scrolled into place. */
    private static View row(RecyclerView rows, int id) throws InterruptedException {
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            // Scrolling brings the row into view before the lookup, since findViewById only sees
            // rows that have views.
            rows.scrollToPosition(p);
            // The condition is never true, so waitFor just uses up its zero-second timeout before
            // the lookup.
            waitFor(() -> false, 0);
            View v = rows.findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    private String clickAndNextScreen(View v) {
        v.performClick();
        // The started activity is read from the application and compared by its short class name,
        // relative to the app package.
        return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void weatherTabLocatesAndShowsTheCityPage() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WeatherContainerFragment tab = weatherTab(main.get());
        assertEquals(110101, LocalPlaceManager.INSTANCE.getLocationPlace().getAreaId());
        WeatherFragment page = page(tab, 0);
        RecyclerView rows = page.mDataBinding.recyclerView;
        assertTrue(waitFor(() -> !page.mDataBinding.refreshLayout.isRefreshing(), 15));
        // The first city page has six rows once refreshing has stopped.
        assertEquals(6, rows.getAdapter().getItemCount());
        // The first event carries the realtime sky the page loaded.
        assertTrue(waitFor(() -> !events.isEmpty(), 10));
        assertEquals("CLEAR_DAY", events.get(0).getRealTimeBean().getSkycon());

        // the today card shows today's sky (tomorrow: 多云)
        assertEquals("晴", ((TextView) row(rows, R.id.tv_weather_desc1)).getText().toString());

        // the rows open the detail screens
        assertEquals(".ui.weatherdetail.WeatherDetailActivity", clickAndNextScreen(row(rows, R.id.ll_item1)));
        assertEquals(".ui.weatherdetail.WeatherLineActivity", clickAndNextScreen(row(rows, R.id.tv_look_line)));
        assertEquals(".ui.weatherdetail.FortyWeatherActivity", clickAndNextScreen(row(rows, R.id.cl_forty_day)));

        // the notification service shows the weather; its tap opens the weather tab
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1).get();
        EventBus.getDefault().post(events.get(0));
        // 101 is the id the notification is shown under.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("listen_weather", false));
        main.get().switchTab(1);
        // The tab switches away first, so only the tap's intent can bring the weather tab back
        // into view.
        main.newIntent(tap);
        assertTrue(tab.isVisible());
        // The service stays subscribed to the bus until this call, since it is never destroyed.
        EventBus.getDefault().unregister(service);
    }

    /** Voice tapped while the page still waits for its weather: nothing plays, the tab stays. */
    @Test
    public void voiceBeforeTheWeatherDoesNothing() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // The weather call blocks until the latch is released or 10 s pass, and then it fails, so
        // the tap lands while the request is still pending.
        server.handle("getHomeWeatherInfo", call -> {
            answer.await(10, TimeUnit.SECONDS);
            throw new IllegalStateException("no weather yet");
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WeatherContainerFragment tab = weatherTab(main);
        WeatherFragment page = page(tab, 0);
        tab.mDataBinding.ivAudio.performClick();
        answer.countDown();
        // Loading must not be left true after the tap, and the tab must stay in view.
        assertFalse(Boolean.TRUE.equals(page.mViewModel.getLoading().getValue()));
        assertTrue(tab.isVisible());
    }

    @Test
    public void addedCityGetsItsPageAndEditCitySelectsIt() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WeatherContainerFragment tab = weatherTab(main.get());

        // add city: a hot city, then back in MainActivity its page is added and shown
        assertEquals(".ui.city.activity.AddCityActivity", clickAndNextScreen(tab.mDataBinding.ivAddCity));
        // AddCityActivity is built on its own, without the intent the tap started; its hot list
        // loads asynchronously.
        com.jallenia.calendar.ui.city.activity.AddCityActivity add =
                Robolectric.buildActivity(com.jallenia.calendar.ui.city.activity.AddCityActivity.class).setup().get();
        RecyclerView hot = add.findViewById(R.id.rv_place);
        assertTrue(waitFor(() -> hot.getChildCount() > 0, 10));
        hot.getChildAt(0).performClick();
        assertTrue(waitFor(add::isFinishing, 10));
        // Finishing after a successful add starts MainActivity, and that intent is passed in as a
        // new intent.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        main.newIntent(back);
        assertTrue(waitFor(() -> tab.mDataBinding.viewPager.getCurrentItem() == 1, 10));
        // The new city 110100 gets page 1, right after the located page, and that page is shown.
        assertEquals(110100, page(tab, 1).getCurrentAddress().getAreaId());
        assertTrue(waitFor(() -> tab.mDataBinding.tvCityName.getText().toString().equals("北京市"), 10));

        // edit cities: tapping the located city goes back to its page
        assertEquals(".ui.city.activity.EditCityActivity", clickAndNextScreen(tab.mDataBinding.ivEditCity));
        com.jallenia.calendar.ui.city.activity.EditCityActivity edit =
                Robolectric.buildActivity(com.jallenia.calendar.ui.city.activity.EditCityActivity.class).setup().get();
        RecyclerView cities = edit.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> cities.getChildCount() == 2, 10));
        ((android.view.ViewGroup) cities.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(edit.isFinishing());
        assertTrue(waitFor(() -> tab.mDataBinding.viewPager.getCurrentItem() == 0, 10));
        assertTrue(waitFor(() -> tab.mDataBinding.tvCityName.getText().toString().equals("东城区"), 10));

        // a second city; edit cities' reorder (what the drag's end does): the tab's pages take the new order
        waitFor(() -> false, 1);
        clickAndNextScreen(tab.mDataBinding.ivAddCity);
        RecyclerView hot2 = Robolectric.buildActivity(com.jallenia.calendar.ui.city.activity.AddCityActivity.class)
                .setup().get().findViewById(R.id.rv_place);
        assertTrue(waitFor(() -> hot2.getChildCount() > 1, 10));
        hot2.getChildAt(1).performClick();
        // Index 1 of the hot list adds a third page, and the pager moves to it.
        assertTrue(waitFor(() -> pages(tab).size() == 3 && tab.mDataBinding.viewPager.getCurrentItem() == 2, 10));
        waitFor(() -> false, 1);

        // the tab's add-city button again, the same city: refused, as from edit cities; no page is added
        tab.mDataBinding.ivAddCity.performClick();
        AddCityActivity again = Robolectric.buildActivity(AddCityActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView hot3 = again.findViewById(R.id.rv_place);
        assertTrue(waitFor(() -> hot3.getChildCount() > 1, 10));
        hot3.getChildAt(1).performClick();
        waitFor(() -> false, 1);
        // The duplicate is refused with a toast. The add screen stays open, and neither the pages
        // nor the tab's address list grow.
        assertEquals("无法重复添加", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(3, pages(tab).size());
        assertEquals(3, tab.getMViewModel().getAddressList().size());
        clickAndNextScreen(tab.mDataBinding.ivEditCity);
        com.jallenia.calendar.ui.city.activity.EditCityActivity edit2 =
                Robolectric.buildActivity(com.jallenia.calendar.ui.city.activity.EditCityActivity.class).setup().get();
        EditCityViewModel cities2 = edit2.getMViewModel();
        // The edit list shows two cities, and the test then waits two seconds for their weather
        // requests to end.
        assertTrue(waitFor(() -> cities2.getAddressList().getValue().size() == 2, 10));
        waitFor(() -> false, 2); // the list's weather requests end
        List<MyAddressBean.ItemAddressBean> reordered = new ArrayList<>(cities2.getAddressList().getValue());
        Collections.reverse(reordered);
        cities2.updateRequestList(reordered);
        cities2.editPlaceByNet();
        // After the reversal, pages 1 and 2 swap, and the pager stays on index 1, which now shows
        // 上海市.
        assertTrue(waitFor(() -> pageArea(tab, 1) == 310100 && pageArea(tab, 2) == 110100, 10));
        assertTrue(waitFor(() -> tab.mDataBinding.viewPager.getCurrentItem() == 1, 10));
        assertTrue(waitFor(() -> tab.mDataBinding.tvCityName.getText().toString().equals("上海市"), 10));

        // delete (北京市): its page goes; the tab stays whole
        RecyclerView rows = edit2.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows.getChildCount() == 3, 10));
        waitFor(() -> false, 2); // the reloaded list's weather requests end
        // The view holder at adapter position 2 is used instead of a child index, since the list
        // holds three child views.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_del).performClick();
        assertTrue(waitFor(() -> pages(tab).size() == 2 && pageArea(tab, 1) == 310100, 10));
        waitFor(() -> false, 2);
        // The remaining page must still be attached, so the delete did not tear down the tab's
        // other pages.
        assertTrue(pages(tab).get(1).getView().isAttachedToWindow());
        assertEquals("上海市", tab.mDataBinding.tvCityName.getText().toString());
        // Destroying the activity removes its pages from the event bus.
        main.pause().stop().destroy(); // its pages leave the event bus
    }
}
