/*
 * Renders Function items in one of two row layouts fixed at construction by isMid: a multi-field
 * layout with a number label and up to six name and content pairs, or a plain name and content
 * row. In the multi-field mode, iCount decides how many pairs are filled and which group of the
 * layout is hidden. iCount comes from the constructor's iExtra and is compared with
 * TaxMiddleActivity's count constants, and the pairs are filled from functionName to functionName5
 * and functionContent to functionContent5. When whichActivity equals "middle", rows alternate
 * between two colour and background pairs by position parity. Each row keeps its holder in its
 * view tag, and because the layout choice never changes, a recycled row always has the views the
 * current mode needs.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.TaxMiddleActivity;
import com.solreto.dzsj_nsr.model.Function;

import java.util.List;

public class ListTaxInfoAdapter extends BaseAdapter {
	private Context context;
	private List<Function> mlist;
	private boolean isMid;
	private int iCount;
	private LayoutInflater inflater;
	private String whichActivity;
	public ListTaxInfoAdapter(Context context ,List<Function> mlist,int iExtra,boolean isMid,String whichActivity){
		this.mlist = mlist;
		this.context = context;
		this.iCount = iExtra;
		this.isMid = isMid;
		inflater = LayoutInflater.from(context);
		Log.i("wb", "lsit的长度"+mlist.size());
		this.whichActivity = whichActivity;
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
		return position;
	}
	/**
	 * Kept as a field but reassigned at the start of every getView call, so it only ever refers to
	 * the holder of the row being bound.
	 */
	ListViewHolder holder = null;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null==convertView){
			holder = new ListViewHolder();
			if(isMid){
				convertView = inflater.inflate(R.layout.list_tax_info_person_house_item, null);
		
				// tvInfoContent is looked up only in the plain layout and read only on the plain
				// path, so it stays unset in this mode.
				holder.tvInfoName = (TextView)convertView.findViewById(R.id.tv_info_name);
				holder.tvInfoName1 = (TextView)convertView.findViewById(R.id.tv_info_name1);
				holder.tvInfoContent1 = (TextView)convertView.findViewById(R.id.tv_info_content1);
				holder.tvInfoName2 = (TextView)convertView.findViewById(R.id.tv_info_name2);
				holder.tvInfoContent2 = (TextView)convertView.findViewById(R.id.tv_info_content2);
				holder.tvInfoName3 = (TextView)convertView.findViewById(R.id.tv_info_name3);
				holder.tvInfoContent3 = (TextView)convertView.findViewById(R.id.tv_info_content3);
				holder.tvInfoName4 = (TextView)convertView.findViewById(R.id.tv_info_name4);
				holder.tvInfoContent4 = (TextView)convertView.findViewById(R.id.tv_info_content4);
				holder.tvInfoName5 = (TextView)convertView.findViewById(R.id.tv_info_name5);
				holder.tvInfoContent5 = (TextView)convertView.findViewById(R.id.tv_info_content5);
				holder.tvInfoName6 = (TextView)convertView.findViewById(R.id.tv_info_name6);
				holder.tvInfoContent6 = (TextView)convertView.findViewById(R.id.tv_info_content6);
				holder.lytDown=(LinearLayout)convertView.findViewById(R.id.layout_down);
				// The names cross the ids: lytDown2 holds layout_down3 and lay_3 holds
				// layout_down2.
				holder.lytDown2=(LinearLayout)convertView.findViewById(R.id.layout_down3);
				holder.lay_3 = (LinearLayout)convertView.findViewById(R.id.layout_down2);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.list_tax_info_item,null);
				holder.tvInfoName = (TextView)convertView.findViewById(R.id.tv_info_name);
				holder.tvInfoContent=(TextView)convertView.findViewById(R.id.tv_info_content);
			}
			// colorTv is the same view as tvInfoName, so the alternating colour paints the name or
			// number cell; R.id.layout must exist in both layouts for the colouring to apply.
			holder.colorTv = (TextView)convertView.findViewById(R.id.tv_info_name);
			holder.colorLinear = (LinearLayout) convertView.findViewById(R.id.layout);

			convertView.setTag(holder);
		}else{
			holder = (ListViewHolder)convertView.getTag();
		}
		if(whichActivity.equals("middle")) {
			// Even positions such as 0, 2 and 4 take the first colour and background, odd
			// positions the second.
			if (position%2==0){
				holder.colorTv.setBackgroundColor(context.getResources().getColor(R.color.lv_left_color1));
				holder.colorLinear.setBackgroundResource(R.drawable.lv_click_alpha);
			}else {
				holder.colorTv.setBackgroundColor(context.getResources().getColor(R.color.lv_left_color2));
				holder.colorLinear.setBackgroundResource(R.drawable.lv_click_alpha2);
			}
		}
		if(isMid){
			Function f = (Function)getItem(position);
			// Each count fills that many pairs and hides one group: COUNT_1 hides layout_down3,
			// COUNT_2 hides layout_down, COUNT_3 hides layout_down2 and COUNT_6 hides nothing.
			// Visibility is only ever set to GONE, which holds because iCount is fixed, so a
			// recycled row was already hidden the same way.
			switch (iCount) {
			case TaxMiddleActivity.COUNT_1:
				// A single pair gets no number label.
				holder.tvInfoName.setText("");
				holder.tvInfoName1.setText(f.functionName);
				holder.tvInfoContent1.setText(f.functionContent);
				holder.lytDown2.setVisibility(View.GONE);
				break;
			case TaxMiddleActivity.COUNT_2:
				// The addition runs before the string join, so position 4 shows "5", not "41".
				holder.tvInfoName.setText(position+1+"");
				holder.tvInfoName1.setText(f.functionName);
				holder.tvInfoContent1.setText(f.functionContent);
				holder.tvInfoName2.setText(f.functionName1);
				holder.tvInfoContent2.setText(f.functionContent1);
				holder.lytDown.setVisibility(View.GONE);
				break;
			case TaxMiddleActivity.COUNT_3:
				holder.tvInfoName.setText(position+1+"");
				holder.tvInfoName1.setText(f.functionName);
				holder.tvInfoContent1.setText(f.functionContent);
				holder.tvInfoName2.setText(f.functionName1);
				holder.tvInfoContent2.setText(f.functionContent1);
				holder.tvInfoName3.setText(f.functionName2);
				holder.tvInfoContent3.setText(f.functionContent2);
				holder.lay_3.setVisibility(View.GONE);
				break;
			case TaxMiddleActivity.COUNT_6:
				holder.tvInfoName.setText(position+1+"");
				holder.tvInfoName1.setText(f.functionName);
				holder.tvInfoContent1.setText(f.functionContent);
				holder.tvInfoName2.setText(f.functionName1);
				holder.tvInfoContent2.setText(f.functionContent1);
				holder.tvInfoName3.setText(f.functionName2);
				holder.tvInfoContent3.setText(f.functionContent2);
				holder.tvInfoName4.setText(f.functionName3);
				holder.tvInfoContent4.setText(f.functionContent3);
				holder.tvInfoName5.setText(f.functionName4);
				holder.tvInfoContent5.setText(f.functionContent4);
				holder.tvInfoName6.setText(f.functionName5);
				holder.tvInfoContent6.setText(f.functionContent5);
				break;
			// Any other count leaves the row's texts as the layout or an earlier binding left
			// them.
			default:
				break;
			}
		}else{
			Function f = (Function)getItem(position);
			holder.tvInfoName.setText(f.functionName);
			holder.tvInfoContent.setText(f.functionContent);
		}
		return convertView;
	}
	class ListViewHolder{
		public TextView tvInfoName;
		public TextView tvInfoContent;
		public TextView tvInfoName1;
		public TextView tvInfoContent1;
		public TextView tvInfoName2;
		public TextView tvInfoContent2;
		public TextView tvInfoName3;
		public TextView tvInfoContent3;
		public TextView tvInfoName4;
		public TextView tvInfoContent4;
		public TextView tvInfoName5;
		public TextView tvInfoContent5;
		public TextView tvInfoName6;
		public TextView tvInfoContent6;
		public LinearLayout lytDown;
		public LinearLayout lytDown2;
		public LinearLayout lay_3;
		public LinearLayout colorLinear;
		public TextView colorTv;
	}
}
