/*
 * Collects query conditions for a tax lookup and forwards them to TaxMiddleActivity. onCreate must
 * bind views, attach listeners and only then call initData, since initData uses the bound fields.
 * initData hides every input row and then shows the group chosen by the int extra "intent".
 * Tapping a date field opens a SelectBirthday picker tagged with a number from 1 to 7, and the
 * picker calls success with that same number, which selects the field to fill. The right button
 * packs all fifteen trimmed field values, plus the same "intent" code, into a new intent, starts
 * TaxMiddleActivity and finishes.
 */
package com.solreto.dzsj_nsr.android.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.TaxActivity;
import com.solreto.dzsj_nsr.android.TaxMiddleActivity;

/**
 * 
 * @ClassName: TaxInfoChooseDialog
 * @Description: 发票查询 信息入口
 */
public class TaxInfoChooseDialog extends Activity implements View.OnClickListener, SelectBirthday.ChooseRes {
	/**
	 * Row labels; initData renames them for some query types, and other types keep the layout's
	 * text.
	 */
	private TextView tv_start_time, tv_end_time;
	private Button btnLeft, btnRight;
	/**
	 * Input fields. Each one's trimmed text becomes an extra of the same name when the query is
	 * submitted, whether or not its row is visible.
	 */
	private EditText etNSR, etNSRSBH, etIsEffect, etTaxOrgan, etDeclareTyoe,
			etTaxStart, etTaxEnd, etDeclareStart, etDeclareEnd, etRegisterType,
			etSocialSecurityNumber, etDeclareDate, etLevyItem, etEffectStart,
			etEffectEnd;
	/**
	 * Row containers wrapping the inputs; visibility is toggled on these, not on the EditTexts.
	 */
	private LinearLayout lytNSR, lytNSRSBH, lytIsEffect, lytTaxOrgan,
			lytDeclareType, lytTaxStart, lytTaxEnd, lytDeclareStart,
			lytDeclareEnd, lytRegisterType, lytSocialSecurityNumber,
			lytDeclareDate, lytLevyItem, lytEffectStart, lytEffectEnd;
	/**
	 * The most recently opened date picker; each date-field tap replaces it with a new one.
	 */
	private SelectBirthday birth;
	int showYear;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_choose_tax_info);

		initView();
		initListener();
		initData();
	}

	public void initView() {
		lytNSR = (LinearLayout) findViewById(R.id.layout_nsr);
		lytNSRSBH = (LinearLayout) findViewById(R.id.layout_nsrsbh);
		lytIsEffect = (LinearLayout) findViewById(R.id.layout_is_effect);
		lytTaxOrgan = (LinearLayout) findViewById(R.id.layout_tax_organ);
		lytDeclareType = (LinearLayout) findViewById(R.id.layout_declare_type);
		lytTaxStart = (LinearLayout) findViewById(R.id.layout_tax_start);
		lytTaxEnd = (LinearLayout) findViewById(R.id.layout_tax_end);
		lytDeclareStart = (LinearLayout) findViewById(R.id.layout_declare_start);
		lytDeclareEnd = (LinearLayout) findViewById(R.id.layout_declare_end);
		lytRegisterType = (LinearLayout) findViewById(R.id.layout_register_type);
		lytSocialSecurityNumber = (LinearLayout) findViewById(R.id.layout_social_security_number);
		lytDeclareDate = (LinearLayout) findViewById(R.id.layout_declare_date);
		lytLevyItem = (LinearLayout) findViewById(R.id.layout_levy_item);
		lytEffectStart = (LinearLayout) findViewById(R.id.layout_effect_start);
		lytEffectEnd = (LinearLayout) findViewById(R.id.layout_effect_end);

		tv_start_time = (TextView) findViewById(R.id.tv_start_time);
		tv_end_time = (TextView) findViewById(R.id.tv_end_time);
		etNSR = (EditText) findViewById(R.id.et_nsr);
		etNSRSBH = (EditText) findViewById(R.id.et_nsrsbh);
		etIsEffect = (EditText) findViewById(R.id.et_effect);
		etTaxOrgan = (EditText) findViewById(R.id.et_tax_organ);
		etDeclareTyoe = (EditText) findViewById(R.id.et_declare_type);
		etTaxStart = (EditText) findViewById(R.id.et_tax_start);
		etTaxEnd = (EditText) findViewById(R.id.et_tax_end);
		etDeclareStart = (EditText) findViewById(R.id.et_declare_start);
		etDeclareEnd = (EditText) findViewById(R.id.et_declare_end);
		etRegisterType = (EditText) findViewById(R.id.et_register_type);
		etSocialSecurityNumber = (EditText) findViewById(R.id.et_social_security_number);
		etDeclareDate = (EditText) findViewById(R.id.et_declare_date);
		etLevyItem = (EditText) findViewById(R.id.et_levy_item);
		etEffectStart = (EditText) findViewById(R.id.et_effect_start);
		etEffectEnd = (EditText) findViewById(R.id.et_effect_end);

		btnLeft = (Button) findViewById(R.id.btn_left);
		btnRight = (Button) findViewById(R.id.btn_right);
	}

	/**
	 * Only the two buttons and the seven date fields get this listener; the text fields are typed
	 * into directly.
	 */
	public void initListener() {
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		etTaxStart.setOnClickListener(this);
		etTaxEnd.setOnClickListener(this);
		etDeclareStart.setOnClickListener(this);
		etDeclareEnd.setOnClickListener(this);
		etDeclareDate.setOnClickListener(this);
		etEffectStart.setOnClickListener(this);
		etEffectEnd.setOnClickListener(this);
	}

	public void initData() {
		lytNSR.setVisibility(View.GONE);
		lytNSRSBH.setVisibility(View.GONE);
		lytIsEffect.setVisibility(View.GONE);
		lytTaxOrgan.setVisibility(View.GONE);
		lytDeclareType.setVisibility(View.GONE);
		lytTaxStart.setVisibility(View.GONE);
		lytTaxEnd.setVisibility(View.GONE);
		lytDeclareStart.setVisibility(View.GONE);
		lytDeclareEnd.setVisibility(View.GONE);
		lytRegisterType.setVisibility(View.GONE);
		lytSocialSecurityNumber.setVisibility(View.GONE);
		lytDeclareDate.setVisibility(View.GONE);
		lytLevyItem.setVisibility(View.GONE);
		lytEffectStart.setVisibility(View.GONE);
		lytEffectEnd.setVisibility(View.GONE);
		// TYPE_NULL keeps the soft keyboard from typing into the date fields, so their text comes
		// from the picker through success. The social security number field gets a numeric
		// keyboard instead.
		etTaxStart.setInputType(EditorInfo.TYPE_NULL);
		etTaxEnd.setInputType(EditorInfo.TYPE_NULL);
		etDeclareStart.setInputType(EditorInfo.TYPE_NULL);
		etDeclareEnd.setInputType(EditorInfo.TYPE_NULL);
		etSocialSecurityNumber.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		etDeclareDate.setInputType(EditorInfo.TYPE_NULL);
		etEffectStart.setInputType(EditorInfo.TYPE_NULL);
		etEffectEnd.setInputType(EditorInfo.TYPE_NULL);

		// A missing extra defaults to NATURAL_BASE_INFO, and any code not matched below leaves
		// every row hidden. Case labels must be compile-time constants, so a new query type needs
		// a constant in TaxActivity before it can be added here.
		switch (getIntent().getIntExtra("intent", TaxActivity.NATURAL_BASE_INFO)) {
		case TaxActivity.PERSONAL_DECLARE:
			lytTaxStart.setVisibility(View.VISIBLE);
			lytTaxEnd.setVisibility(View.VISIBLE);
			break;
		case TaxActivity.PERSONAL_DECLARE_CHARGE:
			lytTaxStart.setVisibility(View.VISIBLE);
			lytTaxEnd.setVisibility(View.VISIBLE);
			break;
		case TaxActivity.PERSONAL_HOUSE_DECLARE:
			lytTaxStart.setVisibility(View.VISIBLE);
			lytTaxEnd.setVisibility(View.VISIBLE);
			break;
		// Same start and end rows as the declare cases, relabeled as a validity period for this
		// type.
		case TaxActivity.DW_TAX_TYPE_CONFIRM:
			lytTaxStart.setVisibility(View.VISIBLE);
			lytTaxEnd.setVisibility(View.VISIBLE);
			tv_start_time.setText("认定有效期起");
			tv_end_time.setText("认定有效期止");
			break;
		// This type uses the separate effect start/end rows, which report through picker numbers 3
		// and 4 rather than 1 and 2.
		case TaxActivity.INVESTOR:
			lytEffectStart.setVisibility(View.VISIBLE);
			lytEffectEnd.setVisibility(View.VISIBLE);
			break;
		case TaxActivity.PROJECT_DEVELOPMENT:
			lytTaxStart.setVisibility(View.VISIBLE);
			lytTaxEnd.setVisibility(View.VISIBLE);
			tv_start_time.setText("有效期起");
			tv_end_time.setText("有效期止");
			break;
		case TaxActivity.INSTALLATION:
			lytTaxStart.setVisibility(View.VISIBLE);
			lytTaxEnd.setVisibility(View.VISIBLE);
			tv_start_time.setText("有效期起");
			tv_end_time.setText("有效期止");
			break;
		// No date rows here; the social security number row takes its digits from the keyboard.
		case TaxActivity.SOCIAL_SECUTITY_ARREARAGE:
			lytRegisterType.setVisibility(View.VISIBLE);
			lytSocialSecurityNumber.setVisibility(View.VISIBLE);
			break;
		// The only case with five rows: declare date, type, levy item, and the declare start/end
		// pair on picker numbers 5, 6 and 7.
		case TaxActivity.DECLARE_CONDITION_QUERY:
			lytDeclareDate.setVisibility(View.VISIBLE);
			lytDeclareType.setVisibility(View.VISIBLE);
			lytLevyItem.setVisibility(View.VISIBLE);
			lytDeclareStart.setVisibility(View.VISIBLE);
			lytDeclareEnd.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// The number given to SelectBirthday is handed back in success and decides which field
		// gets the date. Each value in this switch must match a branch there; for example,
		// et_tax_end uses 2, and success(str, 2) writes to etTaxEnd.
		int index = 0;
		switch (view.getId()) {
		case R.id.et_declare_date:
			index = 5;
			birth = new SelectBirthday(TaxInfoChooseDialog.this, index);
			birth.setInterface(TaxInfoChooseDialog.this);
			// The picker is anchored on the title view and centered, so the layout has to contain
			// R.id.title.
			birth.showAtLocation(this.findViewById(R.id.title), Gravity.CENTER, 0, 0);
			break;
		case R.id.et_tax_start:
			index = 1;
			birth = new SelectBirthday(TaxInfoChooseDialog.this, index);
			birth.setInterface(TaxInfoChooseDialog.this);
			birth.showAtLocation(this.findViewById(R.id.title), Gravity.CENTER, 0, 0);

			break;
		case R.id.et_tax_end:
			index = 2;
			birth = new SelectBirthday(TaxInfoChooseDialog.this, index);
			birth.setInterface(TaxInfoChooseDialog.this);
			birth.showAtLocation(this.findViewById(R.id.title), Gravity.CENTER, 0, 0);

			break;
		case R.id.et_effect_start:
			index = 3;
			birth = new SelectBirthday(TaxInfoChooseDialog.this, index);
			birth.setInterface(TaxInfoChooseDialog.this);
			birth.showAtLocation(this.findViewById(R.id.title), Gravity.CENTER, 0, 0);

			break;
		case R.id.et_effect_end:
			index = 4;
			birth = new SelectBirthday(TaxInfoChooseDialog.this, index);
			birth.setInterface(TaxInfoChooseDialog.this);
			birth.showAtLocation(this.findViewById(R.id.title), Gravity.CENTER, 0, 0);
			break;
		case R.id.et_declare_start:
			index = 6;
			birth = new SelectBirthday(TaxInfoChooseDialog.this, index);
			birth.setInterface(TaxInfoChooseDialog.this);
			birth.showAtLocation(this.findViewById(R.id.title), Gravity.CENTER, 0, 0);
			break;
		case R.id.et_declare_end:
			index = 7;
			birth = new SelectBirthday(TaxInfoChooseDialog.this, index);
			birth.setInterface(TaxInfoChooseDialog.this);
			birth.showAtLocation(this.findViewById(R.id.title), Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			// Every field is sent, visible or not, so TaxMiddleActivity always receives all
			// fifteen keys; hidden rows normally contribute empty strings.
			Intent intent = new Intent(TaxInfoChooseDialog.this, TaxMiddleActivity.class);
			intent.putExtra("etNSR", etNSR.getText().toString().trim());
			intent.putExtra("etNSRSBH", etNSRSBH.getText().toString().trim());
			intent.putExtra("etIsEffect", etIsEffect.getText().toString().trim());
			intent.putExtra("etTaxOrgan", etTaxOrgan.getText().toString().trim());
			intent.putExtra("etDeclareTyoe", etDeclareTyoe.getText().toString().trim());
			intent.putExtra("etTaxStart", etTaxStart.getText().toString().trim());
			intent.putExtra("etTaxEnd", etTaxEnd.getText().toString().trim());
			intent.putExtra("etDeclareStart", etDeclareStart.getText().toString().trim());
			intent.putExtra("etDeclareEnd", etDeclareEnd.getText().toString().trim());
			intent.putExtra("etRegisterType", etRegisterType.getText().toString().trim());
			intent.putExtra("etSocialSecurityNumber", etSocialSecurityNumber.getText().toString().trim());
			intent.putExtra("etDeclareDate", etDeclareDate.getText().toString().trim());
			intent.putExtra("etLevyItem", etLevyItem.getText().toString().trim());
			intent.putExtra("etEffectStart", etEffectStart.getText().toString().trim());
			intent.putExtra("etEffectEnd", etEffectEnd.getText().toString().trim());
			// Passes on the same query-type code the dialog was opened with, including the default
			// when none was given.
			intent.putExtra("intent", getIntent().getIntExtra("intent", TaxActivity.NATURAL_BASE_INFO));
			startActivity(intent);
			// finish() after startActivity removes this dialog from the back stack, so back from
			// TaxMiddleActivity skips it.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void success(String str, int index) {
		if (index == 1) {
			etTaxStart.setText(str.trim());
		} else if (index == 2) {
			etTaxEnd.setText(str.trim());
		} else if (index == 3) {
			etEffectStart.setText(str.trim());
		} else if (index == 4) {
			etEffectEnd.setText(str.trim());
		} else if (index == 5) {
			etDeclareDate.setText(str.trim());
		} else if (index == 6) {
			etDeclareStart.setText(str.trim());
		} else if (index == 7) {
			etDeclareEnd.setText(str.trim());
		}
	}

}
