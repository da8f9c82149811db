// Replaces Android-PickerView's OnOptionsSelectChangeListener: told the rows each time a wheel turns.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
