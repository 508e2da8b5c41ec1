/*
 * Runs SpeedTestFragment against a stub server. setUp sets the server URL and a 4 MiB byte count
 * as system properties, initialises the tools library and grants storage permissions; tearDown
 * stops the server and clears both properties. The tests click the start, game and video buttons
 * and poll through ToolsTestSupport.waitFor until the labels show results, then check their
 * format. One test sets jallenia.ping.host to a loopback port that it treats as unreachable.
 */
package com.jallenia.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.stub.StubServer;
import com.jallenia.tools.wifi.ui.fragment.SpeedTestFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The speed test against the loopback stub server shows download, upload and delay figures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTestFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
        // 4 * 1024 * 1024 = 4,194,304, stored as a string.
        System.setProperty("jallenia.speedtest.bytes", String.valueOf(4 * 1024 * 1024));
        ToolsTestSupport.initToolsLib();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("jallenia.api.url");
        System.clearProperty("jallenia.speedtest.bytes");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void speedTestGivesDownloadUploadAndDelay() throws Exception {
        FragmentActivity activity = ToolsTestSupport.host(new SpeedTestFragment());
        View root = activity.findViewById(android.R.id.content);

        root.findViewById(R.id.must_start_spt_rl).performClick();
        // The test takes the start label reading 网络加速 as the end of the run; the 30 s limit leaves
        // time for both transfers.
        assertTrue(ToolsTestSupport.waitFor(() -> text(root, R.id.must_start_spt_tv).equals("网络加速"), 30));

        String download = text(root, R.id.must_spt_dl_tv);
        String upload = text(root, R.id.must_spt_up_tv);
        // "--" is the placeholder, and a result must have replaced it.
        assertNotEquals("--", download);
        assertNotEquals("--", upload);
        // Each figure must be a number followed by a unit, such as "3.2MB"; the figure itself is
        // passed as the failure message.
        assertTrue(download, download.matches("[0-9.]+(B|KB|MB|GB)"));
        assertTrue(upload, upload.matches("[0-9.]+(B|KB|MB|GB)"));
        // parseInt throws on anything that is not an integer, so a non-numeric delay also fails
        // the test.
        assertTrue(Integer.parseInt(text(root, R.id.must_spt_ping_tv)) >= 0);
        // the finished test is kept in the history
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.must_spt_rcv)).getAdapter().getItemCount());
    }

    @Test
    public void gameLatencyProbesTheConfiguredHost() throws Exception {
        FragmentActivity activity = ToolsTestSupport.host(new SpeedTestFragment());
        View root = activity.findViewById(android.R.id.content);

        root.findViewById(R.id.must_spt_game_ll).performClick();
        // The label is polled until it ends with ms, and then everything before ms must be digits.
        assertTrue(ToolsTestSupport.waitFor(() -> text(root, R.id.must_spt_game_tv).endsWith("ms"), 10));
        assertTrue(text(root, R.id.must_spt_game_tv).matches("[0-9]+ms"));
    }

    @Test
    public void unreachableHostShowsTheFallbackFigure() throws Exception {
        System.setProperty("jallenia.ping.host", "127.0.0.1:1");
        try {
            FragmentActivity activity = ToolsTestSupport.host(new SpeedTestFragment());
            View root = activity.findViewById(android.R.id.content);
            root.findViewById(R.id.must_spt_video_ll).performClick();
            assertTrue(ToolsTestSupport.waitFor(() -> text(root, R.id.must_spt_video_tv).endsWith("ms"), 10));
            // With the probe failing, the label must show exactly the fixed text 80+ms.
            assertEquals("80+ms", text(root, R.id.must_spt_video_tv));
        } finally {
            System.clearProperty("jallenia.ping.host");
        }
    }
}
