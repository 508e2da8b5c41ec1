/*
 * Keeps a claim counter in MMKV under one key and formats amounts for display.
 */
package com.jallenia.startover_lib.redpacket

import com.jallenia.base.util.MMKVUtil
import java.util.Locale

/**
 * Red-packet bookkeeping: how often the new-user reward was claimed, and money text.
 */
object RedPacketHelper {
    private const val KEY_CLAIMS = "red_packet_claims"

    fun onRewardClaimed() {
        // The increment reads the stored count and writes it back plus one; a first claim stores 0
        // + 1 = 1.
        MMKVUtil.save(KEY_CLAIMS, claimCount() + 1)
    }

    fun claimCount(): Int = MMKVUtil.get(KEY_CLAIMS, 0)

    /** Two decimals, as the rule page shows amounts: 0.3 -> "0.30". */
    fun formatMoney(money: Double): String = String.format(Locale.ROOT, "%.2f", money)
}
