/*
 * Declares the view and presenter interfaces for submitting one code string. The success callback
 * carries an InputCodeSuccBean and the error callback carries a message.
 */
package com.Calnotro.miao.presenter.inputCode;

import com.Calnotro.miao.bean.InputCodeSuccBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class InputCodeContract {
    public interface View extends BaseView {
        void inputCodeOk(InputCodeSuccBean data);
        void inputCodeErr(String msg);
    }
    public interface Presenter extends BasePre<View> {
        void inputCode(String code);
    }
}
