/*
 * Binds one flat list into a RecyclerView that mixes section header rows and content rows, chosen
 * by each TestDataBean's type field. getItemViewType maps type 1 and type 2 to the matching view
 * type, onCreateViewHolder inflates one layout for each, and onBindViewHolder fills them. Header
 * text depends on the header's position: position 0 gets one title, the position just after
 * data1's items gets a second, and every other header gets a third. data1 is used only for that
 * position check, and mDataList drives both the count and the content.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.Calnotro.miao.utils.ToastUtil;

import java.util.List;

public class ApplicationAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private Context mContext;

    private List<TestDataBean> mDataList;

    /**
     * Only its size is used, to find where the second section header sits in mDataList.
     */
    private List<TestDataBean> data1;

    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;

    public ApplicationAdapter(List<TestDataBean> mDataList, List<TestDataBean> data1, Context mContext) {
        this.mDataList = mDataList;
        this.data1= data1;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {

        // The type field decides the layout. Values 1 and 2 pass through, and any other value
        // becomes 0.
        if (mDataList.get(position).type == VIEW_TYPE_ONE) {
            return VIEW_TYPE_ONE;
        }
        if (mDataList.get(position).type == VIEW_TYPE_TWO) {
            return VIEW_TYPE_TWO;
        }
        return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch(viewType) {
            case VIEW_TYPE_ONE:
                View view1 = inflater.inflate(R.layout.item_one,parent,false);
                viewHolder = new ViewHolderOne(view1);
                break;
            case VIEW_TYPE_TWO:
                View view2 =   inflater.inflate(R.layout.item_two,parent,false);
                viewHolder = new ViewHolderTwo(view2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch(type) {
            case VIEW_TYPE_ONE:
                ViewHolderOne holderOne = (ViewHolderOne)holder;
                if (position==0){
                    holderOne.textView.setText("\u70ed\u95e8\u699c\u5355");
                }else {
                    // Assumes the first section is one header followed by data1.size() rows. With
                    // 4 items in data1, position 0 is the first header and position 5 is the
                    // second.
                    if (position==data1.size()+1){
                        holderOne.textView.setText("\u6700\u65b0\u4e0a\u7ebf");
                    }else {
                        holderOne.textView.setText("\u66f4\u591a");
                    }

                }

                break;
            case VIEW_TYPE_TWO:
                ViewHolderTwo holderTwo = (ViewHolderTwo)holder;
                // The click shows a toast built from the name at the bound position in mDataList.
                holderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast("\u70b9\u51fb\u7684\u5267\u96c6\u540d\u5b57\u662f="+mDataList.get(position).name);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public static class ViewHolderOne extends RecyclerView.ViewHolder{

        TextView textView;
        public ViewHolderOne(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    public static class ViewHolderTwo extends RecyclerView.ViewHolder{
        public ViewHolderTwo(View itemView) {
            super(itemView);

        }
    }

    public static class ViewHolderThree extends RecyclerView.ViewHolder{

        public ViewHolderThree(View itemView) {
            super(itemView);
        }
    }

}
