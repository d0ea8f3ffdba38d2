/*
 * Displays the activity_declare layout and adds nothing beyond what BaseActivity provides.
 */
package com.solreto.dzsj_nsr.android;

import android.os.Bundle;

import com.solreto.dzsj_nsr.ui.utils.BaseActivity;

public class DeclareActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_declare);
	}
}
