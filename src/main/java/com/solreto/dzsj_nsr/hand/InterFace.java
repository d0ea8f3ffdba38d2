/*
 * Holds the fixed code tables the app shares with its server, with a display label for each code.
 * Request handles pair with response handles through a fixed 0x8000 offset. Result, invoice,
 * lottery and other enums turn raw server values into constants, some matched on the stored code
 * and others on declaration position. Several constants also carry Android drawable and color
 * resource IDs for display. All fields are public and have setters, so a change made through any
 * reference is seen by every other user of that constant for the rest of the process.
 */
package com.solreto.dzsj_nsr.hand;

import android.text.TextUtils;

import com.solreto.dzsj_nsr.android.R;

/**
 * Container class only: it has no state or methods of its own and groups the nested enums under
 * one name.
 */
public class InterFace {

    /*Handle Code*/
    /**
     * @描述 接口handle定义
     */
    public enum Handle {
        /**
         * Request codes jump from 9 to 16 and from 25 to 32 because their hexadecimal forms (16 is
         * 0x10, 32 is 0x20) line up with the HandleResp codes. So the table reads as hex even
         * though the numbers are written in decimal.
         */
        LOGIN(1, "用户登录"),
        LOGOUT(2, "用户登出"),
        REG(3, "用户注册"),
        REG_Q(4, "一键注册"),
        LOST_PWD(5, "重置密码"),
        QUERY(6, "发票查验"),
        NEWS_LIST(7, "平台公告"),
        NEWS(8, "单条公告"),
        USER_QUERY(9, "用户信息"),
        USER_PWD(16, "修改密码"),
        USER_INFO(17, "修改信息"),
        QUERY_HIS_LIST(18, "积分历史"),
        QUERY_HIS(19, "历史详情"),
        SUG(20, "意见反馈"),
        REP(21, "举报"),
        MER_QUERY(22, "商家信息"),
        QUESTION_QUERY(23, "密保问题列表"),
        USER_QUESTION(24, "用户密保问题"),
        VCARD_CREATE(25, "添加二维码名片"),
        VCARD_UPDATE(32, "修改二维码名片"),
        VCARD_DELETE(33, "删除二维码名片"),
        VCARD_QUERY(34, "查询二维码名片"),
        VCARD_SHOW(35, "查询二维码名片详情"),
        IMAGES(36, "图片广告"),
        PREFERENTIAL_IMAGES(37, "优惠劵图片"),
        IMAGES_AD(38, "图片广告"),
        NEWS_COUNT(39, "公告记录数"),
        DRAW_COUNT(40, "我的本期奖券数量"),
        JOIN_DRAW(41, "用户参加积分抽奖"),
        UCOUPONS_TYPE(48, "优惠券类型列表"),
        UCOUPONS_LIST(49, "优惠券列表"),
        UCOUPONS(50, "优惠券详情"),
        EXCHANGE_COUPONS(51, "用户兑换优惠券"),
        RECEIVEUSEDRECORD_EXCHANGE_LIST(52, "我的优惠券"),
        UCREDITS_DRAW_LIST(53, "我的抽奖记录"),
        UCREDITS_DRAW_HISTORY_LIST(54, "我的抽奖历史记录"),
        RECEIVEUSEDRECORD_ALL_COUNT(55, "我的优惠券总数"),
        RECEIVEUSEDRECORD_COUNT(56, "我的优惠券未使用数"),
        UCREDITS_DRAW_ALL_COUNT(57, "我的奖券总数"),
        RECEIVEUSEDRECORD(64, "我的优惠券详情"),
        USERCENTER(65, "用户中心（乐米）"),
        PUBLIC_DRAW_INFO(66, "抽奖页面公共信息"),
        QUERY_SCORE_LIST(67, "用户积分记录"),
        OPINION_LIST(68, "信息反馈列表"),
        OPINION_DETAIL(69, "信息反馈详细信息"),
        INPUT_INVOICE_CHECKT(70, "输入发票信息查询发票接口"),
        COUPONS_USE(71, "优惠劵使用"),
        VALIDATE_IDCARD(72, "验证身份证号码是否存在"),
        PARTAKE(73, "分享"),
        SIGNIN(80, "签到"),
        CURR_SIGNIN(81, "签到前数据"),
        QUERY_INVOICE(82, "发票查验"),
        INPUT_QUERY_3(83, "输入发票查验3.0"),
        COMMONWEAL_ORG(84, "福利机构列表"),
        DONATE(85, "发票捐赠"),
        MY_LOTTERY_POOL(86, "我的发票奖池"),
        MY_DONATE_POOL(87, "我的发票捐赠"),
        USERCENTER_3(96, "用户中心"),
        /**
         * Declared after USERCENTER_3 although its code is lower, so values() order follows
         * declaration order, not code order; nothing here looks up Handle by position.
         */
        INDEX_NEW(88, "首页平台公告"),
        CHECK_VERSION(97, "版本检测"),
        SEND_SMS(99, "发送验证码短信"),
        SMS_LOST_PWD(100, "短信重置密码"),
        GET_PARAMS(101, "获取系统参数"),
        VALIDATE_QUESTION(102, "验证用户密保问题"),
        NEW_QUESTION(103, "完善用户密保问题"),
        UPDATE_QUESTION(104, "修改用户密保问题"),
        VALIDATE_SMS_KAPTCHA(105, "短信验证码效验"),
        QUESTION_EXIST(112, "效验用户密保问题是否存在"),
        QUESTION_EXACTNESS(113, "效验用户密保问题是否正确"),
        /**
         * getHandleResp on this constant gives 0x8000, the same code as HandleResp.NULL.
         */
        NULL(0, "未知");

