/*
 * Declares the MVP contract for creating a collection. The presenter requests video and image
 * upload vouchers and submits the collection, and the view gets a success and an error callback
 * for each of these three requests.
 */
package com.Calnotro.miao.presenter.upload;

import com.Calnotro.miao.bean.VideoList;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.mvp.BasePre;
import com.Calnotro.miao.mvp.BaseView;

import java.util.List;

public class UploadVideoContract {

    public interface Presenter extends BasePre<View> {
        /**
         * Requests a video upload voucher; the answer arrives in getUploadOk or getUploadErr.
         */
        void getUpVideooad(String title, String fileName);

        /**
         * @param title 标题
         * @param coverImg 封面
         * @param categoryId 分类
         * @param description 描述
         * @param tagId 标签
         */
        void commitJuInfo(String title, String coverImg, int categoryId, String description,
                          int videoCount, int updateVideoCount, int tagId, int exclusive,
                          int status, List<VideoList> videoList,int publish);

        /**
         *
         * @param title 标题
         */
        void getUpload(String title, String fileName, int cateType);
    }

    public interface View extends BaseView {
        void getUploadOk(VoucherBean data);

        void getUploadErr(String errMsg);

        /**
         * publish is the same value that was passed to commitJuInfo, returned together with the
         * server's message.
         */
        void commitJuInfoOk(String data,int publish);

        void commitJuInfoErr(String errMsg);

        /**
         *
         * @param data 凭证
         */
        void getUpImgloadOk(VoucherBean data);
        void getUpImgloadErr(String errMsg);
    }
}
