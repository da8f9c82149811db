/*
 * Backs a chapter list view with its own copy of the chapters. refreshItems replaces that copy,
 * setChapter moves the highlight, and getView shows each title in one text row, reusing a recycled
 * row where it can.
 */
package com.Calnotro.miao.novelRead.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Calnotro.miao.novelRead.page.TxtChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapter list of the catalog sheet: one line per chapter title, the chapter being read shown in
 * the accent colour.
 */
public class CategoryAdapter extends BaseAdapter {

    private final List<TxtChapter> mList = new ArrayList<>();
    /**
     * This is a row position with no range check, so a value outside 0 to count-1 leaves every row
     * in the normal colour.
     */
    private int currentSelected = 0;

    /**
     * Replaces all rows with list and redraws.
     */
    public void refreshItems(List<TxtChapter> list) {
        mList.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the row at position pos as the chapter being read.
     */
    public void setChapter(int pos) {
        currentSelected = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public TxtChapter getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvTitle;
        // A recycled row is reused only if it is a TextView. Otherwise a row is built with 16dp
        // side padding, 12dp top and bottom padding, 15sp text, and one line that ends in an
        // ellipsis.
        if (convertView instanceof TextView) {
            tvTitle = (TextView) convertView;
        } else {
            tvTitle = new TextView(parent.getContext());
            int padH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
            int padV = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            tvTitle.setPadding(padH, padV, padH, padV);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTitle.setSingleLine(true);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            // The list needs AbsListView layout params on its child rows: full width, and as tall
            // as the text.
            tvTitle.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        tvTitle.setText(getItem(position).getTitle());
        // The colour is set on every bind because a recycled row may still carry the highlight
        // from another position.
        tvTitle.setTextColor(position == currentSelected ? Color.parseColor("#E1C134") : Color.parseColor("#333333"));
        return tvTitle;
    }
}
