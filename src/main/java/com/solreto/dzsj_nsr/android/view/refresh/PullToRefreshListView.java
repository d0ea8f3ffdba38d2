package com.solreto.dzsj_nsr.android.view.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 下拉刷新、滑到底部加载更多的列表
 */
public class PullToRefreshListView extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private final ListView listView;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Starts true, so the first time the bottom is reached a load can start.
     */
    private boolean hasMore = true;
    private boolean loadMoreEnabled = true;
    /**
     * Allows one load at a time. It is cleared only by setHasMore or setRefreshing(false).
     */
    private boolean loading;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setOnScrollListener(this);
        // The ListView is the layout's only child, which SwipeRefreshLayout expects.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setListAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** 一页数据返回后调用：是否还有下一页 */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Callers must call this, or setRefreshing(false), after every page. Otherwise no further
        // load is triggered.
        loading = false;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // Ending a refresh also ends any pending load-more.
        if (!refreshing) {
            loading = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling stops with the last row visible. With 20 rows, the last
        // visible position must be 19. An empty list never triggers it.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1
                && hasMore && loadMoreEnabled && !loading && loadMoreListener != null) {
            // Set before the callback, so scroll events raised during it cannot start a second
            // load.
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
