package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.Routes.Env.*;
import static stubserver.Store.PAGE_SIZE;

/** Route table: every path the app calls, the envelope its caller parses and the store query behind it. */
final class Routes {
    record Out(int status, String type, byte[] body) {}

    interface Handler {
        Object run(Req q) throws Exception;
    }

    private record Route(Env env, Handler handler) {}

    /** Envelopes: R code/data, C Status/Data, J ret/parts, A code "40000"/data, RAW as the handler built it. */
    enum Env {
        R, C, J, A, RAW;

        JSONObject ok(Object d, Req q) {
            if (this == RAW) return (JSONObject) d;
            if (this == C) return obj("Status", "200", "ErrorMessage", "", "PageIndex", q.page(), "Data", d);
            if (this == J) return obj("ret", 0, "msg", "ok", "parts", d);
            return obj("code", this == R ? "200" : "40000", "message", "ok", "errormessage", "ok", "data", d);
        }

        JSONObject err(String m) {
            JSONObject o = new JSONObject(true);
            if (this == R || this == A || this == RAW) o.putAll(obj("code", this == A ? "40001" : "400", "message", m, "errormessage", m));
            if (this == C || this == RAW) o.putAll(obj("Status", "400", "ErrorMessage", m));
            if (this == J || this == RAW) o.putAll(obj("ret", 1, "msg", m));
            return o;
        }
    }

    private static final String[] PHONE = {"Telephone", "phone", "mobile", "phonenum", "tel"};
    private static final String[] CODE = {"code", "yzm", "smscode", "ValiCode", "vcode"};
    private static final String[] PWD = {"password", "pwd"};
    private static final String[] LIVE = {"threadid=threadid", "title=title", "authorname=newsource",
            "publishtime=pubdate", "PubDate=pubdate", "Summary=summary", "viewcount=hitnum", "postcount=postcount",
            "HitNum=hitnum", "img=picurl", "NewSource=newsource", "ContentTypeID=contenttypeid", "PicUrl=picurl",
            "dignum=supportnum"};
    /** Web pages shown from one item: path, collection, id param, id field, title field, text field. */
    private static final String[][] DETAIL_PAGES = {
            {"activity/activityinfo", "activities", "activityID", "NewsID", "Title", "Title2"},
            {"services/courtinfo", "courts", "id", "courtid", "courtname", "courtalias"},
            {"services/livepreview", "previews", "previewID", "PreviewID", "PreviewTitle", "PreviewContent"},
            {"video.html", "videos", "videoId", "newsid", "videotitle", "videosource"},
            {"image.html", "news", "id", "threadid", "title", "summary"}};
    private static final String SIGN_KEY = "alrevo_ms_sign_key_v1";
    private static final String JSON_TYPE = "application/json;charset=utf-8";

    private final Store st;
    private final Map<String, Route> table = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Scan-to-login: randNumber of a scanned code to the uuid of the phone that scanned it. */
    private final Map<String, String> scans = new HashMap<>();
    private final Random rnd = new Random();
    private byte[] png;

