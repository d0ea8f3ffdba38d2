/*
 * Binds one TaxListData row into a layout with a 1-based index and up to three label/value pairs.
 * The listType given at construction, together with the current user's yhxl value, decides which
 * captions and fields are shown. Rows get backgrounds that alternate by position. Users whose yhxl
 * equals DW use types 1, 2, 3, 4, 6, 7, 9 and 10, and users with GR use 20 to 23, 31, 32, 41 and
 * 42. Any other combination sets no captions or values.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.TaxListData;

/**
 * 税务信息列表的条目适配器，按列表类型显示对应字段
 */

public final class TaxListAdapter extends BaseItemAdapter {

    /**
     * Compared against fixed codes in bindItem. A value that matches no branch leaves all six
     * caption and value texts untouched.
     */
    int listType;

    /**
     * The layout passed to the base class has to contain every view id that bindItem looks up:
     * tv_item_num, tv_name1 to tv_name3, tv_value1 to tv_value3 and ll_3.
     */
    public TaxListAdapter(Context context, int listType) {
        super(context, R.layout.listitem_tax_list);
        this.listType = listType;
    }

    @Override
    protected final void bindItem(ViewHolder holder, Object item) {
        // The cast is unchecked, so this adapter must be filled only with TaxListData objects. Any
        // other item type throws ClassCastException here.
        TaxListData data = (TaxListData) item;

        TextView bankAccout = (TextView) holder.getView(R.id.tv_item_num);
        TextView taxTv1 = (TextView) holder.getView(R.id.tv_name1);
        final TextView taxTv2 = (TextView) holder.getView(R.id.tv_name2);
        TextView taxTv3 = (TextView) holder.getView(R.id.tv_name3);
        TextView taxValue1 = (TextView) holder.getView(R.id.tv_value1);
        TextView taxValue2 = (TextView) holder.getView(R.id.tv_value2);
        TextView taxValue3 = (TextView) holder.getView(R.id.tv_value3);
        holder.getView(R.id.ll_2);
        // ll_3 wraps the third label/value pair. Branches that show only two pairs set it to GONE.
        LinearLayout l2 = (LinearLayout) holder.getView(R.id.ll_3);

        // Even positions get lv_left_color1 and lv_click_alpha, and odd ones get lv_left_color2
        // and lv_click_alpha2. For example, position 0 shows "1" on the first color and position 1
        // shows "2" on the second.
        int position = holder.getPosition();
        if (position % 2 == 0) {
            bankAccout.setBackgroundColor(context.getResources().getColor(R.color.lv_left_color1));
            holder.getConvertView().setBackgroundResource(R.drawable.lv_click_alpha);
        } else {
            bankAccout.setBackgroundColor(context.getResources().getColor(R.color.lv_left_color2));
            holder.getConvertView().setBackgroundResource(R.drawable.lv_click_alpha2);
        }
        bankAccout.setText(String.valueOf(position + 1));

        // yhxl chooses which family of listType codes applies. TextUtils.equals returns false for
        // a null yhxl, so that case falls into the else branch.
        if (TextUtils.equals(app.getUserData().yhxl, "DW")) {

            if (listType == 3) {
                taxTv1.setText("银行账号");
                taxTv2.setText("银行行别");
                taxTv3.setText("所属期起止");
                taxValue1.setText(data.yhzh);
                taxValue2.setText(data.yhhbDm);
                // Periods are shown as the start value, the 至 separator, then the end value in one
                // string.
                taxValue3.setText(data.yxqq + "至" + data.yxqz);
            } else if (listType == 4) {
                taxTv1.setText("纳税人识别号");
                taxValue1.setText(data.nsrsbh);
                taxTv2.setText("纳税人名称");
                taxValue2.setText(data.nsrmc);
                taxTv3.setText("录入日期");
                taxValue3.setText(data.lrrq);
            } else if (listType == 7) { //工程项目
                // This type has only two pairs, so the third row is hidden and taxTv3 and
                // taxValue3 are not set.
                l2.setVisibility(View.GONE);
                taxTv1.setText("工程项目名称");
                taxValue1.setText(data.gcxmmc);
                taxTv2.setText("工程项目地址");
                taxValue2.setText(data.gcxmdz);
            } else if (listType == 1) {
                taxTv1.setText("征收项目");
                taxValue1.setText(data.zsxmDm);
                taxTv2.setText("征收品目");
                taxValue2.setText(data.zspmDm);
                taxTv3.setText("所属期起止");
                taxValue3.setText(data.rdyxqq + "至" + data.rdyxqz);
            } else if (listType == 2) {
                taxTv1.setText("投资方（合伙人）");
                taxValue1.setText(data.tzfhhhrmc);
                taxTv2.setText("投资方经济性质");
                taxValue2.setText(data.tzfjjxzDm);
                // In this type the third caption holds the ratio value itself and the third value
                // holds the amount. For example, tzbl 30 and tze 5000 display 投资比例, two tabs and
                // 30 beside 投资额, two tabs, 5000 and 元.
                taxTv3.setText("投资比例\t\t" + data.tzbl);
                taxValue3.setText("投资额\t\t" + data.tze + "元");
            } else if (listType == 6) {
                taxTv1.setText("不动产项目名称");
                taxValue1.setText(data.bdcxmmc);
                taxTv2.setText("主管税务局代码");
                taxValue2.setText(data.zgswjDm);
                taxTv3.setText("主管税务所");
                taxValue3.setText(data.zgswskfjDm);
            } else if (listType == 9) {
                taxTv1.setText("征收项目");
                taxValue1.setText(data.zsxmDm);
                taxTv2.setText("缴款期限");
                taxValue2.setText(data.jkqx);
                taxTv3.setText("费款所属期起止");
                taxValue3.setText(data.skssqq + "至" + data.skssqz);
            } else if (listType == 10) {
                taxTv1.setText("申报表种类");
                taxValue1.setText(data.yzpzzlDm);
                taxTv2.setText("征收项目");
                taxValue2.setText(data.zsxmmc);
                taxTv3.setText("原申报日期");
                taxValue3.setText(data.ysbrq);
            }
        } else {
            // Inside the non-DW branch, only a yhxl of GR fills anything.
            if (TextUtils.equals("GR", app.getUserData().yhxl)) {
                // The vehicle, vessel, land and property types (41, 42, 32, 31) use only two
                // pairs. Their second caption and second value each embed a label and a field
                // value, such as clcp and gzrq here, and the third pair is hidden.
                if (listType == 41) { //车辆
                    taxTv1.setText("车辆识别代码");
                    taxValue1.setText(data.clsbdh);
                    taxTv2.setText("车辆厂牌        " + data.clcp);
                    taxValue2.setText("购置日期        " + data.gzrq);
                    l2.setVisibility(View.GONE);
                }else if (listType == 42) { //船舶
                    taxTv1.setText("船舶牌照号码");
                    taxValue1.setText(data.cbpzhm);
                    taxTv2.setText("船舶名称    " + data.cbmc);
                    taxValue2.setText("年应缴税额    " + data.nynse + "元");
                    l2.setVisibility(View.GONE);

                } else if (listType == 32) { //土地
                    taxTv1.setText("土地坐落地");
                    taxValue1.setText(data.zytdzldz);
                    taxTv2.setText("土地面积    " + data.tdmj + "平方米");
                    taxValue2.setText("年应纳税额    " + data.nynse + "元");
                    l2.setVisibility(View.GONE);
                } else if (listType == 31) { //房产
                    taxTv1.setText("房屋坐落地");
                    taxValue1.setText(data.zyfwzldz);
                    taxTv2.setText("房产原值    " + data.fcyz + "元");
                    taxValue2.setText("年应纳税额    " + data.nynse + "元");
                    l2.setVisibility(View.GONE);
                }else if (listType == 23) {
                    taxTv1.setText("征收品目");
                    taxValue1.setText(data.zsxmmc);
                    taxTv2.setText("申报日期");
                    taxValue2.setText(data.sbrq1);
                    taxTv3.setText("应补(退)税额");
                    taxValue3.setText(data.ybtse + "元");
                } else if (listType == 22) {
                    taxTv1.setText("征收品目");
                    taxValue1.setText(data.zspmDm);
                    taxTv2.setText("所属期起止");
                    taxValue2.setText(data.skssqQ + "至" + data.skssqZ);
                    taxTv3.setText("收入额        " + data.sre + "元");
                    taxValue3.setText("应纳税额        " + data.ynse + "元");
                } else if (listType == 21) {
                    taxTv1.setText("征收品目");
                    taxValue1.setText(data.zspmDm);
                    taxTv2.setText("所属期起止");
                    taxValue2.setText(data.skssqQ + "至" + data.skssqZ);
                    taxTv3.setText("收入额        " + data.sre + "元");
                    taxValue3.setText("应纳税额        " + data.ynse + "元");
                } else if (listType == 20) {
                    taxTv1.setText("征收品目");
                    taxValue1.setText(data.zspmDm);
                    taxTv2.setText("所属期起止");
                    taxValue2.setText(data.skssqQ + "至" + data.skssqZ);
                    taxTv3.setText("收入额        " + data.sre + "元");
                    taxValue3.setText("应纳税额        " + data.ynse + "元");
                }
            }
        }
    }
}
