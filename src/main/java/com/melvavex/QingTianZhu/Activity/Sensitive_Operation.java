/*
 * Shows the user's recent security-sensitive operations, fetched once when the screen is created.
 * loadSecurityLog posts the session token, parses the reply into Device_Management_Bean and, when
 * the result code is "0000", walks the returned entries. Each entry's type selects which row it
 * fills; rows for types 2, 3 and 4 are also made visible. Any other result code is shown as a
 * toast carrying the server's message text.
 */
package com.melvavex.QingTianZhu.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.Device_Management_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;

public class Sensitive_Operation extends BaseActivity {

    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.tv_Recently_Login_Time)
    TextView mTvRecentlyLoginTime;
    @BindView(R.id.tv_Recently_Modify_LoginPassword_Time)
    TextView mTvRecentlyModifyLoginPasswordTime;
    @BindView(R.id.tv_Recently_Pay_Password)
    TextView mTvRecentlyPayPassword;
    @BindView(R.id.tv_Recently_Withdraw_Cash_Time)
    TextView mTvRecentlyWithdrawCashTime;
    /**
     * Made visible when a type 4 entry arrives.
     */
    @BindView(R.id.ll_Recently_Withdraw_Cash)
    LinearLayout mLlRecentlyWithdrawCash;
    /**
     * Made visible when a type 2 entry arrives.
     */
    @BindView(R.id.ll_Revise_Login)
    LinearLayout mLlReviseLogin;
    /**
     * Made visible when a type 3 entry arrives.
     */
    @BindView(R.id.ll_Revise_Pay)
    LinearLayout mLlRevisePay;

    @Override
    protected void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.sensitive_operation);
        ButterKnife.bind(this);
        // Called after binding, because the callback writes into the bound views.
        loadSecurityLog();
    }

    /*
        获取设备安全日志
     */
    public void loadSecurityLog() {
        // The loading dialog is dismissed in onSuccess and onError.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // A token-only POST; no paging parameters are sent.
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.SENSITIVE_OPERATION_URL)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }

                        // Parsed before the result code is checked, so the bean is read even on
                        // failure replies.
                        Device_Management_Bean device_management_bean = new Gson().fromJson(response, Device_Management_Bean.class);
                        // Minute precision only. Every row shows the formatted time, two tab
                        // characters, then the operation address.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date date;
                        // "0000" is compared as a string. Calling equals on getRcd() means a reply
                        // without that field fails with NullPointerException.
                        if (device_management_bean.getRcd().equals("0000")) {
                            // Entries are applied in list order. Two entries of the same type
                            // overwrite each other, so the last one wins. Types outside 1 to 4
                            // fall through the switch and are ignored.
                            for(int i = 0;i < device_management_bean.getData().size() ;i++) {
                                switch (device_management_bean.getData().get(i).getType()) {
                                    case 1:
                                        // The operation time is passed to Date, which reads it as
                                        // milliseconds since the epoch.
                                        date = new Date(device_management_bean.getData().get(i).getOperateTime());
                                        // Type 1 only sets text and never changes visibility,
                                        // unlike the other three cases.
                                        mTvRecentlyLoginTime.setText(format.format(date) + "\t\t" + device_management_bean.getData().get(i).getOperateAddr());
                                        break;
                                    case 2:
                                        mLlReviseLogin.setVisibility(View.VISIBLE);
                                        date = new Date(device_management_bean.getData().get(i).getOperateTime());
                                        mTvRecentlyModifyLoginPasswordTime.setText(format.format(date) + "\t\t" + device_management_bean.getData().get(i).getOperateAddr());
                                        break;
                                    case 3:
                                        mLlRevisePay.setVisibility(View.VISIBLE);
                                        date = new Date(device_management_bean.getData().get(i).getOperateTime());
                                        mTvRecentlyPayPassword.setText(format.format(date) + "\t\t" + device_management_bean.getData().get(i).getOperateAddr());
                                        break;
                                    case 4:
                                        mLlRecentlyWithdrawCash.setVisibility(View.VISIBLE);
                                        date = new Date(device_management_bean.getData().get(i).getOperateTime());
                                        mTvRecentlyWithdrawCashTime.setText(format.format(date) + "\t\t" + device_management_bean.getData().get(i).getOperateAddr());
                                        break;
                                }
                            }
                        }else {
                            // Shows the server's message for any code other than "0000"; nothing
                            // on screen is updated in that case.
                            ToastUtils.showToast(Sensitive_Operation.this, device_management_bean.getRmg(),true);
                        }
                    }

                    @Override
                    protected void onError(Call call, Exception e) {
                        // Error handling is left entirely to BaseStringCallback.
                        super.onError(call, e);
                    }
                });
    }

    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        finish();
    }
}
