/*
 * Renders the almanac item of view type 2: a title over a nested vertical list shown through
 * NestedContentAdapter. onCreateViewHolder inflates the binding into the inner ViewHolder, and
 * convert fills it in. convert sets the title, configures the inner RecyclerView once per holder,
 * and then loads the entries of an AlmanacContent2Model into it. It works like the type 1
 * provider, but with a different layout, model class and inner adapter.
 */
package com.jallenia.calendar.ui.almanac.adapter.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jallenia.calendar.R;
import com.jallenia.calendar.ui.almanac.model.AlmanacContent2Model;
import com.jallenia.calendar.ui.almanac.model.AlmanacContentModel;
import com.jallenia.calendar.ui.almanac.model.AlmanacMultiContentModel;

import com.jallenia.calendar.util.DensityUtil;
import com.jallenia.calendar.weight.DividerDecoration;
import com.jallenia.calendar.databinding.ItemAlmanacTemplate2Binding;
import com.jallenia.calendar.ui.almanac.adapter.NestedContentAdapter;

/**
 *
 * 模板2 列表内容
 */
public final class Template2Provider extends BaseItemProvider<AlmanacMultiContentModel> {
    @Override
    public int getItemViewType() {
        // Type 2 selects this provider among the template providers, which return 0, 1, 2 and 3.
        return 2;
    }

    @Override
    public void convert(BaseViewHolder holder0, AlmanacMultiContentModel item) {
        ViewHolder viewHolder = null;
        // Holders not created by this provider's onCreateViewHolder fail the instanceof check, and
        // nothing is bound.
        if (holder0 instanceof ViewHolder) { viewHolder = (ViewHolder) holder0; }
        if (viewHolder != null) {
            ItemAlmanacTemplate2Binding mDataBinding = viewHolder.getBinding();
            // 设置标题
            mDataBinding.includeTitle.tvTitle.setText(item.getTitle());

            RecyclerView recyclerView = mDataBinding.recyclerView;
            // With nested scrolling off, the inner list does not take part in nested scrolling
            // with the scrolling parent it sits in.
            recyclerView.setNestedScrollingEnabled(false);
            // A null layout manager means this holder has not been set up yet. Checking it keeps
            // rebinds from adding a second transparent 20dp divider (colour 0) or replacing the
            // adapter.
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

            AlmanacContent2Model almanacContent2Model = null;
            AlmanacContentModel model = item.getModel();
            if (model instanceof AlmanacContent2Model) { almanacContent2Model = (AlmanacContent2Model) model; }
            // With a model of another type, setList is not called, and the inner list keeps the
            // rows from this holder's previous item.
            if (almanacContent2Model != null) {
                ((NestedContentAdapter) recyclerView.getAdapter()).setList(almanacContent2Model.getList());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_almanac_template_2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAlmanacTemplate2Binding mDataBinding = ItemAlmanacTemplate2Binding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(mDataBinding);
    }


    public final class ViewHolder extends BaseViewHolder {
        /**
         * Keeps the inflated binding so convert can reach the title and nested RecyclerView
         * directly.
         */
        public final ItemAlmanacTemplate2Binding binding;

        // 构造函数接收ViewBinding
        public ViewHolder(ItemAlmanacTemplate2Binding viewBinding) {
            super(viewBinding.getRoot());
            this.binding = viewBinding;
        }

        // 提供访问方法
        public final ItemAlmanacTemplate2Binding getBinding() {
            return binding;
        }
    }
}
