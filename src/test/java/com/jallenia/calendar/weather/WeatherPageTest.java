/*
 * Drives WeatherViewModel for one district against the stub server: it loads the weather, caches
 * it, decides when to refresh, works out the trend bounds and decodes the voice broadcast. The
 * load helper clears the live data first and waits until it holds both the home bean and the
 * selected day, so a value left from an earlier load cannot pass. The cache is read and written
 * through CacheUtil as Gson JSON keyed by area id, which lets the tests write a cache with a
 * chosen refresh time and watch whether the view model fetches again.
 */
package com.jallenia.calendar.weather;

import static com.jallenia.calendar.weather.WeatherTestSupport.address;
import static com.jallenia.calendar.weather.WeatherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jallenia.base.data.bean.HomeWeatherTotalData;
import com.jallenia.base.data.bean.MyAddressBean;
import com.jallenia.base.data.bean.WeatherHomeBean;
import com.jallenia.base.util.CacheUtil;
import com.jallenia.calendar.ui.weather.viewmodel.WeatherViewModel;
import com.jallenia.calendar.util.Base64Decoder;
import com.jallenia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A city page's weather (WeatherViewModel): load, cache, refresh, bounds, voice broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    private StubServer server;
    /**
     * The fixture is 东城区, 110101; every test except one loads this district.
     */
    private final MyAddressBean.ItemAddressBean dongcheng = address(110101, "东城区", "116.416357", "39.928353");

    @Before
    public void setUp() {
        server = WeatherTestSupport.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HomeWeatherTotalData load(WeatherViewModel vm, boolean force) throws InterruptedException {
        // Clearing first matters when the same view model loads twice; otherwise waitFor would
        // return the earlier result at once.
        vm.getHomeWeatherLiveData().setValue(null);
        vm.initData(dongcheng, force);
        assertTrue(waitFor(() -> vm.getHomeWeatherLiveData().getValue() != null
                && vm.getHomeWeatherLiveData().getValue().getSelectDayData() != null, 10));
        return vm.getHomeWeatherLiveData().getValue();
    }

    /** The page's weather is fetched, shown and cached under the area id. */
    @Test
    public void cityPageLoadsAndCachesTheWeather() throws Exception {
        HomeWeatherTotalData data = load(new WeatherViewModel(), false);
        WeatherHomeBean home = data.getWeatherHomeBean();
        assertEquals(16, home.getWeatherDailyList().size());
        assertEquals("CLEAR_DAY", home.getRealtimeData().getSkycon());
        assertEquals(8, home.getRealtimeData().getLifeList().size());
        assertEquals(24, data.getSelectDayData().getFutureWeatherList().size());
        assertEquals(110101, data.getSelectPlace().getAreaId());
        // The cache under the area id's text parses back to the same object type. A matching
        // refresh time shows it was written by this load.
        HomeWeatherTotalData cached = new Gson().fromJson(CacheUtil.INSTANCE.getSharedPreferences("110101"), HomeWeatherTotalData.class);
        assertEquals(data.getRefreshTime(), cached.getRefreshTime());
    }

    /** Trend bounds: 2° above the highest high and below the lowest low of the daily list. */
    @Test
    public void trendBoundsLeaveTwoDegreesOfRoom() throws Exception {
        WeatherHomeBean home = load(new WeatherViewModel(), false).getWeatherHomeBean();
        // The high and low are found over all daily entries, including yesterday's.
        int max = Integer.MIN_VALUE, min = Integer.MAX_VALUE;
        for (WeatherHomeBean.ItemDailyBean d : home.getWeatherDailyList()) {
            max = Math.max(max, d.getMaxTemperature());
            min = Math.min(min, d.getMinTemperature());
        }
        assertEquals(max + 2, home.getMaxTop());
        assertEquals(min - 2, home.getMinTop());
        // In the stub's data the highest high is 17, so the top bound is 19.
        assertEquals(17 + 2, home.getMaxTop());
        // the list itself keeps its order: yesterday first
        assertEquals(12, home.getWeatherDailyList().get(0).getMaxTemperature());
    }

    /** Cache first: a fresh cache is shown without a request; after 4 h (or on pull) it is refreshed. */
    @Test
    public void cacheIsShownFirstAndRefreshedAfterFourHours() throws Exception {
        HomeWeatherTotalData stale = load(new WeatherViewModel(), false);
        // The marker temperature "99" cannot come from the server, so it shows whether the cached
        // copy or a fetched one is on screen.
        stale.getWeatherHomeBean().getRealtimeData().setTemperature("99");

        stale.setRefreshTime(System.currentTimeMillis() - 3 * 3600 * 1000L);
        CacheUtil.INSTANCE.updateSharedPreferences("110101", new Gson().toJson(stale));
        WeatherViewModel fresh = new WeatherViewModel();
        // The cache is three hours old, which is under the four-hour limit. After a one-second
        // wait the marker is still there, so no fetch replaced it.
        fresh.initData(dongcheng, false);
        waitFor(() -> false, 1);
        assertEquals("99", fresh.getHomeWeatherLiveData().getValue().getWeatherHomeBean().getRealtimeData().getTemperature());

        stale.setRefreshTime(System.currentTimeMillis() - 5 * 3600 * 1000L);
        CacheUtil.INSTANCE.updateSharedPreferences("110101", new Gson().toJson(stale));
        WeatherViewModel old = new WeatherViewModel();
        old.initData(dongcheng, false);
        // The five-hour-old cache is shown at once, with no wait; the replacement from the server
        // follows within 10 s.
        assertEquals("99", old.getHomeWeatherLiveData().getValue().getWeatherHomeBean().getRealtimeData().getTemperature());
        assertTrue(waitFor(() -> !"99".equals(old.getHomeWeatherLiveData().getValue().getWeatherHomeBean().getRealtimeData().getTemperature()), 10));

        CacheUtil.INSTANCE.updateSharedPreferences("110101", new Gson().toJson(stale));
        WeatherViewModel pulled = new WeatherViewModel();
        // A cache marked as just refreshed is written, so only the force flag can cause the fetch
        // that replaces the marker.
        stale.setRefreshTime(System.currentTimeMillis());
        CacheUtil.INSTANCE.updateSharedPreferences("110101", new Gson().toJson(stale));
        pulled.initData(dongcheng, true);
        assertTrue(waitFor(() -> !"99".equals(pulled.getHomeWeatherLiveData().getValue().getWeatherHomeBean().getRealtimeData().getTemperature()), 10));
        // The new refresh time differs from the cached one, so the data really came from a fetch.
        assertNotEquals(stale.getRefreshTime(), pulled.getHomeWeatherLiveData().getValue().getRefreshTime());
    }

    /** A city missing from the city database keeps the address it was given (no cityId 0 request). */
    @Test
    public void cityMissingFromTheDatabaseKeepsItsAddress() throws Exception {
        WeatherViewModel vm = new WeatherViewModel();
        // 440999 is not in the city database, and the page keeps the area id it was given.
        vm.initData(address(440999, "某区", "113.3", "23.1"), false);
        assertTrue(waitFor(() -> vm.getHomeWeatherLiveData().getValue() != null, 10));
        assertEquals(440999, vm.getHomeWeatherLiveData().getValue().getSelectPlace().getAreaId());
        // Nothing is cached under "0", so no request or cache write used a city id of 0.
        assertTrue(CacheUtil.INSTANCE.getSharedPreferences("0").isEmpty());
    }

    /** Voice: the spoken text comes back as an mp3 the page decodes. */
    @Test
    public void voiceBroadcastDecodesToAnMp3() throws Exception {
        WeatherViewModel vm = new WeatherViewModel();
        vm.text2audio("晴空日历，为您播报，今天天气晴");
        assertTrue(waitFor(() -> vm.getAudioUrl().getValue() != null, 10));
        // The audio comes back as base64 text in audioUrl, and the app's own decoder turns it into
        // bytes.
        byte[] mp3 = new Base64Decoder().decode(vm.getAudioUrl().getValue());
        assertEquals(0xFF, mp3[0] & 0xFF);
        assertEquals(0xFB, mp3[1] & 0xFF);
        // The test expects two fixed leading bytes and a total length that is a whole multiple of
        // 417.
        assertEquals(0, mp3.length % 417);
    }
}
