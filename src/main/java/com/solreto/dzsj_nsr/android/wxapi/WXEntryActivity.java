/*
 * Activity that the WeChat open SDK calls back into, and that is also started to send a share.
 * When it is launched with a share type and content extras, onResume passes the content to WXUtil
 * for either a friend chat or the moments feed, sets a result and closes. When WeChat returns a
 * response, onResp stores the error code in a static field and closes.
 */
package com.solreto.dzsj_nsr.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.share.weixin.WXUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solreto.dzsj_nsr.hand.InterFace;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;
	private final String APP_ID = "YOUR_WX_APP_ID";
	/**
	 * Static so other screens can read the last WeChat response code after this activity has
	 * finished; it starts at 1 and each onResp overwrites it.
	 */
	public static int result = 1;
	String shareType = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);

		// Lets the SDK dispatch a callback carried by the launching intent to onReq or onResp.
		api.handleIntent(getIntent(), this);
		api.registerApp(APP_ID);
		initView();
	}

	private void initView() {

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setBackgroundColor(Color.WHITE);
		setContentView(layout);

	}

	@Override
	protected void onResume() {
		super.onResume();
		shareType = getIntent().getStringExtra("shareType");
		// With no share type nothing is sent and the activity stays open, waiting for a WeChat
		// callback.
		if (!TextUtils.isEmpty(shareType)) {
			if (shareType.equals(InterFace.SHARETYPE.WEIXIN_FRIENDS.ecode)) {
				new WXUtil(api).updateWXFriends(getIntent()
						.getStringExtra("shareContent"));
			} else if (shareType.equals(InterFace.SHARETYPE.WEIXIN_CIRCLE.ecode)) {
				new WXUtil(api).updateWXCircle(getIntent().getStringExtra(
						"shareContent"));
			}
			Intent intent = getIntent();
			setResult(563127, intent);

			finish();

		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so onResume reads the new extras rather than those from the
		// first launch.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		WXEntryActivity.result = resp.errCode;
		finish();
	}

}
