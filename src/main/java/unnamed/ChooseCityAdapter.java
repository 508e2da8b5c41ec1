/*
 * Lists city groups, and each row shows a title and a nested four-column grid of places. The grid,
 * its spacing and its child adapter are built once per row view, when that view's RecyclerView has
 * no layout manager yet; later binds only replace the child list. A tap on a child item looks up
 * its Place and forwards it to the listener given to this adapter.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jallenia.base.data.model.Place;
import com.jallenia.calendar.ui.my.adapter.ChooseCityModel;

public final class ChooseCityAdapter extends BaseQuickAdapter<ChooseCityModel, BaseDataBindingHolder<ItemChooseCityBinding>> {

    public final OnPlaceClickListener listener;

    public ChooseCityAdapter(OnPlaceClickListener listener) {
        super(R.layout.item_choose_city, null, 2, null);
        this.listener = listener;
    }

    /**
     * Looks up the tapped position in the child adapter's data, and a position with no Place is
     * ignored, so the listener only ever receives non-null places.
     */
    public static final void onChildItemClick(ChooseCityChildAdapter chooseCityChildAdapter, ChooseCityAdapter parentAdapter, BaseQuickAdapter obj, View view, int i) {
        Place place = CollectionUtils.getOrNull(chooseCityChildAdapter.getData(), i);
        if (place == null) return;
        parentAdapter.listener.onPlaceClick(place);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemChooseCityBinding> baseDataBindingHolder, ChooseCityModel chooseCityModel) {
        ItemChooseCityBinding dataBinding = baseDataBindingHolder.getDataBinding();
        if (dataBinding == null) return;

        dataBinding.tvTitle.setText(chooseCityModel.getTitle());
        RecyclerView recyclerView = dataBinding.recyclerView;
        // A null layout manager marks a row view that was never set up. Recycled views already
        // have one, so this block runs once per view and does not stack item decorations.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            // Nested scrolling is off so that the grid moves with the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(14), DensityUtil.dp2px(18), 0));
            ChooseCityChildAdapter chooseCityChildAdapter = new ChooseCityChildAdapter();
            recyclerView.setAdapter(chooseCityChildAdapter);
            chooseCityChildAdapter.G((adapter, view, position) ->
                    onChildItemClick(chooseCityChildAdapter, ChooseCityAdapter.this, adapter, view, position));
        }

        // Only a ChooseCityChildAdapter is used, and any other adapter or a missing one leaves the
        // row without places.
        BaseQuickAdapter adapter = dataBinding.recyclerView.getAdapter() instanceof ChooseCityChildAdapter ? dataBinding.recyclerView.getAdapter() instanceof ChooseCityChildAdapter ? (ChooseCityChildAdapter) dataBinding.recyclerView.getAdapter() : null : null;
        if (adapter == null) return;
        // setList replaces this row's child data, since a recycled view may still show another
        // group's places.
        adapter.setList(chooseCityModel.getList());
    }
}
