// Stand-in for the invoice server (not the real service): invoice checks by scanned QR text (handle 82) and by typed fields (handle 83), from stubs/data/invoices.json; a logged-in member's check is recorded in the check history, the lottery pool and the member's check count.
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class InvoiceKeys {
    static void register(StubServer s) {
        s.handle(82, InvoiceKeys::byQrCode);
        s.handle(83, InvoiceKeys::byFields);
    }

    /** QUERY_INVOICE(82) raw QR text "01,04,fpdm,fphm,amount,date,check code,..." -> the invoice's fields. */
    static Object byQrCode(Req r) {
        List<String> parts = new ArrayList<>();
        for (String p : r.raw.split(",")) parts.add(p.trim());
        for (Object o : r.data.table("invoices")) {
            JSONObject inv = (JSONObject) o;
            if (parts.contains(inv.getString("i_fpdm")) && parts.contains(inv.getString("i_fphm"))) {
                record(r, inv);
                return r.ok(inv.clone());
            }
        }
        return unknown(r);
    }

    /** INPUT_QUERY_3(83) {type, i_fpdm, i_fphm, i_kjje, i_fkfmc} -> the invoice's fields; is_equation = amount and payer match the typed ones. */
    static Object byFields(Req r) {
        for (Object o : r.data.where("invoices", "i_fpdm", r.s("i_fpdm"))) {
            JSONObject inv = (JSONObject) o;
            if (!r.s("i_fphm").equals(inv.getString("i_fphm"))) continue;
            JSONObject out = inv.clone();
            out.put("is_equation", sameAmount(r.s("i_kjje"), inv.getString("i_kjje")) && r.s("i_fkfmc").equals(inv.getString("i_fkfmc")));
            record(r, inv);
            return r.ok(out);
        }
        return unknown(r);
    }

    /** The session member's first check of inv: a history row (5 points for a valid invoice, i_fpzt 1 or 5, else 0), a lottery-pool entry if valid, one more check counted. */
    private static void record(Req r, JSONObject inv) {
        JSONObject u = r.sessionUser();
        if (u == null) return;
        String yhid = u.getString("yhid");
        JSONArray history = r.data.file("oldinvoice").getJSONArray("history");
        for (Object o : history)
            if (yhid.equals(((JSONObject) o).getString("u_id")) && inv.getString("i_id").equals(((JSONObject) o).getString("i_id"))) return;
        int score = inv.getIntValue("i_fpzt") == 1 || inv.getIntValue("i_fpzt") == 5 ? 5 : 0;
        history.add(0, Data.obj("s_id", "S" + UUID.randomUUID().toString().substring(0, 8), "u_id", yhid, "i_id", inv.getString("i_id"),
                "s_score", score, "s_create_time", Data.now()));
        JSONObject center = r.data.file("center");
        if (score > 0) {
            center.getJSONArray("scores").add(Data.obj("u_id", yhid, "score", score, "s_type", "CHECK", "ago", 0));
            center.getJSONArray("pool").add(Data.obj("i_id", inv.getString("i_id"), "u_id", yhid, "i_fpdm", inv.getString("i_fpdm"), "i_fphm", inv.getString("i_fphm"), "checkTime", LocalDate.now().toString()));
        }
        JSONObject m = CenterKeys.member(r, yhid);
        m.put("g_query_count", m.getIntValue("g_query_count") + 1);
    }

    private static boolean sameAmount(String a, String b) {
        try {
            return new BigDecimal(a.trim()).compareTo(new BigDecimal(b.trim())) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Object unknown(Req r) {
        return r.fail(0, "未查询到该发票信息，请核对发票代码和号码");
    }
}
