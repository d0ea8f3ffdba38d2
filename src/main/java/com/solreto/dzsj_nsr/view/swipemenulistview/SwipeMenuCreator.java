/*
 * Single-method callback; implementers receive a SwipeMenu in create and set it up.
 */
package com.solreto.dzsj_nsr.view.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
