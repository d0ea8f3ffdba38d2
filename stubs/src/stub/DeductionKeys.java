// Stand-in for the app's servers (not the real service): unpaid taxes and fees, payment and deduction records (KSKINIT, KFKINIT, SSKKFPKSK, SSKKFPKFK, YLKKKFPKSK, YLKKKFPKFK, CXKKXX).
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class DeductionKeys {
    static void register(StubServer s) {
        s.tax("KSKINIT", r -> unpaid(r, r.cond.getJSONObject("csMap"), "taxes"));
        s.tax("KFKINIT", r -> unpaid(r, r.cond.getJSONObject("csMap").getJSONObject("csMap"), "fees"));
        s.tax("SSKKFPKSK", r -> pay(r, "taxes", true));
        s.tax("SSKKFPKFK", r -> pay(r, "fees", true));
        s.tax("YLKKKFPKSK", r -> pay(r, "taxes", false));
        s.tax("YLKKKFPKFK", r -> pay(r, "fees", false));
        s.tax("CXKKXX", DeductionKeys::records);
    }

    static JSONObject taxpayer(Req r, String djxh) {
        return r.data.find("deduction", "djxh", djxh);
    }

    /** {csMap{djxh, kpfw}} or {csMap{csMap{djxh, ssqq, ssqz}}} -> the caption lists, unpaid items (fees: skssqq in ssqq..ssqz), bank account, nsrxx. */
    static Object unpaid(Req r, JSONObject cs, String list) {
        JSONObject t = taxpayer(r, cs.getString("djxh"));
        if (t == null) return r.fail("纳税人不存在");
        JSONArray grid = new JSONArray();
        for (Object o : t.getJSONArray(list)) {
            String q = ((JSONObject) o).getString("skssqq");
            if (cs.containsKey("ssqq") && (q.compareTo(cs.getString("ssqq")) < 0 || q.compareTo(cs.getString("ssqz")) > 0)) continue;
            grid.add(o);
        }
        JSONObject out = Data.pick(t, "djxh", "nsrmc", "nsrsbh", "zspmList", "zsxmList", "sksxList", "zskpForm");
        out.put("dzssfxxGrid", grid);
        out.put("nsrxx", Data.pick(t, "djxh", "nsrmc", "nsrsbh"));
        return r.ok(out);
    }

    /** {csMap{dzssfxxGrid, zskpForm, nsrxxMap{djxh}?}}: real-time needs the bound account; records one ticket, takes the paid amounts off the items. */
    static Object pay(Req r, String list, boolean realTime) {
        JSONObject cs = r.cond.getJSONObject("csMap");
        JSONArray grid = cs.getJSONArray("dzssfxxGrid");
        if (grid == null || grid.isEmpty()) return r.fail("请选择缴款项目");
        JSONObject nsrxx = cs.getJSONObject("nsrxxMap");
        JSONObject t = taxpayer(r, nsrxx != null ? nsrxx.getString("djxh") : grid.getJSONObject(0).getString("djxh"));
        if (t == null) return r.fail("纳税人不存在");
        String yhzh = cs.getJSONObject("zskpForm").getString("yhzh");
        if (realTime && (yhzh == null || yhzh.isEmpty())) return r.fail("未绑定三方协议账户");
        JSONArray items = t.getJSONArray(list);
        for (Object o : grid)
            if (find(items, ((JSONObject) o).getString("zsuuid")) == null) return r.fail("税费已缴纳或不存在");
        Date now = new Date();
        String ticket = "3" + new SimpleDateFormat("yyMMddHHmmssSSS").format(now) + t.getJSONArray("records").size();
        for (Object o : grid) {
            JSONObject item = find(items, ((JSONObject) o).getString("zsuuid"));
            BigDecimal paid = num(item, "kpsfJeExt"), znj = num(item, "znjLrExt");
            BigDecimal se = num(item, "se").subtract(paid), znor = num(item, "znorJfkorLxExt").subtract(znj);
            if (se.signum() <= 0 && znor.signum() <= 0) {
                items.remove(item);
            } else {
                item.put("se", se.toPlainString());
                item.put("kpsfJeExt", se.toPlainString());
                item.put("znorJfkorLxExt", znor.toPlainString());
                item.put("znjLrExt", znor.toPlainString());
            }
            JSONObject rec = Data.pick(item, "skssqq", "skssqz", "zsxmDm", "zspmDm");
            rec.putAll(Data.obj("dzsphm", ticket, "jklx", list.equals("taxes") ? "0" : "1", "kkzt", "1", "kkztmc", "扣款成功",
                    "sjje", paid.add(znj).toPlainString(), "yhzh", realTime ? yhzh : "银联", "wtrq", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
            t.getJSONArray("records").add(0, rec);
        }
        return r.ok(new JSONArray()).fluentPut("msg", "扣款成功");
    }

    /** {djxh, kkxxcxForm{jklx, jyrqq, jyrqz, cxlx}} -> {KkxxList} by wtrq in jyrqq..jyrqz, jklx (0 taxes/1 fees), cxlx (1 success/2 failure; else all). */
    static Object records(Req r) {
        JSONObject t = taxpayer(r, r.s("djxh"));
        if (t == null) return r.fail("纳税人不存在");
        JSONObject f = r.cond.getJSONObject("kkxxcxForm");
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        JSONArray out = new JSONArray();
        for (Object o : t.getJSONArray("records")) {
            JSONObject rec = ((JSONObject) o).clone();
            for (String k : new String[]{"skssqq", "skssqz", "wtrq"}) rec.put(k, rec.getString(k).replace("YYYY", year));
            String day = rec.getString("wtrq").substring(0, 10);
            if (day.compareTo(f.getString("jyrqq")) < 0 || day.compareTo(f.getString("jyrqz")) > 0) continue;
            if (!f.getString("jklx").isEmpty() && !f.getString("jklx").equals(rec.getString("jklx"))) continue;
            if ((f.getString("cxlx").equals("1") || f.getString("cxlx").equals("2")) && !f.getString("cxlx").equals(rec.getString("kkzt"))) continue;
            out.add(rec);
        }
        return r.ok(Data.obj("KkxxList", out));
    }

    static JSONObject find(JSONArray items, String zsuuid) {
        for (Object o : items)
            if (((JSONObject) o).getString("zsuuid").equals(zsuuid)) return (JSONObject) o;
        return null;
    }

    static BigDecimal num(JSONObject o, String k) {
        return new BigDecimal(o.getString(k));
    }
}
