/*
 * Checks the server for a newer app version after setting the notice flag and logging the user
 * out. getVerson posts the app id and installed version code. On success the Version is saved and
 * kept in v, and if it is newer a VersionManager is built and a disclaimer dialog asks about the
 * update. The dialog's answer in onActivityResult starts the download, exits on a declined forced
 * update, or moves on to MainActivity. A failed request exits the app after two seconds, and the
 * back key exits at once.
 */
package com.solreto.dzsj_nsr.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.nornenix.android.utils.VersionXmlService;
import com.loopj.android.http.RequestParams;
import com.solreto.dzsj_nsr.android.dialog.DisclaimerDialogActivity;
import com.solreto.dzsj_nsr.application.MyApplication;
import com.solreto.dzsj_nsr.model.BaseRespData;
import com.solreto.dzsj_nsr.model.Version;
import com.solreto.dzsj_nsr.service.SPUserService;
import com.solreto.dzsj_nsr.service.VersionService;
import com.solreto.dzsj_nsr.ui.utils.BaseActivity;
import com.solreto.dzsj_nsr.ui.utils.HelperTools;
import com.solreto.dzsj_nsr.utils.VersionManager;

/**
 * 强制更新界面
 *
 */
public class IsforceActivity extends BaseActivity {

	/**
	 * Tags the version POST so the response handlers act only on this request.
	 */
	private static final int reqcode_verson = 0x65;
	private SPUserService us;
	VersionManager version;
	Version v = null;
	/**
	 * Request code of the update dialog, matched in onActivityResult.
	 */
	private static final int requestCode_version = 0x201;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_isforce);
		us=new SPUserService(this);
		us.setNotice_isShow(true);
		us.logout();
		if(isNetworkAvailable()){
			getVerson();
		}else{
			toast("网络请求失败，请检查您的网络设置.");
			// Without network the version check is skipped and MainActivity starts while this
			// activity stays open.
			startActivity(new Intent(IsforceActivity.this, MainActivity.class));
		}
	}

	public void getVerson(){
		RequestParams params=new RequestParams();
		params.put("appId", "NSR");
		params.put("version_code", VersionXmlService.getVersionCode(this));
		postVerson(params, Version.class, reqcode_verson);
	}
	
	@Override
	protected void handlerRespVersionSuccess(int reqcode, Version result) {
		super.handlerRespVersionSuccess(reqcode, result);
		if(reqcode==reqcode_verson){
			HelperTools.MyLog("handlerRespVersionSuccess");
			VersionService service=new VersionService(this);
			service.save(result);
			v=result;
			// The server's version code is a string parsed with Integer.valueOf, so it must be
			// numeric. Only a strictly greater value starts the update flow: server "12" against
			// installed 11 does, while an equal value goes to MainActivity.
			if(Integer.valueOf(result.getVersion_code())>VersionXmlService.getVersionCode(this)){
				HelperTools.MyLog("version:"+VersionXmlService.getVersionCode(this));
				version=new VersionManager(IsforceActivity.this, result) {
					
					@Override
					protected void delete() {
						deleteGuide(IsforceActivity.this);
						us.delete();
						HelperTools.MyLog("delete()__done");
					}
				};

				Intent intent=new Intent(IsforceActivity.this, DisclaimerDialogActivity.class);
				intent.setAction(Intent.ACTION_VIEW);
				intent.putExtra("operate", "update");
				if (result.getDescription() != null)
					intent.putExtra("update_content", result.getDescription());
				startActivityForResult(intent , requestCode_version);
				HelperTools.MyLog("startActivityForResult");
			}else{
				finish();
				startActivity(new Intent(IsforceActivity.this, MainActivity.class));
			}
		}
	}
	
	@Override
	protected void handlerRespFailed(int reqcode, BaseRespData data) {
		super.handlerRespFailed(reqcode, data);
		if(reqcode==reqcode_verson){
			toast("更新失败，请重新登入");
			new exit().execute(0);
		}
	}
	
	private void deleteGuide(final Context context){
		SharedPreferences sp=context.getSharedPreferences("INSTALL", MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		// STATE is written false with commit, which writes synchronously before returning.
		editor.putBoolean("STATE", false);
		editor.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		HelperTools.MyLog("requestCode, resultCode---"+requestCode+","+resultCode);
		if(RESULT_OK==resultCode&&requestCode==requestCode_version){
			HelperTools.MyLog("升级更新");
			// A missing is_update extra defaults to false and is handled as declining the update.
			boolean is_update=data.getBooleanExtra("is_update", false);
			HelperTools.MyLog("is_update"+is_update);
			if(is_update){
				if(version!=null){
					version.showDownloadDialog();
				}
			}else{
				HelperTools.MyLog("v.getIsforce():"+(v!=null?v.getIsforce():null));
				// Declining when isforce is "1" exits the app; any other value, or a null v,
				// continues to MainActivity.
				if(v!=null&&TextUtils.equals("1", v.getIsforce())){
					HelperTools.MyLog("MyApplication.getInstance().exit()"+is_update);
					MyApplication.getInstance().exit();
				}else{
					finish();
					startActivity(new Intent(IsforceActivity.this, MainActivity.class));
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			MyApplication.getInstance().exit();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/** 延时两秒后退出应用 */
	class exit extends AsyncTask<Integer, Integer, Integer>{
		@Override
		protected Integer doInBackground(Integer... params) {
			try {
				// An interrupt ends the wait early, and the app still exits in onPostExecute.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
			return null;
		}
		@Override
		protected void onPostExecute(Integer result) {
			MyApplication.getInstance().exit();
		}
	}

}
