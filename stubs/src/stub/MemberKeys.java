// Stand-in for the handle server (not the real service): the old version's member accounts — register, security questions, passwords, SMS codes, profile and daily sign-in (handles 3, 4, 5, 9, 16, 17, 23, 80, 81, 99, 100, 102-105, 112, 113), from stubs/data/member.json; points go to the ledger center.json scores.
package stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.Random;

final class MemberKeys {
    private static final Random RANDOM = new Random();
    static final int SIGNIN_SCORE = 5, PARTAKE_SCORE = 5, IDCARD_SCORE = 20;

    static void register(StubServer s) {
        s.handle(3, MemberKeys::register);
        s.handle(4, MemberKeys::registerBySms);
        s.handle(5, MemberKeys::lostPwd);
        s.handle(9, MemberKeys::query);
        s.handle(16, MemberKeys::changePwd);
        s.handle(17, MemberKeys::saveInfo);
        s.handle(23, r -> r.ok(file(r).getJSONArray("questions")));
        s.handle(80, MemberKeys::signin);
        s.handle(81, MemberKeys::currSignin);
        s.handle(99, MemberKeys::sendSms);
        s.handle(100, MemberKeys::smsLostPwd);
        s.handle(102, MemberKeys::validateQuestion);
        s.handle(103, MemberKeys::newQuestion);
        s.handle(104, MemberKeys::updateQuestion);
        s.handle(105, MemberKeys::validateSms);
        s.handle(112, MemberKeys::questionExist);
        s.handle(113, MemberKeys::questionExactness);
    }

    private static JSONObject file(Req r) {
        return r.data.file("member");
    }

    /** The member record of a user (created empty on first use). */
    static JSONObject member(Req r, JSONObject user) {
        JSONArray members = file(r).getJSONArray("members");
        for (Object o : members)
            if (user.getString("yhid").equals(((JSONObject) o).getString("yhid"))) return (JSONObject) o;
        JSONObject m = Data.obj("yhid", user.getString("yhid"), "s_code", "", "us_answer", "", "email", "", "qq", "", "idcard", "", "create_time", Data.now());
        members.add(m);
        return m;
    }

    /** The points ledger shared with the member center: {u_id, score, s_type, ago (days before today)}. */
    private static JSONArray ledger(Req r) {
        JSONObject f = r.data.file("center");
        if (f.getJSONArray("scores") == null) f.put("scores", new JSONArray());
        return f.getJSONArray("scores");
    }

    private static int total(Req r, String yhid) {
        int sum = 0;
        for (Object o : ledger(r))
            if (yhid.equals(((JSONObject) o).getString("u_id"))) sum += ((JSONObject) o).getIntValue("score");
        return sum;
    }

    private static boolean signedIn(Req r, String yhid, int ago) {
        for (Object o : ledger(r)) {
            JSONObject s = (JSONObject) o;
            if (yhid.equals(s.getString("u_id")) && "SIGNIN".equals(s.getString("s_type")) && s.getIntValue("ago") == ago) return true;
        }
        return false;
    }

    /** Days signed in a row, counting back from the day ago. */
    private static int run(Req r, String yhid, int ago) {
        int n = 0;
        while (signedIn(r, yhid, ago + n)) n++;
        return n;
    }

    private static boolean isQuestion(Req r, String code) {
        for (Object o : file(r).getJSONArray("questions"))
            if (((JSONObject) o).getString("s_code").equals(code)) return true;
        return false;
    }

    private static boolean answerOk(JSONObject m, String code, String answer) {
        return !m.getString("s_code").isEmpty() && m.getString("s_code").equals(code) && m.getString("us_answer").equals(answer);
    }

    /** The code sent to mobile for type, used up when take. */
    private static boolean codeOk(Req r, String mobile, String code, String type, boolean take) {
        JSONObject c = file(r).getJSONObject("codes").getJSONObject(mobile);
        boolean ok = c != null && !code.isEmpty() && code.equals(c.getString("code")) && type.equals(c.getString("type"));
        if (ok && take) file(r).getJSONObject("codes").remove(mobile);
        return ok;
    }

    /** A new user: login name = mobile, password as sent (SHA-256 hex), no taxpayer. */
    private static JSONObject newUser(Req r, String mobile, String pwd) {
        long max = 0;
        for (Object o : r.data.table("users")) max = Math.max(max, Long.parseLong(((JSONObject) o).getString("yhid")));
        JSONObject u = Data.obj("yhid", String.valueOf(max + 1), "yhzcm", mobile, "pwd", pwd, "yhxl", "GR", "rzfs", 2, "mobile", mobile, "name", "", "nsr", new JSONArray());
        r.data.table("users").add(u);
        return u;
    }

