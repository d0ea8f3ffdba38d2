package com.nornenix.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    // 是否含有非空白字符
    public static boolean hasText(String str) {
        return str != null && str.trim().length() > 0;
    }

    // null转为空串
    public static String judgeString(String str) {
        return str == null ? "" : str;
    }

    // 是否含有中文
    public static boolean isCheckChs(String str) {
        // True when at least one character lies in the range u4e00 to u9fa5.
        return str != null && str.matches(".*[\\u4e00-\\u9fa5]+.*");
    }

    // 手机号码
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    public static String getMessage(Exception e) {
        return String.valueOf(e);
    }

    // 身份证号码验证, 有效时返回空串, 否则返回错误信息
    public static String IDCardValidate(String IDStr) {
        String[] valCode = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
        int[] wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        if (IDStr == null || (IDStr.length() != 15 && IDStr.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        // A 15-digit number gets "19" inserted after the 6-digit area code, so both forms are 17
        // chars with the birth date at 6 to 14.
        String ai = IDStr.length() == 18 ? IDStr.substring(0, 17) : IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
        if (!ai.matches("\\d+")) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Non-lenient parsing rejects dates such as 19990230 instead of rolling them forward.
            format.setLenient(false);
            Date birthday = format.parse(ai.substring(6, 14));
            if (birthday.after(new Date()) || Integer.parseInt(ai.substring(6, 10)) < 1900) {
                return "身份证生日不在有效范围。";
            }
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        int area = Integer.parseInt(ai.substring(0, 2));
        // The first two digits must fall between 11 and 91.
        if (area < 11 || area > 91) {
            return "身份证地区编码错误。";
        }
        // Only 18-digit numbers carry a check character; 15-digit ones skip this step.
        if (IDStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * wi[i];
            }
            // The remainder of the weighted digit sum selects the expected last character;
            // lower-case x is accepted too.
            if (!valCode[sum % 11].equalsIgnoreCase(IDStr.substring(17))) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
