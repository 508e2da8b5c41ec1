package com.jallenia.startover_lib.repository.bean

/**
 * One row of the reward history: where the reward came from and its amount in yuan.
 */
data class RewardHistoryModel(
    val rewardWhen: String,
    val rewardMoney: String
)
