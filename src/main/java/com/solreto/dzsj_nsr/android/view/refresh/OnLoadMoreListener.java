package com.solreto.dzsj_nsr.android.view.refresh;

/**
 * 列表滑到底部时加载下一页
 */
public interface OnLoadMoreListener {
    default void onLoadMore() {
    }
}
