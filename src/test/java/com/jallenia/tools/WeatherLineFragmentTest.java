/*
 * Hosts WeatherLineFragment against a stub server and waits until the temperature label fills. It
 * then checks the date strip and today's figures against the weather_cities fixture. setUp sets
 * the server URL as a system property and initialises the tools library; tearDown stops the server
 * and clears the property.
 */
package com.jallenia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jallenia.stub.StubServer;
import com.jallenia.tools.weather.WeatherLineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tools weather line shows the date strip and today's details for the fallback position. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherLineFragmentTest {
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
        System.clearProperty("jallenia.api.url");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDaysAndTodaysDetails() throws Exception {
        FragmentActivity activity = ToolsTestSupport.host(new WeatherLineFragment());
        View root = activity.findViewById(android.R.id.content);

        // A non-empty temperature label is taken as the sign that the data has arrived, with a
        // limit of 10 s.
        assertTrue(ToolsTestSupport.waitFor(() -> text(root, R.id.must_temperature_tv).length() > 0, 10));
        // The date strip must hold 15 entries.
        assertEquals(15, ((RecyclerView) root.findViewById(R.id.must_recycle_date_rv)).getAdapter().getItemCount());
        // fallback position 113/28 is nearest to the first city; day 2 of its list is today
        JsonObject today = StubServer.data("tools/weather_cities.json").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("days").get(1).getAsJsonObject();
        // The format is min~max°, so minTemperature 18 and maxTemperature 26 would read "18~26°".
        assertEquals(today.get("minTemperature").getAsInt() + "~" + today.get("maxTemperature").getAsInt() + "°",
                text(root, R.id.must_temperature_tv));
        // Humidity shows as the integer followed by %, so 65 reads "65%".
        assertEquals(today.get("humidity").getAsInt() + "%", text(root, R.id.must_wet_tv));
        // The line-weather list must hold 12 entries.
        assertEquals(12, ((RecyclerView) root.findViewById(R.id.must_recycle_line_weather_rv)).getAdapter().getItemCount());
    }
}