    Routes(Store st) {
        this.st = st;
        // articles, bbs, ads, themes
        on(R, q -> st.all("channels"), "article/courtapp/get-app-category-part");
        on(R, q -> st.all("hotwords"), "article/courtapp/get-hot-spot", "article/newsapp/get-hot-spot");
        on(RAW, q -> q.get("ContentTypeID") != null ? J.ok(live(q), q) : R.ok(news(q, "thread_infos", "!channelid"), q),
                "article/courtapp/get-app-article-bycategory-page");
        on(R, q -> news(q, "thread_infos", "!system_court_id=court"), "article/courtapp/get-article-list-by-location");
        on(R, q -> news(q, "imagelist", "!channelid"), "article/courtapp/get-article-image-page");
        on(R, q -> news(q, "thread_infos", "channelid:1"), "bbs/recommendlist.aspx");
        on(R, q -> {
            q.need("keywords");
            return news(q, "thread_infos", "?keywords");
        }, "article/courtapp/get-hot-spot-search");
        on(R, q -> thread(st.need("news", "threadid", q.need("id"))), "article/courtapp/get-article-content-detail");
        on(R, q -> thread(st.need("news", "threadid", q.need("cid"))), "article/courtapp/get-courtarticle-content-detail");
        on(R, this::imageDetail, "article/courtapp/get-article-image-detail");
        on(R, q -> like(st.need("videos", "newsid", q.need("id"))), "article/courtapp/give-the-thumbs-up-video");
        on(R, q -> like(st.need("news", "threadid", q.need("id"))), "article/courtapp/give-the-thumbs-up");
        on(R, q -> st.need("layouts", "id", "home"), "courtappv6/article/get-home-page");
        on(R, q -> st.need("layouts", "id", "service"), "courtappv6/server/get-service-page");
        on(J, q -> {
            JSONObject d = Store.paged(st.sel("replies", q, "!threadid"), q.page(), "replys");
            d.put("rcount", d.get("threadcount"));
            return d;
        }, "bbs/postreply.aspx");
        on(J, this::reply, "bbs/reply.aspx");
        on(RAW, q -> {
            st.need("replies", "postid", q.need("postid"));
            return obj("ret", "0", "pageIndex", q.page(), "content", Store.page(st.sel("comments", q, "postid=ParentID"), q.page(), PAGE_SIZE));
        }, "bbs/postagainreply.aspx");
        on(J, this::comment, "user/userreply.aspx");
        on(C, q -> obj("NewsImages", st.sel("activities", q, "Banner:1"),
                "hd", obj("NewsList", Store.page(st.sel("activities", q, "showType=ShowType"), q.page(), PAGE_SIZE))),
                "activityapi/activity/gett_humor_fzaction");
        on(C, q -> {
            JSONObject d = obj("NewsImages", st.sel("homenews", q, "Section:img"));
            for (JSONObject s : st.items("sections")) {
                String id = s.getString("Section");
                d.put(id, obj("CategoryName", s.get("CategoryName"), "NewsList", st.sel("homenews", q, "Section:" + id)));
            }
            return d;
        }, "homeapi/home/gethomenews");
        // ApiConfig
        on(RAW, q -> st.items("theme").get(0), "api/theme");
        on(A, q -> {
            checkSign(q);
            String limit = q.get("limit");
            return obj("adsKey", Integer.toHexString(st.all("ads").toJSONString().hashCode()),
                    "data", Store.page(st.items("ads"), q.page(), limit == null ? PAGE_SIZE : Integer.parseInt(limit)));
        }, "api/ad");
        on(C, q -> st.all("appPops"), "api/apppop");
        on(A, q -> {
            checkSign(q);
            return st.need("ssws", "paperPatternsId", q.need("pid"));
        }, "api/ssws");
        on(C, q -> Store.page(mine("messages", q, "userid", "pushtype"), q.page(), PAGE_SIZE), "api/msglist");
        on(C, q -> {
            JSONObject m = mine("messages", q, "userid", "!id=Id").stream().findFirst().orElseThrow(() -> new Req.Bad("消息不存在"));
            m.put("IsRead", "1");
            return m;
        }, "api/msgdetail");
        on(C, q -> {
            mine("messages", q, "userid", "pushtype").forEach(m -> m.put("IsRead", "1"));
            return null;
        }, "api/msgallread");
        on(C, q -> Store.page(mine("orders", q, "userid", "paid:true"), q.page(), PAGE_SIZE), "api/payrecord");
        on(C, q -> st.need("newspaper", "article_id", q.need("article_id")), "api/newspaper");
        on(C, q -> {
            String d = q.get("pub_date");
            List<JSONObject> pages = st.sel("newspaperPages", null, "pub_date:" + (d != null ? d : st.items("newspaperPages").get(0).get("pub_date")));
            if (pages.isEmpty()) throw new Req.Bad("该期报纸不存在");
            return pages;
        }, "api/newspaper/pages");
        on(C, q -> {
            List<JSONObject> issues = new ArrayList<>();
            for (JSONObject p : st.items("newspaperPages")) {
                JSONObject i = obj("pub_date", p.get("pub_date"), "volume", p.get("volume"));
                if (!issues.contains(i)) issues.add(i);
            }
            return issues;
        }, "api/newspaper/previous");
        // users, notices, legal services
        on(R, q -> {
            checkSign(q);
            return null;
        }, "servers/startapplog");
        on(R, q -> Store.paged(st.sel("videos", q, "channelID:live"), q.page(), "videolist"), "servers/directseedingvideolist");
        on(R, q -> Store.paged(st.sel("videos", q, "!channelID"), q.page(), "videolist"), "mobileappvideolist");
        on(C, q -> Store.page(st.sel("courts", q, "?key"), q.page(), PAGE_SIZE), "notice/v5/courtlist");
        on(C, q -> obj("PendingAudit", mine("notices", q, "UserID", "payStatus:0").size(),
                "PendingTypesetting", mine("notices", q, "UserID", "payStatus:1", "AuditorStatus:1").size()), "notice/v5/noticestatecount");
        on(C, q -> {
            st.items("noticeTypes").forEach(t -> t.put("TemplateCount", st.sel("noticeTemplates", q, "TypeID:" + t.get("NoticeTypeID")).size()));
            return st.all("noticeTypes");
        }, "notice/v5/noticetypelist");
        on(C, q -> st.sel("noticeTemplates", q, "!NoticeTypeID=TypeID"), "notice/v5/noticetemplatelist");
        on(C, q -> Store.page(listed(mine("notices", q, "UserID", "AuditorStatus:3")), q.page(), PAGE_SIZE), "notice/v5/searchnoticepersonv2");
        on(C, q -> Store.page(listed(mine("notices", q, "UserID", "payStatus")), q.page(), PAGE_SIZE), "notice/v5/searchnoticeperson");
        on(C, q -> Store.page(view(listed(st.sel("notices", q, "AuditorStatus:3", "?key")), "ID=NoticeID", "bulletintype=NoticeTypeName",
                "courtname=Court", "person=LegalPerson", "datetime=ListingDate", "NoticeContent=NoticeContent"), q.page(), PAGE_SIZE),
                "notice/v5/searchnotice");
        on(C, this::applyNotice, "notice/v5/applynotice");
        on(C, q -> {
            JSONObject n = st.need("notices", "NoticeID", q.need("NoticeID"));
            if (!"3".equals(n.get("AuditorStatus")) && !user(q).get("userID").equals(n.get("UserID"))) throw new Req.Bad("公告不存在");
            return n;
        }, "notice/v5/noticedetail");
        for (String n : ("getnoticelist getwenshulist getshixinlist getfinishcaselist getjudicialsalelist getguidecaselist"
                + " getcourtemaillist getdocumenttemplatelist getsusongguidelist getfaqlist getguidefilelist getruleslist").split(" ")) {
            on(R, q -> legal(q, n), "homeapi/home/" + n);
        }
        on(R, q -> legal(q, "getsusongguidelist"), "homeapi/home/getsusongguidlist");
        on(R, q -> legal(q, "liuyan"), "user/v5/getliuyanbytypeid");
        on(R, q -> {
            // status 1 all, 3 replied, 2 not yet; a record's status "1" means replied
            List<JSONObject> l = mine("legal", q, "userid", "list:liuyan");
            String s = q.get("status");
            if ("3".equals(s) || "2".equals(s)) l.removeIf(o -> "1".equals(o.getString("status")) != "3".equals(s));
            return Store.page(l, q.page(), PAGE_SIZE);
        }, "user/v5/getuserliuyan");
        on(R, q -> st.need("legal", "threadid", q.need("threadid")), "homeapi/home/getdetail");
        on(R, this::liuyan, "user/v5/getliuyandetail");
        on(R, q -> {
            user(q);
            return liuyan(q);
        }, "user/v5/getliuyandetailbyuserid");
        on(C, q -> Store.page(st.items("specials"), q.page(), PAGE_SIZE), "meeting/v5/speicallist");
        on(R, q -> null, "user/v5/logout");
        // sign-in (C envelope, as the login screens parse it; passwords as the app sends them)
        on(C, this::sms, "notice/v5/askinfo/msgvalidatefornesteasy", "notice/v5/askinfo/msgvalidate_withnesteasyv3");
        on(C, this::register, "user/v5/register");
        on(C, this::loginPwd, "user/v5/elogin");
        on(C, q -> {
            String phone = q.need(PHONE);
            JSONObject u = st.find("users", "Telephone", phone);
            if (u == null) throw new Req.Bad("该手机号未注册");
            checkCode(q, phone);
            return pub(u);
        }, "user/v5/smslogin");
        on(C, q -> {
            JSONObject u = st.find("users", "openid", q.need("openid", "unionid"));
            if (u == null) throw new Req.Bad("未绑定手机号");
            return pub(u);
        }, "user/v5/thirduserinforegister");
        on(C, this::bindPhone, "user/v5/wxuserupdatephone");
        on(R, q -> {
            JSONObject u = user(q);
            u.put("realName", q.need("realName"));
            for (String k : new String[]{"ExecuteBusNum", "AreaName", "CourtName"}) u.put(k, q.get(k));
            u.put("AdutingUserType", q.get("UserType"));
            u.put("AdutingState", "2");
            return pub(u);
        }, "user/v5/realnameidentification");
        on(R, q -> pub(user(q)), "user/v5/personcenter");
        on(R, q -> {
            JSONObject u = user(q);
            if (!q.need("oldpassword", "oldpwd", "OldPassWord").equals(u.getString("password"))) throw new Req.Bad("原密码错误");
            u.put("password", q.need("newpassword", "newpwd", "NewPassWord"));
            return null;
        }, "user/v5/modifypassword");
        on(R, q -> {
            JSONObject u = st.find("users", "usertoken", q.get("usertoken"));
            return st.add("feedback", obj("id", st.next("feedback", "id"), "userID", u == null ? "" : u.get("userID"),
                    "content", q.need("content", "feedback", "msg"), "contact", q.get("contact", "email", "Telephone", "phone"), "time", now()));
        }, "servers/v5/userfeedback");
        // other services and billing
        on(C, q -> obj("PageIndex", q.page(), "LivePreview", Store.page(st.items("previews"), q.page(), PAGE_SIZE)),
                "video/videoapi/getlivepreview");
        on(J, q -> thread(st.items("news").get(0)), "mobileclientv21.ashx");
        on(RAW, this::wxSign, "payment/weixinsign");
        on(RAW, q -> {
            order(q, "微信", q.need("totalfee"));
            // Whatever the amount, the answer is the same plain grey picture from png(), where a
            // real native WeChat Pay request yields a payment code to scan.
            return png();
        }, "wx/pay/native");
        on(R, q -> {
            JSONObject o = order(q, "支付宝", q.need("total_amount", "payMoney"));
            // The orderInfo string holds only the serial number and the amount, with no app id,
            // method or signature, unlike a real Alipay order string, which the backend signs
            // before the app passes it to the Alipay SDK.
            return obj("out_trade_no", o.get("SerialNumber"), "orderInfo", "out_trade_no=" + o.get("SerialNumber") + "&total_amount=" + o.get("RMB"));
        }, "payment/alipaysign");
        on(C, q -> {
            JSONObject o = st.need("orders", "SerialNumber", q.need("out_trade_no"));
            boolean paid = o.getBooleanValue("paid");
            return obj("Out_Trade_No", o.get("SerialNumber"), "Total_Fee", o.get("RMB"), "result_code", "SUCCESS",
                    "trade_state", paid ? "SUCCESS" : "NOTPAY", "trade_state_desc", paid ? "支付成功" : "订单未支付");
        }, "payment/orderstate");
        // Here an order turns paid only through a POST to this path, which a test makes; no
        // payment service ever notifies this server, as WeChat Pay or Alipay notify a real backend
        // once a payment goes through.
        on(RAW, this::testPay, "__test/pay");
        on(R, q -> {
            checkSign(q);
            String rand = q.need("randNumber"), uuid = q.need("uuid"), state = q.need("state");
            if ("1".equals(state)) scans.put(rand, uuid);
            else if (!uuid.equals(scans.remove(rand))) throw new Req.Bad("二维码已失效，请重新扫码");
            return obj("state", state);
        }, "scanlogin");
        on(RAW, q -> obj("code", 0, "msg", "暂无节目"), "api/sstapi.php");
    }

