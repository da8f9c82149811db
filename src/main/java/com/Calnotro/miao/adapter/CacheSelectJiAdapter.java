/*
 * Shows a numbered grid of episodes to pick for caching. Each cell's label is its adapter position
 * plus one. The first cell always shows the download icon and no fill. Every other cell gets a
 * grey fill only while isAllCache is set. setAllCache flips that flag and rebinds every cell.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.graphics.Color;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;

import java.util.List;

/**
 * 缓存选集
 */
public class CacheSelectJiAdapter extends BaseQuickAdapter<TestDataBean,BaseViewHolder> {

    Context mContext;
    /**
     * Starts false, so cells other than the first begin without the grey fill.
     */
    private boolean isAllCache=false;

    public CacheSelectJiAdapter(Context mContext, int layoutResId, List<TestDataBean> data,int jyd) {
        super(layoutResId, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {
        // Labels come from the position, not from the item, so position 0 shows "1" and position 4
        // shows "5".
        helper.setText(R.id.stv_tv_cache_ji, ""+(helper.getAdapterPosition()+1));
        helper.addOnClickListener(R.id.stv_tv_cache_ji);
        SuperTextView stv_tv_cache_ji = helper.getView(R.id.stv_tv_cache_ji);
        if (helper.getAdapterPosition()==0){
            helper.setVisible(R.id.iv_download_img,true);
            // A fill of 0 is fully transparent ARGB, so the first cell has no background colour.
            stv_tv_cache_ji.setSolid(0);
        }else {
            helper.setVisible(R.id.iv_download_img,false);
            if (isAllCache){
                stv_tv_cache_ji.setSolid(Color.parseColor("#444444"));
            }else {
                stv_tv_cache_ji.setSolid(0);
            }

        }
    }

    /**
     * notifyDataSetChanged is needed because convert reads the flag only when a cell is bound.
     */
    public void setAllCache(boolean b){
        this.isAllCache=b;
        notifyDataSetChanged();
    }
}
