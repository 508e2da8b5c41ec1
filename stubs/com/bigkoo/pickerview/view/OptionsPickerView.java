package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/** Stand-in for Android-PickerView's OptionsPickerView (not on Maven Central): one wheel of options. */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        initViews("optionspicker");
        wheel = newWheel();
    }

    public void setPicker(List<T> optionsItems) {
        wheel.setAdapter(new ArrayWheelAdapter<>(optionsItems));
        wheel.setCurrentItem(0);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // Indices two and three are always 0 because there is only one wheel, unlike
            // Android-PickerView's up to three linked wheels.
            options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, clickView != null ? clickView : root);
        }
    }
}
