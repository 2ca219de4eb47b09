/*
 * Part of the stand-in for the Qiyu customer-service SDK (a remote service that no registry
 * serves): who the chat is with.
 */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    /** The user's details as the SDK's JSON array of {key, value, ...}. */
    public String data;
}
