/*
 * Keeps the context and data list for subclasses and turns each bind into an onBindData call with
 * the item at that position; subclasses still create their holders.
 */
package com.Calnotro.miao.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over a data list: subclasses create their holders and bind one item.
 */
public abstract class BaseRvAdapter<T, VH extends BaseRvViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> dataList;

    public BaseRvAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindData(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind call is made.
        return dataList == null ? 0 : dataList.size();
    }

    protected abstract void onBindData(VH holder, T data, int position);
}
