/*
 * Renders the almanac item of view type 1: a title above a nested vertical list fed by
 * Template1Adapter. onCreateViewHolder wraps the inflated binding in the inner ViewHolder. convert
 * sets the title, sets up the nested RecyclerView the first time a holder is bound, and then
 * replaces the nested rows with the list of an AlmanacContent1Model. The layout manager being null
 * marks a holder that has not been set up, so the divider and adapter are added once per holder
 * however often it is rebound.
 */
package com.jallenia.calendar.ui.almanac.adapter.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.almanac.model.AlmanacContent1Model;
import com.jallenia.calendar.ui.almanac.model.AlmanacContentModel;
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel;

import com.jallenia.calendar.util.DensityUtil;
import com.jallenia.calendar.weight.DividerDecoration;
import com.jallenia.calendar.databinding.ItemTemplate1Binding;
import com.jallenia.calendar.ui.almanac.adapter.Template1Adapter;

/**
 *
 * 模板1 列表内容
 */
public final class Template1Provider extends BaseItemProvider<AlmanacMultiContentModel> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTemplate1Binding mDataBinding = ItemTemplate1Binding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(mDataBinding);
    }

    @Override
    public void convert(BaseViewHolder holder0, AlmanacMultiContentModel data) {
        ViewHolder viewHolder = null;
        // Holders not created by this provider's onCreateViewHolder fail the instanceof check and
        // are skipped entirely.
        if (holder0 instanceof ViewHolder) { viewHolder = (ViewHolder) holder0; }
        if (viewHolder != null) {
            ItemTemplate1Binding mDataBinding = viewHolder.getBinding();
            // 设置标题
            TextView tvTitle = mDataBinding.includeTitle.tvTitle;
            tvTitle.setText(data.getTitle());

            RecyclerView recyclerView = mDataBinding.recyclerView;
            // With nested scrolling off, the inner list does not take part in nested scrolling
            // with the scrolling parent it sits in.
            recyclerView.setNestedScrollingEnabled(false);
            // Without this guard, every rebind of a recycled holder would stack another 20dp
            // divider. The colour 0 is fully transparent ARGB, so the divider only adds a gap
            // between rows.
            if(recyclerView.getLayoutManager()==null){
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                // 设置分割线
                recyclerView.addItemDecoration(
                        new DividerDecoration.Builder(recyclerView.getContext())
                                .size(DensityUtil.dp2px(20))
                                .color(0)
                                .build());

                // Only this branch sets the adapter, so the cast to Template1Adapter below always
                // finds one.
                recyclerView.setAdapter(new Template1Adapter());
            }

            AlmanacContent1Model almanacContent1Model = null;
            AlmanacContentModel model = data.getModel();
            if (model instanceof AlmanacContent1Model) { almanacContent1Model = (AlmanacContent1Model) model; }
            // With a model of another type, the nested list is not touched and keeps the rows from
            // whatever item this holder showed before.
            if (almanacContent1Model != null) {
                ((Template1Adapter) recyclerView.getAdapter()).setList(almanacContent1Model.getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_template_1;
    }

    @Override
    public int getItemViewType() {
        // Type 1 selects this provider among the template providers, which return 0, 1, 2 and 3.
        return 1;
    }

    public final class ViewHolder extends BaseViewHolder {
        /**
         * Keeps the inflated binding so convert can reach the title and nested RecyclerView
         * directly.
         */
        public final ItemTemplate1Binding binding;

        // 构造函数接收ViewBinding
        public ViewHolder(ItemTemplate1Binding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        // 提供访问方法
        public final ItemTemplate1Binding getBinding() {
            return binding;
        }
    }
}
