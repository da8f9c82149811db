/*
 * RecyclerView holder base that binds a subclass's ButterKnife-annotated fields to the item view
 * as soon as it is constructed.
 */
package com.Calnotro.miao.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    public BaseRvViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
