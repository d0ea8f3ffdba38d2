// Stand-in for the app's servers (not the real service): login, codes, password, identity switch and notices (YHRZFS, DTYZM, YHANDPWD, YHDLMMXG, NSRQH, HXNSRANDZRR, ZRRORDWNSRTZGG; handles LOGIN, LOGOUT).
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

final class AccountKeys {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.tax("YHRZFS", AccountKeys::authType);
        s.tax("DTYZM", AccountKeys::sendCode);
        s.tax("YHANDPWD", AccountKeys::login);
        s.tax("YHDLMMXG", AccountKeys::changePwd);
        s.tax("NSRQH", AccountKeys::actsFor);
        s.tax("HXNSRANDZRR", AccountKeys::switchTo);
        s.tax("ZRRORDWNSRTZGG", AccountKeys::notices);
        s.handle(1, AccountKeys::handleLogin);
        s.handle(2, AccountKeys::handleLogout);
    }

    /** {yhzcm} -> [{rzfs}]: 1 = password + SMS code, 2 = password, 3 = password or code. */
    static Object authType(Req r) {
        JSONObject u = r.data.user(r.s("yhzcm"));
        return u == null ? r.fail("用户不存在") : r.ok(Data.arr(Data.obj("rzfs", u.getIntValue("rzfs"))));
    }

    /** {yhzcm, yhxl, fsfs} -> issues a 6-digit code, kept as the user's "yzm" until used. */
    static Object sendCode(Req r) {
        JSONObject u = r.data.user(r.s("yhzcm"));
        if (u == null) return r.fail("用户不存在");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        u.put("yzm", code);
        System.out.println("[stub] DTYZM code for " + u.getString("yhzcm") + ": " + code);
        String m = u.getString("mobile");
        return r.ok(new JSONArray()).fluentPut("msg", "验证码已发送至" + m.substring(0, 3) + "****" + m.substring(m.length() - 4));
    }

    /** {yhzcm, yhkl (NEW: Base64 of the password, OLD: plain), yhxl, cztype, yzm?} -> yhid, yhzcm, [UserData]. */
    static Object login(Req r) {
        JSONObject u = r.data.user(r.s("yhzcm"));
        String pwd = r.kind == Req.Kind.NEW ? new String(Base64.getMimeDecoder().decode(r.s("yhkl")), StandardCharsets.UTF_8) : r.s("yhkl");
        boolean pwdOk = u != null && Data.pwdOk(u.getString("pwd"), pwd);
        boolean codeOk = u != null && !r.s("yzm").isEmpty() && r.s("yzm").equals(u.getString("yzm"));
        int rzfs = u == null ? 2 : u.getIntValue("rzfs");
        if (!(rzfs == 1 ? pwdOk && codeOk : rzfs == 3 ? pwdOk || codeOk : pwdOk))
            return r.fail(rzfs == 1 && pwdOk ? "验证码错误" : "用户名或密码错误");
        if (!r.s("yhxl").isEmpty() && !r.s("yhxl").equals(u.getString("yhxl")))
            return r.fail("用户类型不符");
        if (codeOk) u.remove("yzm");
        return r.ok(Data.arr(userData(u, r.data.taxpayer(u.getString("djxh")))))
                .fluentPut("msg", "登录成功").fluentPut("yhid", u.getString("yhid")).fluentPut("yhzcm", u.getString("yhzcm"));
    }

    /** {yhid, oldpwd, newpwd} (plain in both versions). */
    static Object changePwd(Req r) {
        JSONObject u = r.data.user(r.s("yhid"));
        if (u == null) return r.fail("用户不存在");
        if (!Data.pwdOk(u.getString("pwd"), r.s("oldpwd"))) return r.fail("原密码错误");
        if (r.s("newpwd").isEmpty()) return r.fail("新密码不能为空");
        u.put("pwd", r.s("newpwd"));
        return r.ok(new JSONArray()).fluentPut("msg", "密码修改成功");
    }

    /** {yhid} -> [{lx: dw|gr|xm|kxjy|byh, djxh, nsrmc, nsrsbh, xmmc, xmbh}] the taxpayers the user may act for. */
    static Object actsFor(Req r) {
        JSONObject u = r.data.user(r.s("yhid"));
        if (u == null) return r.fail("用户不存在");
        JSONArray out = new JSONArray();
        for (Object djxh : u.getJSONArray("nsr")) {
            JSONObject t = r.data.taxpayer(String.valueOf(djxh));
            if (t != null) out.add(Data.pick(t, "lx", "djxh", "nsrmc", "nsrsbh", "xmmc", "xmbh"));
        }
        return r.ok(out);
    }

    /** {djxh} -> [UserData] of that taxpayer. */
    static Object switchTo(Req r) {
        JSONObject t = r.data.taxpayer(r.s("djxh"));
        return t == null ? r.fail("未找到纳税人") : r.ok(Data.arr(userData(null, t)));
    }

    /** {djxh, pageIndex, pageSize, cjsjq, cjsjz} -> that taxpayer's notices, newest first, cjsj as {time: ms}. */
    static Object notices(Req r) {
        JSONArray rows = new JSONArray();
        for (Object o : r.data.where("notices", "djxh", r.s("djxh"))) {
            JSONObject n = (JSONObject) o;
            long t = Data.millis(n.getString("cjsj"));
            if (!r.s("cjsjq").isEmpty() && t < Data.millis(r.s("cjsjq"))) continue;
            if (!r.s("cjsjz").isEmpty() && t >= Data.millis(r.s("cjsjz")) + 86400000L) continue;
            JSONObject out = n.clone();
            out.put("cjsj", Data.obj("time", t));
            rows.add(out);
        }
        rows.sort((a, b) -> Long.compare(((JSONObject) b).getJSONObject("cjsj").getLongValue("time"), ((JSONObject) a).getJSONObject("cjsj").getLongValue("time")));
        return r.ok(r.page(rows));
    }

    /** LOGIN(1) {u_account (login name or mobile), u_pwd (SHA-256 hex or plain)} -> u_id, u_account, u_mobile_no, u_name; sets the session cookie. */
    static Object handleLogin(Req r) {
        JSONObject u = r.data.user(r.s("u_account"));
        if (u == null || !Data.pwdOk(u.getString("pwd"), r.s("u_pwd"))) return r.fail(-7, "帐号或密码错误");
        r.login(u);
        return r.ok(Data.obj("u_id", u.getString("yhid"), "u_account", u.getString("yhzcm"), "u_mobile_no", u.getString("mobile"), "u_name", u.getString("name")));
    }

    /** LOGOUT(2) raw uid: ends the cookie session. */
    static Object handleLogout(Req r) {
        r.logout();
        return r.ok("");
    }

    /** UserData fields: the taxpayer's record plus, for a login, the user's yhid, yhzcm, yhxl. */
    static JSONObject userData(JSONObject user, JSONObject taxpayer) {
        JSONObject out = taxpayer == null ? new JSONObject() : taxpayer.clone();
        if (user != null) out.putAll(Data.pick(user, "yhid", "yhzcm", "yhxl"));
        out.put("cztype", "DL");
        return out;
    }
}
