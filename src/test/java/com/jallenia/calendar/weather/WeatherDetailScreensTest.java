/*
 * Opens each detail screen of a city page for 黄浦区 against the stub server and checks what each one
 * shows. setUp first loads that district's weather through WeatherViewModel and waits for it, so
 * each screen starts after that load. The intent helper gives each screen the city name, code and
 * coordinates it reads. Each test builds its screen with Robolectric, takes its data binding and
 * waits for the views the server's data fills in.
 */
package com.jallenia.calendar.weather;

import static com.jallenia.calendar.weather.WeatherTestSupport.address;
import static com.jallenia.calendar.weather.WeatherTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jallenia.base.data.model.LunarDate;
import com.jallenia.calendar.databinding.ActivityLifeDetailBinding;
import com.jallenia.calendar.databinding.ActivityShareBinding;
import com.jallenia.calendar.databinding.ActivityWeatherDetailBinding;
import com.jallenia.calendar.databinding.ActivityWeatherWarningBinding;
import com.jallenia.calendar.databinding.FragmentWeatherLineBinding;
import com.jallenia.calendar.share.ShareActivity;
import com.jallenia.calendar.ui.weather.viewmodel.WeatherViewModel;
import com.jallenia.calendar.ui.weatherdetail.FortyWeatherActivity;
import com.jallenia.calendar.ui.weatherdetail.LifeDetailActivity;
import com.jallenia.calendar.ui.weatherdetail.WeatherDetailActivity;
import com.jallenia.calendar.ui.weatherdetail.WeatherLineActivity;
import com.jallenia.calendar.ui.weatherdetail.WeatherWarningActivity;
import com.jallenia.calendar.ui.weatherdetail.fragment.WeatherLineFragment;
import com.jallenia.calendar.util.ResourceCleaner;
import com.jallenia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

