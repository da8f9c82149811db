/*
 * Binds each BannerBean into a banner item view: Glide loads the image from the item's url after
 * passing it through Utils.handlerBannerImgSize, and the title and description fill the two text
 * views. Tapping the item's root layout opens a screen chosen by item.type: a web page, a full
 * player list, or novel details. The context given to the constructor is reused for image loading
 * and as the Activity that starts these screens.
 */
package com.Calnotro.miao.recycleBanner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Calnotro.miao.R;
import com.Calnotro.miao.activity.NovelDetailsActivity;
import com.Calnotro.miao.activity.PlayerListFullActivity;
import com.Calnotro.miao.activity.WebActivity;
import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.utils.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class RecyBannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {
    /**
     * Must be an Activity for taps to work, because the click handler casts it to Activity and any
     * other Context would throw ClassCastException there.
     */
    Context mContext;
    int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The layout given here must contain views with the ids iv_banner, rl_root_banner, tv_name and
     * tv_description, since convert looks up each one.
     */
    public RecyBannerAdapter(Context context, int layoutResId, List<BannerBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BannerBean item) {

        ImageView iv_banner = helper.getView(R.id.iv_banner);
        RelativeLayout rl_root_banner = helper.getView(R.id.rl_root_banner);

        Glide.with(mContext).load(Utils.handlerBannerImgSize(item.url,0,0)).into(iv_banner);
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_description, item.description);

        // A new listener is set on every bind, so when a holder is recycled the tap acts on the
        // item it now shows.
        rl_root_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 1, 2 and 3 are handled; any other value makes the tap do nothing.
                switch (item.type) {
                    case 1:
                        // The two lists are matched by position, so WEB_TITLE gets item.title and
                        // WEB_URL gets item.link.
                        Utils.startActivity((Activity) mContext, WebActivity.class, Arrays.asList("WEB_TITLE", "WEB_URL"), Arrays.asList(item.title, item.link));
                        break;
                    case 2:
                        Utils.startActivityById((Activity) mContext, PlayerListFullActivity.class, "other", item.relatedID);
                        break;
                    case 3:
                        Utils.startActivityNovelById((Activity) mContext, NovelDetailsActivity.class, item.relatedID, 0);
                        break;
                }
            }
        });
    }

}
