/*
 * Declares the presenter call that submits a report with its reason and related ids, and the view
 * callbacks that receive the server's message or an error text.
 */
package com.Calnotro.miao.presenter.report;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class ReportContract {

    public interface Presenter extends BasePre<View> {

        void clickReport(int quoteType, int quoteId, String reason,
                              int seriesId,
                              int videoId,
                              int vIndex,
                              int srcUserId);

    }

    public interface View extends BaseView {

        void clickReportErr(String err);

        void clickReportOk(String message);

    }
}
