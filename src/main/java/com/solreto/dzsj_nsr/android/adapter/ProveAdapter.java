/*
 * Fills a tax payment row from ProveData, putting each of eight fields after its fixed Chinese
 * label with String.format; sjje is shown after a ￥ sign.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.ProveData;

public class ProveAdapter extends BaseItemAdapter {
    public ProveAdapter(Context context) {
        super(context, R.layout.listitem_prove);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        // Items must be ProveData; the cast fails for any other type.
        ProveData data = (ProveData) item;
        TextView tv_skssjg = (TextView) holder.findViewById(R.id.tv_skssjg);
        TextView tv_kjywrmc = (TextView) holder.findViewById(R.id.tv_kjywrmc);
        TextView tv_sksssq = (TextView) holder.findViewById(R.id.tv_sksssq);
        TextView tv_skssqz = (TextView) holder.findViewById(R.id.tv_skssqz);
        TextView tv_sjje = (TextView) holder.findViewById(R.id.tv_sjje);
        TextView tv_sdxm = (TextView) holder.findViewById(R.id.tv_sdxm);
        TextView tv_kjywrdjxh = (TextView) holder.findViewById(R.id.tv_kjywrdjxh);
        TextView tv_rkrq = (TextView) holder.findViewById(R.id.tv_rkrq);

        tv_skssjg.setText(String.format("税款所属税务机关：%s", data.skssjg));
        tv_kjywrmc.setText(String.format("扣缴义务人：%s", data.kjywrmc));
        tv_sksssq.setText(String.format("税款所属期起：%s", data.sksssq));
        tv_skssqz.setText(String.format("税款所属期止：%s", data.skssqz));
        // Example: sjje "120.50" is displayed as 实缴金额：￥120.50.
        tv_sjje.setText(String.format("实缴金额：￥%s", data.sjje));
        tv_sdxm.setText(String.format("所得项目：%s", data.sdxm));
        tv_kjywrdjxh.setText(String.format("扣缴义务人登记序号：%s", data.kjywrdjxh));
        tv_rkrq.setText(String.format("入库日期：%s", data.rkrq));
        // The withholder registration number is formatted but then hidden on every bind, so a
        // recycled row never shows it either.
        tv_kjywrdjxh.setVisibility(View.GONE);
    }
}
