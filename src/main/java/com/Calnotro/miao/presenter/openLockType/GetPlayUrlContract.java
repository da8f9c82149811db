/*
 * Declares the play-URL request, which takes series, video, index and unlock-type ids, plus the
 * view callbacks for a URL string or an error.
 */
package com.Calnotro.miao.presenter.openLockType;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class GetPlayUrlContract {

    public interface Presenter extends BasePre<View> {
        void getPlayUrl(int videoSeriesId,int videoId,int vIndex,int unlockType);
    }

    public interface View extends BaseView {
        void getPlayUrlOk(String url);
        void getPlayUrlErr(String err);
    }
}
