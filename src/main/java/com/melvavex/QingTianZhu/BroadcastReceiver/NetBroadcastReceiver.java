package com.melvavex.QingTianZhu.BroadcastReceiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hears connectivity changes and tells each listener the state: -1 with no network, else the
 * network's type. Every open screen registers this one receiver, so a change arrives once per
 * screen: each listener is told a state once, and screens that are gone are let go.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    private static final NetBroadcastReceiver INSTANCE = new NetBroadcastReceiver();
    /** Each listener with the last state it was told. */
    private final Map<NetworkChangeListener, Integer> listeners = new LinkedHashMap<>();

    public interface NetworkChangeListener {
        void onNetworkChange(int netWorkState);
    }

    public static NetBroadcastReceiver getInstance() {
        return INSTANCE;
    }

    public void addListener(NetworkChangeListener listener) {
        if (!listeners.containsKey(listener)) {
            listeners.put(listener, null);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        int state = info != null && info.isConnected() ? info.getType() : -1;
        for (NetworkChangeListener listener : new ArrayList<>(listeners.keySet())) {
            if (listener instanceof Activity && ((Activity) listener).isDestroyed()) {
                listeners.remove(listener);
            } else if (!Integer.valueOf(state).equals(listeners.put(listener, state))) {
                listener.onNetworkChange(state);
            }
        }
    }
}
