/*
 * Wires radio buttons into a FlowRadioGroup as children come and go: an added button, directly or
 * inside an added layout, gets an id if missing and the group's shared check listener, and a
 * removed one has it cleared. Only direct children of the group are handled.
 */
package com.solreto.dzsj_nsr.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * 添加删除按钮时的监听
 */
final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    final FlowRadioGroup group;
    // the user's listener
    ViewGroup.OnHierarchyChangeListener listener;

    HierarchyChangeListener(FlowRadioGroup group){
        this.group = group;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onChildViewAdded(View parent, View child){
        // 添加子按钮时就会执行此方法
        // checks whether children contain a radio group, and if so, set listeners to them
        if((parent == this.group) && (child instanceof RadioButton)){
            int childId = child.getId();
            if(childId == View.NO_ID){
                // An id is required because the group records and finds the checked button by id.
                child.setId(child.hashCode()); // 生成唯一的id，防止用户未设置
            }
            ((RadioButton) child).setOnCheckedChangeListener(group.checkedChangeListener); // 给新加的控件添加监听事件
        } else if((parent == this.group) && (child instanceof ViewGroup)){
            this.group.setListenersRecursive((ViewGroup) child);
        }

        // The caller's listener runs after the group's own wiring, for every child, radio button
        // or not.
        if(listener != null){
            listener.onChildViewAdded(parent, child);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onChildViewRemoved(View parent, View child){
        if((parent == this.group) && (child instanceof RadioButton)){
            ((RadioButton) child).setOnCheckedChangeListener(null); // 解绑事件
        } else if((parent == this.group) && (child instanceof ViewGroup)){
            RadioButton r = this.group.findRadioButton((ViewGroup) child);
            if(r != null){
                r.setOnCheckedChangeListener(null);
            }
        }

        if(listener != null){
            listener.onChildViewRemoved(parent, child);
        }
    }
}
