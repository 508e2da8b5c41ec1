/*
 * A Robolectric lifecycle plugin whose hook runs before each test sets up its application. Through
 * reflection it nulls the value held in App's static applicationHolder, the user kept by
 * UserInfoManager.INSTANCE, and EventBus's default instance, then installs DeviceSound's media
 * info. Any failed field lookup or access aborts setup with an IllegalStateException, so a renamed
 * field shows at once instead of leaving state in place.
 */
package com.jallenia.calendar.host;

import com.jallenia.base.manager.UserInfoManager;
import com.jallenia.calendar.App;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Host part, not app logic: on a device each run starts in a new process, so the app's
 * process-wide state starts empty. Robolectric keeps static state between tests in one JVM; this
 * plugin (META-INF/services) clears it before each test creates its App.
 */
public class ProcessReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // App's once-only instance
            clear(field(App.class, "applicationHolder").get(null), "value");
            // the user read from storage
            clear(UserInfoManager.INSTANCE, "userInfo");
            // the event bus, with no subscriber of an earlier test's screens
            field(EventBus.class, "defaultInstance").set(null, null);
            DeviceSound.install();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones, so
        // the owner must be the declaring class.
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void clear(Object holder, String name) throws ReflectiveOperationException {
        // The holder's runtime class is used, so the field must be declared on that class itself.
        field(holder.getClass(), name).set(holder, null);
    }
}
