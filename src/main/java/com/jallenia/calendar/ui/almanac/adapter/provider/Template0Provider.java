/*
 * Renders the almanac item of view type 0: a title and one block of text. onCreateViewHolder
 * inflates the binding and wraps it in the inner ViewHolder, and convert reads that binding back
 * to fill the title. It fills the content text only when the item's model is an
 * AlmanacContent0Model. With any other model, the content view keeps the text it already had,
 * which on a recycled view comes from an earlier item.
 */
package com.jallenia.calendar.ui.almanac.adapter.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.almanac.model.AlmanacContent0Model;
import com.jallenia.calendar.ui.almanac.model.AlmanacContentModel;
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel;

import com.jallenia.calendar.databinding.ItemAlmanacTemplate0Binding;

/**
 *
 * 模板0，直接显示文字
 */
public final class Template0Provider extends BaseItemProvider<AlmanacMultiContentModel> {
    @Override
    public int getItemViewType() {
        // Type 0 selects this provider among the template providers, which return 0, 1, 2 and 3.
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder0, AlmanacMultiContentModel item) {
        ViewHolder viewHolder = null;
        // Binding works only for holders made by this provider's onCreateViewHolder. Any other
        // BaseViewHolder leaves viewHolder null, and the item is left unbound.
        if (holder0 instanceof ViewHolder) { viewHolder = (ViewHolder) holder0; }
        if (viewHolder != null) {
            ItemAlmanacTemplate0Binding mDataBinding = viewHolder.getBinding();
            // 设置标题
            mDataBinding.includeTitle.tvTitle.setText(item.getTitle());

            AlmanacContent0Model almanacContent0Model = null;
            AlmanacContentModel model = item.getModel();
            if (model instanceof AlmanacContent0Model) { almanacContent0Model = (AlmanacContent0Model) model; }
            if (almanacContent0Model != null) {
                mDataBinding.tvContent.setText(almanacContent0Model.getContent());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_almanac_template_0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAlmanacTemplate0Binding mDataBinding = ItemAlmanacTemplate0Binding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(mDataBinding);
    }


    public final class ViewHolder extends BaseViewHolder {
        /**
         * Keeps the inflated binding so convert can reach the title and content views directly.
         */
        public final ItemAlmanacTemplate0Binding binding;

        // 构造函数接收ViewBinding
        public ViewHolder(ItemAlmanacTemplate0Binding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        // 提供访问方法
        public final ItemAlmanacTemplate0Binding getBinding() {
            return binding;
        }
    }
}
