/*
 * Declares the request for a video's play URL under an unlock type, answered with either a URL
 * string or an error message.
 */
package com.Calnotro.miao.presenter.openLockType;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class PayGetUrlContract {

    public interface Presenter extends BasePre<View> {
        void getPlayUrlPay(int videoSeriesId, int videoId, int vIndex, int extra,int unlockType);
    }

    public interface View extends BaseView {
        void getPlayUrlPayOk(String url);

        void getPlayUrlPayErr(String toast);
    }

}
