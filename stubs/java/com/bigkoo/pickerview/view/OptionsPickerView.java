// Stand-in for Android-PickerView (com.bigkoo.pickerview), written from this app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three linked columns. The second column lists
 * options2Items[first], the third options3Items[first][second]; a null level hides its column.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<? extends T> items1;
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fill2(wheel2.getValue(), wheel3.getValue()));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fill3(wheel3.getValue()));
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        setItems(wheel1, items1, mPickerOptions.option1);
        fill2(mPickerOptions.option2, mPickerOptions.option3);
    }

    private void fill2(int index2, int index3) {
        setItems(wheel2, level2(wheel1.getValue()), index2);
        fill3(index3);
    }

    private void fill3(int index3) {
        setItems(wheel3, level3(wheel1.getValue(), wheel2.getValue()), index3);
    }

    private List<? extends T> level2(int i1) {
        return items2 == null || i1 >= items2.size() ? null : items2.get(i1);
    }

    private List<? extends T> level3(int i1, int i2) {
        List<? extends List<? extends T>> cities = items3 == null || i1 >= items3.size() ? null : items3.get(i1);
        return cities == null || i2 >= cities.size() ? null : cities.get(i2);
    }

    @Override
    protected void onSubmit(View clickView) {
        int o1 = clamp(wheel1.getValue(), items1 == null ? 0 : items1.size());
        List<?> l2 = level2(o1);
        int o2 = clamp(wheel2.getValue(), l2 == null ? 0 : l2.size());
        List<?> l3 = level3(o1, o2);
        int o3 = clamp(wheel3.getValue(), l3 == null ? 0 : l3.size());
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, o3, clickView);
        }
    }
}
