/*
 * Turns a list of Function items into grid cells, each a home_grid layout whose function_name text
 * view shows the item's name with its icon drawn above. The constructor's flag picks the cell
 * styling once, at inflation: a part-transparent background, or one of two selector backgrounds,
 * with the inquiry style also adding a text colour selector. Recycled cells keep that styling,
 * which holds because flag never changes after construction. Each cell carries its holder in its
 * view tag, so the text view lookup runs only once per cell.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.Function;

import java.util.List;

public class GridHomeRecommendedAdapter extends BaseAdapter {
	public static final int HOME_ACTIVITY = 0;
	public static final int TAX_ACTIVITY = 1;
	public static final int TAX_INQUITY_ACTIVITY = 2;
	private Context context;
	private List<Function> mlist;
	private int flag = 0;
    public GridHomeRecommendedAdapter(Context context, List<Function> mlist, int flag){
		this.context = context;
		this.mlist = mlist;
		this.flag = flag;
	}
	@Override
	public int getCount() {
		return mlist.size();
	}
	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The row id comes from the item's own _id narrowed to int, not from its position.
		return mlist.get(position)._id.intValue();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder =null;
		if(null == convertView){
			holder = new GridViewHolder();
			switch (flag) {
			case HOME_ACTIVITY:
				convertView = LayoutInflater.from(context).inflate(R.layout.home_grid, null);
				// 150 of 255 leaves the background about 59% opaque.
				convertView.getBackground().setAlpha(150);	//0~255透明度值
				break;
			case TAX_ACTIVITY:
				convertView = LayoutInflater.from(context).inflate(R.layout.home_grid, null);
				convertView.setBackgroundResource(R.color.tax_bg_selector);
				break;
			case TAX_INQUITY_ACTIVITY:
				convertView = LayoutInflater.from(context).inflate(R.layout.home_grid, null);
				convertView.setBackgroundResource(R.color.tax_inquiry_bg_selector);
				TextView textView = (TextView)convertView.findViewById(R.id.function_name);
				textView.setTextColor(context.getResources().getColorStateList(R.drawable.menu_text_selector));
				break;

			default:
				break;
			}
			holder.gridText = (TextView)convertView.findViewById(R.id.function_name);
			convertView.setTag(holder);
		}else{
			holder = (GridViewHolder)convertView.getTag();
		}
		Function f = (Function)getItem(position);
		holder.gridText.setText(f.functionName);
		// All three styles place f.resid as the top compound drawable, so the icon sits above the
		// name at its intrinsic size.
		switch (flag) {
		case HOME_ACTIVITY:
			holder.gridText.setCompoundDrawablesWithIntrinsicBounds(0, f.resid, 0, 0);
			break;
		case TAX_ACTIVITY:
			holder.gridText.setCompoundDrawablesWithIntrinsicBounds(0, f.resid, 0, 0);
			break;
		case TAX_INQUITY_ACTIVITY:
			holder.gridText.setCompoundDrawablesWithIntrinsicBounds(0, f.resid, 0, 0);
			break;
		default:
			break;
		}
		return convertView;
	}
	/**
	 * Hands out the adapter's own backing list, so changes made through it reach the grid once
	 * notifyDataSetChanged is called.
	 */
	public List<Function> getList() {
		return mlist;
	}
	class GridViewHolder{
		public TextView gridText;
	}
}
