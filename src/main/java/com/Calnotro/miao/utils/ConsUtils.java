/*
 * Shared constants for the app. Most are key strings that, per their comments, name
 * SharedPreferences entries or values passed between screens, and most hold a string equal to
 * their own name. The rest are document addresses on the API host, test titles and addresses,
 * invitation share texts and a few numeric settings. ReminderDialog reads WEB_TITLE, WEB_URL,
 * USER_PRIVACY_URL and USER_AGREEMENT_URL to open its policy pages.
 */
package com.Calnotro.miao.utils;

import com.Calnotro.miao.model.ApiStore;

public class ConsUtils {

    /* 基地址 */
    public static final String USER_AGREEMENT_URL = ApiStore.baseUrl + "v1/app/doc?file=register";// 用户协议
    /**
     * Each address is ApiStore.baseUrl joined directly to a relative path, so baseUrl must end
     * with a slash. The value is fixed once, when ConsUtils is initialized.
     */
    public static final String USER_COPYRIGHT_URL = ApiStore.baseUrl + "v1/app/doc?file=copyright";// 版权说明
    public static final String USER_PRIVACY_URL = ApiStore.baseUrl + "v1/app/doc?file=privacy";// 隐私政策
    /**
     * Ends with an empty sid parameter, so callers append the id straight after the equals sign.
     */
    public static final String YAOQING_CODE_URL = ApiStore.baseUrl + "v1/user/invitation?sid=";// 邀请码分享页

    /**
     * Each TEXTTITLE goes with the TEXTHTMLURL of the same number.
     */
    public static final String TEXTTITLE1 = "百度首页";// 测试标题
    public static final String TEXTHTMLURL1 = "https://www.baidu.com";// 测试地址
    public static final String TEXTTITLE2 = "新浪首页";// 测试标题
    public static final String TEXTHTMLURL2 = "https://www.sina.com.cn/";// 测试地址
    public static final String TEXTIMGURL1 = "https://oss.media.example/sv/15b2c9c4-1765f06f1cb/15b2c9c4-1765f06f1cb.mp4?x-oss-process=video/snapshot,t_500,f_jpg,m_fast";// 测试视频
    public static final String TEXTIMGURL2 = "https://oss.media.example/sv/16012502-175f4939b1d/16012502-175f4939b1d.mp4?x-oss-process=video/snapshot,t_500,f_jpg,m_fast";// 测试视频
    public static final String TEST_QQ_PATH = "TEST_QQ_PATH";

    /**
     * Per its comment this names the SharedPreferences store; changing the string leaves data
     * saved under the old name unreachable.
     */
    public static final String PREFENERCE = "PREFENERCE";// SharedPreferences
    public static final String PREFENERCE_TIMES = "PREFENERCE_TIMES";

    public static final String YAOQING_TITLE = "叮~邀请帖到！快来快喵跟我一起看短剧";
    public static final String YAOQING_DES = "来快喵，看短剧，更有好礼拿哦~";

    public static final int MSM_CODE_TIME = 60300; // 获取验证码时间
    public static final int RANDOM_NUM = 1000000; // 随机数范围
    public static final String IS_AGREE = "IS_AGREE"; // 是否同意
    public static final String ISREMIND_PRE = "ISREMIND_PRE";

    /**
     * user info
     **/
    public static final String DEVICE_ID = "DEVICE_ID"; // 用户设备id
    /**
     * These values act as storage keys: renaming a constant is harmless, but changing its string
     * loses entries saved under the old key.
     */
    public static final String PUSH_DEVICE_TOKEN = "PUSH_DEVICE_TOKEN"; // 推送用户id
    public static final String THIRD_BIND_INFO = "THIRD_BIND_INFO"; // 第三方绑定对象
    public static final String ISLOGIN = "ISLOGIN"; // 是否登录
    public static final String LOCK_TYPE = "LOCK_TYPE"; // 解锁类型
    public static final String USER_ID = "USER_ID";
    public static final String JID = "JID";
    public static final String HEADER = "HEADER"; // token
    public static final String MOBILE = "MOBILE"; // 手机号
    public static final String SEX = "SEX";
    public static final String COOKIE = "COOKIE";
    public static final String USER_AVATAR = "USER_AVATAR"; // 头像
    public static final String AVATAR_URL = "AVATAR_URL";
    public static final String NICK_NAME = "NICK_NAME"; // 名称
    public static final String BIRTHDAY = "BIRTHDAY"; // 生日
    public static final String PROVINCE = "PROVINCE"; // 省
    public static final String CITY = "CITY"; // 市
    public static final String REMARK = "REMARK";
    public static final String MIAO_VALUE = "MIAO_VALUE"; // 我的喵值
    public static final String IS_INPUT_CODE = "IS_INPUT_CODE"; // 是否已经输入邀请码
    public static final String KM_ID = "KM_ID";
    public static final String CID = "CID";
    public static final String USERCODE = "USERCODE"; // 邀请码
    public static final String IS_FIRST_ENTER_MAIN = "IS_FIRST_ENTER_MAIN"; // 是否首次进入

