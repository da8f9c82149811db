/*
 * Pairs a presenter that asks the server to create a share for a video with a view that receives
 * the resulting ShareEndBean, together with the requested share type, or an error string.
 */
package com.Calnotro.miao.presenter.share;

import com.Calnotro.miao.bean.ShareEndBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class ShareContract {
    public interface Presenter extends BasePre<View> {
        void shareCreate(int videoId, int videoSeriesId, int vIndex, int shareType, int type);
    }

    public interface View extends BaseView {
        void shareCreateOk(ShareEndBean bean, int shareType);

        void shareCreateErr(String error);
    }
}
