/*
 * Feeds a ListView with score records, one my_score_list_item row per ScoreListItem showing its
 * score, type and date. Rows are recycled through a ViewHolder kept in the view's tag, and each
 * row's state area gets a lost or win background chosen from the score's sign.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;

import java.util.List;

public class MyScoreListDataAdapter extends BaseAdapter {
	Context mContext;
	private List<ScoreListItem> mList;

	public MyScoreListDataAdapter(List<ScoreListItem> mList, Context mContext) {
		super();
		this.mList = mList;
		this.mContext = mContext;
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
		// The id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Inflate and look up the four views only for a fresh row; a recycled row brings its
		// holder in the tag.
		if (convertView==null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_score_list_item, null);
			holder.myscore_txt = (TextView) convertView.findViewById(R.id.myscore_txt);
			holder.myscore_type=(TextView) convertView.findViewById(R.id.myscore_type);
			holder.myscore_date=(TextView) convertView.findViewById(R.id.myscore_date);
			holder.myscore_ll_state=(LinearLayout) convertView.findViewById(R.id.myscore_ll_state);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		// The score is written as text here and parsed back with Integer.parseInt below, so its
		// text must be a plain int: 0 or less picks the lost background, 1 or more the win one,
		// and a background is set in both cases so a recycled row is always reset.
		holder.myscore_txt.setText(String.valueOf(mList.get(position).getScore()));
		holder.myscore_type.setText(mList.get(position).getS_type());
		holder.myscore_date.setText(mList.get(position).getDate());
		//分数小于等于0时设置失败背景，否则设置成功背景
		if(Integer.parseInt(holder.myscore_txt.getText().toString())<=0){
			holder.myscore_ll_state.setBackgroundResource(R.drawable.lottery_lost_bg);
		}else{
			holder.myscore_ll_state.setBackgroundResource(R.drawable.lottery_win_bg);
		}
		
		
		return convertView;
	}

	class ViewHolder {
		public TextView myscore_date;
		public TextView myscore_type;
		public TextView myscore_txt;
		public LinearLayout myscore_ll_state;
	}
}
