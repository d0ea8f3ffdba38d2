// Stand-in for the handle server (not the real service): the old version's member center, coupons, points store, points, lottery and donation pools, platform notices and opinions (handles 96, 48-52, 64, 71, 67, 86, 87, 7, 8, 88, 68, 69, 20), from stubs/data/center.json.
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.time.LocalDate;
import java.util.UUID;

final class CenterKeys {
    static void register(StubServer s) {
        s.handle(96, CenterKeys::center);
        s.handle(48, r -> r.ok(list(r, "types")));
        s.handle(49, CenterKeys::goods);
        s.handle(50, CenterKeys::goodsDetail);
        s.handle(51, CenterKeys::exchange);
        s.handle(52, CenterKeys::coupons);
        s.handle(64, CenterKeys::couponDetail);
        s.handle(71, CenterKeys::useCoupon);
        s.handle(67, CenterKeys::scores);
        s.handle(86, r -> pool(r, false));
        s.handle(87, r -> pool(r, true));
        s.handle(7, CenterKeys::news);
        s.handle(8, CenterKeys::newsDetail);
        s.handle(88, CenterKeys::newsDetail);
        s.handle(68, CenterKeys::opinions);
        s.handle(69, CenterKeys::opinionDetail);
        s.handle(20, CenterKeys::addOpinion);
    }

    private static JSONArray list(Req r, String name) {
        return r.data.file("center").getJSONArray(name);
    }

    /** {rows: total, list: the page asked by page (1-based) and rows when isPage}, plus more fields. */
    private static JSONObject page(Req r, JSONArray all, Object... more) {
        JSONArray page = r.cond.getBooleanValue("isPage") ? Data.page(all, r.i("page", 1), r.i("rows", 20)) : all;
        return Data.obj(more).fluentPut("rows", all.size()).fluentPut("list", page);
    }

    private static int points(Req r, String yhid, int maxAgo) {
        int sum = 0;
        for (Object o : list(r, "scores")) {
            JSONObject s = (JSONObject) o;
            if (yhid.equals(s.getString("u_id")) && s.getIntValue("ago") <= maxAgo) sum += s.getIntValue("score");
        }
        return sum;
    }

    private static boolean donated(Req r, JSONObject entry) {
        JSONArray gifts = r.data.file("oldinvoice").getJSONArray("donations");
        return entry.containsKey("c_code") || gifts != null && Data.find(gifts, "i_id", entry.getString("i_id")) != null;
    }

    /** The session user's pool entries: donated ones or the rest, drawn (prize set) or not. */
    private static JSONArray poolOf(Req r, String yhid, boolean donated, Boolean drawn) {
        JSONArray out = new JSONArray();
        for (Object o : list(r, "pool")) {
            JSONObject p = (JSONObject) o;
            if (yhid.equals(p.getString("u_id")) && donated(r, p) == donated && (drawn == null || p.containsKey("prize") == drawn)) out.add(p);
        }
        return out;
    }

    /** The user's coupons not used yet, of type ctId ("" = all). */
    private static JSONArray couponsOf(Req r, String yhid, String ctId) {
        JSONArray out = new JSONArray();
        for (Object o : list(r, "coupons")) {
            JSONObject c = (JSONObject) o;
            JSONObject g = Data.find(list(r, "goods"), "c_id", c.getString("c_id"));
            if (yhid.equals(c.getString("u_id")) && !c.getBooleanValue("used") && (ctId.isEmpty() || ctId.equals(g.getString("ct_id")))) out.add(c);
        }
        return out;
    }

    /** A received coupon with its goods' fields, s_name (the merchant) and ct_name. */
    private static JSONObject coupon(Req r, JSONObject c) {
        JSONObject g = Data.find(list(r, "goods"), "c_id", c.getString("c_id"));
        JSONObject out = Data.pick(g, "c_id", "c_name", "c_degree", "c_begin_time", "c_end_time", "c_detail", "c_score");
        out.put("rur_id", c.getString("rur_id"));
        out.put("s_name", g.getString("b_name"));
        out.put("ct_name", Data.find(list(r, "types"), "ct_id", g.getString("ct_id")).getString("ct_name"));
        return out;
    }

    /** The member's counters row; a member with none starts from zeros. */
    static JSONObject member(Req r, String yhid) {
        JSONObject m = Data.find(list(r, "members"), "u_id", yhid);
        if (m == null) list(r, "members").add(m = Data.obj("u_id", yhid, "g_love", 0, "g_query_count", 0, "g_exp", 0, "bolt", 0, "medal", 0, "cup", 0, "title", 0, "currentGrade", 0));
        return m;
    }

