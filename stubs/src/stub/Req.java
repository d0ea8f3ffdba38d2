// Stand-in for the app's servers (not the real service): one call to a tax or handle server, with its parameters and reply builders.
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Req {
    /** NEW = /mobile_app (AES), OLD = /dzswj_mobile_app (plain), HANDLE = /interface/index. */
    public enum Kind { NEW, OLD, HANDLE }

    /** A binary reply (fileDownload), sent as is. */
    public static final class Bin {
        final byte[] body;
        final String type;
        Bin(byte[] body, String type) { this.body = body; this.type = type; }
    }

    public final Kind kind;
    public final String key;        // interfaceKey, or the handle code in decimal
    public final JSONObject cond;   // condition / param as JSON (empty when absent or not an object)
    public final String raw;        // condition / param text as sent (decrypted), e.g. a bare id for handles
    public final Map<String, String> form;
    public final Data data;
    private final StubServer server;
    private final HttpExchange ex;

    Req(Kind kind, String key, JSONObject cond, String raw, Map<String, String> form, StubServer server, HttpExchange ex) {
        this.kind = kind; this.key = key; this.cond = cond; this.raw = raw; this.form = form;
        this.server = server; this.data = server.data(); this.ex = ex;
    }

    /** A condition field as text, "" if absent. */
    public String s(String field) {
        String v = cond.getString(field);
        return v == null ? "" : v;
    }

    public int i(String field, int def) {
        try { return Integer.parseInt(s(field).trim()); } catch (NumberFormatException e) { return def; }
    }

    /** The page asked for by pageIndex (1-based, default 1) and pageSize (default 10). */
    public JSONArray page(List<?> rows) {
        return Data.page(rows, i("pageIndex", 1), i("pageSize", 10));
    }

    /** Success: tax {code:0, msg, result}; handle {handleResp, state:1, info, data}. */
    public JSONObject ok(Object payload) {
        if (kind == Kind.HANDLE) return Data.obj("handleResp", handleResp(), "state", 1, "info", "成功", "data", payload);
        return Data.obj("code", 0, "msg", "成功", "result", payload == null ? new JSONArray() : payload);
    }

    public JSONObject fail(String msg) {
        return fail(kind == Kind.HANDLE ? 0 : 1, msg);
    }

    /** Failure with a tax code (0 is success, -77 = log in again) or a handle state (see InterFace.Result). */
    public JSONObject fail(int code, String msg) {
        if (kind == Kind.HANDLE) return Data.obj("handleResp", handleResp(), "state", code, "info", msg);
        return Data.obj("code", code, "msg", msg, "result", new JSONArray());
    }

    public Bin bin(byte[] body, String contentType) {
        return new Bin(body, contentType);
    }

    private int handleResp() {
        return Integer.parseInt(key) + 0x8000;
    }

    /** Handle server: the user of this cookie session, or null. */
    public JSONObject sessionUser() {
        String yhid = server.sessions.get(sid());
        return yhid == null ? null : data.user(yhid);
    }

    /** Handle server: starts a cookie session for user. */
    public void login(JSONObject user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        server.sessions.put(sid, user.getString("yhid"));
        ex.getResponseHeaders().add("Set-Cookie", "STUBSID=" + sid + "; Path=/");
    }

    public void logout() {
        server.sessions.remove(sid());
    }

    private String sid() {
        String c = ex.getRequestHeaders().getFirst("Cookie");
        if (c != null)
            for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("STUBSID")) return kv[1];
            }
        return "";
    }

    /** The yhid of the u_id sent (login name or yhid), or null. */
    public String userId() {
        JSONObject u = data.user(s("u_id"));
        return u == null ? null : u.getString("yhid");
    }
}
