/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request against
 * the base URL configured in ApiStore. Each reply is wrapped in an RxJava Observable that sends
 * nothing until subscribed. Replies are parsed into BaseResp, typed with a payload bean where data
 * is expected and raw where only the status envelope is read; download alone returns the bare
 * ResponseBody. Parameters arrive as maps: @QueryMap puts them in the query string, @Body has the
 * converter serialize them into the request body, and @Path substitutes an id into the path.
 */
package com.Calnotro.miao.model;

import com.Calnotro.miao.bean.AdBean;
import com.Calnotro.miao.bean.AttentionFansBean;
import com.Calnotro.miao.bean.BannerBean;
import com.Calnotro.miao.bean.BookChaptertListBean;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.ChapterContent;
import com.Calnotro.miao.bean.CommentPageBean;
import com.Calnotro.miao.bean.FriendBean;
import com.Calnotro.miao.bean.HotSearchBean;
import com.Calnotro.miao.bean.InputCodeSuccBean;
import com.Calnotro.miao.bean.LoginUserBean;
import com.Calnotro.miao.bean.MessageBean;
import com.Calnotro.miao.bean.NovelCardBean;
import com.Calnotro.miao.bean.NovelDetailsBean;
import com.Calnotro.miao.bean.NovelMoreBean;
import com.Calnotro.miao.bean.NovelRankingBean;
import com.Calnotro.miao.bean.OpenLockType;
import com.Calnotro.miao.bean.OrderBean;
import com.Calnotro.miao.bean.PlayUrlBean;
import com.Calnotro.miao.bean.PrefenerceBean;
import com.Calnotro.miao.bean.RecommendBean;
import com.Calnotro.miao.bean.ReplyPageBean;
import com.Calnotro.miao.bean.SendHistoryBean;
import com.Calnotro.miao.bean.ShareEndBean;
import com.Calnotro.miao.bean.ShelfBean;
import com.Calnotro.miao.bean.UpdateApkBean;
import com.Calnotro.miao.bean.UserInfoBean;
import com.Calnotro.miao.bean.ValueDetailsBean;
import com.Calnotro.miao.bean.VideoDetailsInfoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.bean.VoucherBean;
import com.Calnotro.miao.bean.WeiEndListBean;
import com.Calnotro.miao.bean.XuanJiVideoBean;
import com.Calnotro.miao.data.BaseResp;
import com.Calnotro.miao.wechatPay.WeChatPayInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    //获取banner
    @POST("v1/banner/list")
    Observable<BaseResp<List<BannerBean>>> getBannerData(@QueryMap Map<String, Object> params);

    //获取书架
    @GET("v1/book/bookshelf")
    Observable<BaseResp<ShelfBean>> getShelfData(@QueryMap Map<String, Object> params);

    //添加书架
    @POST("v1/book/follow")
    Observable<BaseResp> addNovelShelf(@Body Map<String, Object> params);

    //获取章节目录
    @GET("v1/book/chapterlist/")
    Observable<BaseResp<BookChaptertListBean>> getNovelChapterList(@QueryMap Map<String, Object> params);

    //获取书籍章节
    @GET("v1/book/content/{id}")
    Observable<BaseResp<ChapterContent>> getNovelChapterContent(@Path("id") int id);

    //获取书籍详情页
    @GET("v1/book/info/{id}")
    Observable<BaseResp<NovelDetailsBean>> getNovelDetails(@Path("id") int id);

    //书籍banner下的列表
    @GET("v1/card/items")
    Observable<BaseResp<List<NovelCardBean>>> getNovelData(@QueryMap Map<String, Object> params);

    //书籍banner下的列表更多
    @GET("v1/book/more")
    Observable<BaseResp<NovelMoreBean>> getNovelMore(@QueryMap Map<String, Object> params);

    //获取首页推荐
    @POST("v1/index/recommend")
    Observable<BaseResp<List<RecommendBean>>> getRecommend(@QueryMap Map<String, Object> params);

    //获取推荐列表之单播
    @GET("v1/series/unicast_list")
    Observable<BaseResp<CategoryVideoBean>> dbMore(@QueryMap Map<String, Object> params);

    //获取推荐列表之完结
    @GET("v1/series/end_list")
    Observable<BaseResp<CategoryVideoBean>> endMore(@QueryMap Map<String, Object> params);

    //获取排行榜
    @GET("v1/rank/list")
    Observable<BaseResp<List<NovelRankingBean>>> getRankData(@QueryMap Map<String, Object> params);

    //获取分类左侧菜单
    @GET("v1/category/list")
    Observable<BaseResp<List<CategoryHeadBean>>> getCategoryHeader(@QueryMap Map<String, Object> params);

    //根据左侧菜单获取具体分类列表
    @GET("v2/series_category/list")
    Observable<BaseResp<CategoryVideoBean>> getCategoryList(@QueryMap Map<String, Object> params);

    //获取标签列表
    @GET("v1/tag/list")
    Observable<BaseResp<List<CategoryHeadBean>>> getTagList(@QueryMap Map<String, Object> params);

    //搜索热词
    @GET("v1/search/trending")
    Observable<BaseResp<List<HotSearchBean>>> getSearchHot(@QueryMap Map<String, Object> params);

    //获取搜索结果列表
    @GET("v1/series/search")
    Observable<BaseResp<CategoryVideoBean>> getSearchResultList(@QueryMap Map<String, Object> params);

    //搜索页头部获取更多
    @POST("v1/index/new_list")
    Observable<BaseResp<CategoryVideoBean>> getSearchHeadMor(@QueryMap Map<String, Object> params);

    //获取视频基本信息
    @GET("v1/series/info/{VideoId}")
    Observable<BaseResp<VideoDetailsInfoBean>> getVideoDetails(@Path("VideoId") int VideoId);

    //获取播放链接
    @POST("v1/user/play_self_video")
    Observable<BaseResp<PlayUrlBean>> getPlayUrl(@QueryMap Map<String, Object> params);

    /**
     * Unlock calls post their map as a body through the converter built from ApiStore's Gson. They
     * read back a raw BaseResp, so success is judged only from the envelope and no payload type is
     * parsed.
     */
    @POST("v1/share/coinunlock")
    Observable<BaseResp> getPlayUrlMiao(@Body Map<String, Object> params);

    /**
     * Same body-map and raw-reply shape as getPlayUrlMiao. Which unlock the server performs
     * depends on the path, the keys the caller places in the map and the session cookies the
     * client attaches.
     */
    @POST("v1/share/firendunlock")
    Observable<BaseResp> getPlayUrlFriend(@Body Map<String, Object> params);

    /**
     * Body map and untyped BaseResp reply, like the other unlock posts. Map values such as ints or
     * strings are written in their JSON forms by the converter.
     */
    @POST("v1/share/firendunlock")
    Observable<BaseResp> getPlayUrlPay(@Body Map<String, Object> params);


    //解锁播放
    @POST("v1/share/unlock")
    Observable<BaseResp> getPlayUrlPre(@Body Map<String, Object> params);

    //获取视频列表
    @GET("v1/series/video_list")
    Observable<BaseResp<VideoDetailsListBean>> getVideoList(@QueryMap Map<String, Object> params);

    //获取完整版视频列表
    @GET("v2/series/video_list")
    Observable<BaseResp<VideoDetailsListBean>> getFullVideoList(@QueryMap Map<String, Object> params);

    //上报播放数
    @POST("v1/count/play")
    Observable<BaseResp> sendPlay(@Body Map<String, Object> params);

    //获取评论列表
    @GET("v1/sns/comment/list")
    Observable<BaseResp<CommentPageBean>> getCommentList(@QueryMap Map<String, Object> params);

    //评论点赞
    @POST("v1/sns/user/like_coment")
    Observable<BaseResp> clickComment(@Body Map<String, Object> params);

    //评论回复点赞
    @POST("v1/sns/user/like_reply")
    Observable<BaseResp> clickReply(@Body Map<String, Object> params);

    //发送评论
    @POST("v1/sns/user/comment")
    Observable<BaseResp<CommentPageBean.CommentInfoBean>> sendComment(@Body Map<String, Object> params);

    //删除评论
    @POST("v1/sns/comment/delete/{id}")
    Observable<BaseResp> delComment(@Path("id") int id);

    //发送回复
    @POST("v1/sns/user/reply")
    Observable<BaseResp<ReplyPageBean.ReplyInfoBean>> sendReply(@Body Map<String, Object> params);

    //删除回复
    @POST("v1/sns/reply/delete/{id}")
    Observable<BaseResp> delReply(@Path("id") int id);

    //获取回复列表
    @GET("v1/sns/reply/list")
    Observable<BaseResp<ReplyPageBean>> getReplyList(@QueryMap Map<String, Object> params);

    //点赞视频
    @POST("v1/user/video_like")
    Observable<BaseResp> clickZan(@Body Map<String, Object> params);

    //评论举报
    @POST("v1/sns/comment/submit_review")
    Observable<BaseResp> clickReport(@Body Map<String, Object> params);

    //获取更新链接
    @POST("v1/version/check")
    Observable<BaseResp<UpdateApkBean.UpdateApkInfo>> updateApk(@QueryMap Map<String, Object> params);


    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    //登陆
    @POST("v1/user/login")
    Observable<BaseResp<LoginUserBean>> login(@Body Map<String, Object> params);

    //验证码
    @POST("v1/user/sms")
    Observable<BaseResp> getSmsCode(@Body Map<String, Object> params);

    //设置密码
    @POST("v1/user/set_password")
    Observable<BaseResp> updatePwd(@Body Map<String, Object> params);


    //退出登陆
    @POST("v1/user/logout")
    Observable<BaseResp> logout(@Body Map<String, Object> params);

    //保存浏览记录
    @POST("v1/user/update_play_list")
    Observable<BaseResp> sendHistoty(@Body List<SendHistoryBean> list);

    //用户浏览列表
    @POST("v1/user/play_list")
    Observable<BaseResp<CategoryVideoBean>> getUserBrowseList(@QueryMap Map<String, Object> params);

    //用户信息
    @POST("v1/user/info")
    Observable<BaseResp<UserInfoBean>> getUserInfo(@Body Map<String, Object> params);

    //其他用户信息
    @POST("v1/user/info/{id}")
    Observable<BaseResp<UserInfoBean>> getPersonalInfo(@Path("id") int id);

    //获取用户作品列表
    @POST("v1/user/publish_list")
    Observable<BaseResp<CategoryVideoBean>> getUserWorksList(@QueryMap Map<String, Object> params);

    //获取其他用户作品列表
    @POST("v1/user/publish_list/{id}")
    Observable<BaseResp<CategoryVideoBean>> getUserOtherWorksList(@Path("id") int id, @QueryMap Map<String, Object> params);

    //获取自己上传的所有视频
    @POST("v1/user/self_video_list")
    Observable<BaseResp<VideoDetailsListBean>> getSelfVideoList(@QueryMap Map<String, Object> params);

    //获取图片上传凭证
    @POST("v1/user/create_upload_image")
    Observable<BaseResp<VoucherBean>> getImageUpl(@Body Map<String, Object> params);

    //获取视频上传凭证
    @POST("v1/user/create_upload_video")
    Observable<BaseResp<VoucherBean>> getVideoUpl(@Body Map<String, Object> params);

    //创建视频
    @POST("v1/user/create_video")
    Observable<BaseResp> createVideo(@Body Map<String, Object> params);

    //创建系列(剧)
    @POST("v1/user/create_series_one")
    Observable<BaseResp> commitNewJu(@Body Map<String, Object> params);

    //从未完结的剧中选
    @POST("v1/user/updating_list")
    Observable<BaseResp<List<WeiEndListBean>>> getWeiEndWorks(@Body Map<String, Object> params);

    //上传到已有的剧
    @POST("v1/user/upload_history_series")
    Observable<BaseResp> commitHaved(@Body Map<String, Object> params);

    //删除系列
    @POST("v1/user/delete_series")
    Observable<BaseResp> deleteJu(@Body Map<String, Object> params);

    //更改系列
    @POST("v1/user/update_series")
    Observable<BaseResp> updateJuinfo(@Body Map<String, Object> params);

    //删除视频
    @POST("v1/user/delete_video")
    Observable<BaseResp> deleteVideo(@Body Map<String, Object> params);

    //更改视频
    @POST("v1/user/update_video")
    Observable<BaseResp> updateJiinfo(@Body Map<String, Object> params);

    //点赞列表
    @GET("v1/user/video_like_list")
    Observable<BaseResp<CategoryVideoBean>> getZanList(@QueryMap Map<String, Object> params);

    //其他用户点赞列表
    @GET("v1/user/video_like_list/{id}")
    Observable<BaseResp<CategoryVideoBean>> getOtherZanList(@Path("id") int id, @QueryMap Map<String, Object> params);

    //追剧
    @POST("v1/user/video_follow")
    Observable<BaseResp> clickZhuiju(@Body Map<String, Object> params);

    //追剧列表
    @GET("v1/user/video_follow_list")
    Observable<BaseResp<CategoryVideoBean>> getZhuijuList(@QueryMap Map<String, Object> params);

    //获取选集
    @GET("v1/series/video_list")
    Observable<BaseResp<XuanJiVideoBean>> getXuanJi(@QueryMap Map<String, Object> params);

    //获取个人中心彩蛋金币明细
    @GET("v1/user/coin_list")
    Observable<BaseResp<ValueDetailsBean>> getCodeList(@QueryMap Map<String, Object> params);

    //获取个人中心彩蛋日常任务签到
    @GET("shoppingcart")
    Observable<BaseResp> getSignIn(@QueryMap Map<String, Object> params);

    //获取文档链接
    @GET("v1/app/doc")
    Observable<BaseResp> getWebViewUrl(@QueryMap Map<String, Object> params);

    //获取第三方绑定关系
    @POST("v1/user/bind_accounts")
    Observable<BaseResp<List<LoginUserBean.UserInfo.BindAccounts>>> queryThird(@Body Map<String, Object> params);

    //修改昵称
    @POST("v1/user/set_nick_name")
    Observable<BaseResp> updateNick(@Body Map<String, Object> params);

    //绑定手机或者第三方
    @POST("v1/user/bind")
    Observable<BaseResp> bindPhoneOrThird(@Body Map<String, Object> params);

    //添加收货地址
    @POST("v1/user/set_addr")
    Observable<BaseResp> updateAddress(@Body Map<String, Object> params);

    //添加生日
    @POST("v1/user/set_birthday")
    Observable<BaseResp> updateBirthday(@Body Map<String, Object> params);

    //保存喜好
    @POST("v1/user/set_preference")
    Observable<BaseResp> updatePreference(@Body Map<String, Object> params);

    //修改性别
    @POST("v1/user/set_sex")
    Observable<BaseResp> updateSex(@Body Map<String, Object> params);

    /**
     * Profile edits such as this one and the nick, sex, birthday and address setters each post a
     * single-purpose body map and read back only the raw BaseResp status. The reply carries no
     * typed profile; fresh user data is parsed only by getUserInfo.
     */
    @POST("v1/user/set_avatar")
    Observable<BaseResp> updateAvatar(@Body Map<String, Object> params);

    @POST("v1/user/set_remark")
    Observable<BaseResp> updateRemark(@Body Map<String, Object> params);

    /**
     * 反馈
     */
    @POST("v1/user/feadback")
    Observable<BaseResp> sendFeedBack(@Body Map<String, Object> params);

    /**
     * The reply is untyped, so any data the server returns beyond the envelope is left unparsed.
     */
    @POST("v1/user/refund")
    Observable<BaseResp> sendBackOrderApply(@Body Map<String, Object> params);

    /**
     * Unlike the raw share unlock calls above, creating a share parses the reply's data into
     * ShareEndBean.
     */
    @POST("v1/share/new")
    Observable<BaseResp<ShareEndBean>> shareCreate(@Body Map<String, Object> params);

    /**
     * GET with a query map: every entry is appended to the URL as key=value, with each value
     * turned into a string. The share-unlock details come back as FriendBean.
     */
    @GET("v1/app/shareunlockinfo")
    Observable<BaseResp<FriendBean>> getFriendInfo(@QueryMap Map<String, Object> params);

    /**
     * Posts a body map and parses the reply's data into OpenLockType. The unlock configuration
     * takes its parameters from the body, while getFriendInfo above takes them from the query
     * string.
     */
    @POST("v1/unlock/config")
    Observable<BaseResp<OpenLockType>> getOpenLockType(@Body Map<String, Object> params);

    /**
     * Creating an unlock order returns WeChatPayInfoBean as the typed payload of BaseResp. That
     * bean comes from the wechatPay package rather than the shared bean package.
     */
    @POST("v1/order/unlock")
    Observable<BaseResp<WeChatPayInfoBean>> getPayInfo(@Body Map<String, Object> params);

    /**
     * The data field is parsed as a JSON array into a List of AdBean, so a single object in its
     * place fails conversion.
     */
    @POST("v1/ad/list")
    Observable<BaseResp<List<AdBean>>> getAdInfo(@Body Map<String, Object> params);

    @POST("v1/user/orderlist")
    Observable<BaseResp<OrderBean>> getPayOrderList(@QueryMap Map<String, Object> params);

    //获取偏好列表
    @GET("v1/preference/list")
    Observable<BaseResp<List<PrefenerceBean>>> getPreference(@QueryMap Map<String, Object> params);

    //第三方登陆
    @POST("v1/user/oauth")
    Observable<BaseResp<LoginUserBean>> loginThird(@Body Map<String, Object> params);

    //关注用户
    @POST("v1/user/user_like")
    Observable<BaseResp> clickAttention(@Body Map<String, Object> params);

    //关注列表
    @GET("v1/user/user_like_list")
    Observable<BaseResp<AttentionFansBean>> getAttentionList(@QueryMap Map<String, Object> params);

    /**
     * The int id is converted to text and placed in the path segment, while the map still adds
     * query parameters. The other-user lists for likes, works and fans use the same id-plus-map
     * pattern.
     */
    @GET("v1/user/user_like_list/{id}")
    Observable<BaseResp<AttentionFansBean>> getAttentionListOther(@Path("id") int id, @QueryMap Map<String, Object> params);

    //粉丝
    @GET("v1/user/user_follow_list")
    Observable<BaseResp<AttentionFansBean>> getFansList(@QueryMap Map<String, Object> params);

    //粉丝列表其他用户
    @GET("v1/user/user_follow_list/{id}")
    Observable<BaseResp<AttentionFansBean>> getFansListOther(@Path("id") int id, @QueryMap Map<String, Object> params);

    //提交邀请码
    @POST("v1/invitation/code")
    Observable<BaseResp<InputCodeSuccBean>> inputCode(@Body Map<String, Object> params);

    //获取推送消息列表
    @POST("v1/user/message")
    Observable<BaseResp<MessageBean>> getMessageList(@QueryMap Map<String, Object> params);
}
