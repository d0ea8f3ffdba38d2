package com.share.weixin;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享(文本)
 */
public class WXUtil {
	private IWXAPI api;

	/**
	 * Every share goes through this api, so it must not be null.
	 */
	public WXUtil(IWXAPI api) {
		this.api = api;
	}

	/** 分享给微信好友 */
	public void updateWXFriends(String text) {
		send(text, SendMessageToWX.Req.WXSceneSession);
	}

	/** 分享到微信朋友圈 */
	public void updateWXCircle(String text) {
		send(text, SendMessageToWX.Req.WXSceneTimeline);
	}

	private void send(String text, int scene) {
		// The same text is used both as the body and as the description.
		WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The timestamp keeps the transaction tag distinct between successive shares.
		req.transaction = "text" + System.currentTimeMillis();
		req.message = msg;
		req.scene = scene;
		api.sendReq(req);
	}
}
