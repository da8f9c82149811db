/*
 * Lists ShareBean entries in item_share rows, copying each bean's icon, text and background
 * resource into a ShareViewHolder. The holder's @BindView fields are the ones
 * ShareAdapter$ShareViewHolder_ViewBinding fills and clears.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseRvAdapter;
import com.Calnotro.miao.base.BaseRvViewHolder;
import com.Calnotro.miao.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseRvAdapter<ShareBean, ShareAdapter.ShareViewHolder> {

    public ShareAdapter(Context context, List<ShareBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindData(ShareViewHolder holder, ShareBean data, int position) {

        holder.tvIcon.setText(data.getIconRes());
        holder.tvText.setText(data.getText());
        holder.viewBg.setBackgroundResource(data.getBgRes());
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false, so the parent only supplies layout parameters and the
        // RecyclerView attaches the view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_share, parent, false);
        return new ShareViewHolder(rootView);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ShareViewHolder extends BaseRvViewHolder {

        @BindView(R.id.tv_icon)
        TextView tvIcon;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.view_bg)
        View viewBg;

        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }
}
