/*
 * Binds each EditProfileModel into an item_edit_profile row: the name and value fill two text
 * views, and the model's radius array, converted from dp to px, sets the four corner radii of the
 * row's shape layout.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.jallenia.calendar.ui.my.adapter.EditProfileModel;

public final class EditProfileAdapter extends BaseQuickAdapter<EditProfileModel, BaseDataBindingHolder<ItemEditProfileBinding>> {
    public EditProfileAdapter() {
        // Only the row layout is fixed here, and the data list argument is null, so the adapter
        // starts with no items.
        super(R.layout.item_edit_profile, null, 2, null);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemEditProfileBinding> helper, EditProfileModel item) {
        ItemEditProfileBinding binding = helper.getDataBinding();
        if (binding != null) {
        	  //设置文本文字
            binding.tvName.setText(item.getName());
            binding.tvValue.setText(item.getValue());
            //动态圆角
            ShapeBuilder shapeBuilder = binding.shapeLayout.getShapeBuilder();
            if (shapeBuilder != null) {
                // The radius array is read at indexes 0 to 3 as top-left, top-right, bottom-left
                // and bottom-right, so it needs at least four entries. For example, {8, 8, 0, 0}
                // rounds only the top corners.
                ShapeBuilder withTopLeft = shapeBuilder.setTopLeftRadius(DensityUtil.dp2px(item.getRadiusArray()[0]));
                if (withTopLeft != null) {
                    ShapeBuilder withTopRight = withTopLeft.setTopRightRadius(DensityUtil.dp2px(item.getRadiusArray()[1]));
                    if (withTopRight != null) {
                        ShapeBuilder withBottomLeft = withTopRight.setBottomLeftRadius(DensityUtil.dp2px(item.getRadiusArray()[2]));
                        if (withBottomLeft != null) {
                            ShapeBuilder withBottomRight = withBottomLeft.setBottomRightRadius(DensityUtil.dp2px(item.getRadiusArray()[3]));
                            if (withBottomRight != null) {
                                // The radii only take effect once the builder is applied. A null
                                // at any setter step skips this, and the layout keeps its previous
                                // shape.
                                withBottomRight.applyTo(binding.shapeLayout);
                            }
                        }
                    }
                }
            }
        }
    }
}
