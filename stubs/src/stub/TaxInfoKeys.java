// Stand-in for the app's servers (not the real service): a taxpayer's tax information, one record (NSRXXORZRRXX, TFYXX, CWZDBAXX) or paged lists in a date range (the list keys of taxinfo.json).
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class TaxInfoKeys {

    static void register(StubServer s) {
        JSONObject f = s.data().file("taxinfo");
        for (String key : f.getJSONObject("details").keySet()) s.tax(key, TaxInfoKeys::details);
        for (String key : f.getJSONObject("lists").keySet()) s.tax(key, TaxInfoKeys::list);
    }

    /** {djxh, yhid, pageIndex, pageSize, ...} -> [record] of that taxpayer; a failure 暂无数据 if it has none. */
    static Object details(Req r) {
        if (r.data.taxpayer(r.s("djxh")) == null) return r.fail("未找到纳税人");
        JSONArray out = r.page(rows(r.data.file("taxinfo").getJSONObject("details").getJSONArray(r.key), r.s("djxh")));
        return out.isEmpty() ? r.fail("暂无数据") : r.ok(out);
    }

    /** {djxh, pageIndex, pageSize, skssqq, skssqz} -> the page of rows whose period [from, to] meets the range (an empty bound is open). */
    static Object list(Req r) {
        if (r.data.taxpayer(r.s("djxh")) == null) return r.fail("未找到纳税人");
        JSONObject l = r.data.file("taxinfo").getJSONObject("lists").getJSONObject(r.key);
        String q = r.s("skssqq"), z = r.s("skssqz");
        JSONArray out = new JSONArray();
        for (Object o : rows(l.getJSONArray("rows"), r.s("djxh"))) {
            JSONObject row = (JSONObject) o;
            if (!q.isEmpty() && row.getString(l.getString("to")).compareTo(q) < 0) continue;
            if (!z.isEmpty() && row.getString(l.getString("from")).compareTo(z) > 0) continue;
            out.add(row);
        }
        return r.ok(r.page(out));
    }

    private static JSONArray rows(JSONArray all, String djxh) {
        JSONArray out = new JSONArray();
        for (Object o : all) {
            if (!djxh.equals(((JSONObject) o).getString("djxh"))) continue;
            JSONObject row = ((JSONObject) o).clone();
            row.remove("djxh");
            out.add(row);
        }
        return out;
    }
}
