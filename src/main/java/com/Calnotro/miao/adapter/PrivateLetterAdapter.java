/*
 * Shows users as rows of avatar and nickname on top of BaseRvAdapter. onCreateViewHolder inflates
 * item_private_letter and wraps it in PrivateLetterViewHolder, whose fields are filled by the
 * generated PrivateLetterAdapter$PrivateLetterViewHolder_ViewBinding, and onBindData then copies
 * each user's head and nickname into those fields.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseRvAdapter;
import com.Calnotro.miao.base.BaseRvViewHolder;
import com.Calnotro.miao.bean.VideoBean;

import java.util.List;

public class PrivateLetterAdapter extends BaseRvAdapter<VideoBean.UserBean, PrivateLetterAdapter.PrivateLetterViewHolder> {

    public PrivateLetterAdapter(Context context, List<VideoBean.UserBean> dataSource) {
        super(context, dataSource);
    }

    @Override
    protected void onBindData(PrivateLetterViewHolder holder, VideoBean.UserBean userBean, int position) {
        // getHead is used as a drawable resource id, so it must hold a resource, not an image URL.
        holder.ivHead.setImageResource(userBean.getHead());
        holder.tvName.setText(userBean.getNickName());
    }

    @Override
    public PrivateLetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but false keeps the RecyclerView's layout params without
        // attaching the view; RecyclerView attaches it itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_private_letter, parent, false);
        return new PrivateLetterViewHolder(root);
    }


    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class PrivateLetterViewHolder extends BaseRvViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_nickname)
        TextView tvName;

        public PrivateLetterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