    private void on(Env e, Handler handler, String... paths) {
        for (String p : paths) table.put(p, new Route(e, handler));
    }

    Out handle(Req q) throws IOException {
        Route r = table.get(q.path);
        if (r == null) return other(q);
        try {
            Object res = r.handler.run(q);
            return res instanceof Out o ? o : json(200, r.env.ok(res, q));
        } catch (Req.Bad e) {
            System.out.println("refused " + q.path + ": " + e.getMessage());
            return json(200, r.env.err(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, r.env.err(String.valueOf(e)));
        }
    }

    /** Web pages, placeholder images, else 404. */
    private Out other(Req q) throws IOException {
        for (String[] d : DETAIL_PAGES) {
            if (!q.path.equals(d[0])) continue;
            JSONObject o = st.find(d[1], d[3], q.get(d[2]));
            // The page is a bare HTML document built from two fields of the stored item (its title
            // and one text field), not the full web page a real server would render for that item.
            return o == null ? html(404, "页面不存在", "") : html(200, o.getString(d[4]), o.getString(d[5]));
        }
        JSONObject page = st.find("pages", "path", q.path);
        if (page != null) return html(200, page.getString("title"), page.getString("body"));
        // Any path ending in a picture extension gets the same plain grey 160 by 120 PNG, whatever
        // picture it names, where a real server returns the stored image itself.
        if (q.path.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) return png();
        return json(404, RAW.err("no route: " + q.path));
    }

    // ---- replies over the store

    private JSONObject news(Req q, String key, String... specs) {
        List<JSONObject> l = st.sel("news", q, specs);
        JSONObject d = Store.paged(l, q.page(), key);
        l.removeIf(o -> !o.getBooleanValue("top"));
        d.put("thread_images", l);
        return d;
    }

    private JSONObject live(Req q) {
        List<JSONObject> l = st.sel("news", q, "ContentTypeID=contenttypeid");
        JSONObject d = Store.paged(view(l, LIVE), q.page(), "thread_infos");
        l.removeIf(o -> !o.getBooleanValue("top"));
        d.put("thread_images", view(l, LIVE));
        return d;
    }

    private JSONObject thread(JSONObject n) {
        JSONObject d = view(List.of(n), "threadid=threadid", "title=title", "shareurl=shareurl", "newsource=newsource",
                "author=newsource", "editor=editor", "publishtime=pubdate", "postcount=postcount", "dignum=supportnum",
                "browsecount=hitnum").get(0);
        JSONArray content = new JSONArray();
        if (n.getString("picurl") != null) content.add(obj("img", n.get("picurl"), "txt", ""));
        content.add(obj("img", "", "txt", n.getString("content") != null ? n.get("content") : n.get("summary")));
        d.put("content", content);
        List<JSONObject> rel = st.sel("news", null, "channelid:" + n.get("channelid"));
        rel.remove(n);
        d.put("relations", view(rel.subList(0, Math.min(3, rel.size())), "threadid=threadid", "title=title"));
        d.put("replys", Store.page(st.sel("replies", null, "threadid:" + n.get("threadid")), 1, PAGE_SIZE));
        return d;
    }

    private static Object like(JSONObject o) {
        o.put("supportnum", o.getIntValue("supportnum") + 1);
        return obj("supportnum", o.get("supportnum"));
    }

    private Object imageDetail(Req q) {
        JSONObject n = st.need("news", "threadid", q.need("id"));
        JSONArray imgs = n.getJSONArray("imglist"), content = new JSONArray();
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            content.add(obj("imgsrc", imgs.getJSONObject(i).get("imgsrc"), "imagetext", n.get("title"), "imagetype", "1", "index", i + 1));
        }
        return obj("shareurl", n.get("shareurl"), "browsecount", n.get("hitnum"), "dignum", n.get("supportnum"), "content", content);
    }

