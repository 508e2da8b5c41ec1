package com.jallenia.base.config;

/**
 * Registered once through ProjectConfig.init before anyone calls getConfig.
 */
public interface Config {
    boolean isShowAD();
}
