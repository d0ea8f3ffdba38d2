/*
 * Logout handler for a dialog button: it clears the user's data, refreshes the home fragment,
 * broadcasts a ValueHolder of 2000 and then opens LoginActivity.
 */
package com.solreto.dzsj_nsr.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.solreto.dzsj_nsr.android.activity.login.LoginActivity;
import com.solreto.dzsj_nsr.android.utils.event.ValueHolder;

import de.greenrobot.event.EventBus;

final class LogoutListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    LogoutListener(HomeFragment fragment) {
        homeFragment = fragment;
    }

    //注销
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // User data is cleared first, so the home refresh and the 2000 event see the cleared
        // state. TaxMessageFragment answers that event by rebuilding its grids.
        homeFragment.app.clearUserData();
        homeFragment.refreshHome();
        EventBus.getDefault().post(new ValueHolder(2000));
        Intent intent = new Intent(homeFragment.context, LoginActivity.class);
        homeFragment.startActivity(intent);
    }
}
