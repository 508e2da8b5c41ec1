/*
 * Turns a reward's source text into its animation label by trimming surrounding whitespace only.
 */
package com.jallenia.startover_lib.redpacket

/**
 * Labels of the reward animation: a reward's source text is its own label.
 */
object RewardLabels {
    fun labelOf(rewardWhen: String): String = rewardWhen.trim()
}
