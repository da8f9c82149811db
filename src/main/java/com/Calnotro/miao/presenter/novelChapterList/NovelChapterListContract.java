/*
 * Pairs a presenter that loads a book's chapter list by integer id with view callbacks for the
 * BookChaptertListBean result or an error message.
 */
package com.Calnotro.miao.presenter.novelChapterList;

import com.Calnotro.miao.bean.BookChaptertListBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class NovelChapterListContract {

    public interface View extends BaseView {

        void getNovelChapterListOK(BookChaptertListBean bookChaptertListBean);

        void getNovelChapterListErr(String msg);

    }

    public interface Presenter extends BasePre<View> {

        void getNovelChapterList(int id);

    }

}
