/*
 * Part of the stand-in for the Qiyu customer-service SDK (a remote service that no registry
 * serves): opening a chat opens the stand-in chat screen; nothing reaches a service.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.activity.ServiceMessageActivity;

/** The SDK's entry: the user for the chats, and opening one. */
public class Unicorn {
    private static YSFUserInfo userInfo;

    /** The service is always there in the stand-in. */
    public static boolean isServiceAvailable() {
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void logout() {
        userInfo = null;
    }

    /** Opens the chat screen with this title, for the user set, from this source. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, title)
                .putExtra(ServiceMessageActivity.EXTRA_SOURCE_TITLE, source == null ? null : source.title)
                .putExtra(ServiceMessageActivity.EXTRA_USER_ID, userInfo == null ? null : userInfo.userId);
        context.startActivity(intent);
    }
}
