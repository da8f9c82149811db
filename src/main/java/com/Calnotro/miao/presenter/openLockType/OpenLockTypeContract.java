/*
 * Declares the lock-type query for a series, video and index, plus the view callbacks for an
 * OpenLockType result or an error message.
 */
package com.Calnotro.miao.presenter.openLockType;

import com.Calnotro.miao.bean.OpenLockType;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class OpenLockTypeContract {

    public interface Presenter extends BasePre<View> {
         void getOpenLockType(int videoSeriesId,int videoId,int vIndex);
    }

    public interface View extends BaseView {
        void getOpenLockTypeOk(OpenLockType value);
        void getOpenLockTypeErr(String err);
    }
}
