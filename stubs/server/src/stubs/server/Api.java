// Backend replacement: stands in for the app's real server. In-memory state seeded from seed.json
// and one handler per ApiService path. SMS codes go to the console (SMS gateway stand-in); orders are
// stored unpaid and nothing marks them paid (billing stand-in).
package stubs.server;

import stubs.server.BackendServer.Fail;
import stubs.server.BackendServer.Raw;
import stubs.server.BackendServer.Reply;
import stubs.server.BackendServer.Req;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

@SuppressWarnings("unchecked")
class Api {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final BackendServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 10000;

    // seeded state
    private final Map<String, Object> seed;
    private final List<Map<String, Object>> users, categories, tags, preferences, series, videos, novels, chapters,
            banners, ads, hotWords, messages, comments, replies, coinLog, unlockConfig;
    private final Map<String, Object> cards, rankings, version, docs;
    // live state
    final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<Integer>> rel = new HashMap<>();
    private final Map<String, Integer> feedCursor = new HashMap<>();
    private final Map<String, String> vouchers = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>(), shares = new ArrayList<>(),
            reports = new ArrayList<>(), feedbacks = new ArrayList<>(), refunds = new ArrayList<>(),
            history = new ArrayList<>();

    Api(BackendServer server, String seedJson) {
        this.server = server;
        seed = (Map<String, Object>) norm(BackendServer.GSON.fromJson(seedJson, Object.class));
        users = list("users");
        categories = list("categories");
        tags = list("tags");
        preferences = list("preferences");
        series = list("series");
        novels = list("novels");
        banners = list("banners");
        ads = list("ads");
        hotWords = list("hotWords");
        messages = list("messages");
        comments = list("comments");
        replies = list("replies");
        coinLog = list("coinLog");
        unlockConfig = list("unlock");
        orders.addAll(list("orders"));
        cards = (Map<String, Object>) seed.get("cards");
        rankings = (Map<String, Object>) seed.get("rankings");
        version = (Map<String, Object>) seed.get("version");
        docs = (Map<String, Object>) seed.get("docs");
        videos = new ArrayList<>();
        for (Map<String, Object> s : series) {
            for (Map<String, Object> v : (List<Map<String, Object>>) s.remove("episodes")) {
                v.put("videoSeriesId", s.get("id"));
                v.putIfAbsent("file", seed.get("video"));
                videos.add(v);
            }
        }
        chapters = new ArrayList<>();
        for (Map<String, Object> n : novels) {
            for (Map<String, Object> c : (List<Map<String, Object>>) n.remove("chapters")) {
                c.put("bookid", n.get("id"));
                chapters.add(c);
            }
        }
        for (Map<String, Object> u : users) {
            for (Object id : (List<Object>) u.getOrDefault("follows", List.of())) {
                rel("follow", I(u, "id")).add(I(id));
            }
            for (Object id : (List<Object>) u.getOrDefault("followsUsers", List.of())) {
                rel("user", I(u, "id")).add(I(id));
            }
        }
        routes();
    }

    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) seed.getOrDefault(key, new ArrayList<>());
    }

    synchronized Object handle(Req r) throws Exception {
        if (r.path.startsWith("files/")) {
            return file(r.path.substring(6));
        }
        if (r.path.startsWith("upload/")) {
            return upload(r);
        }
        Handler h = routes.get(r.path);
        if (h == null) {
            int slash = r.path.lastIndexOf('/');
            if (slash > 0 && r.path.substring(slash + 1).matches("\\d+")) {
                h = routes.get(r.path.substring(0, slash) + "/{id}");
                r.pathId = Integer.parseInt(r.path.substring(slash + 1));
            }
        }
        if (h == null) {
            throw new Fail(404, "no such path /" + r.path);
        }
        return h.handle(r);
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- the paths ----

    private void routes() {
        // account
        on("v1/user/sms", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail(400, "请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            server.log("[sms] to " + mobile + " (type " + r.s("smsType") + "): code " + code);
            return new Reply("验证码已发送", null);
        });
        on("v1/user/login", r -> {
            String mobile = r.s("mobile");
            Map<String, Object> u = find(users, x -> mobile.equals(S(x, "mobile")));
            if (r.i("mode") == 2) {
                if (u == null || S(u, "password").isEmpty() || !S(u, "password").equals(r.s("password"))) {
                    throw new Fail(400, u != null && S(u, "password").isEmpty() ? "未设置密码，请用验证码登录" : "手机号或密码错误");
                }
            } else {
                checkCode(mobile, r.s("passCode"));
                if (u == null) {
                    u = newUser("用户" + mobile.substring(7), "");
                    u.put("mobile", mobile);
                }
            }
            return login(r, u);
        });
        on("v1/user/oauth", r -> {
            String openid = r.s("openid");
            if (openid.isEmpty()) {
                throw new Fail(400, "授权失败");
            }
            Map<String, Object> u = find(users, x -> bindOf(x, r.i("authType"), openid) != null);
            if (u == null) {
                u = newUser(r.has("screenName") ? r.s("screenName") : "用户" + nextId, r.s("iconurl"));
                addBind(u, r);
            }
            return login(r, u);
        });
        on("v1/user/set_password", r -> {
            Map<String, Object> u;
            if (r.has("passCode")) {
                checkCode(r.s("mobile"), r.s("passCode"));
                u = find(users, x -> r.s("mobile").equals(S(x, "mobile")));
                if (u == null) {
                    throw new Fail(400, "该手机号未注册");
                }
            } else {
                u = user(r.login());
            }
            if (r.s("password").isEmpty()) {
                throw new Fail(400, "请输入密码");
            }
            u.put("password", r.s("password"));
            return new Reply("密码设置成功", null);
        });
        on("v1/user/logout", r -> {
            sessions.remove(r.token);
            r.setCookie = "kmsession=; Path=/; Max-Age=0";
            return null;
        });
        on("v1/user/bind", r -> {
            Map<String, Object> u = user(r.login());
            String mobile = r.s("mobile");
            checkCode(mobile, r.s("passCode"));
            if (r.has("openid")) {
                if (find(users, x -> bindOf(x, r.i("authType"), r.s("openid")) != null) != null) {
                    throw new Fail(400, "该账号已绑定其他用户");
                }
                addBind(u, r);
            } else {
                Map<String, Object> other = find(users, x -> mobile.equals(S(x, "mobile")));
                if (other != null && other != u) {
                    throw new Fail(400, "该手机号已绑定其他账号");
                }
                u.put("mobile", mobile);
            }
            return new Reply("绑定成功", null);
        });
        on("v1/user/bind_accounts", r -> binds(user(r.login())));

        // profile
        on("v1/user/info", r -> userInfo(user(r.login()), true, r.token));
        on("v1/user/info/{id}", r -> userInfo(user(r.pathId), false, null));
        on("v1/user/set_nick_name", r -> setField(r, "nickName"));
        on("v1/user/set_sex", r -> setField(r, "sex"));
        on("v1/user/set_birthday", r -> setField(r, "birthday"));
        on("v1/user/set_preference", r -> setField(r, "preference"));
        on("v1/user/set_avatar", r -> setField(r, "avatar"));
        on("v1/user/set_remark", r -> setField(r, "remark"));
        on("v1/user/set_addr", r -> {
            setField(r, "city");
            return setField(r, "province");
        });
        on("v1/preference/list", r -> preferences.stream().map(Api::strs).collect(Collectors.toList()));
        on("v1/user/feadback", r -> {
            Map<String, Object> f = record(feedbacks, r, "type", "mobile", "content", "title");
            f.put("userId", r.uid());
            return new Reply("感谢您的反馈", null);
        });

        // home, lists, search
        on("v1/banner/list", r -> banners.stream().filter(b -> I(b, "place") == r.i("place"))
                .map(b -> {
                    Map<String, Object> o = new LinkedHashMap<>(b);
                    o.put("url", url(S(b, "url")));
                    return o;
                }).collect(Collectors.toList()));
        on("v1/ad/list", r -> ads.stream().filter(a -> I(a, "positionId") == r.i("positionId"))
                .map(a -> {
                    Map<String, Object> o = new LinkedHashMap<>(a);
                    o.put("url", url(S(a, "url")));
                    return o;
                }).collect(Collectors.toList()));
        on("v1/card/items", r -> cards(r));
        on("v1/index/recommend", r -> {
            List<Map<String, Object>> pub = published(s -> !episodes(I(s, "id")).isEmpty());
            int n = Math.min(3, pub.size());
            int start;
            if (r.has("p")) {
                start = r.i("p") * n;
            } else {
                start = feedCursor.getOrDefault(r.s("d"), 0);
                feedCursor.put(r.s("d"), start + n);
            }
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < n; k++) {
                out.add(recommendOut(pub.get((start + k) % pub.size()), r.uid()));
            }
            return out;
        });
        on("v1/series/unicast_list", r -> page(r, seriesList(published(s -> I(s, "exclusive") == 1), r.uid()), true));
        on("v1/series/end_list", r -> page(r, seriesList(published(s -> I(s, "status") == 1), r.uid()), true));
        on("v1/index/new_list", r -> {
            List<Map<String, Object>> all = published(s -> true);
            all.sort(Comparator.comparing((Map<String, Object> s) -> S(s, "createTime")).reversed());
            return page(r, seriesList(all, r.uid()), true);
        });
        on("v2/series_category/list", r -> page(r, seriesList(published(s -> r.i("cid") == 0 || I(s, "categoryId") == r.i("cid")), r.uid()), true));
        on("v1/series/search", r -> {
            String q = r.s("s").toLowerCase();
            return page(r, seriesList(published(s -> S(s, "title").toLowerCase().contains(q)), r.uid()), true);
        });
        on("v1/category/list", r -> categories);
        on("v1/tag/list", r -> tags);
        on("v1/search/trending", r -> hotWords.stream().map(Api::strs).collect(Collectors.toList()));
        on("v1/rank/list", r -> {
            List<Object> ids = (List<Object>) rankings.getOrDefault(r.s("period"), List.of());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object id : ids) {
                Map<String, Object> s = byId(series, I(id));
                if (s != null) {
                    out.add(m("id", I(id) * 10 + r.i("period"), "period", r.i("period"), "type", 1, "dataType", 1,
                            "rankDate", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())),
                            "resourceId", I(id), "score", I(s, "playCount"), "createTime", now(), "updateTime", now(),
                            "series", seriesOut(s, r.uid())));
                }
            }
            out.sort(Comparator.comparing((Map<String, Object> o) -> I(o, "score")).reversed());
            for (int k = 0; k < out.size(); k++) {
                out.get(k).put("sort", k + 1);
            }
            return out;
        });

        // series and episodes
        on("v1/series/info/{id}", r -> seriesOut(seriesOr404(r.pathId), r.uid()));
        Handler episodeList = r -> {
            Map<String, Object> s = seriesOr404(r.i("vid"));
            return page(r, episodes(I(s, "id")).stream().map(v -> withInfo(v, r.uid())).collect(Collectors.toList()), false);
        };
        on("v1/series/video_list", episodeList);
        on("v2/series/video_list", episodeList);
        on("v1/count/play", r -> {
            Map<String, Object> s = seriesOr404(r.i("seriesId"));
            s.put("playCount", I(s, "playCount") + 1);
            Map<String, Object> v = byId(videos, r.i("videoId"));
            if (v != null) {
                v.put("playCount", I(v, "playCount") + 1);
            }
            return null;
        });
        on("v1/user/update_play_list", r -> {
            int uid = r.login();
            for (Map<String, Object> h : (List<Map<String, Object>>) (r.body instanceof List ? r.body : List.of())) {
                history.removeIf(x -> I(x, "userId") == uid && I(x, "videoSeriesId") == I(h, "videoSeriesId"));
                Map<String, Object> e = new LinkedHashMap<>(h);
                e.put("userId", uid);
                history.add(0, e);
            }
            return null;
        });
        on("v1/user/play_list", r -> {
            int uid = r.login();
            return page(r, seriesList(history.stream().filter(h -> I(h, "userId") == uid)
                    .map(h -> byId(series, I(h, "videoSeriesId"))).filter(s -> s != null).collect(Collectors.toList()), uid), true);
        });

        // follows and likes
        on("v1/user/video_follow", r -> {
            int uid = r.login();
            Map<String, Object> s = seriesOr404(r.i("parentId") > 0 ? r.i("parentId") : r.i("targetId"));
            if (toggle("follow", uid, I(s, "id"), r.i("state") == 1)) {
                bump(s, "followCount", r.i("state") == 1 ? 1 : -1);
            }
            return new Reply(r.i("state") == 1 ? "追剧成功" : "已取消追剧", null);
        });
        on("v1/user/video_follow_list", r -> page(r, seriesList(ids(rel("follow", r.login()), series), r.uid()), true));
        on("v1/user/video_like", r -> {
            int uid = r.login();
            Map<String, Object> v = videoOr404(r.i("targetId"));
            Map<String, Object> s = byId(series, I(v, "videoSeriesId"));
            if (toggle("like", uid, I(v, "id"), r.i("state") == 1)) {
                int d = r.i("state") == 1 ? 1 : -1;
                bump(v, "likeCount", d);
                bump(s, "likeCount", d);
                if (d > 0) {
                    message(I(s, "userId"), uid, 1, "赞了你的作品《" + S(s, "title") + "》", I(s, "id"));
                }
            }
            return null;
        });
        Handler likeList = r -> page(r, seriesList(liked(r.pathId > 0 ? r.pathId : r.login()), r.uid()), true);
        on("v1/user/video_like_list", likeList);
        on("v1/user/video_like_list/{id}", likeList);
        on("v1/user/user_like", r -> {
            int uid = r.login();
            Map<String, Object> target = user(r.i("targetId"));
            if (I(target, "id") == uid) {
                throw new Fail(400, "不能关注自己");
            }
            if (toggle("user", uid, I(target, "id"), r.i("state") == 1) && r.i("state") == 1) {
                message(I(target, "id"), uid, 3, "关注了你", uid);
            }
            return new Reply(r.i("state") == 1 ? "关注成功" : "已取消关注", null);
        });
        Handler followees = r -> page(r, ids(rel("user", r.pathId > 0 ? r.pathId : r.login()), users).stream()
                .map(u -> userInfo(u, false, null)).collect(Collectors.toList()), true);
        Handler fans = r -> {
            int uid = r.pathId > 0 ? r.pathId : r.login();
            return page(r, users.stream().filter(u -> rel("user", I(u, "id")).contains(uid))
                    .map(u -> userInfo(u, false, null)).collect(Collectors.toList()), true);
        };
        on("v1/user/user_like_list", followees);
        on("v1/user/user_like_list/{id}", followees);
        on("v1/user/user_follow_list", fans);
        on("v1/user/user_follow_list/{id}", fans);

        // comments and replies
        on("v1/sns/comment/list", r -> page(r, comments.stream().filter(c -> I(c, "assistId") == r.i("assistId"))
                .sorted(Comparator.comparing((Map<String, Object> c) -> I(c, "id")).reversed())
                .map(this::commentOut).collect(Collectors.toList()), true));
        on("v1/sns/reply/list", r -> page(r, replies.stream().filter(x -> I(x, "quoteId") == r.i("quoteId"))
                .map(this::replyOut).collect(Collectors.toList()), true));
        on("v1/sns/user/comment", r -> {
            int uid = r.login();
            Map<String, Object> v = videoOr404(r.i("assistId"));
            Map<String, Object> s = byId(series, I(v, "videoSeriesId"));
            Map<String, Object> c = record(comments, r, "quoteType", "quoteId", "assistId", "content", "contentType", "role");
            c.putAll(m("userId", uid, "status", 0, "replyCount", 0, "likeCount", 0, "quoteId", I(s, "id")));
            bump(v, "commentCount", 1);
            bump(s, "commentCount", 1);
            message(I(s, "userId"), uid, 2, "评论了你的作品：" + r.s("content"), I(s, "id"));
            return commentOut(c);
        });
        on("v1/sns/user/reply", r -> {
            int uid = r.login();
            Map<String, Object> c = byId(comments, r.i("quoteId"));
            if (c == null) {
                throw new Fail(404, "评论不存在");
            }
            Map<String, Object> x = record(replies, r, "quoteType", "quoteId", "topicType", "topicId", "assistId", "content", "contentType", "role");
            int to = r.i("quoteUserId") > 0 ? r.i("quoteUserId") : I(c, "userId");
            x.putAll(m("fromUserId", uid, "toUserId", to, "quoteUserId", to, "status", 0, "likeCount", 0, "isDelete", 0));
            bump(c, "replyCount", 1);
            message(to, uid, 2, "回复了你：" + r.s("content"), I(c, "quoteId"));
            return replyOut(x);
        });
        on("v1/sns/comment/delete/{id}", r -> {
            Map<String, Object> c = ownOr403(comments, r.pathId, r.login(), "userId", "评论");
            comments.remove(c);
            replies.removeIf(x -> I(x, "quoteId") == I(c, "id"));
            bump(byId(videos, I(c, "assistId")), "commentCount", -1);
            bump(byId(series, I(c, "quoteId")), "commentCount", -1);
            return new Reply("删除成功", null);
        });
        on("v1/sns/reply/delete/{id}", r -> {
            Map<String, Object> x = ownOr403(replies, r.pathId, r.login(), "fromUserId", "回复");
            replies.remove(x);
            bump(byId(comments, I(x, "quoteId")), "replyCount", -1);
            return new Reply("删除成功", null);
        });
        on("v1/sns/user/like_coment", r -> likeItem(r, "likeComment", comments));
        on("v1/sns/user/like_reply", r -> likeItem(r, "likeReply", replies));
        on("v1/sns/comment/submit_review", r -> {
            record(reports, r, "quoteType", "quoteId", "reason", "seriesId", "videoId", "vIndex", "srcUserId").put("userId", r.login());
            return new Reply("举报成功，我们会尽快处理", null);
        });

        // unlocking, sharing, paying
        on("v1/unlock/config", r -> {
            Map<String, Object> v = episode(r);
            Integer uid = r.uid();
            boolean can = canPlay(v, uid);
            List<Map<String, Object>> list = new ArrayList<>();
            if (!can) {
                for (Map<String, Object> t : unlockConfig) {
                    Map<String, Object> o = new LinkedHashMap<>(t);
                    if (I(t, "type") == 3) {
                        o.put("amount", I(v, "price"));
                    } else if (I(t, "type") == 4) {
                        o.put("amount", lockedOf(v, uid).stream().mapToInt(x -> I(x, "price")).sum());
                    }
                    list.add(o);
                }
            }
            return m("canPlay", can ? 1 : 0, "playUrl", can ? media(v) : "", "list", list);
        });
        on("v1/share/coinunlock", r -> {
            int uid = r.login();
            Map<String, Object> v = episode(r);
            if (canPlay(v, uid)) {
                return media(v);
            }
            List<Map<String, Object>> eps = r.i("unlockType") == 4 ? lockedOf(v, uid) : List.of(v);
            int cost = eps.stream().mapToInt(x -> I(x, "price")).sum();
            Map<String, Object> u = user(uid);
            if (I(u, "coins") < cost) {
                throw new Fail(400, "喵力值不足，需要" + cost + "，当前" + I(u, "coins"));
            }
            coins(u, -cost, 2, "喵力值解锁视频:" + (eps.size() == 1 ? "第" + I(v, "index") + "集" : "全集"), v);
            eps.forEach(x -> rel("unlock", uid).add(I(x, "id")));
            return media(v);
        });
        on("v1/share/unlock", r -> {
            int uid = r.login();
            Map<String, Object> v = episode(r);
            Map<String, Object> share = find(shares, x -> I(x, "userId") == uid && I(x, "videoId") == I(v, "id"));
            if (share == null) {
                throw new Fail(400, "请先分享本集");
            }
            if (r.i("unlockType") == 2 && ((List<Object>) share.get("helpers")).isEmpty()) {
                throw new Fail(400, "还需好友助力才能解锁");
            }
            rel("unlock", uid).add(I(v, "id"));
            return media(v);
        });
        on("v1/share/firendunlock", r -> {
            int uid = r.login();
            Map<String, Object> v = episode(r);
            if (r.i("unlockType") > 4) {
                if (find(orders, o -> I(o, "userId") == uid && I(o, "videoId") == I(v, "id") && I(o, "isPay") == 1) == null) {
                    throw new Fail(400, "订单未支付");
                }
                rel("unlock", uid).add(I(v, "id"));
                return media(v);
            }
            int sharer = r.i("userId");
            if (sharer == uid) {
                throw new Fail(400, "不能为自己助力");
            }
            Map<String, Object> share = find(shares, x -> I(x, "userId") == sharer && I(x, "videoId") == I(v, "id"));
            if (share == null) {
                throw new Fail(404, "分享不存在");
            }
            List<Object> helpers = (List<Object>) share.get("helpers");
            if (helpers.contains(uid)) {
                throw new Fail(400, "你已经助力过了");
            }
            helpers.add(uid);
            rel("unlock", sharer).add(I(v, "id"));
            message(sharer, uid, 4, "好友为你助力，已解锁第" + I(v, "index") + "集", I(v, "videoSeriesId"));
            return new Reply("助力成功", null);
        });
        on("v1/share/new", r -> {
            Map<String, Object> v = episode(r);
            Map<String, Object> s = byId(series, I(v, "videoSeriesId"));
            Map<String, Object> sh = record(shares, r, "videoSeriesId", "videoId", "vIndex", "shareType", "type", "deviceId");
            sh.put("userId", r.uid() != null ? r.uid() : 0);
            sh.put("videoId", I(v, "id"));
            sh.put("helpers", new ArrayList<>());
            bump(s, "shareCount", 1);
            return m("title", S(v, "title"), "index", I(v, "index"), "coverImg", url(S(s, "coverImg")),
                    "shareUrl", server.baseUrl() + "v1/share/page?sid=" + I(sh, "id"));
        });
        on("v1/share/page", r -> {
            Map<String, Object> sh = shareOr404(r.i("sid"));
            Map<String, Object> s = byId(series, I(sh, "videoSeriesId"));
            return html(S(s, "title"), "<p>好友邀请你观看《" + S(s, "title") + "》第" + I(sh, "vIndex") + "集</p><p>km:" + I(sh, "id") + "</p>");
        });
        on("v1/app/shareunlockinfo", r -> {
            Map<String, Object> sh = shareOr404(r.i("sid"));
            Map<String, Object> u = byId(users, I(sh, "userId"));
            return m("userId", I(sh, "userId"), "nickName", u == null ? "" : S(u, "nickName"), "avatar", u == null ? "" : url(S(u, "avatar")),
                    "videoId", I(sh, "videoId"), "videoSeriesId", I(sh, "videoSeriesId"), "vIndex", I(sh, "vIndex"));
        });
        on("v1/order/unlock", r -> {
            int uid = r.login();
            Map<String, Object> v = episode(r);
            Map<String, Object> o = record(orders, r, "amount", "payChannel", "videoSeriesId", "vIndex");
            o.putAll(m("trade_No", "KM" + System.currentTimeMillis() + I(o, "id"), "userId", uid, "videoId", I(v, "id"),
                    "type", r.i("orderType"), "isPay", 0, "platform", 2));
            server.log("[billing] order " + I(o, "id") + " for user " + uid + ", amount " + I(o, "amount") + ": unpaid");
            return m("orderId", I(o, "id"), "tradeNo", S(o, "trade_No"), "amount", I(o, "amount"), "payChannel", I(o, "payChannel"),
                    "isPay", 0, "status", "unpaid");
        });
        on("v1/user/orderlist", r -> {
            int uid = r.login();
            return page(r, reversed(orders, o -> I(o, "userId") == uid), false);
        });
        on("v1/user/refund", r -> {
            int uid = r.login();
            Map<String, Object> o = byId(orders, r.i("orderId"));
            if (o == null || I(o, "userId") != uid) {
                throw new Fail(404, "订单不存在");
            }
            record(refunds, r, "orderId", "description", "mobile", "amount").put("userId", uid);
            o.put("isPay", 2);
            return new Reply("退款申请已提交", null);
        });
        on("v1/user/coin_list", r -> {
            int uid = r.login();
            return page(r, reversed(coinLog, c -> I(c, "userId") == uid), false);
        });
        on("shoppingcart", r -> {
            Map<String, Object> u = user(r.login());
            String today = now().substring(0, 10);
            if (today.equals(S(u, "signDay"))) {
                throw new Fail(400, "今天已经签到过了");
            }
            u.put("signDay", today);
            coins(u, I(seed, "signReward"), 6, "每日签到", null);
            return new Reply("签到成功", null);
        });
        on("v1/invitation/code", r -> {
            Map<String, Object> u = user(r.login());
            Map<String, Object> inviter = find(users, x -> S(x, "userCode").equalsIgnoreCase(r.s("code").trim()));
            if (inviter == null) {
                throw new Fail(400, "邀请码不存在");
            }
            if (inviter == u) {
                throw new Fail(400, "不能填写自己的邀请码");
            }
            if (I(u, "shareUserId") > 0) {
                throw new Fail(400, "你已经填写过邀请码了");
            }
            u.put("shareUserId", I(inviter, "id"));
            int reward = I(seed, "inviteReward");
            coins(u, reward, 7, "填写邀请码奖励", null);
            coins(inviter, reward, 7, "邀请好友奖励", null);
            return m("coin", reward, "message", "填写成功，获得" + reward + "喵力值");
        });
        on("v1/user/invitation", r -> {
            Map<String, Object> u = user(r.i("sid"));
            return html("邀请码", "<p>" + S(u, "nickName") + " 邀请你加入</p><p>邀请码：" + S(u, "userCode") + "</p><p>km:" + S(u, "userCode") + "</p>");
        });
        on("v1/user/message", r -> {
            int uid = r.login();
            List<Map<String, Object>> mine = reversed(messages, x -> I(x, "toUserId") == uid && I(x, "msgType") == r.i("msgType"));
            Object out = page(r, mine.stream().map(this::messageOut).collect(Collectors.toList()), true);
            mine.forEach(x -> x.put("readState", 1));
            return out;
        });

        // app
        on("v1/version/check", r -> {
            boolean newer = compareVersions(S(version, "version"), r.s("ver")) > 0;
            Map<String, Object> o = new LinkedHashMap<>(version);
            o.putAll(m("status", newer ? 2 : 1, "enable", 1, "isDelete", 0, "channel", r.s("ch"), "url", url(S(version, "url"))));
            return o;
        });
        on("v1/app/doc", r -> {
            Object page = docs.get(r.s("file"));
            if (page == null) {
                throw new Fail(404, "文档不存在");
            }
            if (r.accept.contains("text/html")) {
                return html(r.s("file"), String.valueOf(page));
            }
            return server.baseUrl() + "v1/app/doc?file=" + r.s("file");
        });

        // creating and uploading
        on("v1/user/create_upload_image", r -> voucher(r, "img", "ImageId", "ImageURL"));
        on("v1/user/create_upload_video", r -> voucher(r, "vid", "VideoId", "FileURL"));
        on("v1/user/play_self_video", r -> {
            String name = vouchers.get(r.s("vid"));
            if (name == null || !uploads.containsKey(name)) {
                throw new Fail(404, "视频尚未上传完成");
            }
            return m("PlayURL", url(name));
        });
        on("v1/user/create_series_one", r -> {
            int uid = r.login();
            Map<String, Object> s = m("id", ++nextId, "userId", uid, "playCount", 0, "likeCount", 0, "followCount", 0,
                    "shareCount", 0, "commentCount", 0, "createTime", now());
            updateSeries(s, r);
            series.add(s);
            addVideos(s, r);
            return new Reply(I(s, "publish") == -1 ? "已存入草稿箱" : "发布成功", m("id", I(s, "id")));
        });
        on("v1/user/upload_history_series", r -> {
            Map<String, Object> s = ownOr403(series, r.i("id"), r.login(), "userId", "剧集");
            updateSeries(s, r);
            addVideos(s, r);
            return new Reply("提交成功", null);
        });
        on("v1/user/update_series", r -> {
            updateSeries(ownOr403(series, r.i("id"), r.login(), "userId", "剧集"), r);
            return new Reply("修改成功", null);
        });
        on("v1/user/delete_series", r -> {
            Map<String, Object> s = ownOr403(series, r.i("id"), r.login(), "userId", "剧集");
            series.remove(s);
            videos.removeIf(v -> I(v, "videoSeriesId") == I(s, "id"));
            return new Reply("删除成功", null);
        });
        on("v1/user/create_video", r -> {
            Map<String, Object> s = ownOr403(series, r.i("videoSeriesId"), r.login(), "userId", "剧集");
            return new Reply("上传成功", I(addVideo(s, r.params), "id"));
        });
        on("v1/user/update_video", r -> {
            Map<String, Object> v = videoOr404(r.i("id"));
            ownOr403(series, I(v, "videoSeriesId"), r.login(), "userId", "视频");
            for (String k : new String[]{"aliVideoId", "title", "coverImg", "description", "duration", "index"}) {
                if (r.has(k)) {
                    v.put(k, r.params.get(k));
                }
            }
            v.put("updateTime", now());
            return new Reply("修改成功", null);
        });
        on("v1/user/delete_video", r -> {
            Map<String, Object> v = videoOr404(r.i("id"));
            ownOr403(series, I(v, "videoSeriesId"), r.login(), "userId", "视频");
            videos.remove(v);
            return new Reply("删除成功", null);
        });
        on("v1/user/updating_list", r -> {
            int uid = r.login();
            return seriesList(series.stream().filter(s -> I(s, "userId") == uid && I(s, "status") == 0).collect(Collectors.toList()), uid);
        });
        Handler works = r -> {
            int uid = r.pathId > 0 ? r.pathId : r.login();
            boolean self = r.pathId == 0;
            List<Map<String, Object>> mine = series.stream().filter(s -> I(s, "userId") == uid
                    // dataType 1 asks for the drafts (publish -1), 0 for the published works (publish 0)
                    && (self && !r.has("dataType") || I(s, "publish") == (self ? -r.i("dataType") : 0))).collect(Collectors.toList());
            return page(r, seriesList(mine, r.uid()), true);
        };
        on("v1/user/publish_list", works);
        on("v1/user/publish_list/{id}", works);
        on("v1/user/self_video_list", r -> {
            Map<String, Object> s = ownOr403(series, r.i("vid"), r.login(), "userId", "剧集");
            return page(r, episodes(I(s, "id")).stream().map(v -> withInfo(v, r.uid())).collect(Collectors.toList()), false);
        });

        // novels
        on("v1/book/info/{id}", r -> novelOut(novelOr404(r.pathId), r.uid()));
        on("v1/book/chapterlist", r -> {
            Map<String, Object> n = novelOr404(r.i("bid"));
            return page(r, chaptersOf(n).stream().map(c -> m("id", I(c, "id"), "title", S(c, "title"), "bookid", I(n, "id")))
                    .collect(Collectors.toList()), false, 100000);
        });
        on("v1/book/content/{id}", r -> {
            Map<String, Object> c = byId(chapters, r.pathId);
            if (c == null) {
                throw new Fail(404, "章节不存在");
            }
            return m("id", I(c, "id"), "chapterId", I(c, "id"), "content", S(c, "content"));
        });
        on("v1/book/more", r -> page(r, novels.stream().filter(n -> !r.has("gender") || I(n, "gender") == r.i("gender"))
                .map(n -> novelOut(n, r.uid())).collect(Collectors.toList()), false));
        on("v1/book/bookshelf", r -> {
            int uid = r.login();
            return page(r, ids(rel("shelf", uid), novels).stream().map(n -> novelOut(n, uid)).collect(Collectors.toList()), false);
        });
        on("v1/book/follow", r -> {
            int uid = r.login();
            Map<String, Object> n = novelOr404(r.i("parentId"));
            toggle("shelf", uid, I(n, "id"), r.i("state") == 1);
            return new Reply(r.i("state") == 1 ? "已加入书架" : "已移出书架", null);
        });
    }

    // ---- building blocks ----

    /** The one way to page a list: cursor (id of the last item held) or offset, and limit. */
    private Map<String, Object> page(Req r, List<? extends Map<String, Object>> all, boolean countsAsText) {
        return page(r, all, countsAsText, 10);
    }

    private Map<String, Object> page(Req r, List<? extends Map<String, Object>> all, boolean countsAsText, int defaultLimit) {
        int limit = r.i("limit") > 0 ? r.i("limit") : defaultLimit;
        int from = Math.max(0, r.i("offset"));
        if (r.i("cursor") > 0) {
            from = 0;
            for (int k = 0; k < all.size(); k++) {
                if (I(all.get(k), "id") == r.i("cursor")) {
                    from = k + 1;
                }
            }
        }
        List<? extends Map<String, Object>> slice = all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
        int total = all.size();
        Object[] counts = {from / limit + 1, limit, (total + limit - 1) / limit, total};
        Map<String, Object> out = new LinkedHashMap<>();
        String[] names = {"pageNo", "pageSize", "totalPage", "totalCount"};
        for (int k = 0; k < 4; k++) {
            out.put(names[k], countsAsText ? String.valueOf(counts[k]) : counts[k]);
        }
        out.put("list", new ArrayList<>(slice));
        return out;
    }

    private Object login(Req r, Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, I(u, "id"));
        r.setCookie = "kmsession=" + token + "; Path=/; HttpOnly";
        server.log("[session] user " + I(u, "id") + " logged in");
        int uid = I(u, "id");
        Map<String, Object> info = userInfo(u, true, token);
        info.put("bindAccounts", binds(u));
        return m("userInfo", info, "videoLikeList", rel("like", uid), "vserFollowList", rel("user", uid),
                "videoFollowList", rel("follow", uid));
    }

    private void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Fail(400, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private Map<String, Object> newUser(String nick, String avatar) {
        int id = ++nextId;
        Map<String, Object> u = m("id", id, "nickName", nick, "avatar", avatar.isEmpty() ? seed.get("avatar") : avatar,
                "mobile", "", "password", "", "sex", "0", "birthday", "", "province", "", "city", "", "remark", "",
                "preference", "", "coins", 0, "userCode", "KM" + id, "shareUserId", 0, "createTime", now(), "binds", new ArrayList<>());
        users.add(u);
        return u;
    }

    private List<Map<String, Object>> binds(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.computeIfAbsent("binds", k -> new ArrayList<>());
    }

    private Map<String, Object> bindOf(Map<String, Object> u, int authType, String openid) {
        return find(binds(u), b -> I(b, "authType") == authType && openid.equals(S(b, "openid")));
    }

    private void addBind(Map<String, Object> u, Req r) {
        int t = (int) (System.currentTimeMillis() / 1000);
        binds(u).add(m("id", ++nextId, "userId", I(u, "id"), "authType", r.i("authType"), "openid", r.s("openid"),
                "unionid", r.s("unionid"), "extraData", "", "createTime", t, "updateTime", t));
    }

    private Object setField(Req r, String key) {
        Map<String, Object> u = user(r.login());
        if (key.equals("nickName") && r.s(key).trim().isEmpty()) {
            throw new Fail(400, "昵称不能为空");
        }
        u.put(key, r.s(key));
        return new Reply("修改成功", null);
    }

    /** UserInfoBean / LoginUserBean.UserInfo: every value a string except the coin and config ints; likeCount counts the
     *  user's likes list (the app shows it on that tab). */
    private Map<String, Object> userInfo(Map<String, Object> u, boolean self, String token) {
        int uid = I(u, "id");
        Map<String, Object> o = strs(m("id", uid, "kmId", 10000 + uid, "nickName", S(u, "nickName"), "avatar", url(S(u, "avatar")),
                "likeCount", liked(uid).size(), "fansCount", users.stream().filter(x -> rel("user", I(x, "id")).contains(uid)).count(),
                "followCount", rel("user", uid).size(), "createTime", S(u, "createTime"), "userLevel", 1, "userType", 1,
                "nationality", "中国", "preference", S(u, "preference"), "province", S(u, "province"), "city", S(u, "city"),
                "sex", S(u, "sex"), "birthday", S(u, "birthday"), "disable", 0, "remark", S(u, "remark"), "forbiddenEndTime", 0,
                "userCode", S(u, "userCode"), "updateTime", now(), "deviceId", "", "channel", "other", "platform", 2,
                "mobile", self ? S(u, "mobile") : "", "kmToken", token == null ? "" : token));
        o.put("rewardCoin", self ? I(u, "coins") : 0);
        o.put("uploadVideoConfig", 1);
        o.put("shareUserId", I(u, "shareUserId"));
        return o;
    }

    /** Author/commenter block with int counts (RecommendBean.AuthorInfo, comment users, card authors). */
    private Map<String, Object> userBrief(int uid) {
        Map<String, Object> u = byId(users, uid);
        if (u == null) {
            return m("id", uid, "nickName", "", "avatar", "");
        }
        return m("id", uid, "kmId", String.valueOf(10000 + uid), "nickName", S(u, "nickName"), "avatar", url(S(u, "avatar")),
                "likeCount", likesOf(uid), "fansCount", users.stream().filter(x -> rel("user", I(x, "id")).contains(uid)).count(),
                "followCount", rel("user", uid).size(), "createTime", S(u, "createTime"), "forbiddenEndTime", 0, "disable", 0);
    }

    /** The series of the videos the user liked, newest first, each once. */
    private List<Map<String, Object>> liked(int uid) {
        List<Map<String, Object>> liked = new ArrayList<>();
        for (Map<String, Object> v : ids(rel("like", uid), videos)) {
            Map<String, Object> s = byId(series, I(v, "videoSeriesId"));
            if (s != null && !liked.contains(s)) {
                liked.add(s);
            }
        }
        return liked;
    }

    private int likesOf(int uid) {
        return series.stream().filter(s -> I(s, "userId") == uid).mapToInt(s -> I(s, "likeCount")).sum();
    }

    /** The series fields shared by RecommendBean, CategoryVideoListBean, VideoDetailsInfoBean and friends. */
    private Map<String, Object> seriesOut(Map<String, Object> s, Integer uid) {
        int id = I(s, "id");
        List<Map<String, Object>> eps = episodes(id);
        Map<String, Object> o = new LinkedHashMap<>(s);
        Map<String, Object> last = uid == null ? null : find(history, h -> I(h, "userId") == uid && I(h, "videoSeriesId") == id);
        Map<String, Object> author = byId(users, I(s, "userId"));
        o.putAll(m("coverImg", url(S(s, "coverImg")), "category", nameOf(categories, I(s, "categoryId")), "tag", nameOf(tags, I(s, "tagId")),
                "updateVideoCount", eps.size(), "videoCount", Math.max(I(s, "videoCount"), eps.size()), "totalNum", eps.size(),
                "followed", uid != null && rel("follow", uid).contains(id) ? 1 : 0, "avater", author == null ? "" : url(S(author, "avatar")),
                "index", last == null ? 1 : I(last, "index"), "bookId", 0, "review", 1, "platform", 2, "publishType", 0,
                "publishTime", 0, "reviewTime", 0, "reviewUserId", 0, "updateTime", s.getOrDefault("updateTime", s.get("createTime"))));
        return o;
    }

    private List<Map<String, Object>> seriesList(List<Map<String, Object>> list, Integer uid) {
        return list.stream().map(s -> seriesOut(s, uid)).collect(Collectors.toList());
    }

    private Map<String, Object> recommendOut(Map<String, Object> s, Integer uid) {
        Map<String, Object> o = seriesOut(s, uid);
        o.put("author", userBrief(I(s, "userId")));
        o.put("videoList", List.of(videoOut(episodes(I(s, "id")).get(0), uid)));
        o.put("isClosed", false);
        return o;
    }

    private Map<String, Object> videoOut(Map<String, Object> v, Integer uid) {
        Map<String, Object> o = new LinkedHashMap<>(v);
        Map<String, Object> s = byId(series, I(v, "videoSeriesId"));
        boolean can = canPlay(v, uid);
        o.remove("file");
        o.putAll(m("coverImg", url(S(v, "coverImg").isEmpty() ? S(s, "coverImg") : S(v, "coverImg")), "canPlay", can ? 1 : 0,
                "playUrl", can ? media(v) : "", "liked", uid != null && rel("like", uid).contains(I(v, "id")) ? 1 : 0,
                "unlockType", 0, "review", 1, "publishType", 0, "platform", 2, "reviewTime", 0, "publishTime", 0,
                "aliVideoId", S(v, "aliVideoId"), "aliVideoInfo", "", "description", S(v, "description")));
        return o;
    }

    private Map<String, Object> withInfo(Map<String, Object> v, Integer uid) {
        Map<String, Object> o = videoOut(v, uid);
        o.put("info", seriesOut(byId(series, I(v, "videoSeriesId")), uid));
        return o;
    }

    private boolean canPlay(Map<String, Object> v, Integer uid) {
        if (I(v, "price") == 0) {
            return true;
        }
        Map<String, Object> s = byId(series, I(v, "videoSeriesId"));
        return uid != null && (rel("unlock", uid).contains(I(v, "id")) || I(s, "userId") == uid);
    }

    private List<Map<String, Object>> lockedOf(Map<String, Object> v, Integer uid) {
        return episodes(I(v, "videoSeriesId")).stream().filter(x -> !canPlay(x, uid)).collect(Collectors.toList());
    }

    private String media(Map<String, Object> v) {
        if (v.get("file") != null) {
            return url(S(v, "file"));
        }
        String name = vouchers.get(S(v, "aliVideoId"));
        return name == null ? "" : url(name);
    }

    private List<Map<String, Object>> episodes(int seriesId) {
        return videos.stream().filter(v -> I(v, "videoSeriesId") == seriesId)
                .sorted(Comparator.comparing(v -> I(v, "index"))).collect(Collectors.toList());
    }

    /** The episode a request names by videoId, else by series and index. */
    private Map<String, Object> episode(Req r) {
        Map<String, Object> v = byId(videos, r.i("videoId"));
        if (v == null) {
            v = find(videos, x -> I(x, "videoSeriesId") == r.i("videoSeriesId") && I(x, "index") == r.i("vIndex"));
        }
        if (v == null) {
            throw new Fail(404, "视频不存在");
        }
        return v;
    }

    private List<Map<String, Object>> published(Predicate<Map<String, Object>> p) {
        return series.stream().filter(s -> I(s, "publish") == 0).filter(p).collect(Collectors.toList());
    }

    private void updateSeries(Map<String, Object> s, Req r) {
        for (String k : new String[]{"title", "coverImg", "categoryId", "description", "videoCount", "tagId", "exclusive", "status", "publish"}) {
            if (r.params.get(k) != null) {
                s.put(k, r.params.get(k));
            }
        }
        s.put("updateTime", now());
    }

    private void addVideos(Map<String, Object> s, Req r) {
        for (Map<String, Object> v : (List<Map<String, Object>>) r.params.getOrDefault("videoList", List.of())) {
            addVideo(s, v);
        }
    }

    private Map<String, Object> addVideo(Map<String, Object> s, Map<String, Object> in) {
        int index = I(in.get("index")) > 0 ? I(in.get("index")) : episodes(I(s, "id")).size() + 1;
        Map<String, Object> v = m("id", ++nextId, "videoSeriesId", I(s, "id"), "index", index, "title", str(in.get("title")),
                "description", str(in.get("description")), "coverImg", str(in.get("coverImg")), "aliVideoId", str(in.get("aliVideoId")),
                "duration", I(in.get("duration")), "price", 0, "likeCount", 0, "commentCount", 0, "createTime", now());
        videos.add(v);
        return v;
    }

    private Object voucher(Req r, String kind, String idKey, String urlKey) {
        r.login();
        String file = r.s("fileName");
        String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : kind.equals("img") ? ".png" : ".mp4";
        String id = kind + "-" + (++nextId);
        String name = "up/" + id + ext;
        vouchers.put(id, name);
        return m(idKey, id, urlKey, url(name), "UploadAddress", server.baseUrl() + "upload/" + id + ext,
                "UploadAuth", UUID.randomUUID().toString(), "RequestId", UUID.randomUUID().toString());
    }

    private Object upload(Req r) {
        String name = "up/" + r.path.substring("upload/".length());
        if (!vouchers.containsValue(name)) {
            throw new Fail(403, "上传地址无效");
        }
        byte[] bytes = BackendServer.filePart(r);
        uploads.put(name, bytes);
        server.log("[upload] stored " + name + " (" + bytes.length + " bytes)");
        return new Reply("上传成功", m("url", url(name)));
    }

    private Object file(String name) throws Exception {
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            if (name.contains("..") || name.startsWith("up/")) {
                throw new Fail(404, "文件不存在");
            }
            try {
                bytes = BackendServer.readData(name);
            } catch (java.io.IOException e) {
                throw new Fail(404, "文件不存在");
            }
        }
        return new Raw(BackendServer.mimeOf(name), bytes);
    }

    private Object cards(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) cards.getOrDefault(r.s("k"), List.of())) {
            Map<String, Object> card = new LinkedHashMap<>(c);
            boolean books = "book".equals(c.get("kind"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Object id : (List<Object>) c.get("items")) {
                Map<String, Object> x = books ? byId(novels, I(id)) : byId(series, I(id));
                if (x != null) {
                    items.add(books ? bookItem(x) : seriesItem(x, r.uid()));
                }
            }
            card.remove("kind");
            card.putAll(m("items", items, "itemNum", items.size(), "itemCount", items.size(), "enable", 1, "place", r.s("k"),
                    "keyWord", r.s("k"), "createTime", now(), "updateTime", now()));
            out.add(card);
        }
        return out;
    }

    private Map<String, Object> seriesItem(Map<String, Object> s, Integer uid) {
        Map<String, Object> o = seriesOut(s, uid);
        o.putAll(m("objectId", I(s, "id"), "relatedId", I(s, "id"), "linkType", 2, "link", "", "subTitle", S(s, "description"),
                "CommentCount", I(s, "commentCount"), "author", userBrief(I(s, "userId")),
                "category", m("id", I(s, "categoryId"), "name", nameOf(categories, I(s, "categoryId"))),
                "tag", m("id", I(s, "tagId"), "name", nameOf(tags, I(s, "tagId")))));
        return o;
    }

    private Map<String, Object> bookItem(Map<String, Object> n) {
        return m("objectId", I(n, "id"), "bookId", I(n, "id"), "relatedId", I(n, "id"), "linkType", 3, "link", "",
                "title", S(n, "title"), "subTitle", S(n, "penName"), "description", S(n, "description"), "coverImg", url(S(n, "cover")),
                "status", I(n, "status"), "playCount", 0, "followCount", 0, "followed", 0, "updateVideoCount", chaptersOf(n).size(),
                "category", m("id", I(n, "categoryId"), "name", S(n, "category")), "tag", m("id", 0, "name", S(n, "tag")),
                "author", m("id", 0, "nickName", S(n, "penName"), "avatar", ""));
    }

    private Map<String, Object> novelOut(Map<String, Object> n, Integer uid) {
        List<Map<String, Object>> ch = chaptersOf(n);
        Map<String, Object> first = ch.get(0), last = ch.get(ch.size() - 1);
        return m("id", String.valueOf(I(n, "id")), "title", S(n, "title"), "coverimg", url(S(n, "cover")), "brief", S(n, "description"),
                "description", S(n, "description"), "penName", S(n, "penName"), "userName", S(n, "penName"), "authorid", I(n, "id"),
                "gender", I(n, "gender"), "chapter", ch.size(), "words", I(n, "words"), "status", I(n, "status"), "full", I(n, "status"),
                "firstChapterid", I(first, "id"), "firstChapter", S(first, "title"), "lastChapterid", I(last, "id"),
                "lastChapter", S(last, "title"), "category", S(n, "category"), "className", S(n, "category"), "tag", S(n, "tag"),
                "tagname", S(n, "tag"), "tags", S(n, "tag"), "categoryId", I(n, "categoryId"), "tagId", 0, "ptime", S(n, "ptime"),
                "followed", uid != null && rel("shelf", uid).contains(I(n, "id")) ? 1 : 0);
    }

    private List<Map<String, Object>> chaptersOf(Map<String, Object> n) {
        return chapters.stream().filter(c -> I(c, "bookid") == I(n, "id")).collect(Collectors.toList());
    }

    private Map<String, Object> commentOut(Map<String, Object> c) {
        Map<String, Object> o = new LinkedHashMap<>(c);
        o.put("user", userBrief(I(c, "userId")));
        o.put("reply", replies.stream().filter(x -> I(x, "quoteId") == I(c, "id")).limit(1).map(this::replyOut).collect(Collectors.toList()));
        return o;
    }

    private Map<String, Object> replyOut(Map<String, Object> x) {
        Map<String, Object> o = new LinkedHashMap<>(x);
        o.put("fromUser", userBrief(I(x, "fromUserId")));
        o.put("toUser", userBrief(I(x, "toUserId")));
        return o;
    }

    private Object likeItem(Req r, String kind, List<Map<String, Object>> items) {
        int uid = r.login();
        Map<String, Object> x = byId(items, r.i("targetId"));
        if (x == null) {
            throw new Fail(404, "内容不存在");
        }
        if (toggle(kind, uid, I(x, "id"), r.i("state") == 1)) {
            bump(x, "likeCount", r.i("state") == 1 ? 1 : -1);
        }
        return null;
    }

    private void message(int to, int from, int type, String content, int entityId) {
        if (to != from && byId(users, to) != null) {
            messages.add(m("id", ++nextId, "toUserId", to, "fromUserId", from, "msgType", type, "content", content,
                    "entityType", type, "entityId", entityId, "readState", 0, "createTime", now()));
        }
    }

    private Map<String, Object> messageOut(Map<String, Object> x) {
        Map<String, Object> o = strs(x);
        o.putAll(m("messageId", S(x, "id"), "updateTime", S(x, "createTime"), "readTime", "", "delState", "0", "delTime", "",
                "appPushState", "1"));
        Map<String, Object> from = byId(users, I(x, "fromUserId"));
        if (from != null) {
            o.put("user", userInfo(from, false, null));
        }
        return o;
    }

    private void coins(Map<String, Object> u, int score, int type, String description, Map<String, Object> v) {
        u.put("coins", I(u, "coins") + score);
        coinLog.add(m("id", ++nextId, "userId", I(u, "id"), "score", score, "integralType", type, "bis_type", type,
                "description", description, "info", "", "createTime", now(), "videoId", v == null ? 0 : I(v, "id"),
                "seriesId", v == null ? 0 : I(v, "videoSeriesId"), "videoIndex", v == null ? 0 : I(v, "index"), "autherId", 0));
    }

    /** Stores the named request params as a new record with a fresh id and time. */
    private Map<String, Object> record(List<Map<String, Object>> into, Req r, String... keys) {
        Map<String, Object> x = m("id", ++nextId);
        for (String k : keys) {
            x.put(k, r.params.getOrDefault(k, ""));
        }
        x.put("createTime", now());
        x.put("updateTime", now());
        into.add(x);
        return x;
    }

    private Raw html(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- relations: kind:uid -> ids, newest first ----

    private List<Integer> rel(String kind, int uid) {
        return rel.computeIfAbsent(kind + ":" + uid, k -> new ArrayList<>());
    }

    /** Adds or removes id; true when that changed anything. */
    private boolean toggle(String kind, int uid, int id, boolean on) {
        List<Integer> l = rel(kind, uid);
        boolean had = l.contains(id);
        if (on && !had) {
            l.add(0, id);
        } else if (!on && had) {
            l.remove(Integer.valueOf(id));
        }
        return on != had;
    }

    private static List<Map<String, Object>> ids(List<Integer> ids, List<Map<String, Object>> from) {
        return ids.stream().map(id -> byId(from, id)).filter(x -> x != null).collect(Collectors.toList());
    }

    // ---- lookups ----

    private Map<String, Object> user(int id) {
        return or404(byId(users, id), "用户不存在");
    }

    private Map<String, Object> seriesOr404(int id) {
        return or404(byId(series, id), "剧集不存在");
    }

    private Map<String, Object> videoOr404(int id) {
        return or404(byId(videos, id), "视频不存在");
    }

    private Map<String, Object> novelOr404(int id) {
        return or404(byId(novels, id), "书籍不存在");
    }

    private Map<String, Object> shareOr404(int id) {
        return or404(byId(shares, id), "分享不存在");
    }

    private Map<String, Object> ownOr403(List<Map<String, Object>> list, int id, int uid, String ownerKey, String what) {
        Map<String, Object> x = or404(byId(list, id), what + "不存在");
        if (I(x, ownerKey) != uid) {
            throw new Fail(403, "只能操作自己的" + what);
        }
        return x;
    }

    private static Map<String, Object> or404(Map<String, Object> x, String message) {
        if (x == null) {
            throw new Fail(404, message);
        }
        return x;
    }

    private static Map<String, Object> byId(List<Map<String, Object>> list, int id) {
        return find(list, x -> I(x, "id") == id);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> x : list) {
            if (p.test(x)) {
                return x;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> reversed(List<Map<String, Object>> list, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = list.stream().filter(p).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    private static String nameOf(List<Map<String, Object>> list, int id) {
        Map<String, Object> x = byId(list, id);
        return x == null ? "" : S(x, "name");
    }

    private static void bump(Map<String, Object> x, String key, int d) {
        if (x != null) {
            x.put(key, Math.max(0, I(x, key) + d));
        }
    }

    private String url(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : server.baseUrl() + "files/" + name;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = (k < x.length ? I(x[k]) : 0) - (k < y.length ? I(y[k]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- plain values ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            out.put((String) kv[k], kv[k + 1]);
        }
        return out;
    }

    static Map<String, Object> strs(Map<String, Object> in) {
        Map<String, Object> out = new LinkedHashMap<>();
        in.forEach((k, v) -> out.put(k, str(v)));
        return out;
    }

    static int I(Map<String, Object> x, String key) {
        return I(x.get(key));
    }

    static int I(Object o) {
        if (o instanceof Number n) {
            return n.intValue();
        }
        try {
            return o == null ? 0 : (int) Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String S(Map<String, Object> x, String key) {
        return str(x.get(key));
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** Gson reads every number as a double; whole ones become ints again. */
    static Object norm(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < Integer.MAX_VALUE) {
            return d.intValue();
        }
        if (o instanceof Map<?, ?> mp) {
            Map<String, Object> out = new LinkedHashMap<>();
            mp.forEach((k, v) -> out.put(String.valueOf(k), norm(v)));
            return out;
        }
        if (o instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(v -> out.add(norm(v)));
            return out;
        }
        return o;
    }
}
