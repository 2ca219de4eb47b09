package com.melvavex.QingTianZhu.Utils;

import android.content.Context;

import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;

import okhttp3.Call;

/**
 * A StringCallback that hands the answer's body to onSuccess. A failed request, or a JSONException
 * from onSuccess, goes to onError(Call, Exception), which closes the shared loading dialog and
 * toasts, and then to onFailure, where a screen adds its own handling.
 */
public abstract class BaseStringCallback extends StringCallback {
    private final Context context;

    public BaseStringCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            onSuccess(response);
        } catch (JSONException e) {
            onError(null, e, id);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(call, e);
        onFailure(call, e);
    }

    protected abstract void onSuccess(String response) throws JSONException;

    protected void onError(Call call, Exception e) {
        LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
        ToastUtils.showToast(context, "网络数据请求失败，请稍候重试", true);
    }

    protected void onFailure(Call call, Exception e) {
    }
}
