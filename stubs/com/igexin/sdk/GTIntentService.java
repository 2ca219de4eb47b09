/*
 * Part of the stand-in for the Getui push SDK (a remote push service that no registry serves):
 * the service that receives what the SDK delivers.
 */
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The SDK starts this service with one delivery in the intent's extras, and it calls the matching
 * callback on its worker thread: "transmit" (a {@link GTTransmitMessage}), "clientid" (String),
 * "online" (boolean), "pid" (int) or "cmd" (a {@link GTCmdMessage}).
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        if (intent.hasExtra("transmit")) onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra("transmit"));
        if (intent.hasExtra("clientid")) onReceiveClientId(this, intent.getStringExtra("clientid"));
        if (intent.hasExtra("online")) onReceiveOnlineState(this, intent.getBooleanExtra("online", false));
        if (intent.hasExtra("pid")) onReceiveServicePid(this, intent.getIntExtra("pid", 0));
        if (intent.hasExtra("cmd")) onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra("cmd"));
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
