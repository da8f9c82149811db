/*
 * A text view that shows the chosen entry and, on tap, opens a modal ListPopupWindow anchored
 * under itself that lists the entries. entryAt builds the labels lazily into entries and is the
 * only place that list grows. The popup adapter is rebuilt from that list each time the popup
 * opens. A pick from the popup updates the shown text before the listener, if any, is told.
 */
package com.Calnotro.miao.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.Calnotro.miao.utils.NumberToChineseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode picker: shows the chosen episode ("第一集", "第二集", ...) and, when tapped, drops down the
 * list of episodes to choose from. Entry n (0-based) is episode n + 1.
 */
public class NiceSpinner extends AppCompatTextView {

    /** Episodes offered at least; the list grows when a later one is selected. */
    private static final int MIN_EPISODES = 100;

    private final List<String> entries = new ArrayList<>();
    private int selectedIndex;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private ListPopupWindow popupWindow;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Fills the first hundred entries and shows entry 0.
        setText(entryAt(0));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * Shows entry position as chosen without telling the listener.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        setText(entryAt(position));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener onSpinnerItemSelectedListener) {
        this.onSpinnerItemSelectedListener = onSpinnerItemSelectedListener;
    }

    private String entryAt(int position) {
        // Grows the list up to index max(position, 99), so entryAt(0) fills 100 entries and
        // entryAt(150) fills 151. Labels count from 1, so index 150 is built from 151.
        while (entries.size() <= Math.max(position, MIN_EPISODES - 1)) {
            entries.add("第" + NumberToChineseUtil.intToChinese(entries.size() + 1) + "集");
        }
        return entries.get(position);
    }

    private void showDropDown() {
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(getContext());
            popupWindow.setAnchorView(this);
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The text is updated before the listener runs, so the listener sees the new
                    // selection.
                    setSelectedIndex(position);
                    popupWindow.dismiss();
                    if (onSpinnerItemSelectedListener != null) {
                        onSpinnerItemSelectedListener.onItemSelected(NiceSpinner.this, view, position, id);
                    }
                }
            });
        }
        // A fresh adapter is made each time, so entries added by a later setSelectedIndex show up.
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entries));
        popupWindow.setHeight(getResources().getDisplayMetrics().heightPixels / 3);
        popupWindow.show();
        // Called after show(), which creates the list view, so the chosen entry is brought into
        // view.
        popupWindow.setSelection(selectedIndex);
    }
}
