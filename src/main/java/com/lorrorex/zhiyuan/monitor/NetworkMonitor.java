/*
 * Turns the system connectivity broadcast into EventBus events. A change is posted as a
 * NetworkChangeEvent only when its network has reached the connected or disconnected state, and
 * subscribers react to that event.
 */
package com.lorrorex.zhiyuan.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorrorex.zhiyuan.bean.NetworkChangeEvent;

import de.greenrobot.event.EventBus;

public class NetworkMonitor extends BroadcastReceiver {

    public NetworkMonitor() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null
                && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // No network type is checked, so a change on any network is forwarded.
            NetworkInfo wifiNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (wifiNetworkInfo != null) {
                // Intermediate states such as connecting or suspended are dropped, so subscribers
                // only ever see the two settled states.
                if (wifiNetworkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    EventBus.getDefault().post(NetworkChangeEvent.build(NetworkInfo.State.DISCONNECTED));
                } else if (wifiNetworkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    EventBus.getDefault().post(NetworkChangeEvent.build(NetworkInfo.State.CONNECTED));
                }
            }
        }
    }
}
