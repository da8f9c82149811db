/*
 * Declares the code list screen's contract: the presenter requests one page by limit and offset,
 * and the view gets a ValueDetailsBean or an error text.
 */
package com.Calnotro.miao.presenter.codeList;

import com.Calnotro.miao.bean.ValueDetailsBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class CodeListContract {
    public interface Presenter extends BasePre<View> {
        void getCodeList(int limit, int offset);
    }

    public interface View extends BaseView {
       void getCodeListOK(ValueDetailsBean data);
       void getCodeListErr(String msg);
    }
}
