package com.jallenia.calendar.ui.weather;

/**
 * FIRST_ADD is its own constant, separate from ADD.
 */
public enum AddressStatus {

    REFRESH,  //更新
    ADD,    //新增
    DELETE,  //删除
    FIRST_ADD //首次新增
}
