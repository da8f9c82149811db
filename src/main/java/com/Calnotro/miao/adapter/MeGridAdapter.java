/*
 * Builds each grid cell in code rather than from a layout: a vertical LinearLayout with a 28dp
 * icon over a white 12sp label, padded 8dp top and bottom. Recycled cells are reused by reading
 * their two children back by index, so the icon must stay child 0 and the label child 1. Every
 * getView call rebinds the icon, the text and a new click listener for the current position.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Grid of entries, each an icon above its name; icon[i] and iconName[i] make entry i. A tap
 * reports the entry's position to the ItemClickListener.
 */
public class MeGridAdapter extends BaseAdapter {

    private final Context context;
    private final int[] icon;
    private final String[] iconName;
    private ItemClickListener itemClickListener;

    public MeGridAdapter(Context context, int[] icon, String[] iconName) {
        this.context = context;
        this.icon = icon;
        this.iconName = iconName;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // The count follows iconName, so icon needs at least as many entries or getView throws at
        // the first missing index.
        return iconName.length;
    }

    @Override
    public Object getItem(int position) {
        return iconName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout item;
        ImageView ivIcon;
        TextView tvName;
        if (convertView == null) {
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = dp(8);
            item.setPadding(0, pad, 0, pad);
            // AbsListView.LayoutParams are used because the cell goes straight into an AbsListView
            // parent; the cell is full width and takes its height from its content.
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ivIcon = new ImageView(context);
            item.addView(ivIcon, new LinearLayout.LayoutParams(dp(28), dp(28)));
            tvName = new TextView(context);
            tvName.setTextColor(Color.WHITE);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = dp(4);
            item.addView(tvName, nameParams);
        } else {
            item = (LinearLayout) convertView;
            ivIcon = (ImageView) item.getChildAt(0);
            tvName = (TextView) item.getChildAt(1);
        }
        ivIcon.setImageResource(icon[position]);
        tvName.setText(iconName[position]);
        // A fresh listener per bind captures the current position, so a recycled cell reports its
        // new position, not the one it was built for.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so one set after the grid is shown still
                // works; with none set, taps are ignored.
                if (itemClickListener != null) {
                    itemClickListener.itemClickListenr(position);
                }
            }
        });
        return item;
    }

    private int dp(float dp) {
        // Multiplies dp by the screen density and truncates: at density 2.0, dp(28) gives 56 px
        // and dp(8) gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface ItemClickListener {
        void itemClickListenr(int position);
    }
}
