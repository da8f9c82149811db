/*
 * Multi-type adapter whose types 1 and 2 both inflate item_me_browse_and_me. Only type 1 rows get
 * extra setup: their rcy_history child list receives a horizontal layout manager and a single
 * divider decoration.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.TestDataBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MeListAdapter extends BaseMultiItemQuickAdapter<TestDataBean, BaseViewHolder> {

    private Context context;
    public MeListAdapter(Context context, List<TestDataBean> data) {
        super(data);

        addItemType(1,R.layout.item_me_browse_and_me);
        addItemType(2,R.layout.item_me_browse_and_me);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestDataBean item) {
        // Type 2 rows are bound with nothing beyond what the shared layout already provides.
        if (helper.getItemViewType() == 1){
            RecyclerView rcyHistory = helper.getView(R.id.rcy_history);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            rcyHistory.setLayoutManager(linearLayoutManager);
            // The count check stops a recycled row from adding one more divider each time it is
            // rebound.
            if (rcyHistory.getItemDecorationCount() == 0) {
                rcyHistory.addItemDecoration(new GridLayoutItemDecoration(mContext, R.drawable.item_divider_home_classify_inside));
            }

        }
    }
}
