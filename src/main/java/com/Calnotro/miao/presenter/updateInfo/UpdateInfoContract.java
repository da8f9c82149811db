/*
 * Pairs the profile-editing presenter with the screen it drives. Each Presenter call sends one
 * field or fetches data, and the View receives the matching success callback. Failures from any
 * request in the presenter arrive through updateErr.
 */
package com.Calnotro.miao.presenter.updateInfo;

import com.Calnotro.miao.bean.PrefenerceBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class UpdateInfoContract {
    public interface Presenter extends BasePre<View> {
        void updateNickName(String nickName);
        void getPreference();
        void sendSex(int sex);
        void sendBirthday(String birthday);
        void sendAvatar(String avatar);
        void sendAddress(String province,String city);
        void sendRemark(String remark);
        void sendPrefence(String prefence);
        void getUpload(String title, String fileName, int cateType);
    }

    /**
     * The birthday, avatar and address callbacks also receive the values that were submitted,
     * passed back by the presenter rather than read from the response.
     */
    public interface View extends BaseView {
        void updateOK(String response);
        void updateErr(String error);
        void sendSexOk(String response);
        void sendBirthdayOk(String response,String birthday);
        void sendAvatarOk(String response,String avatar);
        void sendAddressOk(String response,String province,String city);
        void sendRemarkOk(String response);
        void sendPrefenceOk(String response);
        void getPreferenceOK(List<PrefenerceBean> bean);
        void getUploadOk(VoucherBean bean);
    }
}
