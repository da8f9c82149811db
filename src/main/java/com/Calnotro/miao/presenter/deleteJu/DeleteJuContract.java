/*
 * Pairs a view and presenter for deleting one item by integer id. The callbacks carry the server's
 * text.
 */
package com.Calnotro.miao.presenter.deleteJu;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class DeleteJuContract {
    public interface View extends BaseView {
        void deleteJuOk(String res);
        void deleteJuErr(String err);
    }
    public interface Presenter extends BasePre<View> {
        void deleteJu(int id);
    }
}
