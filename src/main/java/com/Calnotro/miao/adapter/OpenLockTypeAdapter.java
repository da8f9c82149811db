/*
 * Shows OpenLockType.LockType entries as rows of two kinds and reports taps through two listener
 * interfaces. getItemViewType picks the kind from each entry's type field: 567 or 34 give
 * TYPE_HEADER and every other value gives TYPE_NORMAL. onCreateViewHolder inflates the matching
 * layout into a ViewHolderHeBin or ViewHolderNoramal, and onBindViewHolder fills it after an
 * instanceof check. ViewHolderHeBin rows offer one or two choices from the entry's own sub-list
 * and call OnItemUiClickListener; the others call OnItemClickListener. Both listeners are read at
 * tap time, so they may be set before or after binding.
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

public class OpenLockTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mCotext;
    private LayoutInflater inflater;
    /**
     * View type keys returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct so RecyclerView keeps the two holder kinds in separate pools.
     */
    public static final int TYPE_HEADER = 100;
    public static final int TYPE_NORMAL = 101;
    private OnItemClickListener onItemClickListener;
    private OnItemUiClickListener onItemUiClickListener;

    /**
     * The caller's list, kept by reference; getItemCount and each bind read it directly, so
     * callers change it and then notify the adapter.
     */
    private List<OpenLockType.LockType> list;

    public OpenLockTypeAdapter(Context context, List<OpenLockType.LockType> list) {
        this.mCotext = context;
        this.list = list;
        inflater = LayoutInflater.from(mCotext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // A viewType other than the two constants falls through to return null; getItemViewType
        // yields only those two.
        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.item_dialog_open_lock_hebin, parent, false);
                return new ViewHolderHeBin(view);
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.item_dialog_open_lock, parent, false);
                return new ViewHolderNoramal(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderHeBin) {
            ViewHolderHeBin holder1 = (ViewHolderHeBin) holder;
            holder1.tv_first.setText(list.get(position).title);

            // Odd positions show the left image and even positions hide both images. For example,
            // position 3 shows iv_left and position 2 shows neither.
            if (position % 2 == 1) {
                holder1.iv_left.setVisibility(View.VISIBLE);
                holder1.iv_right.setVisibility(View.GONE);
            } else {
                holder1.iv_left.setVisibility(View.GONE);
                holder1.iv_right.setVisibility(View.GONE);
            }

            // Only type 34 sets these drawables; for type 567 the image views keep whatever the
            // reused row already held.
            if (list.get(position).type == 34) {
                holder1.iv_right.setImageResource(R.mipmap.pop_four_right_bg);
                holder1.iv_left.setImageResource(R.mipmap.pop_four_right_bg);
            }

            // The sub-list must hold at least one element, since get(0) runs in both branches.
            // With two or more, the first two titles fill both choice rows and rl_open_one gets
            // pop_new_bg2. With exactly one, the second row is hidden and rl_open_one gets
            // pop_new_one_bg. Elements past index 1 are not shown.
            if (list.get(position).list.size() > 1) {
                holder1.tv_open_one.setText(list.get(position).list.get(0).title);
                holder1.tv_open_all.setText(list.get(position).list.get(1).title);
                holder1.rl_open_one.setVisibility(View.VISIBLE);
                holder1.rl_open_all.setVisibility(View.VISIBLE);
                holder1.rl_open_one.setBackgroundResource(R.mipmap.pop_new_bg2);
            } else {
                holder1.tv_open_one.setText(list.get(position).list.get(0).title);
                holder1.rl_open_one.setVisibility(View.VISIBLE);
                holder1.rl_open_all.setVisibility(View.GONE);
                holder1.rl_open_one.setBackgroundResource(R.mipmap.pop_new_one_bg);
            }

            // The position captured at bind time is passed to the listener; a null listener makes
            // the tap do nothing.
            holder1.rl_open_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemUiClickListener != null) {
                        onItemUiClickListener.onItemUiOneClick(position);
                    }
                }
            });
            holder1.rl_open_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemUiClickListener != null) {
                        onItemUiClickListener.onItemUiAllClick(position);
                    }
                }
            });
        }
        if (holder instanceof ViewHolderNoramal) {
            ViewHolderNoramal holder2 = (ViewHolderNoramal) holder;
            holder2.tv_second.setText(list.get(position).title);

            // Unlike the other row kind, even positions show iv_right here: position 4 shows
            // iv_right and position 5 shows iv_left.
            if (position % 2 == 1) {
                holder2.iv_left.setVisibility(View.VISIBLE);
                holder2.iv_right.setVisibility(View.GONE);
            } else {
                holder2.iv_left.setVisibility(View.GONE);
                holder2.iv_right.setVisibility(View.VISIBLE);
            }

            // Types 1 and 2 each set both images and the text background; other types leave the
            // reused row's drawables in place.
            if (list.get(position).type == 1) {
                holder2.iv_right.setImageResource(R.mipmap.pop_second_left_bg);
                holder2.iv_left.setImageResource(R.mipmap.pop_second_left_bg);
                holder2.tv_second.setBackgroundResource(R.mipmap.pop_share_new_2);
            }
            if (list.get(position).type == 2) {
                holder2.iv_right.setImageResource(R.mipmap.pop_third_right_bg);
                holder2.iv_left.setImageResource(R.mipmap.pop_third_right_bg);
                holder2.tv_second.setBackgroundResource(R.mipmap.pop_share_new_1);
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
        // Must match the list at each notify, since getItemViewType and onBindViewHolder index the
        // list by position.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an entry with type 34 becomes TYPE_HEADER and is drawn from
        // item_dialog_open_lock_hebin, while type 1 becomes TYPE_NORMAL.
        if (list.get(position).type == 567 || list.get(position).type == 34) {
            return TYPE_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }


    /**
     * Holder for item_dialog_open_lock_hebin rows. ButterKnife.bind fills it through
     * OpenLockTypeAdapter$ViewHolderHeBin_ViewBinding, so the fields stay non-private and each
     * needs its id in that layout.
     */
    class ViewHolderHeBin extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_first)
        TextView tv_first;
        @BindView(R.id.iv_left)
        ImageView iv_left;
        @BindView(R.id.iv_right)
        ImageView iv_right;
        @BindView(R.id.rl_open_one)
        RelativeLayout rl_open_one;
        @BindView(R.id.rl_open_all)
        RelativeLayout rl_open_all;
        @BindView(R.id.tv_open_one)
        TextView tv_open_one;
        @BindView(R.id.tv_open_all)
        TextView tv_open_all;

        public ViewHolderHeBin(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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

    /**
     * Holder for item_dialog_open_lock rows, filled through
     * OpenLockTypeAdapter$ViewHolderNoramal_ViewBinding.
     */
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
     * Receives the adapter position of a tapped TYPE_NORMAL row.
     */
    public interface OnItemClickListener {
        void onItemClick(int vIndex);
    }

    public void setOnItemUiClickListener(OnItemUiClickListener onItemClickListener) {
        this.onItemUiClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of a TYPE_HEADER row when its first choice (onItemUiOneClick)
     * or second choice (onItemUiAllClick) is tapped.
     */
    public interface OnItemUiClickListener {
        void onItemUiOneClick(int vIndex);

        void onItemUiAllClick(int vIndex);
    }
}
