/*
 * Sealed, so a when over these three outcomes needs no else branch.
 */
package com.jallenia.calendar.data.model

/**
 * Outcome of a list refresh or load-more.
 */
sealed class RefreshStatus {
    class RefreshSuccess : RefreshStatus()
    class LoadMoreSuccess : RefreshStatus()
    class LoadMoreSuccessAndNoData : RefreshStatus()
}
