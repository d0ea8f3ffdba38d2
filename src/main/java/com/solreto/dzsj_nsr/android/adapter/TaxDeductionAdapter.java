package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.home.TaxDeductionDetailsActivity;
import com.solreto.dzsj_nsr.android.model.DzssfxxData;
import com.solreto.dzsj_nsr.android.model.SfxyyhData;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxDeductionAdapter extends BaseItemAdapter {

    // 选中的待扣款项及其位置
    public static List<DzssfxxData> selectedList = new ArrayList<DzssfxxData>();
    /**
     * Holds row positions, which are valid only for the current order of the data.
     */
    public static List<Integer> checkedList = new ArrayList<Integer>();

    private List<SfxyyhData> zspmList, zsxmList, sksxList;

    public TaxDeductionAdapter(Context context) {
        super(context, R.layout.listitem_tax_deduction);
    }

    public void setZspmList(List<SfxyyhData> zspmList) {
        this.zspmList = zspmList;
    }

    public void setZsxmList(List<SfxyyhData> zsxmList) {
        this.zsxmList = zsxmList;
    }

    public void setSksxList(List<SfxyyhData> sksxList) {
        this.sksxList = sksxList;
    }

    /**
     * Falls back to the raw code when the list is null or has no matching entry.
     */
    private static String caption(List<SfxyyhData> list, String code) {
        if (list != null) {
            for (SfxyyhData item : list) {
                if (TextUtils.equals(code, item.code)) {
                    return item.caption;
                }
            }
        }
        return code;
    }

    @Override
    protected final void bindView(ViewHolder holder, Object item) {
        final DzssfxxData data = (DzssfxxData) item;
        // Declared Integer, so remove below drops the position value, not the element at that
        // index.
        final Integer position = holder.getPosition();
        ((TextView) holder.findViewById(R.id.tv_zsxm)).setText(caption(zsxmList, data.zsxmDm));
        ((TextView) holder.findViewById(R.id.tv_zspm)).setText(caption(zspmList, data.zspmDm));
        ((TextView) holder.findViewById(R.id.tv_sfksx)).setText(caption(sksxList, data.sksxDm));
        ((TextView) holder.findViewById(R.id.tv_ssq)).setText(String.format("%s 至 %s", data.skssqq, data.skssqz));
        ((TextView) holder.findViewById(R.id.tv_se)).setText(String.format("¥%s", data.se));

        CheckBox checkBox = (CheckBox) holder.findViewById(R.id.cb_select);
        // Detached before setChecked, so a recycled row does not fire the previous row's listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkedList.contains(position));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedList.add(position);
                    selectedList.add(data);
                } else {
                    checkedList.remove(position);
                    selectedList.remove(data);
                }
                // Notifies subscribers of the selection change.
                EventBus.getDefault().post(new ValueHolder(999));
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaxDeductionDetailsActivity.class);
                // These lists must be Serializable, such as ArrayList, or the cast fails.
                intent.putExtra("zspmList", (Serializable) zspmList);
                intent.putExtra("zsxmList", (Serializable) zsxmList);
                intent.putExtra("sksxList", (Serializable) sksxList);
                intent.putExtra("data", data);
                context.startActivity(intent);
            }
        });
    }
}