    /** REG(3) {u_mobile_no, u_pwd, s_code, us_answer, u_referral} -> data = u_id. */
    static Object register(Req r) {
        if (r.data.user(r.s("u_mobile_no")) != null) return r.fail(-5, "该手机号码已注册");
        if (!isQuestion(r, r.s("s_code")) || r.s("us_answer").isEmpty()) return r.fail(-2, "请选择密保问题并填写答案");
        JSONObject u = newUser(r, r.s("u_mobile_no"), r.s("u_pwd"));
        member(r, u).fluentPut("s_code", r.s("s_code")).put("us_answer", r.s("us_answer"));
        return r.ok(u.getString("yhid"));
    }

    /** REG_Q(4) {u_mobile_no, u_pwd, kaptcha, u_referral} -> data = u_id; the code of SEND_SMS(REGISTER_USER). */
    static Object registerBySms(Req r) {
        if (r.data.user(r.s("u_mobile_no")) != null) return r.fail(-5, "该手机号码已注册");
        if (!codeOk(r, r.s("u_mobile_no"), r.s("kaptcha"), "REGISTER_USER", true)) return r.fail("验证码错误");
        JSONObject u = newUser(r, r.s("u_mobile_no"), r.s("u_pwd"));
        member(r, u);
        return r.ok(u.getString("yhid"));
    }

    /** VALIDATE_QUESTION(102) {u_mobile_no, s_code, us_answer}. */
    static Object validateQuestion(Req r) {
        JSONObject u = r.data.user(r.s("u_mobile_no"));
        if (u == null) return r.fail(-2, "该手机号码未注册");
        return answerOk(member(r, u), r.s("s_code"), r.s("us_answer")) ? r.ok("") : r.fail(-9, "你输入的密保问题答案错误!");
    }

    /** LOST_PWD(5) {u_mobile_no, u_pwd, s_code, us_answer}: the new password if the answer is right. */
    static Object lostPwd(Req r) {
        Object check = validateQuestion(r);
        if (((JSONObject) check).getIntValue("state") != 1) return check;
        r.data.user(r.s("u_mobile_no")).put("pwd", r.s("u_pwd"));
        return r.ok("");
    }

    /** SEND_SMS(99) {mobile_no, type: REGISTER_USER | RESET_PASSWROD}: issues a 6-digit code, kept by mobile. */
    static Object sendSms(Req r) {
        String mobile = r.s("mobile_no"), type = r.s("type");
        boolean known = r.data.user(mobile) != null;
        if ("REGISTER_USER".equals(type) && known) return r.fail(-5, "该手机号码已注册");
        if ("RESET_PASSWROD".equals(type) && !known) return r.fail(-2, "该手机号码未注册");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        file(r).getJSONObject("codes").put(mobile, Data.obj("code", code, "type", type));
        System.out.println("[stub] SEND_SMS " + type + " code for " + mobile + ": " + code);
        return r.ok("");
    }

    /** VALIDATE_SMS_KAPTCHA(105) {u_mobile_no, kaptcha, type}. */
    static Object validateSms(Req r) {
        return codeOk(r, r.s("u_mobile_no"), r.s("kaptcha"), r.s("type"), false) ? r.ok("") : r.fail("验证码错误");
    }

    /** SMS_LOST_PWD(100) {u_mobile_no, u_pwd, kaptcha}: the code of SEND_SMS(RESET_PASSWROD) sets the new password. */
    static Object smsLostPwd(Req r) {
        JSONObject u = r.data.user(r.s("u_mobile_no"));
        if (u == null || !codeOk(r, r.s("u_mobile_no"), r.s("kaptcha"), "RESET_PASSWROD", true)) return r.fail("验证码错误");
        u.put("pwd", r.s("u_pwd"));
        return r.ok("");
    }

    /** USER_QUERY(9) raw uid -> the profile. */
    static Object query(Req r) {
        JSONObject u = r.data.user(r.raw);
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        JSONObject m = member(r, u);
        return r.ok(Data.obj("u_account", u.getString("yhzcm"), "u_mobile_no", u.getString("mobile"), "u_name", u.getString("name"),
                "u_create_time", m.getString("create_time"), "u_total_score", total(r, u.getString("yhid")), "u_email", m.getString("email"),
                "u_qq", m.getString("qq"), "u_idcard", m.getString("idcard")));
    }

