package com.solreto.dzsj_nsr.android.activity;

import android.os.AsyncTask;

/**
 * Runs MainActivity.downloadAndInstall on a background thread with the first path argument, then
 * dismisses downloadDialog on the UI thread; execute needs at least one path, or paths[0] throws.
 */
final class ProgressTask extends AsyncTask<String, Void, Void> {
    final MainActivity activity;

    ProgressTask(MainActivity activity) {
        this.activity = activity;
    }

    protected final Void doInBackground(String... paths) {
        activity.downloadAndInstall(paths[0]);
        return null;
    }

    @Override
    protected final void onPostExecute(Void output) {
        super.onPostExecute(output);
        activity.downloadDialog.dismiss();
    }
}
