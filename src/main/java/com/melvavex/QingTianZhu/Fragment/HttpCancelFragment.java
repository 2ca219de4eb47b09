/*
 * Cancels all OkHttpUtils requests tagged with this fragment when it is destroyed, before normal
 * teardown.
 */
package com.melvavex.QingTianZhu.Fragment;

import android.support.v4.app.Fragment;

import com.zhy.http.okhttp.OkHttpUtils;

public class HttpCancelFragment extends Fragment {
    @Override
    public void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();

    }
}
