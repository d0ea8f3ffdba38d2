package com.solreto.dzsj_nsr.android.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Helper class for defining one tab in a TabHost.
 *
 */
public final class TabSpec {
    /**
     * Tag to use when requesting a reference to this tab.
     */
    public final String tag;
    final Class<?> clazz;
    /**
     * Arguments to be supplied to {@link Fragment#instantiate(Context, String,
     * Bundle)}. Can be null.
     */
    final Bundle args;
    Fragment fragment;

    /**
     * Create a new TabSpec, instantiating Fragment using only the tag and clazz arguments.
     *
     * @param tag   用于定位标签
     * @param clazz 显示的Fragment
     */
    TabSpec(String tag, Class<?> clazz) {
        this.tag = tag;
        this.clazz = clazz;
        // This only constructor leaves args null, so no arguments are supplied; fragment is not
        // assigned here and starts null.
        this.args = null;
    }
}
