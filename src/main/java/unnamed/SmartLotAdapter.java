/*
 * RecyclerView adapter that binds each SmartLotContentModel's title and content into an
 * item_smart_lot row through data binding.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jallenia.calendar.ui.calendar.adapter.SmartLotContentModel;

public final class SmartLotAdapter extends BaseQuickAdapter<SmartLotContentModel, BaseDataBindingHolder<ItemSmartLotBinding>> {

    public SmartLotAdapter(){
        // Null data makes the base adapter start with an empty list, with items supplied later.
        super(R.layout.item_smart_lot,null);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemSmartLotBinding> baseDataBindingHolder, SmartLotContentModel fortuneResultModel) {
        ItemSmartLotBinding binding = baseDataBindingHolder.getDataBinding();
        // getDataBinding can return null, and in that case the row is left as it is.
        if(null != binding){
            binding.tvTitle.setText(fortuneResultModel.getTitle());
            binding.tvContent.setText(fortuneResultModel.getContent());
        }
    }
}
