/*
 * Extends the zxing capture screen. It keeps the display on, adds a torch toggle button and shows
 * an HTML-formatted hint. On a scan result it opens InvoiceInfoShowActivity with the decoded text
 * as a code-type query, then finishes whether or not the scan succeeded.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.google.zxing.common.LightControl;
import com.google.zxing.common.MResource;
import com.nornenix.android.ui.ActivityUtil;
import com.solreto.dzsj_nsr.hand.InterFace;

public class CaptureActivity extends com.google.zxing.android.CaptureActivity {
	/**
	 * 控制闪光灯，手电筒按钮
	 */
	protected Button btn_light_control;

	/**
	 * 判断按钮状态
	 */
	protected boolean isShow=false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityUtil.hideTitleBar(this);
		ActivityUtil.setScreenVertical(this);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setView(R.layout.activity_capture);
		btn_light_control = (Button) findViewById(R.id.btn_light_control);
		btn_light_control.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LightControl mLightControl = new LightControl();
				// isShow tracks the torch state. Each click flips it, swaps the button icon by
				// drawable name and switches a freshly created LightControl on or off.
				if (isShow) {
					isShow=false;
					btn_light_control.setBackgroundResource(MResource.getByIdName(CaptureActivity.this,"drawable","torch_off"));
					mLightControl.turnOff();
				}else {
					isShow=true;
					btn_light_control.setBackgroundResource(MResource.getByIdName(CaptureActivity.this,"drawable","torch_on"));
					mLightControl.turnOn();
				}
			}
		});
		TextView tosat=(TextView) findViewById(R.id.toast);
		tosat.setText(Html.fromHtml(getResources().getString(R.string.capture_content)));
	}
	@Override
	protected void Result(Result result ,Bitmap barcode) {
		// A null result becomes an empty string, so both null and empty text take the failure
		// branch.
		String resultString = result != null ? result.getText() : "";
		if (result != null && !resultString.equals("")) {
			Bundle bundle=new Bundle();
			// TYPE is the CODE query type's ecode, and parameter carries the scanned text.
			bundle.putString("TYPE",InterFace.INVOICE_QUERY_TYPE.CODE.ecode);
			bundle.putString("parameter", resultString);
			startActivity(new Intent(this,InvoiceInfoShowActivity.class).putExtras(bundle));
		} else {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
		}
		// The screen finishes after every result, whether or not the scan succeeded.
		finish();
	}
	
}
