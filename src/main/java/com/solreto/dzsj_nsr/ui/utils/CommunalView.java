/*
 * Dialog and toast helpers. The static share method shows a non-cancelable grid of four share
 * targets built from parallel arrays. On a tap it reads the tapped cell's hidden id text to pick
 * an action: SMS opens a message compose screen with the content, and WeChat circle opens
 * WXEntryActivity with the type and content. The static customToast shows a custom centred toast.
 * The instance method typedialog lists name and id pairs, and subclasses implement
 * typedialogOnclick to receive the tapped pair before the dialog closes.
 */
package com.solreto.dzsj_nsr.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.wxapi.WXEntryActivity;
import com.solreto.dzsj_nsr.hand.InterFace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class CommunalView {
	/**
	 * 大分享选择器
	 */
	public static void share(final Activity context,final String shareContent) {
		final AlertDialog dlg = new AlertDialog.Builder(context).create(); // 创建提示框;
		dlg.show();
		// Not cancelable, so the back key does not dismiss it; only the close button or an item
		// tap does.
		dlg.setCancelable(false);
		Window window = dlg.getWindow();
		// 注意：必须在window.setContentView之前
		window.setContentView(R.layout.activity_sign_toast);

		Button close = (Button) window.findViewById(R.id.sign_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dlg.cancel();
			}
		});

		GridView gv = (GridView) window.findViewById(R.id.gridView_sing);

		// The three arrays are parallel: index i of each describes one cell, so they must keep the
		// same length and order.
		String item[] = { "新浪微博", "腾讯微博 ", "短信", "微信朋友圈" };
		String  id[] = { InterFace.SHARETYPE.SINA_WEIBO.ecode, InterFace.SHARETYPE.TENCENT_WEIBO.ecode, InterFace.SHARETYPE.MESSAGE.ecode, InterFace.SHARETYPE.WEIXIN_CIRCLE.ecode };
		int draw[] = { R.drawable.sina, R.drawable.tencent, R.drawable.message, R.drawable.weixin_circle };

		ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < item.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("sign_image", draw[i]);
			map.put("sign_text", item[i]);
			map.put("sign_id",id[i]);
			listItems.add(map);
		}

		String[] from = { "sign_image", "sign_text","sign_id" };

		// SimpleAdapter binds by position: from[k] goes to the k-th view id, so the share code
		// lands as text in sign_id.
		SimpleAdapter adapterSimple = new SimpleAdapter(context, listItems,R.layout.grid_sign_item, from,
				new int[] { R.id.sign_image, R.id.sign_text,R.id.sign_id});
		gv.setAdapter(adapterSimple);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				dlg.cancel();
				// The share type is read back from the bound sign_id text rather than from
				// position; taps on the Sina or Tencent cells match no branch and only close the
				// dialog.
				String type=	((TextView)view.findViewById(R.id.sign_id)).getText().toString();
				if(type.equals(InterFace.SHARETYPE.MESSAGE.ecode)){

					Intent it = new Intent(Intent.ACTION_VIEW);
					// The sms_body extra with the mms-sms type pre-fills the message body in the
					// SMS app.
					it.putExtra("sms_body", shareContent);
					it.setType("vnd.android-dir/mms-sms");
					context.startActivity(it);
				}else if(type.equals(InterFace.SHARETYPE.WEIXIN_CIRCLE.ecode)) {
					context.startActivity(new Intent(context, WXEntryActivity.class).putExtra("shareType", type).putExtra("shareContent", shareContent));
				}else if(type.equals(InterFace.SHARETYPE.WEIXIN_FRIENDS.ecode)){
					context.startActivity(new Intent(context, WXEntryActivity.class).putExtra("shareType", type).putExtra("shareContent", shareContent));
				}
			}

		});
	}
	/**
	 * 网络执行中提示
	 *
	 * @param msg
	 *            显示内容
	 */
	public static void customToast(String msg,Activity context) {

		LayoutInflater inflater = context.getLayoutInflater();
		View layout = inflater.inflate(R.layout.activity_toast_show, null);
		TextView tv = (TextView) layout.findViewById(R.id.toast_msg);

		tv.setText(msg);
		Toast toast = new Toast(context);

		// CENTER_VERTICAL combined with FILL stretches the toast across the screen with zero
		// offsets.
		toast.setGravity(Gravity.CENTER_VERTICAL| Gravity.FILL, 0, 0);
		toast.setDuration(8000);

		toast.setView(layout);
		toast.show();
	}

	public abstract void typedialogOnclick(String typeName, String typeId);
	/**
	 * typename and typeid are parallel; the loop runs over typeid.length, so a shorter typename
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void typedialog(Context content, String[] typename, final String[] typeid)
	{
		final AlertDialog dlg= new AlertDialog.Builder(content).create(); // 创建提示框;
		dlg.show();
		dlg.setCancelable(true);
		Window window = dlg.getWindow();
		// 注意：必须在window.setContentView之前
		window.setContentView(R.layout.activity_typedialog);

		// activity_typedialog must contain a ListView with the id android.R.id.list.
		ListView lv = (ListView) window.findViewById(android.R.id.list);
		List<ListItem> list = new ArrayList<ListItem>();

		for(int i=0;i<typeid.length;i++)
		{
			ListItem item = new ListItem();
			item.text_left = typename[i];
			item.text_id = typeid[i];
			item.isShowRight = false;
			item.text_right = "";
			item.text_center="";
			item.isShowCenter=false;
			list.add(item);
		}

		ListDataAdapter adapter = new ListDataAdapter(list, content);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The name and id are read back from the tapped row's list_left and list_id views,
				// not from the arrays.
				TextView typeName=(TextView) view.findViewById(R.id.list_left);
				TextView typeId=(TextView) view.findViewById(R.id.list_id);
				typedialogOnclick(typeName.getText().toString(),typeId.getText().toString());
				// The callback runs before the dialog is cancelled.
				dlg.cancel();
			}
		});
	}
}
