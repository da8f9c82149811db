/*
 * Declares the view and presenter interfaces for one request that yields a string, with a matching
 * success callback and error callback.
 */
package com.Calnotro.miao.presenter.httpWebView;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class WebViewContract {
    public interface View extends BaseView {
        void getWebViewUrlOk(String str);
        void getWebViewUrlErr(String msg);
    }
    public interface Presenter extends BasePre<View> {
        void getWebViewUrl(String d);
    }
}
