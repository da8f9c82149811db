/*
 * Declares the two sides of the login screen: the callbacks a view receives when requests finish,
 * and the requests a presenter bound to that view must offer.
 */
package com.Calnotro.miao.presenter.login;

import com.Calnotro.miao.bean.LoginThirdBean;
import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class LoginContract {
    /**
     * Results come back through these callbacks; LoginPresenter also uses loginErr to show a plain
     * notice after an SMS code is sent.
     */
    public interface View extends BaseView {
        void loginOk(LoginUserBean loginUserBean);
        void setPwdOk(String mgs);
        void loginErr(String err);
        void thirdLoginOk(LoginUserBean loginUserBean);
    }
    /**
     * A presenter bound to a View through BasePre; each method starts one network request whose
     * outcome reaches the view later.
     */
    public interface Presenter extends BasePre<View> {
        void login(String smsCode, String address, int brand, String deviceId, String ver);
        void setPwd(String smsCode, String pwd, String address, int brand, String deviceId, String ver);
        void loginPwd(String pwd, String address,int brand, String deviceId, String ver);
        void downLoad(String url);
        void getSms(int smsType, String mobile);
        void thirdLogin(int type, LoginThirdBean loginThirdBean);
    }
}
