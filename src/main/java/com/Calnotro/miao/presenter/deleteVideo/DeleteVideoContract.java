/*
 * Pairs a view and presenter for deleting one video by integer id. The view gets the server's
 * message or an error string.
 */
package com.Calnotro.miao.presenter.deleteVideo;

import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

public class DeleteVideoContract {
    public interface View extends BaseView {
        void deleteVideoOk(String res);
        void deleteVideoErr(String err);
    }
    public interface Presenter extends BasePre<View> {
        void deleteVideo(int id);
    }
}
