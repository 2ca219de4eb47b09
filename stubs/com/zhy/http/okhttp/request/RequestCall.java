/* Part of the okhttputils replacement (see OkHttpUtils). */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Runs the request on OkHttp's threads and hands the parsed answer or the error to the main thread. */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id is always 0 here, while okhttputils passes the id set on the builder.
        final int id = 0;
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(c, new IOException("request failed, response's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!call.isCanceled()) callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    fail(c, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call c, final Exception e) {
                // A cancelled call reaches no callback here, while okhttputils hands it to
                // onError.
                if (c.isCanceled()) {
                    return;
                }
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, e, id);
                    }
                });
            }
        });
    }
}
