package com.jallenia.calendar.weather;

import static com.jallenia.calendar.weather.WeatherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.calendar.event.UpdateNotificationEvent;
import com.jallenia.calendar.manager.LocalPlaceManager;
import com.jallenia.calendar.service.NotificationService;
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

import java.util.ArrayList;
import java.util.List;

/** Job 1: the weather tab, from the start: locate, page 0, weather rows, notification event. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {
    private StubServer server;
    private final List<UpdateNotificationEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(UpdateNotificationEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() {
        server = WeatherTestSupport.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void weatherTabLocatesAndShowsTheCityPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherContainerFragment tab = WeatherContainerFragment.Companion.createInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(waitFor(() -> tab.mDataBinding.tvCityName.getText().toString().equals("东城区"), 15));
        assertEquals(110101, LocalPlaceManager.INSTANCE.getLocationPlace().getAreaId());
        WeatherFragment page = (WeatherFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeatherFragment).findFirst().get();
        RecyclerView rows = page.mDataBinding.recyclerView;
        assertTrue(waitFor(() -> !page.mDataBinding.refreshLayout.isRefreshing(), 15));
        assertEquals(6, rows.getAdapter().getItemCount());
        assertTrue(waitFor(() -> !events.isEmpty(), 10));
        assertEquals("CLEAR_DAY", events.get(0).getRealTimeBean().getSkycon());
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
    }
}
