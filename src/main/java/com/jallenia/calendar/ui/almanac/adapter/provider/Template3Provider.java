/*
 * Renders the almanac item of view type 3: a title, a subtitle and a nested vertical list shown
 * through NestedContentAdapter. onCreateViewHolder wraps the inflated binding in the inner
 * ViewHolder. convert sets the title, configures the inner RecyclerView once per holder, and then
 * fills both the subtitle and the inner list from an AlmanacContent3Model. It follows the type 2
 * provider, adding only the subtitle text.
 */
package com.jallenia.calendar.ui.almanac.adapter.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.almanac.model.AlmanacContent3Model;
import com.jallenia.calendar.ui.almanac.model.AlmanacContentModel;
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel;

import com.jallenia.calendar.util.DensityUtil;
import com.jallenia.calendar.weight.DividerDecoration;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate3Binding;
import com.jallenia.calendar.ui.almanac.adapter.NestedContentAdapter;

/**
 *
 * 模板3 带标题的列表内容
 */
public final class Template3Provider extends BaseItemProvider<AlmanacMultiContentModel> {
    @Override
    public int getItemViewType() {
        // Type 3 selects this provider among the template providers, which return 0, 1, 2 and 3.
        return 3;
    }

    @Override
    public void convert(BaseViewHolder holder0, AlmanacMultiContentModel item) {
        ViewHolder viewHolder = null;
        // Holders not created by this provider's onCreateViewHolder fail the instanceof check, and
        // nothing is bound.
        if (holder0 instanceof ViewHolder) { viewHolder = (ViewHolder) holder0; }
        if (viewHolder != null) {
            ItemAlmanacTemplate3Binding mDataBinding = viewHolder.getBinding();
            // 设置标题
            mDataBinding.includeTitle.tvTitle.setText(item.getTitle());

            RecyclerView recyclerView = mDataBinding.recyclerView;
            // With nested scrolling off, the inner list does not take part in nested scrolling
            // with the scrolling parent it sits in.
            recyclerView.setNestedScrollingEnabled(false);
            // A null layout manager marks a holder that has not been set up. Checking it keeps the
            // transparent 20dp divider (colour 0) from being added again on each rebind of a
            // recycled view.
            if(recyclerView.getLayoutManager()==null){
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                // 设置分割线
                recyclerView.addItemDecoration(
                        new DividerDecoration.Builder(recyclerView.getContext())
                                .size(DensityUtil.dp2px(20))
                                .color(0)
                                .build());

                // Only this branch sets the adapter, so the cast to NestedContentAdapter below
                // always finds one.
                recyclerView.setAdapter(new NestedContentAdapter());
            }

            AlmanacContent3Model almanacContent3Model = null;
            AlmanacContentModel model = item.getModel();
            if (model instanceof AlmanacContent3Model) { almanacContent3Model = (AlmanacContent3Model) model; }
            // The subtitle and inner list are filled together only for an AlmanacContent3Model.
            // With a model of another type, both keep the values from this holder's previous item.
            if (almanacContent3Model != null) {
                mDataBinding.tvSubTitle.setText(almanacContent3Model.getTitle());
                ((NestedContentAdapter) recyclerView.getAdapter()).setList(almanacContent3Model.getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_almanac_template_3;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAlmanacTemplate3Binding mDataBinding = ItemAlmanacTemplate3Binding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(mDataBinding);
    }


    public final class ViewHolder extends BaseViewHolder {
        /**
         * Keeps the inflated binding so convert can reach the title, subtitle and nested
         * RecyclerView directly.
         */
        public final ItemAlmanacTemplate3Binding binding;

        // 构造函数接收ViewBinding
        public ViewHolder(ItemAlmanacTemplate3Binding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        // 提供访问方法
        public final ItemAlmanacTemplate3Binding getBinding() {
            return binding;
        }
    }
}
