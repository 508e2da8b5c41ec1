/*
 * Holds one process-wide PointInfoBean in a static field, starting from a new bean; getPointInfo
 * returns it and setPointInfo replaces it after rejecting null.
 */
package com.jallenia.base.config;

import com.jallenia.base.data.bean.PointInfoBean;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * 流量点相关
 */
public final class PointInfoHelper {

    public static final PointInfoHelper INSTANCE = new PointInfoHelper();

    /**
     * Public, so assigning it directly skips the null check.
     */
    public static PointInfoBean pointInfo = new PointInfoBean();

    private PointInfoHelper(){}

    public final PointInfoBean getPointInfo() {
        return pointInfo;
    }

    public final void setPointInfo(@NotNull PointInfoBean info) {
        Intrinsics.checkNotNullParameter(info, "info");
        pointInfo = info;
    }
}