    /** USER_INFO(17) {u_id, u_name, u_idcard, u_email, u_qq} -> idcard_score: points the first time an id card is given. */
    static Object saveInfo(Req r) {
        JSONObject u = r.data.user(r.s("u_id"));
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        JSONObject m = member(r, u);
        int points = m.getString("idcard").isEmpty() && !r.s("u_idcard").isEmpty() ? IDCARD_SCORE : 0;
        if (points > 0) {
            m.put("idcard", r.s("u_idcard"));
            ledger(r).add(Data.obj("u_id", u.getString("yhid"), "score", points, "s_type", "INFOFILLIN", "ago", 0));
        }
        u.put("name", r.s("u_name"));
        m.fluentPut("email", r.s("u_email")).put("qq", r.s("u_qq"));
        return r.ok(Data.obj("idcard_score", points));
    }

    /** USER_PWD(16) {u_id, o_pwd, n_pwd} (SHA-256 hex). */
    static Object changePwd(Req r) {
        JSONObject u = r.data.user(r.s("u_id"));
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        if (!Data.pwdOk(u.getString("pwd"), r.s("o_pwd"))) return r.fail(-11, "原始密码输入错误");
        u.put("pwd", r.s("n_pwd"));
        return r.ok("");
    }

    /** QUESTION_EXIST(112), session -> "true" if the user has a security question. */
    static Object questionExist(Req r) {
        JSONObject u = r.sessionUser();
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        return r.ok(String.valueOf(!member(r, u).getString("s_code").isEmpty()));
    }

    /** QUESTION_EXACTNESS(113) {s_code, us_answer}, session -> "true"/"false". */
    static Object questionExactness(Req r) {
        JSONObject u = r.sessionUser();
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        return r.ok(String.valueOf(answerOk(member(r, u), r.s("s_code"), r.s("us_answer"))));
    }

    /** NEW_QUESTION(103) {u_pwd, s_code, us_answer}, session: the login password sets the question. */
    static Object newQuestion(Req r) {
        JSONObject u = r.sessionUser();
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        if (!Data.pwdOk(u.getString("pwd"), r.s("u_pwd"))) return r.fail(-6, "密码输入错误");
        if (!isQuestion(r, r.s("s_code")) || r.s("us_answer").isEmpty()) return r.fail(-2, "请选择密保问题并填写答案");
        member(r, u).fluentPut("s_code", r.s("s_code")).put("us_answer", r.s("us_answer"));
        return r.ok("");
    }

    /** UPDATE_QUESTION(104) {old_s_code, old_us_answer, s_code, us_answer}, session. */
    static Object updateQuestion(Req r) {
        JSONObject u = r.sessionUser();
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        JSONObject m = member(r, u);
        if (!answerOk(m, r.s("old_s_code"), r.s("old_us_answer"))) return r.fail(-9, "你输入的密保问题答案错误!");
        if (!isQuestion(r, r.s("s_code")) || r.s("us_answer").isEmpty()) return r.fail(-2, "请选择密保问题并填写答案");
        m.fluentPut("s_code", r.s("s_code")).put("us_answer", r.s("us_answer"));
        return r.ok("");
    }

    /** CURR_SIGNIN(81) raw uid -> days signed in a row, today's points, total, isSignin (already signed today), name. */
    static Object currSignin(Req r) {
        JSONObject u = r.data.user(r.raw);
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        String yhid = u.getString("yhid");
        boolean today = signedIn(r, yhid, 0);
        return r.ok(Data.obj("signin_count", String.valueOf(run(r, yhid, today ? 0 : 1)), "signin_score", SIGNIN_SCORE, "partake_score", PARTAKE_SCORE,
                "u_total_score", total(r, yhid), "isSignin", today, "u_name", u.getString("name")));
    }

    /** SIGNIN(80) raw uid: once a day, a SIGNIN row of today's points in the ledger. */
    static Object signin(Req r) {
        JSONObject u = r.data.user(r.raw);
        if (u == null) return r.fail(-4, "登录超时,请重新登录");
        String yhid = u.getString("yhid");
        if (signedIn(r, yhid, 0)) return r.fail(-5, "今日已签到，明天再来吧~");
        ledger(r).add(Data.obj("u_id", yhid, "score", SIGNIN_SCORE, "s_type", "SIGNIN", "ago", 0));
        return r.ok(Data.obj("signin_count", String.valueOf(run(r, yhid, 0)), "signin_score", SIGNIN_SCORE, "partake_score", PARTAKE_SCORE,
                "signin_tomorrow_score", SIGNIN_SCORE, "u_total_score", total(r, yhid)));
    }
}
