package com.solreto.dzsj_nsr.android;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.common.QRCode;
import com.nornenix.android.utils.StringUtil;
import com.solreto.dzsj_nsr.model.UVcard;
import com.solreto.dzsj_nsr.service.UVcardService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

import java.util.Arrays;

/**
 * 付款单位名片详情: 名称、证件及其二维码
 */
public class ShowBusinessActivity extends BaseActivity {
	private TextView name, type, code;
	private ImageView qrcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showbusiness);
		name = (TextView) findViewById(R.id.business_name);
		type = (TextView) findViewById(R.id.business_type);
		code = (TextView) findViewById(R.id.business_code);
		qrcode = (ImageView) findViewById(R.id.business_qrcode);
		String v_id = getIntent().getStringExtra("v_id");
		// With an id, the card is loaded over the network; otherwise it is built from the intent
		// extras.
		if (StringUtil.hasText(v_id)) {
			if (isNetworkAvailable()) {
				pgd.show();
				new load().execute(v_id);
			} else {
				toast("网络请求失败，请检查您的网络设置.");
			}
		} else {
			show(getIntent().getStringExtra("v_name"), getIntent().getStringExtra("v_type"), getIntent().getStringExtra("v_code"));
		}
	}

	private void show(String v_name, String v_type, String v_code) {
		name.setText(v_name);
		// The id array and the name array are parallel: the matched index in one gives the label
		// in the other.
		int i = Arrays.asList(getResources().getStringArray(R.array.certificateTypeId)).indexOf(v_type);
		// Shows nothing when the type id is not in the list.
		type.setText(i < 0 ? "" : getResources().getStringArray(R.array.certificateTypeName)[i]);
		code.setText(v_code);
		// Encodes a MECARD with the name, and the certificate number as the note, as a 300x300
		// image.
		qrcode.setImageBitmap(QRCode.createImage("MECARD:N:" + v_name + ";NOTE:" + v_code + ";;", 300, 300));
	}

	private class load extends AsyncTask<String, String, UVcard> {
		@Override
		protected UVcard doInBackground(String... params) {
			return UVcardService.getService().query(params[0]);
		}

		@Override
		protected void onPostExecute(UVcard result) {
			pgd.hide();
			// On failure the service's info message is shown instead.
			if (result.isState()) {
				show(result.getV_name(), String.valueOf(result.getV_type()), result.getV_code());
			} else {
				toast(result.getInfo());
			}
		}
	}
}
