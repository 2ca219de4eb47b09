/*
 * Receives push service callbacks and acts only on transmitted message data, whose payload bytes
 * become a URL to open. If the app's process is running it starts Home_Web directly with that URL.
 * Otherwise it starts the app's launch activity and hands the URL over under a different key. All
 * other callbacks are empty.
 */
package com.melvavex.QingTianZhu.Service;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melvavex.QingTianZhu.Activity.Home_Web;
import com.melvavex.QingTianZhu.Utils.CommonUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform default charset; an empty payload gives
        // an empty URL, which is still forwarded.
        String url = new String(msg.getPayload());
        if (url != null) {
            // 判断当前应用是否已经处于启动状态
            if (CommonUtils.isProcessRunning(getBaseContext(), getPackageName())) {
                // 应用已处于开启状态，则跳转到网页
                Intent intent = new Intent(getBaseContext(), Home_Web.class);
                // NEW_TASK is required because the activity is started from a service context
                // rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 将推送的url放到意图中，加载
                intent.putExtra("url", url);
                intent.putExtra("Mark","推送");
                getApplication().startActivity(intent);

            } else {
                // 应用未处于开启状态，则开启应用启动页
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 将推送的url添加到意图中
                launchIntent.putExtra("webUrl", url);
                // The two paths use different extras: Home_Web receives "url" plus a "Mark" tag,
                // while the launch activity receives only "webUrl".
                getApplication().startActivity(launchIntent);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

}
