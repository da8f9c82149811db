/*
 * Declares the MVP contract for editing an existing collection's info. The presenter sends the
 * edited fields and can request an image-upload voucher, and the view receives each result through
 * a matching success or error callback.
 */
package com.Calnotro.miao.presenter.updateJu;

import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class UpdateJuInfoContract {

    public interface Presenter extends BasePre<View> {
        void updateJuInfo(CategoryVideoBean.CategoryVideoListBean videoList,int publish);

        /**
         *
         * @param title 标题
         */
        void getUpload(String title, String fileName, int cateType);
    }

    public interface View extends BaseView {
        void updateJuInfoOk(String data);
        void updateJuInfoErr(String errMsg);

        /**
         *
         * @param data 凭证
         */
        void getUpImgloadOk(VoucherBean data);
        void getUpImgloadErr(String errMsg);
    }
}
