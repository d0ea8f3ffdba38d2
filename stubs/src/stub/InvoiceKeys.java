// Stand-in for the invoice server (not the real service): invoice checks by scanned QR text (handle 82) and by typed fields (handle 83), from stubs/data/invoices.json.
package stub;

import com.alibaba.fastjson.JSONObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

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
            if (parts.contains(inv.getString("i_fpdm")) && parts.contains(inv.getString("i_fphm"))) return r.ok(inv.clone());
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
            return r.ok(out);
        }
        return unknown(r);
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