        /**
         * Public and mutable: setEcode or a direct write changes the code for every caller, and
         * getHandleResp reads the current value.
         */
        public int ecode;
        public String ename;

        private Handle(int ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public int getEcode() {
            return ecode;
        }

        public void setEcode(int ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        /**
         * Derives the response code by adding 0x8000 (32768), e.g. USER_PWD 16 gives 0x8010 =
         * 32784, which is the code of HandleResp.USER_PWD; LOGIN 1 gives 0x8001.
         */
        public int getHandleResp() {
            return this.ecode + 0x8000;
        }
    }


    /**
     * @描述 接口handleResp定义
     */
    public enum HandleResp {
        /**
         * Each response code is 0x8000 plus the matching request code. The digits after 0x80 are
         * hex, so 0x8010 belongs to request 16, not 10.
         */
        LOGIN(0x8001, "用户登录"),
        LOGOUT(0x8002, "用户登出"),
        REG(0x8003, "用户注册"),
        REG_Q(0x8004, "一键注册"),
        LOST_PWD(0x8005, "重置密码"),
        QUERY(0x8006, "发票查验"),
        NEWS_LIST(0x8007, "平台公告"),
        NEWS(0x8008, "单条公告"),
        USER_QUERY(0x8009, " 用户信息"),
        USER_PWD(0x8010, "修改密码"),
        USER_INFO(0x8011, "修改信息"),
        QUERY_HIS_LIST(0x8012, "积分历史"),
        QUERY_HIS(0x8013, "历史详情"),
        SUG(0x8014, "意见反馈"),
        REP(0x8015, "举报"),
        MER_QUERY(0x8016, "商家信息"),
        QUESTION_QUERY(0x8017, "密保问题列表"),
        USER_QUESTION(0x8018, "用户密保问题"),
        VCARD_CREATE(0x8019, "添加二维码名片"),
        VCARD_UPDATE(0x8020, "修改二维码名片"),
        VCARD_DELETE(0x8021, "删除二维码名片"),
        VCARD_QUERY(0x8022, "查询二维码名片"),
        VCARD_SHOW(0x8023, "查询二维码名片详情"),
        IMAGES(0x8024, "图片广告"),
        PREFERENTIAL_IMAGES(0x8025, "优惠劵图片"),
        IMAGES_AD(0x8026, "图片广告"),
        NEWS_COUNT(0x8027, "公告记录数"),
        DRAW_COUNT(0x8028, "我的奖号数量"),
        JOIN_DRAW(0x8029, "用户参加积分抽奖"),
        UCOUPONS_TYPE(0x8030, "优惠券类型列表"),
        UCOUPONS_LIST(0x8031, "优惠券列表"),
        UCOUPONS(0x8032, "优惠券详情"),
        EXCHANGE_COUPONS(0x8033, "用户兑换优惠券"),
        RECEIVEUSEDRECORD_EXCHANGE_LIST(0x8034, "我的优惠券"),
        UCREDITS_DRAW_LIST(0x8035, "我的抽奖记录"),
        UCREDITS_DRAW_HISTORY_LIST(0x8036, "我的抽奖历史记录"),
        RECEIVEUSEDRECORD_ALL_COUNT(0x8037, "我的优惠券总数"),
        RECEIVEUSEDRECORD_COUNT(0x8038, "我的优惠券未使用数"),
        UCREDITS_DRAW_ALL_COUNT(0x8039, "我的奖券总数"),
        RECEIVEUSEDRECORD(0x8040, "我的优惠券详情"),
        USERCENTER(0x8041, "用户中心（乐米）"),
        PUBLIC_DRAW_INFO(0x8042, "抽奖页面公共信息"),
        QUERY_SCORE_LIST(0x8043, "用户积分记录"),
        OPINION_LIST(0x8044, "信息反馈列表"),
        OPINION_DETAIL(0x8045, "信息反馈详细信息"),
        INPUT_INVOICE_CHECKT(0x8046, "输入发票信息查询发票接口"),
        COUPONS_USE(0x8047, "优惠劵使用"),
        VALIDATE_IDCARD(0x8048, "验证身份证号码是否存在"),
        PARTAKE(0x8049, "分享"),
        SIGNIN(0x8050, "签到"),
        CURR_SIGNIN(0x8051, "签到前数据"),
        QUERY_INVOICE(0x8052, "发票查验"),
        COMMONWEAL_ORG(0x8054, "福利机构列表"),
        DONATE(0x8055, "发票捐赠"),
        MY_LOTTERY_POOL(0x8056, "我的发票奖池"),
        MY_DONATE_POOL(0x8057, "我的发票捐赠"),
        INDEX_NEW(0x8058, "首页平台公告哦"),
        USERCENTER_3(0x8060, "用户中心"),
        CHECK_VERSION(0x8061, "版本检测"),
        SEND_SMS(0x8063, "发送验证码短信"),
        SMS_LOST_PWD(0x8064, "短信重置密码"),
        GET_PARAMS(0x8065, "获取系统参数"),
        VALIDATE_QUESTION(0x8066, "验证用户密保问题"),
        NEW_QUESTION(0x8067, "完善用户密保问题"),
        UPDATE_QUESTION(0x8068, "修改用户密保问题"),
        /**
         * Base value 0x8000, the offset that getHandleResp adds to a request code; it stands for
         * an unknown response.
         */
        NULL(0x8000, "未知");

        public int ecode;
        public String ename;

        HandleResp(int ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public int getEcode() {
            return ecode;
        }

        public void setEcode(int ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }

    /**
     * @描述 接口返回结果定义
     */
    public enum Result {
        /**
         * Outcome codes: 1 is success, 0 is plain failure, and every negative value is a specific
         * error kind. INVOICE_ERROR's label says the detail text comes from a separate info field.
         */
        WAIT_DEVELOP(-20, "建设中"),
        INSUFFICIENT_INVENTORY(-16, "库存量不足"),
        PAST(-15, "已过期"),
        INCONSISTENCY_OF_DATA(-14, "数据不一致"),
        INVALID_NUMBER(-13, "存在非法数据"),
        SCORE_LACK(-12, "用户积分不足"),
        OLDPWD_ERROR(-11, "原密码输入错误"),
        INVOICE_ERROR(-10, "税端返回的错误，从info中取"),
        QUESTION_ERROR(-9, "密保答案错误"),
        ENABLE_ERROR(-8, "帐号未启用"),
        ACCOUNT_PWD_ERROR(-7, "帐号或密码错误"),
        PWD_ERROR(-6, "密码输入错误"),
        DATA_DUPLICATION(-5, "数据重复"),
        LONGIN_OVERDUE(-4, "用户登录过期"),
        HANDLE_ERROR(-3, "handle错误"),
        PARAM_ERROR(-2, "参数错误"),
        ERROR(-1, "异常"),
        FAIL(0, "失败 "),
        SUCCESS(1, "成功");

        public int ecode;
        public String ename;


        Result(int ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public int getEcode() {
            return ecode;
        }

        public void setEcode(int ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }

    /**
     * @描述 二维码种类定义
     */
    public enum UVcard {
        /**
         * Codes 1 to 3 name the identity-number kinds a QR business card can hold; no lookup
         * method is defined, so callers compare ecode directly.
         */
        IDCARD(1, "身份证"),
        ORGAN(2, "组织机构代码"),
        TAXPAYER_NUMBER(3, "纳税人识别号"),
        ;

        public int ecode;
        public String ename;

        UVcard(int ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public int getEcode() {
            return ecode;
        }

        public void setEcode(int ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }

    /**
     * @描述 信息反馈状态定义
     */
    public enum UopinionState {
        /**
         * ecode currently spells the same as name(), but it is a separate field and setEcode can
         * make the two differ.
         */
        PROCESSED("PROCESSED", "已处理"),
        NUPROCESSED("NUPROCESSED", "未处理");
        public String ecode;
        public String ename;

        UopinionState(String ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }

    /**
     * KJJE (-1) and CHP (4) share the same label, so the label alone cannot tell which code a
     * state came from.
     */
    public enum InvoiceState {
        KJJE(-1, "冲红票"),
        NORMAL(1, "正常"),
        CANCEL(2, "作废"),
        GAPCANCEL(3, "空白作废"),
        CHP(4, "冲红票"),
        NULL(0, "未知");

        public int ecode;
        public String ename;

        InvoiceState(int ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public int getEcode() {
            return ecode;
        }

        public void setEcode(int ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        /**
         * Overloads the built-in valueOf(String) with a linear scan on the current ecode instead
         * of position. For example, 2 gives CANCEL and -1 gives KJJE, while an unmatched value
         * such as 7 returns NULL rather than throwing.
         */
        public static InvoiceState valueOf(int idx) {
            for (InvoiceState state : InvoiceState.values()) {
                if (state.ecode == idx) {
                    return state;
                }
            }
            return NULL;
        }
    }

    /**
     * @描述 分享目标定义
     */
    public enum SHARETYPE {
        /**
         * ecode repeats the constant name as a string and ename is the label shown for each share
         * target.
         */
        SINA_WEIBO("SINA_WEIBO", "新浪微博"),
        TENCENT_WEIBO("TENCENT_WEIBO", "腾讯微博"),
        QZONE("QZONE", "QQ空间"),
        WEIXIN_FRIENDS("WEIXIN_FRIENDS", "微信"),
        WEIXIN_CIRCLE("WEIXIN_CIRCLE", "微信朋友圈"),
        QQ_FRIENDS("QQ_FRIENDS", "QQ好友"),
        MESSAGE("MESSAGE", "短信"),
        RENREN("RENREN", "人人网");

        public String ecode;
        public String ename;

        SHARETYPE(String ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }

    /**
     * The string code is stored separately from the constant name, so renaming a constant leaves
     * the value in ecode unchanged.
     */
    public enum SEND_SM_TYPE {
        REGISTER_USER("REGISTER_USER", "注册用户"),
        RESET_PASSWROD("RESET_PASSWROD", "重置密码");

        public String ecode;
        public String ename;

        SEND_SM_TYPE(String ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }

    /**
     * @描述 我的积分定义
     */
    public enum ScoreType {
        /**
         * Score sources keyed by a string code equal to the constant name. OTHER is the general
         * category for anything not listed.
         */
        CHECK("CHECK", "扫描查验"),
        INPUTCHECK("INPUTCHECK", "传统查验"),
        DRAW("DRAW", "积分抽奖"),
        EXCHANGE("EXCHANGE", "兑换礼品"),
        SIGNIN("SIGNIN", "签到"),
        PARTAKE("PARTAKE", "分享"),
        REFERRAL("REFERRAL", "注册推荐 "),
        INFOFILLIN("INFOFILLIN", "完善信息"),
        OTHER("OTHER", "其它");
        public String ecode;
        public String ename;

        ScoreType(String ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }

    /**
     * @描述 发票查验类型定义
     */
    public enum INVOICE_QUERY_TYPE {
        /**
         * Three ways an invoice query can be made: scanned code, ID, or manual input, each with a
         * string code.
         */
        CODE("CODE", "扫描查询"),
        IID("IID", "ID查询"),
        CHECK("CHECK", "输入查询");
        public String ecode;
        public String ename;

        INVOICE_QUERY_TYPE(String ecode, String ename) {
            this.ecode = ecode;
            this.ename = ename;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }
    }

    /**
     * @描述 发票查验状态定义
     */
    public enum INVOICE_CHECK_STATE {
        /**
         * Declaration order matters: the position-based lookups below rely on ordinals 1 to 5
         * equalling ecode 1 to 5. NULL sits at ordinal 0 although its ecode is -1, so reordering
         * or inserting constants changes what every lookup returns.
         */
        NULL(-1, 0, 0, "未知"),
        /**
         * image and color hold Android resource IDs from the generated R class; NULL carries 0 for
         * both in place of a resource ID.
         */
        NORMAL(1, R.drawable.invoice_normal_no, R.color.invoice_normal, "未查验"),
        INVALID(2, R.drawable.invoice_invalid, R.color.invoice_invalid, "作废票"),
        BLANK_INVALID(3, R.drawable.invoice_blank_invalid, R.color.invoice_invalid, "空白作废"),
        RUSH_RED(4, R.drawable.invoice_rush_red, R.color.invoice_rush_red, "冲红"),
        NORMAL_YES(5, R.drawable.invoice_normal_yes, R.color.invoice_normal, "已查验");

        public int ecode;
        public int image;
        public int color;
        public String remark;

        /**
         * Fields are assigned in a different order from the parameters; this has no effect because
         * each assignment is independent.
         */
        INVOICE_CHECK_STATE(int ecode, int image, int color, String remark) {
            this.ecode = ecode;
            this.image = image;
            this.remark = remark;
            this.color = color;
        }

        public int getColor() {
            return color;
        }


        public void setColor(int color) {
            this.color = color;
        }

        public int getEcode() {
            return ecode;
        }

        public void setEcode(int ecode) {
            this.ecode = ecode;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }

        /**
         * Indexes by ordinal, not ecode: 3 gives BLANK_INVALID and 0 gives NULL. Any value below 0
         * or above 5, including NULL's own ecode -1, throws ArrayIndexOutOfBoundsException.
         */
        public static INVOICE_CHECK_STATE valueOf(int idx) {
            return INVOICE_CHECK_STATE.values()[idx];
        }

        /**
         * Same ordinal indexing as valueOf(int): 4 gives RUSH_RED's drawable. Out-of-range indexes
         * throw rather than falling back to NULL.
         */
        public static int valueImageOf(int idx) {
            return INVOICE_CHECK_STATE.values()[idx].image;
        }

        /**
         * Same ordinal indexing: 5 gives NORMAL_YES's color, which is the same resource as
         * NORMAL's.
         */
        public static int valueColorOf(int idx) {
            return INVOICE_CHECK_STATE.values()[idx].color;
        }
    }

    /**
     * Prize levels whose ordinals 0 to 10 equal their ecode, which getValueOf relies on. ecode is
     * a boxed Integer so that NULL can hold null for an undrawn state.
     */
    public enum LOTTERYLEVE {
        ZERO(0, "特等奖", R.drawable.lottery_win_bg),
        ONE(1, "一等奖", R.drawable.lottery_win_bg),
        TWO(2, "二等奖", R.drawable.lottery_win_bg),
        THREE(3, "三等奖", R.drawable.lottery_win_bg),
        FOUR(4, "四等奖", R.drawable.lottery_win_bg),
        FIVE(5, "五等奖", R.drawable.lottery_win_bg),
        SIX(6, "六等奖", R.drawable.lottery_win_bg),
        SEVEN(7, "七等奖", R.drawable.lottery_win_bg),
        EIGHT(8, "八等奖", R.drawable.lottery_win_bg),
        NINE(9, "九等奖", R.drawable.lottery_win_bg),
        TEN(10, "十等奖", R.drawable.lottery_win_bg),
        NEGATIVE(-1, "未中奖", R.drawable.lottery_win_bg),
        /**
         * Only NULL uses the lost background; every other constant, including NEGATIVE, uses the
         * win background.
         */
        NULL(null, "未开奖", R.drawable.lottery_lost_bg);
        public Integer ecode;
        public String ename;
        public int image;

        LOTTERYLEVE(Integer ecode, String ename, int image) {
            this.ecode = ecode;
            this.ename = ename;
            this.image = image;
        }

        public Integer getEcode() {
            return ecode;
        }

        public void setEcode(Integer ecode) {
            this.ecode = ecode;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        /**
         * Maps a server string to a level. Null or empty (TextUtils.isEmpty covers both) gives
         * NULL. Otherwise the parsed number is used as an array index, so "3" gives THREE.
         * Non-numeric text throws NumberFormatException, and indexes beyond the array throw
         * ArrayIndexOutOfBoundsException.
         */
        public static LOTTERYLEVE getValueOf(String index) {
            if (TextUtils.isEmpty(index)) {
                return LOTTERYLEVE.NULL;
            } else if ("-1".equalsIgnoreCase(index)) {
                return LOTTERYLEVE.NEGATIVE;
            } else {
                return LOTTERYLEVE.values()[Integer.parseInt(index)];
            }
        }
    }

}