    private Object reply(Req q) {
        JSONObject u = user(q), n = st.need("news", "threadid", q.need("ThreadID"));
        String tid = n.getString("threadid");
        st.add("replies", obj("postid", st.next("replies", "postid"), "threadid", tid, "authorid", u.get("userID"),
                "authorname", u.get("userName"), "replytime", now(), "floor", st.sel("replies", null, "threadid:" + tid).size() + 1,
                "dignum", 0, "postcount", 0, "content", new JSONArray(List.of(obj("img", "", "txt", q.need("Content"))))));
        n.put("postcount", n.getIntValue("postcount") + 1);
        return null;
    }

    private Object comment(Req q) {
        JSONObject u = user(q), r = st.need("replies", "postid", q.need("postid"));
        st.add("comments", obj("PostID", st.next("comments", "PostID"), "ParentID", r.get("postid"), "threadid", r.get("threadid"),
                "PostAuthor", u.get("userName"), "UserID", u.get("userID"), "face", u.get("face"), "PostDate", now(),
                "Body", q.need("body"), "digNum", "0", "commentNum", "0"));
        r.put("postcount", r.getIntValue("postcount") + 1);
        return null;
    }

    /** Stores a new notice, or updates the caller's own one named by NoticeID; the price comes from its type. */
    private Object applyNotice(Req q) {
        JSONObject u = user(q);
        q.need("NoticeContent");
        JSONObject type = st.find("noticeTypes", "NoticeTypeID", q.get("NoticeTypeCode"));
        if (type == null) type = st.need("noticeTypes", "NoticeTypeName", q.need("NoticeTypeName"));
        JSONObject n;
        if (q.get("NoticeID") != null) {
            n = mine("notices", q, "UserID", "NoticeID").stream().findFirst().orElseThrow(() -> new Req.Bad("公告不存在"));
        } else {
            String id = st.next("notices", "NoticeID");
            n = st.add("notices", obj("NoticeID", id, "NoticeOrderNo", "GG" + System.currentTimeMillis(), "CreateTime", now(),
                    "UserID", u.get("userID"), "payStatus", "0", "RowNumber", id));
        }
        n.putAll(q.p);
        n.remove("usertoken");
        n.remove("userid");
        n.putAll(obj("AuditorStatus", "1", "AuditCause", "", "NoticeCost", type.get("NoticeCost")));
        return n;
    }

