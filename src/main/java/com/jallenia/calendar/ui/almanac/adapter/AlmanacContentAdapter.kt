/*
 * Builds the almanac content list from AlmanacMultiContentModel items, routing each row to one of
 * four registered providers chosen by the model's own type value.
 */
package com.jallenia.calendar.ui.almanac.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.jallenia.calendar.ui.almanac.adapter.provider.Template0Provider
import com.jallenia.calendar.ui.almanac.adapter.provider.Template1Provider
import com.jallenia.calendar.ui.almanac.adapter.provider.Template2Provider
import com.jallenia.calendar.ui.almanac.adapter.provider.Template3Provider
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel

/**
 * 日历历法内容
 */
class AlmanacContentAdapter : BaseProviderMultiAdapter<AlmanacMultiContentModel>() {
    override fun getItemType(
        data: List<AlmanacMultiContentModel>,
        position: Int
    ): Int {
        // The model's type field alone picks the provider, so it must equal the item type declared
        // by one of the providers added in init.
        return data[position].type
    }

    init {
        addItemProvider(Template0Provider())
        addItemProvider(Template1Provider())
        addItemProvider(Template2Provider())
        addItemProvider(Template3Provider())
    }

    companion object
}
