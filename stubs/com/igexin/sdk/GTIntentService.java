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
 * The SDK starts this service with a pushed message in the extra "transmit" (a
 * {@link GTTransmitMessage}), handed to onReceiveMessageData on its worker thread; nothing here
 * delivers the other callbacks.
 */
public abstract class GTIntentService extends IntentService {

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        if (intent.hasExtra("transmit")) onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra("transmit"));
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
