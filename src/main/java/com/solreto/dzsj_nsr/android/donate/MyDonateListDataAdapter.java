/*
 * Binds a list of ULottery records to rows of the donate_list_iteam layout. Each row shows the
 * record's name on a button and its invoice code and number as labelled text. The list is held by
 * reference, so the owning screen can change it and call notifyDataSetChanged to refresh the rows.
 * A single flag chosen at construction styles every row in one of two ways.
 */
package com.solreto.dzsj_nsr.android.donate;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.ULottery;

import java.util.List;

public class MyDonateListDataAdapter extends BaseAdapter {

	 private List<ULottery> mList;

	    Activity mContext;

	    /**
	     * True gives the tabhost color and the donate_current background; false gives black text
	     * and the donate_history background.
	     */
	    private boolean is_state;

	    public MyDonateListDataAdapter(List<ULottery> list,
	            Activity context,boolean is_state) {
	        this.mList = list;
	        this.mContext = context;
            this.is_state=is_state;
	    }

	    @Override
	    public int getCount() {
	        // The list must be non-null here, since size() is called on it directly.
	        return mList.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return mList.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        // The row position doubles as the id, so ids shift when earlier items are removed.
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        // A recycled row already carries its ViewHolder as a tag, so the four findViewById
	        // lookups run only when a row is first inflated.
	        if (convertView == null) {
	            holder = new ViewHolder();
	            convertView = LayoutInflater.from(mContext).inflate(
	                    R.layout.donate_list_iteam, null);
	            holder.donate = (Button) convertView
	                    .findViewById(R.id.donate);
	            holder.image = (TextView) convertView
	                    .findViewById(R.id.donate_image);
	            holder.i_fpdm = (TextView) convertView
	                    .findViewById(R.id.invoice_code);
	            holder.i_fphm = (TextView) convertView
	                    .findViewById(R.id.invoice_number);
	            convertView.setTag(holder);
	        } else  {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        

	        ULottery ul = mList.get(position);
	        holder.donate.setText(ul.getC_name());
	        // Both branches set the color and the background, because a recycled row keeps
	        // whatever styling it last had.
	        if(this.is_state){
	        	  holder.donate.setTextColor(mContext.getResources().getColor(R.color.tabhost));
	        	  holder.image.setBackgroundResource(R.drawable.donate_current);
	          }else{
	        	  holder.donate.setTextColor(Color.BLACK);
	        	  holder.image.setBackgroundResource(R.drawable.donate_history);
	          }
	        holder.i_fpdm.setText(new StringBuffer("发票代码:").append(ul.getI_fpdm()));
	        holder.i_fphm.setText(new StringBuffer("发票号码:").append(ul.getI_fphm()));
	        return convertView;
	    }

	    class ViewHolder {

	        public TextView image;

	        public Button donate;

	        public TextView i_fpdm;
	        
	        public TextView i_fphm;
	        

	    }
	  
	
	
	
	
}
