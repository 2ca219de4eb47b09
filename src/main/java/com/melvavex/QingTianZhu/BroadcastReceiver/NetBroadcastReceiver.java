package com.melvavex.QingTianZhu.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears connectivity changes and tells each listener the state: -1 with no network, else the
 * network's type.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private static final NetBroadcastReceiver INSTANCE = new NetBroadcastReceiver();
    private final List<NetworkChangeListener> listeners = new ArrayList<>();

    public interface NetworkChangeListener {
        void onNetworkChange(int netWorkState);
    }

    public static NetBroadcastReceiver getInstance() {
        return INSTANCE;
    }

    public void addListener(NetworkChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int state = info != null && info.isConnected() ? info.getType() : -1;
        for (NetworkChangeListener listener : new ArrayList<>(listeners)) {
            listener.onNetworkChange(state);
        }
    }
}
