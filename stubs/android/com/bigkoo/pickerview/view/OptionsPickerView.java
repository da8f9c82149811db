// Replaces Android-PickerView's OptionsPickerView: one to three linked wheels (the second lists the
// children of the first's row, the third those of the second's); a row's text is its
// getPickerViewText() where it has one.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final int[] selected = new int[3];
    private NumberPicker[] pickers = new NumberPicker[0];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels.removeAllViews();
        pickers = new NumberPicker[options3Items != null ? 3 : options2Items != null ? 2 : 1];
        for (int i = 0; i < pickers.length; i++) {
            final int level = i;
            pickers[i] = addWheel();
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    refresh();
                    if (options.optionsSelectChangeListener != null) {
                        options.optionsSelectChangeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                    }
                }
            });
        }
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // The view passed is the picker's root layout, where the library passes the view that
            // was clicked to confirm.
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], root);
        }
    }

    /** Fills each wheel with the rows under the rows chosen above it, keeping each choice in range. */
    private void refresh() {
        for (int i = 0; i < pickers.length; i++) {
            List<?> rows = rows(i);
            int size = rows == null ? 0 : rows.size();
            selected[i] = Math.max(0, Math.min(selected[i], size - 1));
            String[] labels = new String[Math.max(size, 1)];
            labels[0] = "";
            for (int r = 0; r < size; r++) {
                labels[r] = label(rows.get(r));
            }
            NumberPicker picker = pickers[i];
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
            picker.setValue(selected[i]);
        }
    }

    private List<?> rows(int level) {
        if (level == 0) {
            return options1Items;
        }
        if (level == 1) {
            return options2Items.size() > selected[0] ? options2Items.get(selected[0]) : null;
        }
        List<List<T>> group = options3Items.size() > selected[0] ? options3Items.get(selected[0]) : null;
        return group != null && group.size() > selected[1] ? group.get(selected[1]) : null;
    }

    /**
     * Any item with a public getPickerViewText method is labelled by it, found through reflection;
     * the library calls that method only on items implementing its IPickerViewData interface and
     * otherwise uses toString.
     */
    private static String label(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
