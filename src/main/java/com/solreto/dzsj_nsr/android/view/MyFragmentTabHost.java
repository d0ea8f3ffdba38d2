package com.solreto.dzsj_nsr.android.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 以 Fragment 作为标签内容的 TabHost，内容放在 android:id/tabcontent 中
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    /**
     * One record per tab, in the order addTab was called.
     */
    private final ArrayList<com.solreto.dzsj_nsr.android.view.TabSpec> tabs = new ArrayList<com.solreto.dzsj_nsr.android.view.TabSpec>();
    private Context context;
    private FragmentManager fragmentManager;
    private OnTabChangeListener onTabChangeListener;
    /**
     * The tab whose fragment is currently attached, or null.
     */
    private com.solreto.dzsj_nsr.android.view.TabSpec lastTab;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow. Fragment transactions run
     * only while it is true.
     */
    private boolean attached;

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before addTab. Fragments are built with this context and manager.
     */
    public void setup(Context context, FragmentManager manager) {
        super.setup();
        this.context = context;
        this.fragmentManager = manager;
        // Registers this class with super. The override below only stores an outer listener, so
        // callers cannot unhook the fragment switching.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        // This listener is called after the fragment switch, from onTabChanged.
        onTabChangeListener = listener;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clazz) {
        // TabHost requires content for each tab. The real content is the fragment placed in
        // android:id/tabcontent, so this is an empty view.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        com.solreto.dzsj_nsr.android.view.TabSpec info = new com.solreto.dzsj_nsr.android.view.TabSpec(tabSpec.getTag(), clazz);
        // For tabs added while attached, a fragment already restored under the same tag is
        // detached, so only the current tab stays shown.
        if (attached) {
            info.fragment = fragmentManager.findFragmentByTag(info.tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                fragmentManager.beginTransaction().detach(info.fragment).commit();
            }
        }
        tabs.add(info);
        // Adding the first tab selects it, which calls onTabChanged.
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (com.solreto.dzsj_nsr.android.view.TabSpec tab : tabs) {
            // Reconnects fragments the FragmentManager restored, found by tag. The current one
            // becomes lastTab and the rest are detached in one transaction.
            tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTag)) {
                    lastTab = tab;
                } else {
                    if (ft == null) {
                        ft = fragmentManager.beginTransaction();
                    }
                    ft.detach(tab.fragment);
                }
            }
        }
        attached = true;
        // ft may still be null here. doTabChanged creates one only if the tab actually changes.
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            // Runs the transaction now, so fragment views exist as soon as the host is attached.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Until the next attach, tab changes only notify the listener.
        attached = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // The tag is saved rather than the index.
        state.curTab = getCurrentTabTag();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState above.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setCurrentTabByTag(saved.curTab);
    }

    @Override
    public void onTabChanged(String tabId) {
        // While detached, only the listener is notified. onAttachedToWindow syncs the fragments
        // later.
        if (attached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        com.solreto.dzsj_nsr.android.view.TabSpec newTab = null;
        for (com.solreto.dzsj_nsr.android.view.TabSpec tab : tabs) {
            // There is no break: if two tabs share a tag, the last one wins, so tags should be
            // unique.
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Reselecting the same tab builds no transaction and returns ft unchanged, possibly null.
        if (lastTab != newTab) {
            if (ft == null) {
                ft = fragmentManager.beginTransaction();
            }
            if (lastTab != null && lastTab.fragment != null) {
                ft.detach(lastTab.fragment);
            }
            // An unknown tabId detaches the old fragment, attaches nothing, and sets lastTab to
            // null.
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // Created lazily on first selection with the tab's args. The class needs a
                    // public no-argument constructor.
                    newTab.fragment = Fragment.instantiate(context, newTab.clazz.getName(), newTab.args);
                    // The tag lets onAttachedToWindow and addTab find this fragment again after
                    // recreation.
                    ft.add(android.R.id.tabcontent, newTab.fragment, newTab.tag);
                } else {
                    // attach() reuses the instance and rebuilds its view, keeping its fields.
                    ft.attach(newTab.fragment);
                }
            }
            lastTab = newTab;
        }
        return ft;
    }

    /**
     * MyFragmentTabHost 保存的当前标签
     */
    static final class SavedState extends View.BaseSavedState {
        /**
         * Required by Parcelable so the saved state can be read back.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        String curTab;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: super state first, then curTab.
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }
    }
}
