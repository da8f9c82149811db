/*
 * Shows a fixed 200-row list, each row labelled "第…集" with its one-based position written in
 * Chinese numerals by NumberToChineseUtil. No data list is held; the label comes from the row
 * position alone, and ButterKnife binds the label view once per holder.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Calnotro.miao.R;
import com.Calnotro.miao.utils.NumberToChineseUtil;

public class EditXuanJiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mCotext;
    private LayoutInflater inflater;

    public EditXuanJiAdapter(Context context){
        this.mCotext = context;
        inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_xuan_ji,viewGroup,false);
        return new ViewHolderXuanJi(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Positions are zero-based, so row 0 is labelled with the numeral for 1 and row 199 with
        // the one for 200.
        if (viewHolder instanceof ViewHolderXuanJi){
            ((ViewHolderXuanJi)viewHolder).tv_pos.setText("第"+ NumberToChineseUtil.intToChinese(i+1)+"集");

        }
    }

    @Override
    public int getItemCount() {
        // The row count is constant and does not depend on any data.
        return 200;
    }

    class ViewHolderXuanJi extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_pos)
        TextView tv_pos;
        public ViewHolderXuanJi(@NonNull View itemView) {
            super(itemView);

            // Assigns tv_pos through the binding class, so the field is usable as soon as the
            // holder exists.
            ButterKnife.bind(this,itemView);
        }
    }
}
