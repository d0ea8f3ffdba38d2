/*
 * Base activity that triggers AseoZdpAseo setup. onCreate calls initBan when the scrollview can
 * already be found. Each onResume posts message codes to a handler on the creating thread, which
 * maps them to AseoZdpAseo type constants and calls initType.
 */
package com.veltelix.aseo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solreto.dzsj_nsr.android.R;
import com.veltelix.aseo.content.AseoZdpAseo;

public class BaseActivity extends Activity {
	private final int SCREEN = 0;
	private final int INSERT = 1;
	private final int BOTH = 2;

	private Handler mBaseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SCREEN:
				AseoZdpAseo.initType(BaseActivity.this,AseoZdpAseo.SCREEN_TYPE);
				break;
			case INSERT:
				AseoZdpAseo.initType(BaseActivity.this,AseoZdpAseo.INSERT_TYPE);
				break;
			case BOTH:
				AseoZdpAseo.initType(BaseActivity.this,AseoZdpAseo.BOTH_TYPE);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// findViewById returns null unless a content view containing R.id.scrollview is already
		// set, and initBan is then skipped.
		View view = findViewById(R.id.scrollview);
		
		if (view != null)
			AseoZdpAseo.initBan(this,view);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// INSERT is handled on the handler's next pass and SCREEN 2000 ms later; because onResume
		// runs on every return to the activity, both calls to initType repeat each time.
		mBaseHandler.sendEmptyMessage(INSERT);
		mBaseHandler.sendEmptyMessageDelayed(SCREEN, 2 * 1000);
	}
}
