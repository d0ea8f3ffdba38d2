package com.solreto.dzsj_nsr.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 通用工具：对象转 Map、金额保留两位小数、对话框铺满屏宽
 */
public final class CommonUtils {

    public static Map<String, Object> objectToMap(Object object) {
        // Round-trips through JSON, so only the fields fastjson serializes appear, and nested
        // objects come back as JSON objects.
        return JSON.parseObject(JSON.toJSONString(object));
    }

    public static String toTwoDecimals(double value) {
        // String.valueOf lets BigDecimal see the printed decimal, so 2.675 gives "2.68". The raw
        // double would give 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static void fitDialogToScreen(Dialog dialog, Context context) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Only the width is changed. Height and gravity keep their current values.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);
    }
}
