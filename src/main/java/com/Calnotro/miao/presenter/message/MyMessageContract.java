/*
 * Contract for the message list: the presenter requests a page of messages of one msgType, and the
 * view gets a MessageBean or an error text.
 */
package com.Calnotro.miao.presenter.message;

import com.Calnotro.miao.bean.MessageBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class MyMessageContract {
  public interface View extends BaseView {
    void getListOK(MessageBean bean);
    void getListErr(String msg);
  }

  public interface Presenter extends BasePre<View> {
       void getMessageList(int msgType, int limit, int offset);
  }
}