    /** USERCENTER_3(96), no param: the session user's counts, points and level. */
    static Object center(Req r) {
        JSONObject u = r.sessionUser();
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        String yhid = u.getString("yhid");
        JSONObject out = Data.pick(member(r, yhid), "g_love", "g_query_count", "g_exp", "bolt", "medal", "cup", "title", "currentGrade");
        out.put("lotteryDates", r.data.file("center").getString("lotteryDates"));
        int all = 0;
        for (Object o : list(r, "coupons")) if (yhid.equals(((JSONObject) o).getString("u_id"))) all++;
        return r.ok(out.fluentPut("u_name", u.getString("name")).fluentPut("userTotalScore", points(r, yhid, Integer.MAX_VALUE))
                .fluentPut("receiveUsedRecordAllCount", all).fluentPut("receiveUsedRecordCount", couponsOf(r, yhid, "").size())
                .fluentPut("allInvocePoolCount", poolOf(r, yhid, false, null).size()).fluentPut("witeInvocePoolCount", poolOf(r, yhid, false, false).size())
                .fluentPut("allDonateCount", poolOf(r, yhid, true, null).size()).fluentPut("witeDonateCount", poolOf(r, yhid, true, false).size()));
    }

    /** UCOUPONS_LIST(49) {page, rows, isPage, type (ct_id, "" = all)} -> {rows, list: [c_id, c_name, c_degree, c_receive_amount, c_amount, c_begin_time, c_end_time]}. */
    static Object goods(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : list(r, "goods"))
            if (r.s("type").isEmpty() || r.s("type").equals(((JSONObject) o).getString("ct_id")))
                out.add(Data.pick((JSONObject) o, "c_id", "c_name", "c_degree", "c_receive_amount", "c_amount", "c_begin_time", "c_end_time"));
        return r.ok(page(r, out));
    }

    /** UCOUPONS(50) raw c_id. */
    static Object goodsDetail(Req r) {
        JSONObject g = Data.find(list(r, "goods"), "c_id", r.raw.trim());
        return g == null ? r.fail(-3, "优惠券不存在") : r.ok(Data.pick(g, "c_id", "c_name", "b_name", "c_create_time", "c_end_time", "c_degree", "c_score", "c_amount", "c_detail"));
    }

    /** EXCHANGE_COUPONS(51) {u_id, c_id, amount}: takes c_score x amount points and gives amount coupons; -16 stock, -12 points. */
    static Object exchange(Req r) {
        String yhid = r.userId();
        JSONObject g = Data.find(list(r, "goods"), "c_id", r.s("c_id"));
        int amount = r.i("amount", 0);
        if (yhid == null) return r.fail(-4, "登录超时,请重新登录");
        if (g == null || amount < 1) return r.fail(-3, "请求参数错误");
        boolean limited = g.getIntValue("c_amount") != 999999999;
        if (limited && g.getIntValue("c_amount") < amount) return r.fail(-16, "库存量不足");
        int cost = g.getIntValue("c_score") * amount;
        if (points(r, yhid, Integer.MAX_VALUE) < cost) return r.fail(-12, "亲，您的积分不足了哦");
        list(r, "scores").add(Data.obj("u_id", yhid, "score", -cost, "s_type", "EXCHANGE", "ago", 0));
        if (limited) g.put("c_amount", g.getIntValue("c_amount") - amount);
        g.put("c_receive_amount", g.getIntValue("c_receive_amount") + amount);
        for (int i = 0; i < amount; i++)
            list(r, "coupons").add(Data.obj("rur_id", "R" + UUID.randomUUID().toString().substring(0, 8), "u_id", yhid, "c_id", g.getString("c_id"), "used", false));
        return r.ok(new JSONObject());
    }

    /** RECEIVEUSEDRECORD_EXCHANGE_LIST(52) {page, rows, isPage, u_id, ct_id} -> the user's unused coupons. */
    static Object coupons(Req r) {
        String yhid = r.userId();
        if (yhid == null) return r.fail(-4, "登录超时,请重新登录");
        JSONArray out = new JSONArray();
        for (Object o : couponsOf(r, yhid, r.s("ct_id"))) out.add(coupon(r, (JSONObject) o));
        return r.ok(page(r, out));
    }

    /** RECEIVEUSEDRECORD(64) raw rur_id. */
    static Object couponDetail(Req r) {
        JSONObject c = Data.find(list(r, "coupons"), "rur_id", r.raw.trim());
        return c == null ? r.fail(-18, "该优惠卷不存在") : r.ok(coupon(r, c));
    }

    /** COUPONS_USE(71) raw rur_id: marks it used; -18 unknown, -17 used, -15 past c_end_time. */
    static Object useCoupon(Req r) {
        JSONObject c = Data.find(list(r, "coupons"), "rur_id", r.raw.trim());
        if (c == null) return r.fail(-18, "该优惠卷不存在");
        if (c.getBooleanValue("used")) return r.fail(-17, "该优惠卷已使用过");
        if (coupon(r, c).getString("c_end_time").compareTo(LocalDate.now().toString()) < 0) return r.fail(-15, "该优惠卷已过期");
        c.put("used", true);
        return r.ok(new JSONObject());
    }

    /** QUERY_SCORE_LIST(67) {page, rows, isPage, u_id, dateType today|week (7 days)|month (30 days)|histroy} -> {score: the period's sum, rows, list: [score, s_type, date]}. */
    static Object scores(Req r) {
        String yhid = r.userId();
        if (yhid == null) return r.fail(-4, "登录超时,请重新登录");
        int maxAgo = "today".equals(r.s("dateType")) ? 0 : "week".equals(r.s("dateType")) ? 6 : "month".equals(r.s("dateType")) ? 29 : Integer.MAX_VALUE;
        JSONArray out = new JSONArray();
        for (int i = list(r, "scores").size() - 1; i >= 0; i--) {
            JSONObject s = list(r, "scores").getJSONObject(i);
            if (yhid.equals(s.getString("u_id")) && s.getIntValue("ago") <= maxAgo)
                out.add(Data.obj("score", s.getIntValue("score"), "s_type", s.getString("s_type"), "date", LocalDate.now().minusDays(s.getIntValue("ago")).toString()));
        }
        out.sort((a, b) -> ((JSONObject) b).getString("date").compareTo(((JSONObject) a).getString("date")));
        return r.ok(page(r, out, "score", points(r, yhid, maxAgo)));
    }

    /** MY_LOTTERY_POOL(86) / MY_DONATE_POOL(87) {page, rows, isPage, isRunLottery}: the session user's invoices kept for the draw or donated, drawn or not. */
    static Object pool(Req r, boolean donated) {
        JSONObject u = r.sessionUser();
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        JSONArray out = new JSONArray();
        for (Object o : poolOf(r, u.getString("yhid"), donated, r.cond.getBooleanValue("isRunLottery"))) {
            JSONObject p = Data.pick((JSONObject) o, "i_id", "i_fpdm", "i_fphm", "checkTime", "prize");
            if (donated) {
                JSONArray gifts = r.data.file("oldinvoice").getJSONArray("donations");
                JSONObject gift = gifts == null ? null : Data.find(gifts, "i_id", p.getString("i_id"));
                String code = gift != null ? gift.getString("c_code") : ((JSONObject) o).getString("c_code");
                p.put("c_name", Data.find(r.data.file("oldinvoice").getJSONArray("orgs"), "c_code", code).getString("c_name"));
            }
            out.add(p);
        }
        return r.ok(page(r, out));
    }

    /** NEWS_LIST(7) {page, rows, isPage} -> {rows, list: [n_id, n_title, n_create_time]}, newest first. */
    static Object news(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : list(r, "news")) out.add(Data.pick((JSONObject) o, "n_id", "n_title", "n_create_time"));
        out.sort((a, b) -> ((JSONObject) b).getString("n_create_time").compareTo(((JSONObject) a).getString("n_create_time")));
        return r.ok(page(r, out));
    }

    /** NEWS(8) raw n_id; INDEX_NEW(88): the newest. */
    static Object newsDetail(Req r) {
        JSONObject n = null;
        for (Object o : list(r, "news")) {
            JSONObject x = (JSONObject) o;
            if (r.key.equals("8") ? x.getString("n_id").equals(r.raw.trim()) : n == null || x.getString("n_create_time").compareTo(n.getString("n_create_time")) > 0) n = x;
        }
        return n == null ? r.fail(-3, "公告不存在") : r.ok(Data.pick(n, "n_id", "n_title", "n_content", "n_create_time"));
    }

    /** OPINION_LIST(68) {page, rows, isPage, u_id} -> {rows, list: [o_id, o_content, o_create_time]}, newest first. */
    static Object opinions(Req r) {
        String yhid = r.userId();
        if (yhid == null) return r.fail(-4, "登录超时,请重新登录");
        JSONArray out = new JSONArray();
        for (Object o : list(r, "opinions"))
            if (yhid.equals(((JSONObject) o).getString("u_id"))) out.add(Data.pick((JSONObject) o, "o_id", "o_content", "o_create_time"));
        out.sort((a, b) -> ((JSONObject) b).getString("o_create_time").compareTo(((JSONObject) a).getString("o_create_time")));
        return r.ok(page(r, out));
    }

    /** OPINION_DETAIL(69) raw o_id -> o_content, o_reply, o_create_time, o_status (PROCESSED | NUPROCESSED). */
    static Object opinionDetail(Req r) {
        JSONObject o = Data.find(list(r, "opinions"), "o_id", r.raw.trim());
        return o == null ? r.fail(-3, "反馈不存在") : r.ok(Data.pick(o, "o_content", "o_reply", "o_create_time", "o_status"));
    }

    /** SUG(20) {u_id, o_content}: a new opinion waiting for a reply. */
    static Object addOpinion(Req r) {
        String yhid = r.userId();
        if (yhid == null) return r.fail(-4, "登录超时,请重新登录");
        if (r.s("o_content").trim().isEmpty()) return r.fail(-3, "请求参数错误");
        list(r, "opinions").add(Data.obj("o_id", "O" + UUID.randomUUID().toString().substring(0, 8), "u_id", yhid, "o_content", r.s("o_content"),
                "o_reply", "", "o_create_time", Data.now(), "o_status", "NUPROCESSED"));
        return r.ok(new JSONObject());
    }
}
