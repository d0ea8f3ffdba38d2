// Stand-in for the handle server (not the real service): the old version's donation, check history and v-cards (handles 84, 85, 18, 19, 34, 25, 33, 35), from stubs/data/oldinvoice.json.
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.UUID;

final class OldInvoiceKeys {
    static void register(StubServer s) {
        s.handle(84, OldInvoiceKeys::orgs);
        s.handle(85, OldInvoiceKeys::donate);
        s.handle(18, OldInvoiceKeys::history);
        s.handle(19, OldInvoiceKeys::historyInvoice);
        s.handle(34, OldInvoiceKeys::vcards);
        s.handle(25, OldInvoiceKeys::createVcard);
        s.handle(33, OldInvoiceKeys::deleteVcard);
        s.handle(35, OldInvoiceKeys::showVcard);
    }

    private static JSONArray list(Req r, String name) {
        return r.data.file("oldinvoice").getJSONArray(name);
    }

    /** COMMONWEAL_ORG(84) {page, rows, isPage} -> [{c_code, c_logo, c_name}]. */
    static Object orgs(Req r) {
        return r.ok(list(r, "orgs"));
    }

    /** DONATE(85) {i_id, c_code}: the invoice goes to the organisation, once. */
    static Object donate(Req r) {
        JSONObject inv = r.data.find("invoices", "i_id", r.s("i_id"));
        JSONObject org = Data.find(list(r, "orgs"), "c_code", r.s("c_code"));
        if (inv == null) return r.fail(-10, "发票不存在");
        if (org == null) return r.fail(-3, "请选择要捐赠的公益组织");
        if (Data.find(list(r, "donations"), "i_id", r.s("i_id")) != null) return r.fail(-5, "该发票已捐赠");
        list(r, "donations").add(Data.obj("i_id", r.s("i_id"), "c_code", r.s("c_code"), "i_fpdm", inv.getString("i_fpdm"), "i_fphm", inv.getString("i_fphm"), "c_name", org.getString("c_name")));
        return r.ok(new JSONObject());
    }

    /** QUERY_HIS_LIST(18) {u_id, page (1-based), rows, isPage} -> {rows: total, score: total score, list: [{s_id, i_fphm, i_fpzt, s_score, s_create_time}]}. */
    static Object history(Req r) {
        String yhid = r.userId();
        if (yhid == null) return r.fail(-4, "登录超时,请重新登录");
        JSONArray mine = new JSONArray();
        int score = 0;
        for (Object o : list(r, "history")) {
            JSONObject h = (JSONObject) o;
            if (!yhid.equals(h.getString("u_id"))) continue;
            JSONObject inv = r.data.find("invoices", "i_id", h.getString("i_id"));
            JSONObject row = Data.pick(h, "s_id", "s_score", "s_create_time");
            row.putAll(Data.pick(inv, "i_fphm", "i_fpzt"));
            mine.add(row);
            score += h.getIntValue("s_score");
        }
        JSONArray page = r.cond.getBooleanValue("isPage") ? Data.page(mine, r.i("page", 1), r.i("rows", 20)) : mine;
        return r.ok(Data.obj("rows", mine.size(), "score", score, "list", page));
    }

    /** QUERY_HIS(19) raw s_id of a history row (or an i_id) -> that invoice's fields. */
    static Object historyInvoice(Req r) {
        JSONObject h = Data.find(list(r, "history"), "s_id", r.raw.trim());
        JSONObject inv = r.data.find("invoices", "i_id", h == null ? r.raw.trim() : h.getString("i_id"));
        if (inv == null) return r.fail(-10, "发票不存在");
        return r.ok(Data.pick(inv, "i_id", "i_fpdm", "i_fphm", "i_kpfmc", "i_fkfmc", "i_kjje", "i_kprq", "i_cyrq", "i_fpzt", "i_sccy"));
    }

    /** VCARD_QUERY(34) {u_id, page, rows, isPage} -> {rows, list: [{v_id, v_name}]}. */
    static Object vcards(Req r) {
        String yhid = r.userId();
        if (yhid == null) return r.fail(-4, "登录超时,请重新登录");
        JSONArray out = new JSONArray();
        for (Object o : list(r, "vcards"))
            if (yhid.equals(((JSONObject) o).getString("u_id"))) out.add(Data.pick((JSONObject) o, "v_id", "v_name"));
        return r.ok(Data.obj("rows", out.size(), "list", out));
    }

    /** VCARD_CREATE(25) {u_id, v_name, v_type, v_code}. */
    static Object createVcard(Req r) {
        String yhid = r.userId();
        if (yhid == null) return r.fail(-4, "登录超时,请重新登录");
        if (r.s("v_name").isEmpty() || r.s("v_code").isEmpty()) return r.fail(-3, "请求参数错误");
        String id = "V" + UUID.randomUUID().toString().substring(0, 8);
        list(r, "vcards").add(Data.obj("v_id", id, "u_id", yhid, "v_name", r.s("v_name"), "v_type", r.i("v_type", 0), "v_code", r.s("v_code")));
        return r.ok(Data.obj("v_id", id));
    }

    /** VCARD_DELETE(33) raw v_id. */
    static Object deleteVcard(Req r) {
        JSONObject v = Data.find(list(r, "vcards"), "v_id", r.raw.trim());
        if (v == null) return r.fail(-3, "名片不存在");
        list(r, "vcards").remove(v);
        return r.ok(new JSONObject());
    }

    /** VCARD_SHOW(35) raw v_id -> {v_id, v_name, v_type, v_code}. */
    static Object showVcard(Req r) {
        JSONObject v = Data.find(list(r, "vcards"), "v_id", r.raw.trim());
        return v == null ? r.fail(-3, "名片不存在") : r.ok(Data.pick(v, "v_id", "v_name", "v_type", "v_code"));
    }
}
