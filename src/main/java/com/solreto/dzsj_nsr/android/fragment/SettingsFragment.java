/*
 * Builds the settings page: three rows open web pages in WebviewActivity, two only show a toast,
 * and the version row asks the server whether a newer build exists. onVersionData compares version
 * codes and offers an update dialog. startApkDownload shows a blocking progress dialog and runs
 * DownloadTask, whose background thread calls downloadApk. That method streams the file into the
 * download directory, posts percent updates to the UI thread, then launches the package installer
 * and finishes the activity; downloadDialog must exist before any progress update or onPostExecute
 * runs.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solreto.dzsj_nsr.android.MyApplication;
import com.solreto.dzsj_nsr.android.R;
import com.solreto.dzsj_nsr.android.activity.BaseFragment;
import com.solreto.dzsj_nsr.android.activity.home.WebviewActivity;
import com.solreto.dzsj_nsr.android.model.VersionData;
import com.solreto.dzsj_nsr.android.utils.AppUtils;
import com.solreto.dzsj_nsr.android.utils.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
	private TextView questionView;
	private TextView versionView;
	private TextView taxCalcView;
	private TextView sinaWeiboView;
	private TextView tencentWeiboView;
	private TextView voteView;

	/**
	 * Binds all six rows to this fragment's onClick; called from onCreateView, so versionView is
	 * set before onActivityCreated uses it.
	 */
	public void initView(View view) {
		questionView = (TextView) view.findViewById(R.id.tv_question);
		voteView = (TextView) view.findViewById(R.id.tv_vote);
		versionView = (TextView) view.findViewById(R.id.tv_version);
		tencentWeiboView = (TextView) view.findViewById(R.id.tv_tencent_weibo);
		taxCalcView = (TextView) view.findViewById(R.id.tv_tax_jisuan);
		sinaWeiboView = (TextView) view.findViewById(R.id.tv_sina_weibo);

		questionView.setOnClickListener(this);
		voteView.setOnClickListener(this);
		versionView.setOnClickListener(this);
		tencentWeiboView.setOnClickListener(this);
		sinaWeiboView.setOnClickListener(this);
		taxCalcView.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		versionView.setText(String.format("版本检测\t\t%s", AppUtils.getVersionName(context)));
	}

	@Override
	public void onClick(View v) {
		// Every tap is ignored while MyApplication.isFastClick() returns true.
		if (!MyApplication.isFastClick()) {
			switch (v.getId()) {
			case R.id.tv_question:
				showToast("敬请期待");
				break;
			case R.id.tv_vote:
				showToast("敬请期待");
				break;
			case R.id.tv_tencent_weibo:// 腾讯微博
				Intent intent = new Intent(context, WebviewActivity.class);
				intent.putExtra("title", "腾讯微博");
				intent.putExtra("url", "http://e.t.qq.com/demoaccount");
				startActivity(intent);
				break;
			case R.id.tv_sina_weibo:// 新浪微博
				Intent intentWeb = new Intent(context, WebviewActivity.class);
				intentWeb.putExtra("title", "新浪微博");
				intentWeb.putExtra("url", "http://m.weibo.cn/d/demoaccount?jumpfrom=weibocom");
				startActivity(intentWeb);
				break;
			case R.id.tv_tax_jisuan:// 帮你算税
				Intent intentTax = new Intent(context, WebviewActivity.class);
				intentTax.putExtra("title", "帮你算税");
				intentTax.putExtra("url", "http://www.agency.example/wemobile/bnss/index.jsp");
				startActivity(intentTax);
				break;
			case R.id.tv_version:
				// Sends the app id and installed version code; the answer comes back in
				// onVersionData.
				RequestParams params = new RequestParams();
				params.put("appId", "NSR");
				params.put("version_code", AppUtils.getVersionCode(context));
				requestVersionUpdate(params, VersionData.class, "正在检测版本");
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected final void onVersionData(int requestCode, VersionData response) {
		super.onVersionData(requestCode, response);
		// Only responses with request code 100 are handled.
		if (requestCode == 100) {
			// version_code must be a numeric string or parseInt throws; a server code of 12
			// against an installed 11 opens the dialog, while 11 against 11 shows the up-to-date
			// toast.
			if (Integer.parseInt(response.version_code) > AppUtils.getVersionCode(context)) {
				// Not cancelable, so the user has to pick one of the two buttons.
				new AlertDialog.Builder(context).setTitle(response.version_name).setCancelable(false).setMessage(response.description)
						.setPositiveButton("更新", new VersionUpdateListener(this, response))
						.setNegativeButton("暂不更新", new UpdateDialogListener(this, response)).create().show();
			} else {
				showToast("您当前版本为最新版");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		initView(view);
		return view;
	}

	ProgressDialog downloadDialog;

	/**
	 * Writes the same text as DownloadProgressRunnable; it touches the dialog, so it must run on
	 * the UI thread.
	 */
	static void updateProgress(SettingsFragment fragment, int progress) {
		fragment.downloadDialog.setMessage("正在下载" + progress + "%");
	}
	
	public final void startApkDownload(String url){ 
		// Created and shown before the task starts so progress updates and onPostExecute find it;
		// it cannot be cancelled and stays until onPostExecute dismisses it.
		downloadDialog = new ProgressDialog(this.context);
		downloadDialog.setTitle("正在下载");
		downloadDialog.setMessage("请稍后...");
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		downloadDialog.setCancelable(false);
		downloadDialog.show();
		new DownloadTask().execute(url);
    }

	
	/**
	 * Runs on DownloadTask's background thread, so dialog updates go through runOnUiThread; any
	 * failure is logged and the activity finished, and both streams are closed in every case.
	 */
	public final void downloadApk(String urlString) {

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            // Ten seconds each for connecting and for every read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asks for an uncompressed body so the content length matches the bytes counted for
            // the percent.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            
            // A length of zero makes the division below throw, which the catch handles by
            // finishing the activity; an unknown length of -1 gives negative percentages.
            long fileLength = conn.getContentLength();
            is = conn.getInputStream(); 
            StorageUtils.getCacheDirectory(this.activity, true);

            // The last path segment becomes the file name, so a URL ending in /app/nsr.apk saves
            // as nsr.apk.
            String filename = urlString.substring(urlString.lastIndexOf("/") + 1, urlString.length());
            File file = new File(FileStorage.getInstance().getDownloadDir(), filename);
            fos = new FileOutputStream(file);
            byte buf[] = new byte[10240];
            int len = 0;
            long total = 0;
            int progress = 0;
            while ((len = is.read(buf)) != -1) {
                total += len;
                fos.write(buf, 0, len);
                // Integer percent, e.g. 5,000,000 of 20,000,000 bytes gives 25; a runnable is
                // posted only when the value changes, so there are at most about one hundred UI
                // updates.
                int percent = (int) (total * 100 / fileLength);
                if (percent != progress) {
                	progress = percent;
                    Runnable runnable = new DownloadProgressRunnable(progress);
                    this.activity.runOnUiThread(runnable);
                }
            }
            
            Intent intent = new Intent(Intent.ACTION_VIEW);            
            
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            String path = file.toString();   
            // Runs chmod to give all users read, write and execute rights on the file before the
            // installer opens it; the process is started and not waited for.
            String[] command = {"chmod", "777", path};   
            ProcessBuilder builder = new ProcessBuilder(command);   
            builder.start();  
                
            // The APK MIME type on a file URI lets the system package installer handle the intent.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
            startActivity(intent);
            // The activity is finished both after the installer is launched and on failure.
            this.activity.finish();

        } catch (Exception e) {
            Log.e(TAG, "download apk file error", e);
            this.activity.finish();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	/**
	 * Carries one percent value to the UI thread, fixed at creation so each post shows its own
	 * number.
	 */
	class DownloadProgressRunnable implements Runnable{
		private int progress = 0;
		
		public DownloadProgressRunnable(int progress){
			this.progress = progress;
		}
		
		@Override
		public void run() {
			downloadDialog.setMessage("正在下载" + progress + "%");
		}	
	}
	
	/**
	 * Runs downloadApk off the UI thread and dismisses the progress dialog when it returns.
	 */
	private class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                downloadApk(params[0]);
                return "Executed";
            } catch (Exception e) {
            	StorageUtils.getCacheDirectory(activity, false);
            	activity.finish();
                return "Unexecuted";
            }
        }

        @Override
        protected void onPostExecute(String result) {
        	// Runs on the UI thread after either result and always dismisses the dialog.
        	StorageUtils.getCacheDirectory(activity, false);
            downloadDialog.dismiss();
        }
    }
	
}
