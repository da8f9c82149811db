/*
 * Contract for paging through more novels: the presenter takes gender, limit and offset, and the
 * view gets a NovelMoreBean or an error text.
 */
package com.Calnotro.miao.presenter.maleMore;

import com.Calnotro.miao.bean.NovelMoreBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class MaleMoreContract {
  public interface View extends BaseView {
    void getMoreDataOk(NovelMoreBean novelMoreBean);
    void getMoreDataErr(String msg);
  }

  public interface Presenter extends BasePre<View> {
      void getMoreData(int gender, int limit, int offset);
  }
}