    public static final String POS = "POS";
    public static final String VIDEO_ID = "VIDEO_ID"; // 暂存正在播放的短剧ID
    public static final String PLAY_INDEX = "PLAY_INDEX"; // 暂存正在播放的短剧集数
    public static final String TOTAL_COUNT = "TOTAL_COUNT"; // 记录刷新状态
    public static final String DOWN_DELETE = "DOWN_DELETE"; // 下载数据标记， 判断是否需要删除


    /**
     * 视频详情传值常量
     **/
    public static final String JU_IMG = "JU_IMG"; // 封面
    public static final String JU_NAME = "JU_NAME"; // 剧名
    public static final String JU_UPDATECOUNT = "JU_UPDATECOUNT"; // 更新集数
    public static final String JU_LIKE_COUNT = "JU_LIKE_COUNT"; // 点赞数

    public static final String SEARCH_CONTENT = "SEARCH_CONTENT"; // 传递搜索剧名
    public static final String VIDEO_PATH = "VIDEO_PATH"; // 暂存临时视频地址
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String IS_FIRST_ENTER_APP = "IS_FIRST_ENTER_APP";// 首次进入app

    /**
     * 注册传值常量
     **/
    public static final String FROM = "FROM";// activity 来源
    /**
     * ReminderDialog passes these as the extra names for WebActivity's title and page address, so
     * whatever reads them must use the same strings.
     */
    public static final String WEB_TITLE = "WEB_TITLE";// webview的标题
    public static final String WEB_URL = "WEB_URL";// webview的路径
    public static final String BEAN_DATA = "BEAN_DATA"; // 复杂传参
    public static final String LIST_DATA = "LIST_DATA";
    public static final String UPDATE_INFO = "UPDATE_INFO";

    /**
     * 刷新常量
     **/
    public static final String REFRESU_NEW_JU = "REFRESU_NEW_JU"; // 刷新最新剧数据
    public static final String REFRESU_ALL = "REFRESU_ALL"; // 刷新所有剧数据
    public static final String REFRESU_CATEGORY = "REFRESU_CATEGORY"; // 刷新分类剧数据
    public static final String REFRESU_REMEN = "REFRESU_REMEN"; // 刷新 热门短剧 数据
    public static final String REFRESU_BROWSE = "REFRESU_BROWSE"; // 刷新观看记录数据
    public static final String REFRESU_ZHUIJU = "REFRESU_ZHUIJU"; // 刷新追剧数据
    public static final String REFRESU_MYZAN = "REFRESU_MYZAN"; // 刷新我的点赞数据
    public static final String REFRESU_MYWORK = "REFRESU_MYWORK"; // 刷新短剧作品数据
    public static final String ISZHUIJU = "ISZHUIJU"; // 是否应该刷新追剧状态
    /**
     * BEAN_DATA_OTHER and BEAN_DATA_RE carry the same comment but are different strings, so they
     * are separate keys.
     */
    public static final String BEAN_DATA_OTHER = "BEAN_DATA_OTHER"; // 关联剧
    public static final String BEAN_DATA_DAY = "BEAN_DATA_DAY"; // 每日福利
    public static final String BEAN_DATA_RE = "BEAN_DATA_RE"; // 关联剧
    public static final String BEAN_DATA_NEW_CARD = "BEAN_DATA_NEW_CARD"; // 复课面板传值对象
    public static final String ISUPLOAD = "ISUPLOAD"; // 记录上传任务状态

    public static final String HOT_E_END = "HOT_E_END"; // 标记热搜列表是否已经编辑完成

    /**
     * 5 * 60 * 1000 is computed as an int, 300000, then widened to long; read as milliseconds it
     * is the five minutes the comment gives.
     */
    public static final long REFRESU_TIME = 5 * 60 * 1000; // 刷新冷冻时间 5分钟
    public static final String AD_URL = "AD_URL"; // 点击广告的url
    public static final String NEW_ADD_FANS_COUNT = "NEW_ADD_FANS_COUNT";//新增粉丝数量
    public static final String ATTENTION_FANS_TYPE = "ATTENTION_FANS_TYPE";//昨日关注量状态类型
    public static final String IS_BIND_WX = "IS_BIND_WX";  //是否绑定微信
    public static final String IS_BIND_QQ = "IS_BIND_QQ";//是否绑定qq
    public static final String IS_BIND_WB = "IS_BIND_WB";//是否绑定微博


    /**
     * 小说
     *
     */
    public static final String NOVEL_ID = "NOVEL_ID";//小说id
    public static final String NOVEL_FROM = "NOVEL_FROM";//小说入口标记类型

    /* 开通vip方式 */
    public static final String OPEN_PAY_TYPE = "OPEN_PAY_TYPE";//充值方式

    /* 当前应用内游戏币数量 */
    public static final String CURRENT_BEAN = "CURRENT_BEAN";
}