    /** Copies of notices, newest first, with the names the list model reads as well. */
    private static List<JSONObject> listed(List<JSONObject> l) {
        List<JSONObject> a = new ArrayList<>();
        for (JSONObject n : l) {
            JSONObject v = new JSONObject(true);
            v.putAll(n);
            v.putAll(obj("CourtName", n.get("Court"), "ListForm", n.get("ListingForum"), "ListDate", n.get("ListingDate")));
            a.add(0, v);
        }
        return a;
    }

    private Object legal(Req q, String list) {
        return Store.page(st.sel("legal", q, "list:" + list, "categoryid*", "?key"), q.page(), PAGE_SIZE);
    }

    private Object liuyan(Req q) {
        JSONObject n = st.need("legal", "threadid", q.need("threadid"));
        List<JSONObject> same = st.sel("legal", null, "list:" + n.get("list"), "categoryid:" + n.get("categoryid"));
        same.remove(n);
        return obj("leavemessage", n, "samemessage", same);
    }

    private JSONObject order(Req q, String payType, String amount) {
        JSONObject u = user(q);
        return st.add("orders", obj("SerialNumber", "ST" + System.currentTimeMillis() + st.all("orders").size(), "PayType", payType,
                "RMB", amount, "PayDate", "", "userid", u.get("userID"), "paid", false, "NoticeID", q.get("NoticeID")));
    }

