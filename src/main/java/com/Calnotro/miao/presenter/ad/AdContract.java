/*
 * Ties the ad presenter's two requests to the view callbacks that take their results: the ad list
 * or an error message, and the update info on success only.
 */
package com.Calnotro.miao.presenter.ad;

import com.Calnotro.miao.bean.AdBean;
import com.Calnotro.miao.bean.UpdateApkBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class AdContract {

    public interface Presenter extends BasePre<View>{
        void getAdInfo();

        void getUpdateApk();
    }

    public interface View extends BaseView{
        void getAdInfoOK(List<AdBean> list);
        void getAdInfoErr(String msg);

        void getUpdateApkOk(UpdateApkBean.UpdateApkInfo info);
    }
}
