package com.solreto.dzsj_nsr.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solreto.dzsj_nsr.model.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新: 下载新版本安装包并打开安装
 */
public abstract class VersionManager {
	private final Context mContext;
	private final Version version;
	private ProgressDialog progressDialog;

	public VersionManager(Context context, Version version) {
		this.mContext = context;
		this.version = version;
	}

	/** 安装新版本前清除本地数据 */
	protected abstract void delete();

	/** 显示下载进度并下载 */
	public void showDownloadDialog() {
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setTitle("正在下载");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
		new DownloadTask().execute(version.getUrl());
	}

	class DownloadTask extends AsyncTask<String, Integer, File> {

		@Override
		protected File doInBackground(String... params) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(params[0]).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				long total = conn.getContentLength();
				File file = new File(mContext.getExternalCacheDir(), params[0].substring(params[0].lastIndexOf("/") + 1));
				try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
					byte[] buffer = new byte[1024 * 10];
					long sum = 0;
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
						sum += read;
						if (total > 0) {
							publishProgress((int) (sum * 100L / total));
						}
					}
				}
				return file;
			} catch (Exception e) {
				return null;
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			progressDialog.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(File file) {
			progressDialog.dismiss();
			if (file == null) {
				Toast.makeText(mContext, "下载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
				return;
			}
			delete();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			mContext.startActivity(intent);
		}
	}
}
