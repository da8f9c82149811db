/*
 * Renders rows that each hold an auto-playing image banner inside a card sized to half the screen
 * width. Every row's banner shows the same listBanner URL list passed to the constructor, not data
 * from its NovleListBean item. convert resizes the card, calls initBanner, and sends banner clicks
 * to the BannerClickListener set through setBannerClickListener.
 */
package com.Calnotro.miao.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.utils.GlideImageLoader;
import com.Calnotro.miao.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<NovelCardBean.NovleListBean,BaseViewHolder> {


    private Context mContext;
    private  List<String> listBanner;

    public BannerAdapter(Context context, int layoutResId, List<NovelCardBean.NovleListBean> data, List<String> listBanner) {
        super(layoutResId, data);

        this.mContext = context;
        this.listBanner=listBanner;
    }


    @Override
    protected void convert(BaseViewHolder helper, final NovelCardBean.NovleListBean item) {
        Banner banner=helper.getView(R.id.banner);
        CardView cart=helper.getView(R.id.card_banner);
        RelativeLayout.LayoutParams hotBookLp= (RelativeLayout.LayoutParams) cart.getLayoutParams();
        // The card height is half the screen width, so a 1080 px wide screen gives a 540 px tall
        // card.
        hotBookLp.height= ScreenUtils.getScreenWidth(mContext)/2;
        cart.setLayoutParams(hotBookLp);
        initBanner(banner);
        // The position passed on is the slide index inside the banner, not the adapter position of
        // the row.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerClickListener!=null){
                    bannerClickListener.bannerClickListener(position);
                }

            }
        });

    }

    /**
     * Runs on every bind, so a rebound row reloads the same images and starts playing again.
     */
    private void initBanner(Banner banner) {
        // 设置banner显示样式
        banner.setBannerStyle(1);
        // 设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //图片地址
        banner.setImages(listBanner);
        //设置水平滚动
        banner.setBannerAnimation(Transformer.Default);
        //自动轮播
        banner.isAutoPlay(true);
        //轮播间隔
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //开始轮播
        banner.start();
    }

    /**
     * May be null, in which case banner clicks are ignored.
     */
    public BannerClickListener bannerClickListener;

    public void setBannerClickListener(BannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public interface BannerClickListener{
        void bannerClickListener(int position);
    }
}
