/*
 * Binds LocationData items into item_seek_right rows showing names, address and phone, each with a
 * call button and a navigation button. Empty fields show a fixed placeholder text. When the
 * navigation button is pressed, the start coordinates given to the constructor go to
 * NaviUtils.appNavi together with the item. Listeners are set anew on every bind and capture the
 * final item, so a recycled row's buttons act on the item it now shows.
 */
package com.solreto.dzsj_nsr.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.model.LocationData;
import com.solreto.dzsj_nsr.ui.utils.HelperTools;
import com.solreto.dzsj_nsr.utils.NaviUtils;

/**
 * 找税务机关 右边
 */
public class SeekTaxRightAdapter extends QuickAdapter<LocationData> {
	/**
	 * The constructor takes latitude first, but appNavi and the log receive longitude first.
	 */
	private double mLongitude;
	private double mLatiaude;

	public SeekTaxRightAdapter(Context context, double latitude,
			double longitude) {
		super(context, R.layout.item_seek_right);
		mLatiaude = latitude;
		mLongitude = longitude;
	}

	@Override
	protected void convert(BaseAdapterHelper helper, final LocationData item) {
		TextView tvName = helper.getView(R.id.tv_name);
		TextView tvName2 = helper.getView(R.id.tv_name2);
		TextView tvPhone = helper.getView(R.id.tv_phone);
		TextView tvAddress = helper.getView(R.id.tv_address);
		ImageButton btnNavi = helper.getView(R.id.btn_navi);
		ImageButton btnCall = helper.getView(R.id.btn_call);
		// Without nsrmc, swjgmc becomes the headline and the second name line is hidden; with it,
		// nsrmc leads and swjgmc moves to the second line.
		if(TextUtils.isEmpty(item.nsrmc)){
			tvName2.setVisibility(View.GONE);
			tvName.setText(TextUtils.isEmpty(item.swjgmc)?"暂无数据":item.swjgmc);
			tvAddress.setText("地址：" + (TextUtils.isEmpty(item.swjgdz)?"暂无数据":item.swjgdz));
			tvPhone.setText("电话：" + (TextUtils.isEmpty(item.swjglxdh)?"暂无数据":item.swjglxdh));
		}else{
			// Set explicitly because a recycled row may arrive with this line hidden by the other
			// branch.
			tvName2.setVisibility(View.VISIBLE);
			tvName.setText(item.nsrmc);
			tvName2.setText(TextUtils.isEmpty(item.swjgmc)?"暂无数据":item.swjgmc);
			tvAddress.setText("地址：" + (TextUtils.isEmpty(item.swjgdz)?"暂无数据":item.swjgdz));
			tvPhone.setText("电话：" + (TextUtils.isEmpty(item.swjglxdh)?"暂无数据":item.swjglxdh));
		}
		btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!TextUtils.isEmpty(item.swjglxdh)){
					// ACTION_DIAL only opens the dialer with the number filled in, and the
					// new-task flag lets the start work from a context that is not an Activity.
					context.startActivity(new Intent(
							Intent.ACTION_DIAL, Uri.parse("tel:" + item.swjglxdh))
							.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}else{
					Toast.makeText(context, "对不起，暂无该税务机关的联系电话！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		btnNavi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HelperTools.MyLog("导航：" + item.swjgmc + ",from--"
						+ mLongitude + "," + mLatiaude + "----to--"
						+ item.jgjd + "," + item.jgwd);
				 // The adapter's context must be an Activity here, or the cast throws
				 // ClassCastException.
				 NaviUtils.appNavi((Activity) context, item,
				 mLongitude, mLatiaude);
			}
		});
	}
		
	}
