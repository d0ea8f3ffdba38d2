package com.solreto.dzsj_nsr.view;

/**
 * 进行ViewFlow进行跟踪处理和相关设置
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * 所属的ViewFlow
     */
    void setViewFlow(ViewFlow view);

    /**
     * 滑动处理
     */
    void onScrolled(int h, int v, int oldh, int oldv);
}
