/*
 * Binds reward-history records to list rows through BaseQuickAdapter. The row layout and icons
 * come from the provider when they are non-zero, else from bundled resources. The first row is
 * styled as the app's cash gift, and every later row as an activity reward. Each row shows the
 * record's time text and amount, then passes the row view, a label and the amount to the
 * provider's animation hook.
 */
package com.jallenia.startover_lib.redpacket

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.startover_lib.R
import com.jallenia.startover_lib.repository.bean.RewardHistoryModel
import com.jallenia.startover_lib.AppConfig
import com.jallenia.startover_lib.redpacket.RewardLabels

class RewardHistoryAdapter(dataList: MutableList<RewardHistoryModel>) :
    BaseQuickAdapter<RewardHistoryModel, BaseViewHolder>(rewardHistoryLayout(), dataList) {

    override fun convert(holder: BaseViewHolder, item: RewardHistoryModel) {
        // Styling follows the row's layout position, not the record's content, so inserting a
        // record at the top changes which record gets the first-reward look.
        if (holder.layoutPosition == 0) {
            holder.setImageResource(
                R.id.item_must_iv,
                AppConfig.provider().firstRewardIconRes().takeIf { it != 0 }
                    ?: R.drawable.ic_reward_first
            )
            holder.setText(R.id.item_title_must_tv, "${AppConfig.provider().appName}送现金")
        } else {
            holder.setImageResource(
                R.id.item_must_iv,
                AppConfig.provider().videoRewardIconRes().takeIf { it != 0 }
                    ?: R.drawable.ic_reward_video
            )
            holder.setText(R.id.item_title_must_tv, "活动奖励得")
        }
        // Removes every "获得" and then appends one, so both "今天获得" and "今天" display as "今天获得"; the
        // stripped text is also the key passed to RewardLabels.labelOf.
        val rewardWhoText = item.rewardWhen.replace(
            "获得",
            ""
        )
        holder.setText(R.id.item_second_title_must_tv, "${rewardWhoText}获得")
        holder.setText(R.id.item_money_must_tv, "${item.rewardMoney}元")
        AppConfig.provider().showRewardAnimation(
            holder.itemView,
            RewardLabels.labelOf(rewardWhoText),
            item.rewardMoney
        )
    }
}

/**
 * Evaluated once per adapter, as the layout id handed to the superclass; a null or 0 from the
 * provider selects item_reward_history.
 */
private fun rewardHistoryLayout(): Int =
    if ((AppConfig.provider().historyItemLayoutRes() ?: 0) == 0) R.layout.item_reward_history
    else AppConfig.provider().historyItemLayoutRes()!!
