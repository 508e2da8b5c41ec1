/*
 * Robolectric tests for the horoscope screen and its view model, each run against a StubServer
 * that setUp starts and tearDown stops. Some tests launch HoroscopeActivity with a sign index
 * extra and poll the bound views. Others call HoroscopeViewModel.doGetData directly and poll its
 * live values. Tests can register handlers on the server to record or fail a request. One test
 * fetches the same reading straight over HTTP to compare it with what the view model built.
 */
package com.jallenia.calendar.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenia.calendar.R;
import com.jallenia.calendar.databinding.ActivityHoroscopeBinding;
import com.jallenia.calendar.ui.calendar.activity.HoroscopeActivity;
import com.jallenia.calendar.ui.calendar.adapter.HoroscopeFractionModel;
import com.jallenia.calendar.ui.calendar.viewmodel.HoroscopeViewModel;
import com.jallenia.calendar.util.ConstellationImageHelper;
import com.jallenia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HoroscopeTest {
    /**
     * Each test gets a fresh server from setUp, and tearDown stops it, so handlers registered in
     * one test are not reused by the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        CalendarTestSupport.initApp();
        server = CalendarTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A sign and a period -> texts and scores from the backend; another period reloads. */
    @Test
    public void signAndPeriodShowTheBackendsReading() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoroscopeActivity.class)
                .putExtra("ConstellationIndex", 4);
        HoroscopeActivity activity = Robolectric.buildActivity(HoroscopeActivity.class, intent).setup().get();
        ActivityHoroscopeBinding binding = activity.getMDataBinding();

        // The requests finish asynchronously, so the test polls until the summary text is bound
        // before counting rows: 5 score rows and 4 detail rows.
        assertTrue(CalendarTestSupport.waitFor(() -> "数据来源：紫薇黄历网".contentEquals(binding.tvSummary.getText()), 10));
        assertEquals(5, binding.rvFraction.getAdapter().getItemCount());
        assertEquals(4, binding.rvDetails.getAdapter().getItemCount());

        // 本年 (tab 4) asks doAstroLiuNian: its two summary rows replace the day's four.
        RecyclerView tabs = binding.rvTab;
        // The tab RecyclerView is measured and laid out by hand so that view holders exist;
        // without this, findViewHolderForAdapterPosition has nothing to return under Robolectric.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1000, 100);
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(CalendarTestSupport.waitFor(() -> binding.rvDesc2.getAdapter().getItemCount() == 2, 10));
        // After switching to the yearly tab, the first description list must be empty and only
        // rvDesc2 is filled.
        assertEquals(0, binding.rvDesc.getAdapter().getItemCount());
    }

    /** 本年 asks for the chosen sign: the birthday it sends falls in that sign, whatever today is. */
    @Test
    public void yearlyReadingIsForTheChosenSign() throws Exception {
        // The handler may add from the server's thread while the test thread reads, hence a
        // thread-safe list.
        List<String> birthdays = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.handle("doAstroLiuNian", call -> {
            birthdays.add(call.param("birthday", ""));
            // An empty object is enough, because only the sent birthday is checked.
            return StubServer.raw("{}");
        });
        HoroscopeViewModel viewModel = new HoroscopeViewModel();
        int[] signs = {0, 6};
        for (int i = 0; i < signs.length; i++) {
            viewModel.doGetData(ConstellationImageHelper.Companion.forIndex(signs[i]), 4);
            // Copied into an effectively final local for the lambda; the wait ends once the
            // request for this sign has arrived.
            int sent = i + 1;
            assertTrue(CalendarTestSupport.waitFor(() -> birthdays.size() == sent, 10));
            String[] ymd = birthdays.get(i).split("-");
            // The birthday is parsed as year-month-day, and the lunar-calendar library gives its
            // sign name; "座" is appended to match the helper's name format.
            String xingZuo = com.nlf.calendar.Solar.fromYmd(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]),
                    Integer.parseInt(ymd[2])).getXingZuo();
            assertEquals(ConstellationImageHelper.Companion.forIndex(signs[i]).getName(), xingZuo + "座");
        }
    }

    /** A reading the backend fails to give ends in a toast; the screen stays. */
    @Test
    public void failedRequestShowsAToast() throws Exception {
        server.handle("doAstroEveryDay", call -> {
            // Throwing in the handler makes the request fail, which the view model must turn into
            // the toast text below.
            throw new IllegalStateException("backend down");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoroscopeActivity.class)
                .putExtra("ConstellationIndex", 4);
        HoroscopeActivity activity = Robolectric.buildActivity(HoroscopeActivity.class, intent).setup().get();
        assertTrue(CalendarTestSupport.waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()), 10));
        // An empty score list shows nothing was bound after the failure.
        assertEquals(0, activity.getMDataBinding().rvFraction.getAdapter().getItemCount());
    }

    /** The backend's raw text is parsed: filled stars follow each score, the rest are empty. */
    @Test
    public void starsFollowTheScoresOfTheBackendsText() throws Exception {
        HoroscopeViewModel viewModel = new HoroscopeViewModel();
        viewModel.doGetData(ConstellationImageHelper.Companion.forIndex(0), 3);
        // A non-null overall list marks that the monthly reading (period 3) has been applied.
        assertTrue(CalendarTestSupport.waitFor(() -> viewModel.getOverallFractions().getValue() != null, 10));

        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // The direct request asks for dayType "month", horoscope "1" and today's date, and the
        // test expects the same reading the view model received.
        JsonObject month = astro("month", "1", date).getAsJsonObject("month");
        int all = month.getAsJsonObject("points").get("all").getAsInt();
        int love = month.getAsJsonObject("points").get("love").getAsInt();
        assertEquals(String.valueOf(all), viewModel.getOverallScore().getValue());
        assertEquals(all, filled(viewModel.getOverallFractions().getValue(), R.drawable.ic_horoscope_star_all));
        assertEquals(love, filled(viewModel.getLoveFractions().getValue(), R.drawable.ic_horoscope_star_love));
        // Each star list holds five entries: a score of 3, for example, gives 3 love icons and 2
        // empty ones.
        assertEquals(5 - love, filled(viewModel.getLoveFractions().getValue(), R.drawable.ic_horoscope_star_empty));
        // 本月 has no lucky-number row but the direction/advantage/faults rows.
        assertEquals(3, viewModel.getDescriptions2().getValue().size());
        assertEquals(month.get("direction").getAsString(), viewModel.getDescriptions2().getValue().get(0).getValue());
    }

    /**
     * Sends a JSON body by POST (setDoOutput) to api/doAstroEveryDay under the base URL from the
     * jallenia.api.url property, which must end with a slash, and parses the reply as a JSON
     * object.
     */
    private static JsonObject astro(String dayType, String sign, String date) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("jallenia.api.url") + "api/doAstroEveryDay").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("{\"dayType\":\"" + dayType + "\",\"horoscope\":\"" + sign + "\",\"date\":\"" + date + "\"}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /**
     * Counts the entries whose icon is the given drawable id; the ids are ints, so == compares
     * their values.
     */
    private static int filled(List<HoroscopeFractionModel> stars, int icon) {
        int n = 0;
        for (HoroscopeFractionModel star : stars) if (star.getIconUrl() == icon) n++;
        return n;
    }
}
