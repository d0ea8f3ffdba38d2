/*
 * Shows a paged introduction: a ViewPager fills the view with one page per entry of the drawable
 * array, and each page shows its image as its background. The last page carries a start button
 * whose click calls the abstract btnOnclick. init builds the pager, creates the page views and
 * then attaches GuidePageAdapter. The adapter reads pageViews and drawable on each call, so both
 * must stay in step.
 */
package com.nornenix.android.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public abstract class GuidanceView extends RelativeLayout {
    private ViewPager viewPager;
    private ArrayList<View> pageViews = new ArrayList<View>();
    /**
     * Drawable resource ids, one per page, indexed by page position.
     */
    private int[] drawable;

    public GuidanceView(Context context, int[] d, int btnResid) {
        super(context);
        init(d, btnResid);
    }

    @SuppressLint("WrongCall")
    public void init(int[] d, int btnResid) {
        // The welcome layout must be added first, because findViewById(2) below searches this
        // view's children for the pager.
        addView(getWelcome());
        // drawable is assigned before the adapter is set, so that instantiateItem can index it.
        drawable = d;
        addView(d.length, btnResid);
        viewPager = (ViewPager) findViewById(2);
        viewPager.setAdapter(new GuidePageAdapter());
        //绑定回调
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    private void addView(int num, int btnResid) {
        // Builds num pages. For num 3 the pages are at 0, 1 and 2, and only page 2 gets the
        // button, since i + 1 equals 3 there. With num 0 no pages are made and the pager stays
        // empty.
        for (int i = 0; i < num; i++) {
            LinearLayout view = getView();
            if (i + 1 == num) {
                view.addView(getButton(btnResid)); //在最后一个加入开始按钮
            }
            pageViews.add(view);
        }
    }

    private Button getButton(int btnResid) {
        Button btn = new Button(getContext());
        btn.setText("开始体验");
        LinearLayout.LayoutParams btnparams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin is in pixels; with the page's gravity of bottom and horizontal centre, the
        // button sits centred near the page's lower edge.
        btnparams.bottomMargin = 150;
        btn.setLayoutParams(btnparams);
        btn.setTextColor(Color.WHITE);
        btn.setBackgroundResource(btnResid);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOnclick();
            }
        });
        return btn;
    }

    private LinearLayout getView() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        // Id 1 lets instantiateItem find this layout again. findViewById on the page returns the
        // page itself, which then receives the background image.
        linearLayout.setId(1);
        return linearLayout;
    }

    private LinearLayout getWelcome() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setGravity(Gravity.CENTER);
        ViewPager vp = new ViewPager(getContext());
        // Id 2 is how init finds the pager after this layout is added.
        vp.setId(2);
        vp.setLayoutParams(params);
        linearLayout.addView(vp);
        return linearLayout;
    }

    protected abstract void btnOnclick();

    public void setDrawable(int[] d) {
        this.drawable = d;
    }

    /**
     * Replacing the list changes what the adapter reads, so drawable must still have an entry for
     * each page.
     */
    public void setPageView(ArrayList<View> list) {
        this.pageViews = list;
    }

    //指引页面数据适配器
    class GuidePageAdapter extends PagerAdapter {
        //返回view的个数
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps the default, which reports every page as unchanged, so notifyDataSetChanged
            // does not rebuild pages already shown.
            return super.getItemPosition(object);
            //使用notifyDataSetChanged()时，view的各个位置对调  UNCHANGED正常 POSITION_CHANGED 改变过 POSITION_NONE非常规
            //如果确定当前view被删除，就返回POSITION_NONE时，view就被销毁。
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each call looks the image up again and sets it as the background of the page itself,
            // then attaches the page to the pager. Returning the view makes isViewFromObject a
            // plain identity test.
            View view = pageViews.get(position);
            Drawable btnDrawable = getResources().getDrawable(drawable[position]);
            View v = view.findViewById(1);
            v.setBackgroundDrawable(btnDrawable);
            ((ViewPager) container).addView(view);
            return view;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * All callbacks are empty, so page changes trigger nothing here.
         */
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }
    }
}
