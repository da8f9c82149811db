/*
 * Event object whose constructors each fill a different subset of fields: either a message with an
 * optional className, status and id, or one payload bean with a status. Fields that a constructor
 * does not set stay null or 0. Nothing records which constructor was used, so a receiver must tell
 * the variants apart by msg, by status or by which payload is non-null.
 */
package com.Calnotro.miao.bean;

public class RefresuUiEvent {

    public String msg;
    public String className;

    public int id;
    public int userId;
    public String juName;
    public String juimg;

    public int status;

    public NovelCardBean.NovleListBean novleListBean;
    public VideoDetailsInfoBean endVideoInfo;
    public RecommendBean videoData;
    public CategoryVideoBean.CategoryVideoListBean bean;
    public VideoDetailsListBean.VideoDetailsBean videoData2;

    public RefresuUiEvent(String msg) {
        this.msg = msg;
    }    public RefresuUiEvent(String msg, String className) {
        this.msg = msg;
        this.className = className;
    }

    /**
     * Parameter order differs from the (String, int, String) form below, so swapping the int and
     * the String picks the other overload.
     */
    public RefresuUiEvent(String msg, String className, int status, int id) {
        this.msg = msg;
        this.className = className;
        this.status = status;
        this.id = id;
    }

    public RefresuUiEvent(String msg, int status, String className) {
        this.msg = msg;
        this.className = className;
        this.status = status;
    }

    public RefresuUiEvent(String msg, int status) {
        this.msg = msg;
        this.status = status;
    }
    public RefresuUiEvent(String msg, int status,int id) {
        this.msg = msg;
        this.status = status;
        this.id = id;
    }
    public RefresuUiEvent(int id) {
        this.id = id;
    }
    public RefresuUiEvent(CategoryVideoBean.CategoryVideoListBean bean, int status) {
        this.bean = bean;
        this.status = status;
    }
    public RefresuUiEvent(VideoDetailsInfoBean endVideoInfo, int status) {
        this.status = status;
        this.endVideoInfo = endVideoInfo;
    }

    /**
     * The payload constructors differ only in the type of their first parameter, so a bare null
     * argument there is ambiguous and will not compile without a cast.
     */
    public RefresuUiEvent(RecommendBean videoData, int status) {
        this.videoData = videoData;
        this.status = status;
    }

    public RefresuUiEvent(VideoDetailsListBean.VideoDetailsBean videoData2, int status, int userId, String juName, String juimg) {
        this.videoData2 = videoData2;
        this.status = status;
        this.userId = userId;
        this.juName = juName;
        this.juimg = juimg;
    }

    public RefresuUiEvent(NovelCardBean.NovleListBean novleListBean, int status) {
        this.status = status;
        this.novleListBean = novleListBean;

    }
}
