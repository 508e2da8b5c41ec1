/*
 * Binds package rows from VipInfoBean.ItemVipPackage: a tag, a description, a price with an
 * optional struck-out fake price, a notice, and a background whose colors mark selection.
 * Selection works as in VipComboAdapter: one selectedPosition, starting at 0, is compared with
 * each holder's layout position and changed through setSelectedPosition.
 */
package com.jallenia.calendar.ui.my.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jallenia.base.data.bean.VipInfoBean
import com.jallenia.base.extension.getStringColor
import com.jallenia.base.extension.safeToBigDecimal
import com.jallenia.base.extension.stripZeros
import com.jallenia.calendar.R
import com.jallenia.calendar.databinding.ItemVipComboDialogBinding
import java.math.BigDecimal
import unnamed.awzdaMvp
import unnamed.sp2px
import unnamed.span

@SuppressLint("NotifyDataSetChanged,SetTextI18n")
class VipComboDialogAdapter() :
    BaseQuickAdapter<VipInfoBean.ItemVipPackage, BaseDataBindingHolder<ItemVipComboDialogBinding>>(
        R.layout.item_vip_combo_dialog,
    ) {
    // 选中的 position
    private var selectedPosition: Int = 0

    override fun convert(
        holder: BaseDataBindingHolder<ItemVipComboDialogBinding>,
        item: VipInfoBean.ItemVipPackage,
    ) {
        holder.dataBinding?.apply {
            // The tag shows only when type parses as the integer 4. A null or non-numeric type
            // hides it as INVISIBLE, which keeps its space.
            tagView.visibility =
                if (item.type?.toIntOrNull() == 4) View.VISIBLE else View.INVISIBLE

            descView.text = item.desc.orEmpty().awzdaMvp(2)

            // A missing price or fakePrice counts as "0". A package without fakePrice therefore
            // gets a zero or negative delta and no struck-out price.
            val priceBig = (item.price ?: "0").safeToBigDecimal()
            val priceFakeBig = (item.fakePrice ?: "0").safeToBigDecimal()
            val priceFakeDelta = priceFakeBig.subtract(priceBig)

            priceView.text =
                span {
                    span(priceBig.stripZeros())

                    // The struck-out part is added only when the fake price exceeds the price.
                    // Price 30 with fakePrice 50 gives a delta of 20 and appends the ¥ fake price
                    // in gray with line-through at 10.sp2px(). Equal prices give 0, and only the
                    // price is shown.
                    if (priceFakeDelta > BigDecimal.ZERO) {
                        span("¥${priceFakeBig.stripZeros()}") {
                            textColor = getStringColor("#FF6D6B6A")
                            textDecoration = "line-through"
                            fontSize = 10.sp2px()
                        }
                    }
                }.build()

            noticeView.text = item.notice.orEmpty()

            val isSelected = selectedPosition == holder.layoutPosition

            // Selected and unselected rows use different stroke, start and end colors. Unselected
            // rows use the same value for start and end.
            shapeView.shapeBuilder
                ?.setStrokeColor(
                    if (isSelected) getStringColor("#FFBE9575") else getStringColor("#FFE9E9E9"),
                )
                ?.setStartColor(
                    if (isSelected) getStringColor("#FFFFEAD3") else getStringColor("#21F9E4CC"),
                )
                ?.setEndColor(
                    if (isSelected) getStringColor("#FFF5D8B8") else getStringColor("#21F9E4CC"),
                )?.intoBackground(shapeView)
        }
    }

    /**
     * 设置选中的条目，刷新 RecyclerView 的数据
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * 获取当前选中的 ItemVipPackage
     */
    fun getSelectedItem(): VipInfoBean.ItemVipPackage {
        // data must hold an element at selectedPosition. With the initial 0 and a non-empty list,
        // this returns the first package.
        return data[selectedPosition]
    }
}
