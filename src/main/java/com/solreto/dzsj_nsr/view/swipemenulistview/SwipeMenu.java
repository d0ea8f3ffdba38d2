package com.solreto.dzsj_nsr.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表项的侧滑菜单
 */
public class SwipeMenu {
	private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return mItems;
	}
}
