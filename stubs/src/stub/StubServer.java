// Stand-in for the app's servers (not the real service): one local HTTP port serving the new and old tax servers, the handle server and the version server by path.
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {
    /** Answers one interfaceKey or handle code: returns r.ok(..)/r.fail(..) or r.bin(..). */
    public interface Handler {
        Object call(Req r) throws Exception;
    }

    final Map<String, Handler> taxKeys = new HashMap<>();
    final Map<Integer, Handler> handles = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>(); // handle server cookie -> yhid
    private Data data;
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        data = Data.load(new File(System.getProperty("stub.data", "stubs/data")));
        register();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The areas' handlers; reset() registers them again, so a test's own reply lasts for that test. */
    private void register() {
        AccountKeys.register(this);
        TaxInfoKeys.register(this);
        DeductionKeys.register(this);
        OfficeKeys.register(this);
        ProveKeys.register(this);
        InvoiceKeys.register(this);
        OldInvoiceKeys.register(this);
        MemberKeys.register(this);
        CenterKeys.register(this);
        // add new areas here: XxxKeys.register(this);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Serves an interfaceKey on both tax servers (/mobile_app and /dzswj_mobile_app). */
    public void tax(String interfaceKey, Handler h) {
        taxKeys.put(interfaceKey, h);
    }

    /** Serves a handle code (InterFace.Handle.ecode) on /interface/index. */
    public void handle(int code, Handler h) {
        handles.put(code, h);
    }

    public Data data() { return data; }

    /** Reloads the data files and the handlers, dropping what was written or replaced since (tests start each case from the files). */
    public void reset() {
        try {
            data = Data.load(new File(System.getProperty("stub.data", "stubs/data")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        register();
    }

    public int port() { return http.getAddress().getPort(); }

    public String base() { return "http://127.0.0.1:" + port(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println(s.base());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = form(ex);
            switch (path) {
                case "/mobile_app/interface/nsr/query":
                case "/mobile_app/file/fileDownload":
                    tax(ex, Req.Kind.NEW, form); break;
                case "/dzswj_mobile_app/interface/nsr/query":
                    tax(ex, Req.Kind.OLD, form); break;
                case "/interface/index":
                    handle(ex, form); break;
                case "/appUpdateService/interface/version":
                case "/dzswjAppUpdateSer/interface/version":
                    version(ex, form); break;
                default:
                    if (path.startsWith("/apk/")) apk(ex, path.substring(5));
                    else send(ex, 404, "text/plain; charset=UTF-8", ("no stub for " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void tax(HttpExchange ex, Req.Kind kind, Map<String, String> form) throws IOException {
        String key = form.getOrDefault("interfaceKey", "");
        String c = form.getOrDefault("condition", "");
        String text = kind == Req.Kind.NEW && !c.isEmpty() ? Aes.dec(c) : c;
        Req r = new Req(kind, key, object(text), text, form, this, ex);
        System.out.println("[stub] " + kind + " " + key + " " + text);
        Handler h = taxKeys.get(key);
        Object out = h == null ? r.fail("未知接口: " + key) : call(h, r);
        if (out instanceof Req.Bin) {
            send(ex, 200, ((Req.Bin) out).type, ((Req.Bin) out).body);
        } else {
            String json = JSON.toJSONString(out);
            if (kind == Req.Kind.NEW) send(ex, 200, "text/plain; charset=UTF-8", Aes.enc(json).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex, Map<String, String> form) throws IOException {
        int code = Integer.parseInt(form.getOrDefault("handle", "0").trim());
        String param = form.getOrDefault("param", "");
        Req r = new Req(Req.Kind.HANDLE, String.valueOf(code), object(param), param, form, this, ex);
        System.out.println("[stub] HANDLE " + code + " " + param);
        Handler h = handles.get(code);
        Object out = h == null ? r.fail(-20, "建设中") : call(h, r);
        send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
    }

    private static Object call(Handler h, Req r) {
        try {
            return h.call(r);
        } catch (Exception e) {
            e.printStackTrace();
            return r.fail(String.valueOf(e));
        }
    }

    private void version(HttpExchange ex, Map<String, String> form) throws IOException {
        JSONObject v = data.file("versions").getJSONObject(form.getOrDefault("appId", "NSR"));
        if (v == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "unknown appId".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        JSONObject out = v.clone();
        out.put("url", (host == null ? base() : "http://" + host) + "/apk/" + v.getString("name"));
        send(ex, 200, "application/json; charset=UTF-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    /** Any apk name: 64 KiB of generated bytes. */
    private void apk(HttpExchange ex, String name) throws IOException {
        byte[] line = ("stand-in apk " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[64 * 1024];
        for (int i = 0; i < body.length; i++) body[i] = line[i % line.length];
        send(ex, 200, "application/vnd.android.package-archive", body);
    }

    private static JSONObject object(String text) {
        return text.trim().startsWith("{") ? JSON.parseObject(text) : new JSONObject();
    }

    /** Query string plus a form-urlencoded body. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), m);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded"))
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), m);
        return m;
    }

    private static void parse(String s, Map<String, String> m) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
