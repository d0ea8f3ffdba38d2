package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solreto.dzsj_nsr.android.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：持有数据列表，按布局创建条目并交给子类绑定
 */
public abstract class BaseItemAdapter extends BaseAdapter {

    protected final Context context;
    protected final MyApplication app;
    private final int layoutId;
    private final List<Object> items = new ArrayList<Object>();

    public BaseItemAdapter(Context context, int layoutId) {
        this.context = context;
        this.app = MyApplication.getInstance();
        this.layoutId = layoutId;
    }

    /** 绑定条目，子类重写 bindView 或 bindItem 之一 */
    protected void bindView(ViewHolder holder, Object item) {
        bindItem(holder, item);
    }

    protected void bindItem(ViewHolder holder, Object item) {
    }

    /**
     * Replaces all items, then notifies once through addAll.
     */
    public void setData(List<?> data) {
        items.clear();
        addAll(data);
    }

    /**
     * A null list adds nothing but still notifies.
     */
    public void addAll(List<?> data) {
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * addData, addItems, addItem, clearData and clearItems just forward to the methods above.
     */
    public void addData(List<?> data) {
        addAll(data);
    }

    public void clearData() {
        clear();
    }

    public void addItems(List<?> data) {
        addAll(data);
    }

    public void addItem(Object item) {
        add(item);
    }

    public void clearItems() {
        clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows get a holder stored in their tag; recycled rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set before binding so bindView can read the row's current position.
        holder.position = position;
        bindView(holder, getItem(position));
        return convertView;
    }

    /** 条目的控件缓存 */
    public static final class ViewHolder {
        private final View convertView;
        private final SparseArray<View> views = new SparseArray<View>();
        int position;

        ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        /**
         * Caches each lookup by id; an id not found is looked up again on the next call.
         */
        public View findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public View getView(int id) {
            return findViewById(id);
        }

        public int getPosition() {
            return position;
        }

        public View getConvertView() {
            return convertView;
        }
    }
}