    private Object wxSign(Req q) {
        if (st.find("users", "usertoken", q.get("usertoken")) == null) return new Out(200, JSON_TYPE, new byte[0]);
        JSONObject o = order(q, "微信", q.need("total_amount"));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The sign field is only the nonce in upper case, and appid and partnerid are fixed
        // values, unlike WeChat Pay, whose sign is computed over the other parameters with the
        // merchant key.
        return obj("appid", "wxstub", "partnerid", "1900000000", "prepayid", "wx" + o.get("SerialNumber"), "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", nonce.toUpperCase(),
                "out_trade_no", o.get("SerialNumber"));
    }

    /** Test-only: marks an order paid; the app never calls this path. */
    private Object testPay(Req q) {
        if (!"POST".equals(q.method)) throw new Req.Bad("POST only");
        JSONObject o = st.need("orders", "SerialNumber", q.need("out_trade_no"));
        o.put("paid", true);
        o.put("PayDate", now());
        String ids = o.getString("NoticeID");
        if (ids != null && !ids.isEmpty()) {
            for (String id : ids.split(",")) st.need("notices", "NoticeID", id).put("payStatus", "1");
        } else {
            JSONObject u = st.need("users", "userID", o.get("userid"));
            u.put("Gold", String.valueOf(u.getDoubleValue("Gold") + o.getDoubleValue("RMB")));
        }
        return obj("ret", 0, "code", "200", "Status", "200", "order", o);
    }

    // ---- sign-in

