/*
 * Runs SettingsFragment.downloadApk off the main thread with the first string given to execute,
 * then closes the fragment's download dialog in onPostExecute once that call returns.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.os.AsyncTask;

final class DownloadTask extends AsyncTask<String, Void, Void> {
    final SettingsFragment settingsFragment;

    DownloadTask(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    protected final Void doInBackground(String... params) {
        // Only params[0] is read, so execute needs at least one string; with none this throws
        // ArrayIndexOutOfBoundsException.
        this.settingsFragment.downloadApk(params[0]);
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.settingsFragment.downloadDialog.dismiss();
    }
}
