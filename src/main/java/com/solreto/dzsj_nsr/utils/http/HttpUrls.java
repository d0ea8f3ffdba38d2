/*
 * Holds the server base addresses and the interface names sent to them. Both base addresses pass
 * through server() once, at class load, so the dzsj.server system property must be set before
 * HttpUrls is first touched; setting it later leaves SERVER_URL and VERSON_SERVER_URL as they
 * were. makeUrl builds request URLs by appending a relative path to SERVER_URL.
 */
package com.solreto.dzsj_nsr.utils.http;

/**
 * Http接口地址管理类
 *
 *
 */
public class HttpUrls {

    public static final String SERVER_URL = server("https://tax-service.example:12388/dzswj_mobile_app/");
    public static final String VERSON_SERVER_URL = server("https://update.example:8080/dzswjAppUpdateSer/interface/version");

    /**
     * 服务器地址设置：系统属性 dzsj.server（如 http://127.0.0.1:18080）取代代码所写地址的协议、主机和端口；
     * 未设置时使用代码自己的地址
     */
    public static String server(String url) {
        // Only the scheme, host and port before the first slash are swapped, so each base keeps
        // its own path, and with the property set both bases point at the same host. The property
        // value is a replaceFirst replacement string, so a dollar sign or backslash in it is read
        // as a group reference or escape.
        String base = System.getProperty("dzsj.server");
        return base == null ? url : url.replaceFirst("^https?://[^/]+", base);
    }


    /**
     * 生成对应的请求地址
     */
    public static String makeUrl(String url) {
        // Plain concatenation: SERVER_URL ends with a slash, so url should not begin with one, or
        // the result holds a double slash.
        return SERVER_URL + url;
    }

    /**
     * 登录验证
     * 验证用户名和密码是否正确
     */
    public static final String LOGIN = "YHANDPWD";

    /**
     * Unlike the uppercase codes around it, this value is a slash-separated path of the form
     * makeUrl appends.
     */
    public static final String QUERY = "interface/nsr/query";

    /**
     * 税务机关信息
     */
    public static final String SWJGANDGLGJDATA = "SWJGANDGLGJDATA";

    public static final String FWCHENGZUXXCX = "FWCHENGZUXXCX";

    public static final String FWCHUZUXXCX = "FWCHUZUXXCX";

    public static final String FWZYXXCX = "FWZYXXCX";

    /**
     * 机动车
     */
    public static final String CLXXCX = "CLXXCX";

    public static final String TDCHENGZUXXCX = "TDCHENGZUXXCX";

    public static final String TDCHUZUXXCX = "TDCHUZUXXCX";

    public static final String TDZYXXCX = "TDZYXXCX";

    public static final String TFYXX = "TFYXX";

    /**
     * 个人所得税申报信息
     */
    public static final String GRSDSSBXXCX = "GRSDSSBXXCX";

    public static final String GRSDSSEWYZXSBXXCX = "GRSDSSEWYZXSBXXCX";

    public static final String GRSDSKJSBXXCX = "GRSDSKJSBXXCX";

    public static final String DTYZM = "DTYZM";

    /**
     * 财务制度备案信息
     */
    public static final String CWZDBAXX = "CWZDBAXX";

    public static final String BGDJXX = "BGDJXX";

    public static final String CCSXXCX = "CCSXXCX";

    public static final String KFXMDJXX = "KFXMDJXX";

    /**
     * 建安项目登记信息
     */
    public static final String JAXMDJXX = "JAXMDJXX";

    public static final String HXNSRANDZRR = "HXNSRANDZRR";

    /**
     * 投资方信息
     */
    public static final String TZFFXX = "TZFXX";

    public static final String SBXXCX = "SBXXCX";

    public static final String WXGZHJB = "WXGZHJB";

    /**
     * 修改用户登陆密码/YHDLMMXG
     */
    public static final String YHDLMMXG = "YHDLMMXG";

    /**
     * 用户认证方式
     */
    public static final String YHRZFS = "YHRZFS";

    /**
     * 查看银行账号信息
     */
    public static final String CKZHXX = "CKZHXX";

    public static final String GRZFFCSZBXXCX = "GRZFFCSZBXXCX";

    public static final String CBXXCX = "CBXXCX";

    public static final String SFZRDXX = "SFZRDXX";

    public static final String GRZFFCSMXCX = "GRZFFCSMXCX";

    public static final String ZRRORDWNSRTZGG = "ZRRORDWNSRTZGG";

    /**
     * 查询单位纳税人或自然人
     */
    public static final String NSRXXORZRRXX = "NSRXXORZRRXX";

    public static final String SWJGMCMHPP = "SWJGMCMHPP";

    public static final String QUERYSWJGDATABYYHID = "QUERYSWJGDATABYYHID";

    public static final String QUERYJWDSWJG = "QUERYJWDSWJG";

    public static final String QUERYXJSWJGJWDDATA = "QUERYXJSWJGJWDDATA";

    /**
     * 获取当前纳税人所在纳税区划
     */
    public static final String NSRQH = "NSRQH";

    public static final String SBFQSXX = "SBFQSXX";

    public static final String YHXXCX = "YHXXCX";
}
