/*
 * Feeds a ListView from a list of ListItem rows, each drawn from the list_item layout with left,
 * center, right and id texts. getView inflates a row only when no recycled view is passed, keeps
 * its four TextViews in a ViewHolder stored as the view's tag, then fills them from the item at
 * that position and shows or hides the center and right texts from the item's two flags.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

import java.util.List;

public class ListDataAdapter extends BaseAdapter {
	Context mContext;
	List<ListItem> mList;
	private boolean isbg = true;

	public ListDataAdapter(List<ListItem> mList, Context mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
	}

	public boolean isIsbg() {
		return isbg;
	}

	public void setIsbg(boolean isbg) {
		this.isbg = isbg;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids move when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// A null convertView means there is no row to reuse; a recycled row brings its holder in
		// the tag, so its views need no second lookup.
		if (convertView==null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the row gets default layout params rather than ones
			// taken from the list.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, null);
			convertView.setMinimumWidth(40);
			holder.text_left = (TextView) convertView.findViewById(R.id.list_left);
			holder.text_center = (TextView)convertView.findViewById(R.id.list_center);
			holder.text_right = (TextView)convertView.findViewById(R.id.list_right);
			holder.text_id =(TextView)convertView.findViewById(R.id.list_id);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.text_left.setText(mList.get(position).getText_left());
		holder.text_center.setText(mList.get(position).getText_center());
		// The right text is parsed as HTML, so markup in the item's string shows as formatting,
		// not as raw tags.
		holder.text_right.setText(Html.fromHtml(mList.get(position).getText_right()));
		holder.text_id.setText(mList.get(position).getText_id());
		// When the right text renders as nothing, an edit icon is drawn at its right end in its
		// place.
		if(holder.text_right.getText().toString().equals("")){
		holder.text_right.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.edit_right), null);
		}
		
		// Visibility is set in both branches because a recycled row keeps whatever state the
		// previous item left on it.
		if(!mList.get(position).isShowCenter){
			holder.text_center.setVisibility(View.GONE);
		}else{
			holder.text_center.setVisibility(View.VISIBLE);
		}
		if(!mList.get(position).isShowRight){
			holder.text_right.setVisibility(View.GONE);
		}else{
			holder.text_right.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}

	class ViewHolder {
		public TextView text_left;
		public TextView text_center;
		public TextView text_right;
		public TextView text_id;
	}
}
