/*
 * Drives HeadImageBrowseActivity against a RangeServer on loopback. setUp fills a 40 KiB image,
 * starts the server, initialises the tools library, grants storage permissions and fakes mounted
 * external storage with free space. The test opens the browser on that one URL, clicks download
 * and polls the main looper for a toast. It then compares the file under Download/Emote/ byte for
 * byte with what was served, and tearDown closes the server socket.
 */
package com.jallenia.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jallenia.tools.activity.HeadImageBrowseActivity;
import com.jallenia.tools.wallpaper.WallpaperDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The head-image browser downloads the shown image through FileDownloader into Download/Emote/. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadImageDownloadTest {
    private RangeServer server;
    private final byte[] image = new byte[40 * 1024];

    @Before
    public void setUp() throws Exception {
        // The cast to byte keeps only the low 8 bits, so the values cycle (i=9 gives 279, stored
        // as 23). A shifted or cut-short copy therefore fails the byte comparison.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 31);
        server = new RangeServer(image);
        Application app = RuntimeEnvironment.getApplication();
        ToolsLib.INSTANCE.init(app, null, "1.0", "test", "2", "100004");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 1<<20 (1,048,576) blocks as total, free and available for the external storage
        // root, so a free-space query there sees room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void downloadSavesTheShownImageAndReports() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/img/head.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadImageBrowseActivity.class);
        // The URL and id lists each hold one entry and the index is 0, so the image shown is the
        // one the server sends.
        intent.putExtra("GOTO_HEAD_LIST_KEY", new String[]{url});
        intent.putExtra("GOTO_HEAD_ID_LIST_KEY", new String[]{"7"});
        intent.putExtra("GOTO_HEAD_INDEX_KEY", 0);
        ActivityController<HeadImageBrowseActivity> controller =
                Robolectric.buildActivity(HeadImageBrowseActivity.class, intent).setup();
        HeadImageBrowseActivity activity = controller.get();

        activity.findViewById(R.id.must_but_download_any).performClick();

        File expected = new File(Environment.getExternalStorageDirectory(),
                "Download/Emote/" + WallpaperDownloader.INSTANCE.getFileKey(url) + ".png");
        String toast = null;
        // Runs up to 100 rounds of 100 ms, about 10 s. Each round idles the main looper so that a
        // toast posted from the download thread can appear, and the loop stops at the first toast.
        for (int i = 0; i < 100 && toast == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            toast = ShadowToast.getTextOfLatestToast();
        }
        assertEquals("下载成功 SDcard/Download目录", toast);
        assertTrue(expected.isFile());
        assertArrayEquals(image, Files.readAllBytes(expected.toPath()));
    }
}