    private Object sms(Req q) {
        // The six-digit code is drawn here and only printed to standard output, which Backend
        // sends to target/backend.log, so tests read it from that log; no text message goes out,
        // as it would from a real SMS validation service.
        String phone = q.need(PHONE), code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return obj("phone", phone);
    }

    private void checkCode(Req q, String phone) {
        if (!q.need(CODE).equals(codes.get(phone))) throw new Req.Bad("验证码错误");
        codes.remove(phone);
    }

    private Object register(Req q) {
        String phone = q.need(PHONE);
        if (st.find("users", "Telephone", phone) != null) throw new Req.Bad("该手机号已注册");
        String pwd = q.need(PWD);
        checkCode(q, phone);
        String name = q.get("userName", "nickname");
        return pub(newUser(phone, name != null ? name : phone, pwd));
    }

    private Object loginPwd(Req q) {
        String name = q.need("userName", "account", "loginname", "Telephone", "phone", "mobile"), pwd = q.need(PWD);
        JSONObject u = st.find("users", "Telephone", name);
        if (u == null) u = st.find("users", "userName", name);
        if (u == null || !pwd.equals(u.getString("password"))) throw new Req.Bad("用户名或密码错误");
        return pub(u);
    }

    private Object bindPhone(Req q) {
        String phone = q.need(PHONE);
        checkCode(q, phone);
        JSONObject u = st.find("users", "Telephone", phone);
        if (u == null) u = st.find("users", "usertoken", q.get("usertoken"));
        if (u == null) u = newUser(phone, phone, "");
        u.put("Telephone", phone);
        String openid = q.get("openid", "unionid");
        if (openid != null) u.put("openid", openid);
        return pub(u);
    }

    private JSONObject newUser(String phone, String name, String pwd) {
        return st.add("users", obj("userID", st.next("users", "userID"), "userName", name, "Telephone", phone, "password", pwd,
                "usertoken", UUID.randomUUID().toString().replace("-", ""), "face", "", "Email", "", "Gold", "0", "LoginType", "1",
                "UserType", "0", "AdutingUserType", "0", "AdutingState", "0", "realName", ""));
    }

    private JSONObject user(Req q) {
        String t = q.get("usertoken");
        JSONObject u = t == null ? null : st.find("users", "usertoken", t);
        if (u == null) throw new Req.Bad("请先登录");
        return u;
    }

    /** Items of c (after the specs) that belong to the user whose token the request carries. */
    private List<JSONObject> mine(String c, Req q, String field, String... specs) {
        String id = user(q).getString("userID");
        List<JSONObject> l = st.sel(c, q, specs);
        l.removeIf(o -> !id.equals(o.getString(field)));
        return l;
    }

    private static JSONObject pub(JSONObject u) {
        JSONObject c = new JSONObject(true);
        c.putAll(u);
        c.remove("password");
        return c;
    }

    /** CommonUtil's signature: sorted "nameValue" items of every other param joined by "&", plus the key, MD5 upper hex. */
    private static void checkSign(Req q) throws Exception {
        List<String> items = new ArrayList<>();
        q.p.forEach((k, v) -> {
            if (!"signature".equalsIgnoreCase(k)) items.add(k + v);
        });
        Collections.sort(items);
        byte[] h = MessageDigest.getInstance("MD5").digest((String.join("&", items) + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
        if (!String.format("%032X", new BigInteger(1, h)).equalsIgnoreCase(q.get("signature"))) throw new Req.Bad("签名错误");
    }

    // ---- helpers

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** Copies of items with keys renamed: each pair is "outKey=itemKey". */
    private static List<JSONObject> view(List<JSONObject> l, String... pairs) {
        List<JSONObject> a = new ArrayList<>();
        for (JSONObject o : l) {
            JSONObject v = new JSONObject(true);
            for (String p : pairs) v.put(p.substring(0, p.indexOf('=')), o.get(p.substring(p.indexOf('=') + 1)));
            a.add(v);
        }
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Out json(int status, Object o) {
        return new Out(status, JSON_TYPE, JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static Out html(int status, String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + (body == null ? "" : body) + "</p></body></html>";
        return new Out(status, "text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private Out png() throws IOException {
        if (png == null) {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(new java.awt.Color(0xDDDDDD));
            g.fillRect(0, 0, 160, 120);
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            ImageIO.write(img, "png", b);
            png = b.toByteArray();
        }
        return new Out(200, "image/png", png);
    }
}
