/*
 * Drives a mixed RecyclerView from one list of TestDataBean, choosing a header row or a drama tile
 * row from each item's type field. Headers show one of two fixed captions depending on whether
 * they sit at position 0. Tiles switch between an add icon and a more button based on their
 * position compared with the size of zhuiJuList. Tapping a tile toasts the item's name; tapping
 * its more button opens a popup attached to its left, whose action toasts the name and dismisses
 * the popup.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.view.CustomAttachPopup;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.List;

public class ZhuiJuUpdateAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;

    private String[] speedsStr = new String[]{"取消追剧"};
    private Context mContext;

    private List<TestDataBean> mDataList;
    private LayoutInflater inflater;
    /**
     * This list is only read for its size, which decides the position after which tiles show the
     * more button instead of the add icon.
     */
    private List<TestDataBean> zhuiJuList;

    public ZhuiJuUpdateAdapter(List<TestDataBean> dataLis, List<TestDataBean> zhuiJuList, Context mContext) {
        this.mDataList = dataLis;
        this.zhuiJuList = zhuiJuList;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to the header holder and type 2 to the tile holder; any other type value
        // yields 0.
        if (mDataList.get(position).type == 1) {
            return VIEW_TYPE_ONE;
        } else if (mDataList.get(position).type == 2) {
            return VIEW_TYPE_TWO;

        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_ONE:
                holder = new ViewHolderOne(inflater.inflate(R.layout.item_one, parent, false));
                break;
            case VIEW_TYPE_TWO:
                holder = new ViewHolderTwo(inflater.inflate(R.layout.item1, parent, false));
                break;
            case VIEW_TYPE_THREE:

                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position rather than read from the holder, so the cast
        // below assumes the item's type has not changed since its holder was created.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_ONE:
                ViewHolderOne viewHolderOne = (ViewHolderOne) holder;
                // Position 0 gets the first caption and any later header gets the second, so the
                // caption depends on where the header sits, not on its data.
                if (position == 0) {
                    viewHolderOne.textView.setText("每日推荐");
                } else {
                    viewHolderOne.textView.setText("追剧中心");
                }
                break;
            case VIEW_TYPE_TWO:

                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;

                // With a zhuiJuList of size 3, positions 0 through 4 hide the more button and show
                // the add icon, while positions 5 and later do the opposite. Both visibilities are
                // set every time so a recycled tile never keeps the other state.
                if (position <= (zhuiJuList.size() + 1)) {
                    viewHolderTwo.rlMore.setVisibility(View.GONE);
                    viewHolderTwo.ivAddZhuiJu.setVisibility(View.VISIBLE);
                } else {
                    viewHolderTwo.rlMore.setVisibility(View.VISIBLE);
                    viewHolderTwo.ivAddZhuiJu.setVisibility(View.GONE);
                }
                // Both count fields are blanked on every bind, so recycled tiles never show text
                // left over from an earlier item.
                viewHolderTwo.tvCount.setText("");
                viewHolderTwo.stvShowNum.setText("");

                // The handlers capture position as it was at bind time and look the name up in
                // mDataList only when clicked.
                viewHolderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("点击的剧集名字是=" + mDataList.get(position).name);
                    }
                });

                viewHolderTwo.zhuijuMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh popup is created for every tap, and its action both shows the
                        // toast and closes the popup itself.
                        final CustomAttachPopup attachPopup = new CustomAttachPopup(mContext);
                        attachPopup.setTvClickListener(new CustomAttachPopup.TvClickListener() {
                            @Override
                            public void tvClickListener() {

                                ToastUtil.showShortToast(mDataList.get(position).name);

                                attachPopup.dismiss();

                            }
                        });
                        new XPopup.Builder(mContext).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .popupPosition(PopupPosition.Left)//手动指定位置
                                .hasShadowBg(false)
                                .atView(view)  // 依附于所点击的View
                                .asCustom(attachPopup)
                                .show();
                    }
                });


                break;

        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from mDataList, so headers must be entries of that list
        // with type 1.
        return mDataList.size();
    }

    // ViewHolder for distinct type
    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolderOne(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Caches the tile's count text, show-number label, more container, more button and add icon,
     * so that onBindViewHolder can toggle them without repeated lookups.
     */
    public static class ViewHolderTwo extends RecyclerView.ViewHolder {

        SuperTextView stvShowNum;
        RelativeLayout rlMore;
        TextView tvCount;
        ImageView zhuijuMore;
        ImageView ivAddZhuiJu;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            tvCount = (TextView) itemView.findViewById(R.id.tv_play_count_or_show_num);
            stvShowNum = (SuperTextView) itemView.findViewById(R.id.stv_show_num);
            ivAddZhuiJu = (ImageView) itemView.findViewById(R.id.iv_add_zhuiju);
            rlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
            zhuijuMore = itemView.findViewById(R.id.zhuiju_more);

        }
    }


    public static class ViewHolderThree extends RecyclerView.ViewHolder {

        public ViewHolderThree(View itemView) {
            super(itemView);

        }
    }


}
