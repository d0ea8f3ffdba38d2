/*
 * Keeps radio buttons in a FlowRadioGroup exclusive: when a child button changes, it unchecks the
 * group's previous checked id, then records and reports the changed button's id.
 */
package com.solreto.dzsj_nsr.android.view;

import android.view.View;
import android.widget.CompoundButton;

// 监听子单选按钮的选中状态
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FlowRadioGroup group;

    CheckedChangeListener(FlowRadioGroup group){
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(group.ignoreCheckChange){
            return;
        }

        // The flag makes the uncheck below re-enter this method and return at once, instead of
        // starting another uncheck and dispatch.
        group.ignoreCheckChange = true;
        if(group.checkedId != View.NO_ID){
            FlowRadioGroup.uncheckButton(group, group.checkedId);
        }
        group.ignoreCheckChange = false;

        int id = buttonView.getId();
        FlowRadioGroup.dispatchCheckedId(group, id);
    }
}
