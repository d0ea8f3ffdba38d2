/*
 * Shows one notice that the caller passes in. onCreate sets the layout, then initView reads the
 * notice from the "data" extra and finds the text views, then initData fills them in. initData
 * must run after initView because it reads the notice and the views that initView assigns.
 */
package com.solreto.dzsj_nsr.android.activity.home;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseActivity;
import com.solreto.dzsj_nsr.android.model.NoticeData;
import com.solreto.dzsj_nsr.android.utils.DateUtils;

public class AnnDetailsActivity extends BaseActivity {

	private TextView annTitleView;
	private TextView timeView;
	private TextView contentView;
	private TextView creatorView;
	NoticeData notice;

	@Override
	protected final void initView() {
		super.initView();
		setTitle("公告详情");
		// The launching screen must put the notice under the "data" extra, as the list screen does
		// on item click; initData assumes it is present.
		notice=(NoticeData) getIntent().getSerializableExtra("data");
		
		annTitleView=(TextView) findViewById(R.id.tv_ann_title);
		timeView=(TextView) findViewById(R.id.tv_ann_time);
		contentView=(TextView) findViewById(R.id.tv_ann_content);
		creatorView=(TextView) findViewById(R.id.tv_ann_cjr);
	}
	
	@Override
	protected final void initData() {
		super.initData();
		annTitleView.setText(notice.tzzy);
		timeView.setText(DateUtils.formatMinute(notice.cjsj.time));
		// The content arrives with its angle brackets escaped, so they are unescaped first to let
		// Html.fromHtml parse the real tags. toString then drops the styling, so only plain text
		// is shown, and any literal "&nbsp;" text that remains is removed.
		contentView.setText(Html.fromHtml(notice.tzggnr.replace("&lt;", "<")
				.replace("&gt;", ">")).toString().replace("&nbsp;", ""));
		creatorView.setText(String.format("创建人：%s", notice.swry));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ann_details);
		initView();
		initData();
	}

}
