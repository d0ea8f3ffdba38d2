/*
 * Copies nine TaxCaseData fields into the views of a tax case detail row, without labels or empty
 * checks; a tenth view is always blanked.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.model.TaxCaseData;

public class TaxCaseDetailsAdapter extends BaseItemAdapter {
    public TaxCaseDetailsAdapter(Context context) {
        super(context, R.layout.listitem_tax_case_details);
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        TaxCaseData data = (TaxCaseData) item;
        TextView tv_dzsphm = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_dzsph);
        TextView tv_skzt = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_skzt);
        TextView tv_skrqq = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_skrqq);
        TextView tv_skrqz = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_skrqz);
        TextView tv_zsxmDm = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_zsxm);
        TextView tv_zspmDm = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_zspm);
        TextView tv_sjje = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_jyje);
        TextView tv_yhzh = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_yhzh);
        TextView tv_wtrq = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_jkrq);
        TextView tv_yzfsrq = (TextView) holder.findViewById(R.id.tv_taxcaseDetails_yzfsrq);
        // Several view ids differ from the field they show: kkzt goes to the skzt view, skssqq and
        // skssqz go to skrqq and skrqz, sjje goes to jyje, and wtrq goes to jkrq.
        tv_dzsphm.setText(data.dzsphm);
        tv_skzt.setText(data.kkzt);
        tv_skrqq.setText(data.skssqq);
        tv_skrqz.setText(data.skssqz);
        tv_zsxmDm.setText(data.zsxmDm);
        tv_zspmDm.setText(data.zspmDm);
        tv_sjje.setText(data.sjje);
        tv_yhzh.setText(data.yhzh);
        tv_wtrq.setText(data.wtrq);
        // The yzfsrq view is set to empty text on every bind, so no data reaches it and a recycled
        // row's old text is cleared.
        tv_yzfsrq.setText("");
    }
}
