// Stand-in for the app's servers (not the real service): tax offices, their service halls, queues and pictures (SWJGANDGLGJDATA, QUERYJWDSWJG, QUERYYBSANDDBS, QUERYZHXX, QUERYDTTP, QUERYSWJGDATABYYHID, QUERYXJSWJGJWDDATA, SWJGMCMHPP).
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.ImageIO;

final class OfficeKeys {
    /** Offices within this distance of the device count as nearby. */
    static final double NEARBY_KM = 10;
    private static final String[] FIELDS = {"swjgDm", "swjgmc", "swjgjc", "swjgdz", "swjglxdh", "jgjd", "jgwd", "bsfwtbz", "znbsfwtbz"};

    static void register(StubServer s) {
        s.tax("SWJGANDGLGJDATA", OfficeKeys::bureaus);
        s.tax("QUERYJWDSWJG", OfficeKeys::nearby);
        s.tax("QUERYYBSANDDBS", OfficeKeys::queue);
        s.tax("QUERYZHXX", OfficeKeys::queueTable);
        s.tax("QUERYDTTP", OfficeKeys::picture);
        s.tax("QUERYSWJGDATABYYHID", OfficeKeys::ofUser);
        s.tax("QUERYXJSWJGJWDDATA", OfficeKeys::under);
        s.tax("SWJGMCMHPP", OfficeKeys::byName);
    }

    /** {djxh} -> [{swjgDm, swjgjc}] of the top offices (no parent). */
    static Object bureaus(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : r.data.where("offices", "sjswjgDm", "")) out.add(Data.pick((JSONObject) o, "swjgDm", "swjgjc", "znbsfwtbz"));
        return r.ok(out);
    }

    /** {jd, wd} -> the offices within NEARBY_KM, nearest first. */
    static Object nearby(Req r) {
        double lng, lat;
        try {
            lng = Double.parseDouble(r.s("jd"));
            lat = Double.parseDouble(r.s("wd"));
        } catch (NumberFormatException e) {
            return r.fail("缺少经纬度");
        }
        JSONArray out = new JSONArray();
        for (Object o : r.data.table("offices")) {
            JSONObject f = (JSONObject) o;
            if (km(lat, lng, f.getDoubleValue("jgwd"), f.getDoubleValue("jgjd")) <= NEARBY_KM) out.add(location(f));
        }
        out.sort((a, b) -> Double.compare(km(lat, lng, ((JSONObject) a).getDoubleValue("jgwd"), ((JSONObject) a).getDoubleValue("jgjd")),
                km(lat, lng, ((JSONObject) b).getDoubleValue("jgwd"), ((JSONObject) b).getDoubleValue("jgjd"))));
        return r.ok(out);
    }

    /** {swjgDm} -> [{dhs, bls, swordrownum}] of a hall's queue, [] for an office without one. */
    static Object queue(Req r) {
        JSONObject f = r.data.find("offices", "swjgDm", r.s("swjgDm"));
        if (f == null) return r.fail("未找到税务机关");
        return r.ok(f.containsKey("queue") ? Data.arr(f.getJSONObject("queue")) : new JSONArray());
    }

    /** {swjgDm} -> the queue table rows {swjgjc, ywflmc, dhsj, blsj, dqdhs, kfcks}. */
    static Object queueTable(Req r) {
        JSONObject f = r.data.find("offices", "swjgDm", r.s("swjgDm"));
        if (f == null) return r.fail("未找到税务机关");
        JSONArray out = new JSONArray();
        JSONArray rows = f.getJSONArray("business");
        if (rows != null) for (Object o : rows) out.add(((JSONObject) o).clone().fluentPut("swjgjc", f.getString("swjgjc")));
        return r.ok(out);
    }

    /** {swjgDm} -> a small PNG picture of the office. */
    static Object picture(Req r) throws Exception {
        JSONObject f = r.data.find("offices", "swjgDm", r.s("swjgDm"));
        if (f == null) return r.fail("未找到税务机关");
        BufferedImage img = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 6; y++) img.setRGB(x, y, f.getString("swjgDm").hashCode() | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return r.bin(out.toByteArray(), "image/png");
    }

    /** {yhid} -> the competent office of the user's taxpayer, with its nsrmc. */
    static Object ofUser(Req r) {
        JSONObject u = r.data.user(r.s("yhid"));
        if (u == null) return r.fail("未找到用户");
        JSONObject t = r.data.taxpayer(u.getString("djxh"));
        JSONObject f = t == null ? null : r.data.find("offices", "swjgDm", t.getString("zgswjDm"));
        return r.ok(f == null ? new JSONArray() : Data.arr(location(f).fluentPut("nsrmc", t.getString("nsrmc"))));
    }

    /** {swjgDm} -> the offices under it. */
    static Object under(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : r.data.where("offices", "sjswjgDm", r.s("swjgDm"))) out.add(location((JSONObject) o));
        return r.ok(out);
    }

    /** {swjgmc} -> the offices whose name contains it. */
    static Object byName(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : r.data.table("offices"))
            if (((JSONObject) o).getString("swjgmc").contains(r.s("swjgmc").trim())) out.add(location((JSONObject) o));
        return r.ok(out);
    }

    private static JSONObject location(JSONObject office) {
        return Data.pick(office, FIELDS);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
