/*
 * App-wide switches: ad display must be implemented, membership comes from UserInfoManager, and
 * the rest return fixed defaults.
 */
package com.jallenia.base.config;

import com.jallenia.base.manager.UserInfoManager;

public interface Config {
    boolean isShowAD();

    default boolean isNotMember() {
        return !UserInfoManager.INSTANCE.isMember();
    }

    default boolean isDevelop() {
        return false;
    }

    default boolean isShowDivination() {
        return true;
    }
}
