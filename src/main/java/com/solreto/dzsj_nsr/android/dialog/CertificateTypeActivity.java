/*
 * Shows a list of type names passed in as two parallel string-array extras, typeName and typeId,
 * and returns the picked pair to the caller. onCreate keeps the launching intent, and init turns
 * the arrays into ListItem rows for the adapter. A row click reads the name and id back from the
 * row's views and passes them to setResult, which writes them into that same intent and finishes.
 * The back key returns two empty strings the same way.
 */
package com.solreto.dzsj_nsr.android.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.ui.utils.BaseListActivity;
import com.solreto.dzsj_nsr.ui.utils.ListDataAdapter;
import com.solreto.dzsj_nsr.ui.utils.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件类型页面
 */
public class CertificateTypeActivity extends BaseListActivity{
	/**
	 * The launching intent: it supplies the input arrays and is reused to carry the choice back.
	 */
	Intent intent;
	List<ListItem> list = new ArrayList<ListItem>();
	private ListDataAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_typedialog);
		intent = getIntent();
		init();
	}

	public void init(){
		loadDefaultList(intent.getStringArrayExtra("typeName"), intent.getStringArrayExtra("typeId"));
		adapter = new ListDataAdapter(list, CertificateTypeActivity.this);
		adapter.setIsbg(false);
		setListAdapter(adapter);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		TextView tv = (TextView) v.findViewById(R.id.list_left);
		TextView typeID = (TextView) v.findViewById(R.id.list_id);
		setResult(tv.getText().toString(), typeID.getText().toString());
	}

	public void setResult(String typeName, String typeId) {
		intent.putExtra("typeName", typeName);
		intent.putExtra("typeId", typeId);
		// Result code 0 is Activity.RESULT_CANCELED, so the caller has to read the typeName and
		// typeId extras rather than test the code; an empty pair comes from the back key.
		setResult(0, intent);
		CertificateTypeActivity.this.finish();
	}

	@Override
	protected void HandleTitleBarEvent(int btnID) {
		
	}
	/**
	 * Pairs objects[i] with objectsID[i]. The loop length comes from objectsID, so both arrays
	 * must be non-null and objects must be at least as long, or it throws. The right and center
	 * columns are blanked and hidden, so each row carries only a name and an id.
	 */
	private void loadDefaultList(String[] objects,String[] objectsID) {
		for (int i = 0; i < objectsID.length; i++) {
			ListItem listItem = new ListItem();
			listItem.text_left = objects[i];
			listItem.text_id = objectsID[i];
			listItem.isShowRight = false;
			listItem.text_right = "";
			listItem.text_center = "";
			listItem.isShowCenter = false;
			list.add(listItem);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult("", "");
		}
		return super.onKeyDown(keyCode, event);
	}
}
