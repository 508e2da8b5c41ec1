/*
 * Prepares the calendar weather tests. start() brings up a stub server, sets the jallenia.api.url
 * system property to its URL, signs in a tourist user made by that server and grants location
 * permissions. address() builds an address bean with a fixed level, and waitFor() polls a
 * condition while driving the main looper. The server that start() returns is left for the caller
 * to stop.
 */
package com.jallenia.calendar.weather;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.jallenia.base.data.bean.MyAddressBean;
import com.jallenia.base.data.bean.UserInfoBean;
import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.calendar.ui.city.dao.PlaceDataBase;
import com.jallenia.stub.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Stub server, a signed-in tourist, and waiting, for the weather tests. */
final class WeatherTestSupport {
    private WeatherTestSupport() {
    }

    static StubServer start() {
        StubServer server = StubServer.start(0);
        System.setProperty("jallenia.api.url", server.url());
        StubServer.User user = server.newTourist();
        UserInfoManager.INSTANCE.loginSuccess(new UserInfoBean(user.token, user.userId, user.nickname, "", "", true, false));
        // Sets the shared PlaceDataBase.INSTANCE field to null, so no instance left there by an
        // earlier test remains in it.
        PlaceDataBase.INSTANCE = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return server;
    }

    static MyAddressBean.ItemAddressBean address(int areaId, String name, String lon, String lat) {
        MyAddressBean.ItemAddressBean a = new MyAddressBean.ItemAddressBean();
        a.setAreaId(areaId);
        a.setAreaName(name);
        // Every address built here gets area level 3, and the coordinates stay strings as given.
        a.setAreaLevel(3);
        a.setLon(lon);
        a.setLat(lat);
        return a;
    }

    /** Runs the main looper (its clock keeping pace) until [done] holds, for at most [seconds]. */
    static boolean waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            // idleFor moves the looper clock on by 50 ms and runs the tasks that fall due, then
            // the thread sleeps 50 ms of real time, so both delayed posts and background work move
            // forward; seconds=10 gives 200 rounds, about 10 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        // After the rounds run out, the looper is idled once more and the condition checked one
        // last time.
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }
}
