/*
 * Binds a list of ULottery records to the rows of an Android list and reuses row views through a
 * ViewHolder. A boolean chosen at construction picks one of two row modes. Prize mode shows a
 * prize label and, for a winning prize, a share button. The other mode shows a donate button that
 * opens DonateActivity for a result. In both modes each row shows the invoice code and number.
 */
package com.solreto.dzsj_nsr.android.lottery;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.DonateActivity;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.hand.InterFace;
import com.solreto.dzsj_nsr.model.ULottery;
import com.solreto.dzsj_nsr.ui.utils.CommunalView;

import java.util.List;

public class MyLotteryListDataAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list by reference, so getCount and getView read whatever it contains when
	 * the list view next asks.
	 */
	private List<ULottery> mList;
	/**
	 * True selects prize mode and false the donate mode; it is fixed for the adapter's lifetime.
	 */
	private boolean is_state;
	/**
	 * Must be an Activity and not just a Context, because the donate click calls
	 * startActivityForResult on it.
	 */
	Activity mContext;

	public MyLotteryListDataAdapter(List<ULottery> list, Activity context,
			boolean state) {
		this.mList = list;
		this.mContext = context;
		this.is_state = state;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList != null && mList.size() > 0 ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position_f, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates the layout and looks up its child views; a reused row takes the
		// holder stored in its tag, so findViewById runs once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.lottery_list_iteam, null);
			holder.lottery_state = (Button) convertView
					.findViewById(R.id.lottery_level);
			holder.i_fpdm = (TextView) convertView
					.findViewById(R.id.invoice_code);
			holder.i_fphm = (TextView) convertView
					.findViewById(R.id.invoice_number);
			holder.operation = (Button) convertView
					.findViewById(R.id.operation);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (mList != null && mList.size() > 0) {
			final ULottery ul = mList.get(position_f);
			if (is_state) {
				holder.lottery_state.setVisibility(View.VISIBLE);
				// The prize code goes through the LOTTERYLEVE lookup; its ename becomes the label
				// text and its image the label background.
				holder.lottery_state.setText(InterFace.LOTTERYLEVE.getValueOf(
						ul.getPrize()).ename);
				holder.lottery_state
						.setBackgroundResource(InterFace.LOTTERYLEVE.getValueOf(
								ul.getPrize()).image);
				// A prize that maps to the NULL level gets no share button.
				if (InterFace.LOTTERYLEVE.getValueOf(ul.getPrize()) == InterFace.LOTTERYLEVE.NULL) {
					holder.operation.setVisibility(View.GONE);
				} else {
					// a recycled row may have hidden the button
					holder.operation.setVisibility(View.VISIBLE);
					holder.operation.setText("分享");
					holder.operation.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommunalView.share(mContext,
									"发现又一个神奇的app，“金税通网络发票查验”，一秒辨别发票真假，再也不用跟无良商家斗智斗勇了~。【http://www.app-download.example/app/download.htm】");
						}
					});

				}

			} else {

				// Donate rows shift the invoice code and number 40 pixels to the right.
				holder.i_fpdm.setPadding(40, 0, 0, 0);
				holder.i_fphm.setPadding(40, 0, 0, 0);
				holder.operation.setText("捐赠");
				// The listener captures this row's record and position. DonateActivity receives
				// the invoice id, code, number and check time, and the host activity gets the
				// result under request code 1, with the position to find the row.
				holder.operation.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intnet = new Intent(mContext,
								DonateActivity.class);
						intnet.putExtra("invoice_id", ul.getI_id());
						intnet.putExtra("invoice_code", ul.getI_fpdm());
						intnet.putExtra("invoice_number", ul.getI_fphm());
						intnet.putExtra("invoice_date", ul.getCheckTime());
						intnet.putExtra("position", position_f);
						mContext.startActivityForResult(intnet, 1);
					}
				});
			}
			// These lines run after the branch in both modes, so a reused row always shows the
			// current record's invoice.
			holder.i_fpdm.setText("发票代码:" + ul.getI_fpdm());
			holder.i_fphm.setText("发票号码:" + ul.getI_fphm());
		}

		return convertView;
	}

	class ViewHolder {
		public Button lottery_state;
		public TextView i_fpdm;
		public TextView i_fphm;
		public TextView date;
		public Button operation;
	}

}
