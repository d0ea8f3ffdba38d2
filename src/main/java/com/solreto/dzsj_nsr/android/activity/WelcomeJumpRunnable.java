package com.solreto.dzsj_nsr.android.activity;

import android.content.Intent;

/**
 * Opens MainActivity from WelcomeActivity and then finishes the welcome screen, so Back from the
 * main screen does not return to it.
 */
final class WelcomeJumpRunnable implements Runnable {
    final WelcomeActivity activity;

    WelcomeJumpRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
