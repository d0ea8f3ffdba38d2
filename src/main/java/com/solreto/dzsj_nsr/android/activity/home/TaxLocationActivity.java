/*
 * Shows one of three fragments in the tab_content container, chosen by a radio group, and lets a
 * toolbar refresh action signal which tab is showing. initData builds the fragments once and shows
 * the map fragment first. onCheckedChanged records the tab number in selectedTab and swaps
 * fragments through switchFragment, which keeps every added fragment alive and only hides or shows
 * it. onMenuItemClick reads selectedTab to choose the value it posts on the default EventBus, so
 * selectedTab must stay in step with the fragment on screen.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar.OnMenuItemClickListener;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioGroup;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.fragment.MapFragment;
import com.solreto.dzsj_nsr.android.fragment.TaxListFragment;
import com.solreto.dzsj_nsr.android.fragment.TaxOfficeFragment;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;

import de.greenrobot.event.EventBus;

/**
 * 查询税务机关
 */
public class TaxLocationActivity extends BaseActivity implements OnMenuItemClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup radioGroup;
    /**
     * The fragment now on screen; switchFragment compares against it to skip redundant
     * transactions.
     */
    private Fragment currentFragment;
    private MapFragment mapFragment;
    private TaxOfficeFragment taxOfficeFragment;
    private TaxListFragment taxListFragment;
    /**
     * Tab number 1 to 3, matching the radio buttons; it starts at 1 because the map tab is shown
     * first.
     */
    private int selectedTab = 1;

    /**
     * Hides from and brings in to with one transaction, and does nothing when to is already
     * current. The first visit adds to to tab_content and later visits only show it, so hidden
     * fragments keep their state.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            // Set before the commit, so a repeated tap on the same tab finds it equal and returns
            // early.
            currentFragment = to;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            //判断是否添加
            if (!to.isAdded()) {
                //隐藏当前的fragment，添加下一个到Activity中
                ft.hide(from).add(R.id.tab_content, to).commit();
            } else {
                //隐藏当前的fragment，显示下一个
                ft.hide(from).show(to).commit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_location);
        scrollToFinish();
        // initView runs before initData so the listeners are in place before the first fragment is
        // shown.
        initView();
        initData();
    }

    @Override
    protected final void initView() {
        super.initView();
        setTitle("查看税务机关");
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    protected final void initData() {
        super.initData();
        // This instance is never added; it only gives the first switchFragment call something to
        // hide and differs from mapFragment, so the map tab gets added.
        currentFragment = new MapFragment();
        mapFragment = new MapFragment();
        taxOfficeFragment = new TaxOfficeFragment();
        taxListFragment = new TaxListFragment();
        switchFragment(currentFragment, mapFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_location, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Unknown ids leave both selectedTab and the shown fragment unchanged.
        switch (checkedId) {
            case R.id.radioButton1:
                selectedTab = 1;
                switchFragment(currentFragment, mapFragment);
                break;
            case R.id.radioButton2:
                selectedTab = 2;
                switchFragment(currentFragment, taxListFragment);
                break;
            case R.id.radioButton3:
                selectedTab = 3;
                switchFragment(currentFragment, taxOfficeFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the refresh item is handled; the posted ValueHolder carries 555, 666 or 777 for
        // tabs 1, 2 and 3, so subscribers can tell which tab asked. Returning false leaves the
        // click unconsumed.
        if (item.getItemId() == R.id.action_location_refresh) {
            if (selectedTab == 1) {
                EventBus.getDefault().post(new ValueHolder(555));
            } else if (selectedTab == 2) {
                EventBus.getDefault().post(new ValueHolder(666));
            } else if (selectedTab == 3) {
                EventBus.getDefault().post(new ValueHolder(777));
            }
        }
        return false;
    }
}
