/*
 * Shows OpenLockType.LockType entries as a list whose first row uses a header layout and whose
 * other rows alternate left and right decorations. getItemViewType chooses by position alone and
 * does not read the entries' type field. So onCreateViewHolder builds a ViewHolderHeader for
 * position 0 and a ViewHolderNoramal for every other position. Every row, header included, reports
 * taps through the one OnItemClickListener with its adapter position, so index 0 always means the
 * header.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.OpenLockType;

import java.util.List;

public class OpenLockTypeAdapterBen extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mCotext;
    private LayoutInflater inflater;
    public static final int TYPE_HEADER = 100;
    public static final int TYPE_NORMAL = 101;
    private OnItemClickListener onItemClickListener;

    /**
     * Kept by reference; getItemCount and binding read it directly.
     */
    private List<OpenLockType.LockType> list;

    public OpenLockTypeAdapterBen(Context context, List<OpenLockType.LockType> list) {
        this.mCotext = context;
        this.list = list;
        inflater = LayoutInflater.from(mCotext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_dialog_open_lock_header, parent, false);
                return new ViewHolderHeader(view);
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_dialog_open_lock, parent, false);
                return new ViewHolderNoramal(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader holder1 = (ViewHolderHeader) holder;
            holder1.tv_first.setText(list.get(position).title);
            // The header's tap reports position, which is 0 for this row kind.
            holder1.rl_first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        if (holder instanceof ViewHolderNoramal) {
            ViewHolderNoramal holder2 = (ViewHolderNoramal) holder;
            holder2.tv_second.setText(list.get(position).title);


            // Parity picks the visible image and the text background. Odd positions show iv_left
            // with pop_second_text_bg; even positions show iv_right with pop_first_text_bg.
            if (position % 2 == 1) {
                holder2.iv_left.setVisibility(View.VISIBLE);
                holder2.iv_right.setVisibility(View.GONE);
                holder2.tv_second.setBackgroundResource(R.mipmap.pop_second_text_bg);


            } else {
                holder2.iv_left.setVisibility(View.GONE);
                holder2.iv_right.setVisibility(View.VISIBLE);
                holder2.tv_second.setBackgroundResource(R.mipmap.pop_first_text_bg);
            }

            // Positions 1 to 4 each set a drawable on the side the parity step just made visible;
            // for example, position 3 is odd and gets pop_four_right_bg on iv_left. From position
            // 5 on, no drawable is set here, so the image views keep what the reused row held.
            if (position == 1) {
                holder2.iv_left.setImageResource(R.mipmap.pop_second_left_bg);
            } else if (position == 2) {
                holder2.iv_right.setImageResource(R.mipmap.pop_third_right_bg);
            } else if (position == 3) {
                holder2.iv_left.setImageResource(R.mipmap.pop_four_right_bg);
            } else if (position == 4) {
                holder2.iv_right.setImageResource(R.mipmap.pop_third_right_bg);
            }

            ((ViewHolderNoramal) holder).rl_other.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header status depends only on position, so the entry at index 0 gets the header layout
        // whatever its contents.
        if (position == 0) {
            //说明是带有Header的
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    /**
     * Holder for item_dialog_open_lock_header rows, filled by ButterKnife through
     * OpenLockTypeAdapterBen$ViewHolderHeader_ViewBinding.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_first)
        TextView tv_first;
        @BindView(R.id.rl_first)
        RelativeLayout rl_first;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderNoramal extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_second)
        TextView tv_second;
        @BindView(R.id.iv_left)
        ImageView iv_left;
        @BindView(R.id.iv_right)
        ImageView iv_right;
        @BindView(R.id.rl_other)
        RelativeLayout rl_other;

        public ViewHolderNoramal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row's adapter position, including 0 for the header.
     */
    public interface OnItemClickListener {
        void onItemClick(int vIndex);
    }
}
