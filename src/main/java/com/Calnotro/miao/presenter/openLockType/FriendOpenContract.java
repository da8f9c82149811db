/*
 * Declares the friend play-URL request, which takes series, video, index, user and unlock-type
 * ids, plus the view callbacks for a URL string or an error.
 */
package com.Calnotro.miao.presenter.openLockType;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class FriendOpenContract {

    public interface Presenter extends BasePre<View> {
        void getPlayUrlFriend(int videoSeriesId,int videoId,int vIndex,int userId,int unlockType);
    }

    public interface View extends BaseView {
        void getPlayUrlFriendOk(String url);
        void getPlayUrlFriendErr(String err);
    }
}
