/*
 * Declares the view callbacks and presenter request for putting a novel on the shelf or taking it
 * off, with the request's state passed back to the view on success.
 */
package com.Calnotro.miao.presenter.novelAddShelf;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class NovelAddShelfContract {

    public interface View extends BaseView {

        void addNovelShelfOk(String msg,int state);

        void addNovelShelfErr(String msg);

    }

    public interface Presenter extends BasePre<View> {

        void addNovelShelf(int type, int parent_id, int target_id, int state, int targetUid, boolean load);

    }

}
