/*
 * Shows the installed version name and an HTML update description from the "description" extra,
 * then hands the choice back to the caller. The confirm button and the Back key both finish with
 * RESULT_CANCELED and return the intent this screen received. Only the confirm button adds
 * is_update=true, so the caller must check that extra rather than the result code.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nornenix.android.utils.VersionXmlService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

public class UpdateVersionAcitivity extends BaseActivity {
	Button btn;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_info);
		intent = getIntent();
		((TextView) findViewById(R.id.versionName)).setText("当前版本："
				+ VersionXmlService.getVersionName(this));
		// When the extra is absent, the layout's own text stays in place.
		if (intent.getStringExtra("description") != null) {
			((TextView) findViewById(R.id.update_info)).setText(Html
					.fromHtml(intent.getStringExtra("description")));
		}
		btn = (Button) findViewById(R.id.confirm_update);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The flag is added to the received intent, which goes back as the result data.
				intent.putExtra("is_update", true);
				UpdateVersionAcitivity.this.setResult(RESULT_CANCELED, intent);
				UpdateVersionAcitivity.this.finish();
			}
		});
	}

	// 返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
