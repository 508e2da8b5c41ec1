/*
 * Holds the app's Config in a static field; init must run before getConfig, which throws an
 * uninitialized-property exception while config is still null.
 */
package com.jallenia.base.config;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectConfig {

    public static final ProjectConfig INSTANCE = new ProjectConfig();

    private ProjectConfig(){}

    public static Config getConfig() {
        Config config = com.jallenia.base.config.ProjectConfig.config;
        if (config==null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
        }
        return config;
    }

    public static void init(@NotNull Config config) {
        Intrinsics.checkNotNullParameter(config, "config");
        ProjectConfig.config = config;
    }

    /**
     * Public, so assigning it directly skips init's null check.
     */
    public static Config config;
}
