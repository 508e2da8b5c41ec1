package com.jallenia.calendar.host;

import com.jallenia.calendar.App;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Host part, not app logic: on a device each run starts in a new process, so App's once-only
 * instance starts empty. Robolectric keeps static state between tests in one JVM; this plugin
 * (META-INF/services) clears that field before each test creates its App.
 */
public class ProcessReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            Field holder = App.class.getDeclaredField("applicationHolder");
            holder.setAccessible(true);
            Object property = holder.get(null);
            Field value = property.getClass().getDeclaredField("value");
            value.setAccessible(true);
            value.set(property, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
