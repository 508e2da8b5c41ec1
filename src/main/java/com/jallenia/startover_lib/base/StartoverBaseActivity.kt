package com.jallenia.startover_lib.base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base screen of the red-packet library.
 */
open class StartoverBaseActivity : AppCompatActivity() {

    /** Called when the leave-retention dialog binds its views. */
    open fun onLeaveDialogShown() {}
}
