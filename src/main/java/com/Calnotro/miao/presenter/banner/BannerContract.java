/*
 * Pairs the banner screen's callbacks with the presenter call that loads banners for a numeric
 * placement. The presenter can call getBannerDataOk twice for one request: once from the cache and
 * once from the network.
 */
package com.Calnotro.miao.presenter.banner;

import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class BannerContract {
    public interface View extends BaseView {
        //获取BANNER数据 成功
        void getBannerDataOk(List<BannerBean> bannerBeans);

        //获取BANNER数据 失败
        void getBannerDataErr(String msg);

    }

    public interface Presenter extends BasePre<BannerContract.View> {
        /**
         *  获取 广告位
         * @param place  广告位置
         */
        void getBannerData(int place);



    }
}
