/*
 * Pairs a presenter that fetches one chapter's content by integer id with view callbacks for the
 * ChapterContent result or an error message.
 */
package com.Calnotro.miao.presenter.novelChapterContent;

import com.Calnotro.miao.bean.ChapterContent;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class NovelChapterContentContract {

    public interface View extends BaseView {

        void getNovelChapterContentOk(ChapterContent bookBean);

        void getNovelChapterContentErr(String msg);

    }

    public interface Presenter extends BasePre<View> {

        void getNovelChapterContent(int id);

    }
}
