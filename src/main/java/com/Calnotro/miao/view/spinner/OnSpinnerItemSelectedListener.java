package com.Calnotro.miao.view.spinner;

import android.view.View;

/**
 * Told when the user picks an entry of a NiceSpinner; position is the entry's 0-based index.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
