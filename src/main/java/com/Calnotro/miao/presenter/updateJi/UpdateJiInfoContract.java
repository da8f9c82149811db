/*
 * Declares the contract for requesting upload vouchers: the presenter asks separately for an image
 * voucher and a video voucher, and the view receives a VoucherBean or an error message for each.
 */
package com.Calnotro.miao.presenter.updateJi;

import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

/**
 * 获取上传token
 */
public class UpdateJiInfoContract {

    public interface Presenter extends BasePre<View> {
        void getUpload(String title, String desc,int coverType);
        void getUpVideooad(String title, String desc);
    }

    public interface View extends BaseView {
        void getUpImgloadOk(VoucherBean appInfoBean);
        void getUpImgloadErr(String err);
        void getUpVideooadOk(VoucherBean appInfoBean);
        void getUpVideooadErr(String err);
    }
}
