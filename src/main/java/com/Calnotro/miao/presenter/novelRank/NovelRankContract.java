/*
 * Declares the ranking contract: the presenter loads the list for a ranking type, and the view
 * gets either the list or an error message.
 */
package com.Calnotro.miao.presenter.novelRank;

import com.Calnotro.miao.bean.NovelRankingBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class NovelRankContract {
    public interface Presenter extends BasePre<View> {
        void getNovelRank(int type);
    }

    public interface View extends BaseView {
        void getNovelRankOK(List<NovelRankingBean> data);

        void getNovelRankErr(String msg);
    }
}
