/*
 * Shows one notice's title (tzzy) and body (tzggnr) from the Serializable "item" extra. The title
 * bar text depends on the "intent" extra. The body's escaped angle brackets are restored and the
 * markup is then stripped to plain text.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.solreto.dzsj_nsr.model.NoticeData;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.SkinSettingManager;
import com.solreto.dzsj_nsr.utils.CommonStatic;

public class MessageAnnouncingAetailsActivity extends BaseActivity{
	private TextView tvMessageName;
	private TextView tvMessageContent;
	private NoticeData item;
	private SkinSettingManager mSettingManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messageannouncingdetails);
		titleInitWithBack();
		// 初始化皮肤设置
		mSettingManager = new SkinSettingManager(this);
		mSettingManager.initSkins();
		init();
	}
	public void init(){
		tvMessageName = (TextView) findViewById(R.id.tv_messageName);
		tvMessageContent = (TextView) findViewById(R.id.tv_messageContent);
		Intent intent = getIntent();
		// For announcement and policy types, "item" must hold a NoticeData; if it is missing, the
		// cast yields null and the field read throws.
		switch (intent.getIntExtra("intent", CommonStatic.ANNOUNCEMENT_INTENT)) {
		case CommonStatic.ANNOUNCEMENT_INTENT:
			tvTitle.setText("公告详情");
			item = (NoticeData) getIntent().getSerializableExtra("item");
			tvMessageName.setText(item.tzzy);
			tvMessageContent.setText(DelHtmlTag(item.tzggnr));
			break;
		case CommonStatic.POLICY_INTENT:
			tvTitle.setText("政策详情");
			item = (NoticeData) getIntent().getSerializableExtra("item");
			tvMessageName.setText(item.tzzy);
			tvMessageContent.setText(DelHtmlTag(item.tzggnr));
			break;
		case CommonStatic.DETAILS_MESSAGE_INTENT: 
			// The inner switch sets a title only for type 0, and the title set right after it
			// replaces that text.
			switch (intent.getIntExtra("type", 0)) {
			case 0:
				tvTitle.setText("消息详情");
				break;
			default:
				break;
			}
			tvTitle.setText("政策详情");
			break;
		}
	}
	/**
	 * Turns &lt; and &gt; back into angle brackets so that Html.fromHtml parses them as tags and
	 * drops them; "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>" and then "Hi". A null input throws.
	 */
	public String DelHtmlTag(String str) {
        String regex="&lt;";
        String regex2="&gt;";
        String new_str=str.replace(regex, "<").replace(regex2, ">");
        return Html.fromHtml(new_str).toString();
    }
}
