// Stand-in for the app's servers (not the real service): individual income tax certificates (VITCOZRRMXCX, VITCOZRRPZSQ, VITCOZRRPZXZ), from stubs/data/prove.json; the tax offices come from OfficeKeys.
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class ProveKeys {
    static void register(StubServer s) {
        s.tax("VITCOZRRMXCX", ProveKeys::rows);
        s.tax("VITCOZRRPZSQ", ProveKeys::apply);
        s.tax("VITCOZRRPZXZ", ProveKeys::download);
    }

    /** {djxh, sfzjlx, sfzjhm, xm, skssqq, skssqz, kjjgfwdm, kjjgfwmc, lyxt, swjgdm} -> the tax paid in that period to offices within kjjgfwdm. */
    static Object rows(Req r) {
        return r.ok(paid(r.data, r.cond));
    }

    /** Same condition + wszsqbh: records the application; its certificate can be downloaded at once. */
    static Object apply(Req r) {
        if (r.s("wszsqbh").isEmpty()) return r.fail("缺少申请编号");
        if (paid(r.data, r.cond).isEmpty()) return r.fail("未查到匹配的纳税明细");
        applications(r.data).add(r.cond);
        return r.ok(new JSONArray()).fluentPut("msg", "完税证明申请成功，请稍候下载");
    }

    /** file/fileDownload {wszsqbh, lyxt}: the certificate as a PDF; an unknown number gets a JSON reply (still being made). */
    static Object download(Req r) {
        for (Object o : applications(r.data)) {
            JSONObject a = (JSONObject) o;
            if (r.s("wszsqbh").equals(a.getString("wszsqbh"))) return r.bin(pdf(a, paid(r.data, a)), "application/octet-stream");
        }
        return r.fail("完税证明制作中");
    }

    static JSONArray applications(Data d) {
        JSONObject f = d.file("prove");
        if (f.getJSONArray("applications") == null) f.put("applications", new JSONArray());
        return f.getJSONArray("applications");
    }

    static JSONArray paid(Data d, JSONObject c) {
        JSONArray out = new JSONArray();
        String from = str(c, "skssqq"), to = str(c, "skssqz");
        for (Object o : d.where("prove", "djxh", str(c, "djxh"))) {
            JSONObject row = (JSONObject) o;
            if (from.isEmpty() || to.isEmpty()) continue;
            if (Data.millis(row.getString("sksssq")) < Data.millis(from) || Data.millis(row.getString("skssqz")) > Data.millis(to)) continue;
            if (within(d, row.getString("swjgDm"), str(c, "kjjgfwdm"))) out.add(row);
        }
        return out;
    }

    /** The office or one of its parents is top. */
    static boolean within(Data d, String office, String top) {
        for (int i = 0; office != null && !office.isEmpty() && i < 10; i++) {
            if (office.equals(top)) return true;
            JSONObject f = d.find("offices", "swjgDm", office);
            office = f == null ? null : f.getString("sjswjgDm");
        }
        return false;
    }

    private static String str(JSONObject c, String k) {
        String v = c.getString(k);
        return v == null ? "" : v;
    }

    /** A one-page PDF (Helvetica, so only the ASCII fields) listing the rows and their total. */
    static byte[] pdf(JSONObject a, JSONArray rows) {
        List<String> lines = new ArrayList<>();
        lines.add("Individual Income Tax Payment Certificate");
        lines.add("No. " + str(a, "wszsqbh"));
        lines.add("ID " + str(a, "sfzjhm") + "  Office " + str(a, "kjjgfwdm"));
        lines.add("Period " + str(a, "skssqq") + " - " + str(a, "skssqz"));
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            lines.add(row.getString("sksssq") + " - " + row.getString("skssqz") + "  " + row.getString("sjje") + "  paid " + row.getString("rkrq"));
            total = total.add(new BigDecimal(row.getString("sjje")));
        }
        lines.add("Total " + total.toPlainString());
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objs[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objs.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
