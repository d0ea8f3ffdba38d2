// Stand-in for the app's servers (not the real service): the data files (stubs/data/*.json) held in memory, with small lookup helpers.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Data {
    private final Map<String, JSONObject> files = new HashMap<>();

    /** Reads every NAME.json of dir as file(NAME); writes later change only this copy. */
    static Data load(File dir) throws IOException {
        Data d = new Data();
        File[] list = dir.listFiles((x, n) -> n.endsWith(".json"));
        if (list == null) throw new IOException("no data directory " + dir.getAbsolutePath());
        for (File f : list)
            d.files.put(f.getName().replace(".json", ""), JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        return d;
    }

    /** The whole NAME.json object (empty and kept if the file is missing). */
    public JSONObject file(String name) {
        return files.computeIfAbsent(name, n -> new JSONObject());
    }

    /** The list NAME in NAME.json, e.g. table("users") = users.json {"users":[...]}. */
    public JSONArray table(String name) {
        JSONObject f = file(name);
        if (f.getJSONArray(name) == null) f.put(name, new JSONArray());
        return f.getJSONArray(name);
    }

    public JSONObject find(String table, String field, String value) {
        return find(table(table), field, value);
    }

    /** The first row whose field is value, or null. */
    public static JSONObject find(JSONArray rows, String field, String value) {
        for (Object o : rows)
            if (value != null && value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        return null;
    }

    public JSONArray where(String table, String field, String value) {
        JSONArray out = new JSONArray();
        for (Object o : table(table))
            if (value != null && value.equals(((JSONObject) o).getString(field))) out.add(o);
        return out;
    }

    /** A user by yhid, yhzcm (login name) or mobile; the same users serve the tax and handle servers. */
    public JSONObject user(String id) {
        for (String f : new String[]{"yhid", "yhzcm", "mobile"}) {
            JSONObject u = find("users", f, id);
            if (u != null) return u;
        }
        return null;
    }

    public JSONObject taxpayer(String djxh) {
        return find("taxpayers", "djxh", djxh);
    }

    /** Page pageIndex (1-based) of pageSize rows. */
    public static JSONArray page(List<?> rows, int pageIndex, int pageSize) {
        JSONArray out = new JSONArray();
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) out.add(rows.get(i));
        return out;
    }

    public static JSONObject pick(JSONObject src, String... fields) {
        JSONObject out = new JSONObject();
        for (String f : fields) if (src.containsKey(f)) out.put(f, src.get(f));
        return out;
    }

    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.put(String.valueOf(kv[i]), kv[i + 1]);
        return o;
    }

    public static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        for (Object o : items) a.add(o);
        return a;
    }

    /** The time now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" as epoch ms (local time zone). */
    public static long millis(String date) {
        try {
            return new SimpleDateFormat(date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(date).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException("bad date " + date);
        }
    }

    /** Stored passwords are plain text or SHA-256 hex (what the handle server's REG sends); given may be either. */
    public static boolean pwdOk(String stored, String given) {
        if (stored == null || given == null) return false;
        return stored.equals(given) || sha256(given).equalsIgnoreCase(stored) || given.equalsIgnoreCase(sha256(stored));
    }

    public static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