/** The screens opened from the rows of a city page (Shanghai, 黄浦区, which has a rain warning). */
@RunWith(RobolectricTestRunner.class)
public class WeatherDetailScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The weather must have arrived before any test runs; otherwise setUp fails at once.
        server = WeatherTestSupport.start();
        WeatherViewModel vm = new WeatherViewModel();
        vm.initData(address(310101, "黄浦区", "121.490317", "31.222771"), false);
        assertTrue(waitFor(() -> vm.getHomeWeatherLiveData().getValue() != null, 10));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Most of the screens read the same four extras: name, integer code and string coordinates.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("city", "黄浦区").putExtra("code", 310101)
                .putExtra("lon", "121.490317").putExtra("lat", "31.222771");
    }

    /** Day detail: today's detail of the server fills the page (wind level is maxWind). */
    @Test
    public void dayDetailShowsTheDayOfTheServer() throws Exception {
        // The day detail screen also gets the day's high and low, 18 and 12, as integer extras.
        WeatherDetailActivity screen = Robolectric.buildActivity(WeatherDetailActivity.class,
                intent(WeatherDetailActivity.class).putExtra("maxTemperature", 18).putExtra("minTemperature", 12)).setup().get();
        ActivityWeatherDetailBinding b = (ActivityWeatherDetailBinding) screen.getMDataBinding();
        // The humidity text is the sign that the server's detail has reached the page. The other
        // fields are read only after it appears.
        assertTrue(waitFor(() -> b.tvHumidity.getText().length() > 0, 10));
        assertEquals("黄浦区", b.tvCity.getText().toString());
        // The wind text is the direction followed by the level, which is taken from maxWind.
        assertEquals("东风4级", b.tvWind.getText().toString());
        // The daily row lists all 16 days of the server's daily list.
        assertEquals(16, b.rvDaily.getAdapter().getItemCount());
    }

    /** 15-day page: the cached days of the city and today's hourly row. */
    @Test
    public void fifteenDayPageShowsTheCachedDays() throws Exception {
        WeatherLineActivity screen = Robolectric.buildActivity(WeatherLineActivity.class, intent(WeatherLineActivity.class)).setup().get();
        // The page lives in a fragment inside fl_content, and its binding is a public field of
        // WeatherLineFragment.
        Fragment page = screen.getSupportFragmentManager().findFragmentById(com.jallenia.calendar.R.id.fl_content);
        FragmentWeatherLineBinding b = ((WeatherLineFragment) page).mDataBinding;
        // The hourly row holds 24 items once its adapter is set; the test waits for both, since
        // the adapter may not be set yet.
        assertTrue(waitFor(() -> b.rvFutureWeather.getAdapter() != null && b.rvFutureWeather.getAdapter().getItemCount() == 24, 10));
        assertEquals(16, b.rvRecent15.getAdapter().getItemCount());
        assertEquals("黄浦区", b.tvCity.getText().toString());
        // Pressure and visibility show the server's values with their units added.
        assertEquals("1015hPa", b.tvPressure.getText().toString());
        assertEquals("15km", b.tvVisibility.getText().toString());
    }

    /** 40 days: the page loads its calendar, and each day from today carries the server's weather. */
    @Test
    public void fortyDayCalendarCellsCarryTheWeather() throws Exception {
        FortyWeatherActivity screen = Robolectric.buildActivity(FortyWeatherActivity.class, intent(FortyWeatherActivity.class)).setup().get();
        // The 40-day calendar gets up to 15 s to load, longer than the other pages.
        assertTrue(waitFor(() -> screen.getMViewModel().getDaysLiveData().getValue() != null, 15));
        String today = LocalDate.now().toString();
        LunarDate cell = null;
        for (LunarDate d : screen.getMViewModel().getDaysLiveData().getValue()) {
            // A day is matched to today by joining year, month and day with dashes and comparing
            // the result to LocalDate's text.
            if ((d.getYear() + "-" + d.getMonth() + "-" + d.getDay()).equals(today)) cell = d;
        }
        assertNotNull(cell);
        assertTrue(cell.isCurrentDay());
        // Today's cell carries the stub's figures in its C and D fields.
        assertEquals(Integer.valueOf(20), cell.getC());
        assertEquals(Integer.valueOf(13), cell.getD());
        assertTrue(waitFor(() -> screen.getMDataBinding().tvTrendSummary.getText().length() > 0, 10));
        // The pager needs at least two pages for the 40 days.
        assertTrue(screen.getMDataBinding().myViewPager.getAdapter().getCount() >= 2);
    }

    /** Life index detail of the tapped index. */
    @Test
    public void lifeIndexDetailShowsTheIndex() throws Exception {
        // This screen takes its own extras: the code as a string, the index type "umbrella" and
        // the temperature.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LifeDetailActivity.class)
                .putExtra("areaName", "黄浦区").putExtra("code", "310101").putExtra("lon", "121.490317")
                .putExtra("lat", "31.222771").putExtra("lifeIndexType", "umbrella").putExtra("tem", "18");
        LifeDetailActivity screen = Robolectric.buildActivity(LifeDetailActivity.class, i).setup().get();
        ActivityLifeDetailBinding b = (ActivityLifeDetailBinding) screen.getMDataBinding();
        assertTrue(waitFor(() -> b.tvBrief.getText().length() > 0, 10));
        assertEquals("带伞", b.tvBrief.getText().toString());
        // The title is the index name followed by 指数.
        assertEquals("带伞指数", b.tvTitle.getText().toString());
        assertEquals(2, b.rvIndex.getAdapter().getItemCount());
    }

    /** Warnings of the city. */
    @Test
    public void warningsListTheCityWarnings() throws Exception {
        WeatherWarningActivity screen = Robolectric.buildActivity(WeatherWarningActivity.class, intent(WeatherWarningActivity.class)).setup().get();
        ActivityWeatherWarningBinding b = (ActivityWeatherWarningBinding) screen.getMDataBinding();
        // The stub gives 黄浦区 one warning, so the list holds exactly one row.
        assertTrue(waitFor(() -> b.rvWarning.getAdapter() != null && b.rvWarning.getAdapter().getItemCount() == 1, 10));
    }

    /** Share: the captured page is what the share screen shows; save and share write it with the footer under it. */
    @Test
    public void shareScreenShowsTheCapturedPage() throws Exception {
        TextView page = new TextView(RuntimeEnvironment.getApplication());
        page.setText("上海 20°");
        // The view is measured exactly at 300 by 200 and laid out at that size, so the captured
        // bitmap has known dimensions.
        page.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 300, 200);
        ResourceCleaner.INSTANCE.clean(page);
        // After clean captures the view, getBitmap returns the capture; the width check confirms
        // its size.
        Bitmap captured = ResourceCleaner.INSTANCE.getBitmap();
        assertEquals(300, captured.getWidth());
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ActivityShareBinding b = (ActivityShareBinding) screen.getMDataBinding();
        // The share screen is built without extras and shows the stored capture in ivShare.
        assertTrue(waitFor(() -> b.ivShare.getDrawable() != null, 5));

        // save: the page with the footer drawn under it goes to the album (the host hands out the file's stream)
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // Two stream URIs are registered, the first for the save and the second for the share;
        // only the first stream's bytes are checked.
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), album);
        shadowOf(screen.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), new ByteArrayOutputStream());
        b.btnSave.performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The bytes written to the album stream decode back into a bitmap.
        Bitmap saved = BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size());
        assertTrue(b.rlBottom.getHeight() > 0);
        // The saved height is the page's 200 plus the footer's height. Because rlBottom must have
        // a height above zero, this shows the footer is really drawn under the page.
        assertEquals(200 + b.rlBottom.getHeight(), saved.getHeight());
        // share: the picture goes to the share sheet
        b.btnShare.performClick();
        // The chooser is read from the application, not from the activity.
        Intent sheet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        // The wrapped share intent's stream is the second registered URI, so sharing writes its
        // own image instead of reusing the saved one.
        assertEquals(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"),
                sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
