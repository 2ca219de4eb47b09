/*
 * Shows the user's one shipping address, taken from the AddressBean passed as the "bean" extra,
 * and lets the user add, edit or delete it. A ViewSwitcher holds two children: child 0 is shown
 * when there is no address, and child 1 shows the address details. Add and edit both open
 * Add_Shipping_Address, but edit also passes the current bean and flag 1. Delete first asks for
 * confirmation in a CustomDialog, then posts the token and the address id to DELETE_ADDRESS, and
 * switches back to child 0 when the server accepts. Back, from the toolbar image or the system
 * key, goes through navigateBack, which picks the next screen from the "Mark" extra.
 */
package com.melvavex.QingTianZhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.melvavex.QingTianZhu.Bean.AddressBean;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.CustomDialog;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class Shipping_Address extends BaseActivity {
    @BindView(R.id.mViewSwitcher)
    ViewSwitcher mMViewSwitcher;
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.bt_Add_Address)
    Button mBtAddAddress;
    @BindView(R.id.tv_Edit)
    TextView mTvEdit;
    @BindView(R.id.tv_Delete)
    TextView mTvDelete;
    @BindView(R.id.tv_Name)
    TextView mTvName;
    @BindView(R.id.tv_Phone)
    TextView mTvPhone;
    @BindView(R.id.tv_Detailed_Address)
    TextView mTvDetailedAddress;
    /**
     * Address on display; its getData() supplies the shown text and the id that deleteAddress
     * sends, and onNewIntent replaces it.
     */
    private AddressBean addressBean;
    /**
     * Tag from the caller's "Mark" extra; it only chooses where navigateBack goes.
     */
    private String mark;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shipping_address);
        ButterKnife.bind(this);
        mark = getIntent().getStringExtra("Mark");
        // Defaults to an empty string so navigateBack can call mark.equals without a null check.
        if (mark == null){
            mark = "";
        }
        addressBean = (AddressBean) getIntent().getParcelableExtra("bean");
      // A null getData() means there is no address to show, so the empty child 0 is displayed
      // instead of the details.
      if (addressBean.getData() != null){
          mTvName.setText(addressBean.getData().getConsigneeName());
          mTvPhone.setText(addressBean.getData().getConsigneePhone());
          // The parts are joined with no separator; for example province "A", city "B", county "C"
          // and detail "D" display as "ABCD".
          mTvDetailedAddress.setText(addressBean.getData().getProvince() + addressBean.getData().getCity() + addressBean.getData().getCounty() + addressBean.getData().getDetailAddress());
          mMViewSwitcher.setDisplayedChild(1);
      }else{
          mMViewSwitcher.setDisplayedChild(0);
      }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Refreshes the display from the new intent's bean and always switches to child 1, the
        // details view.
        addressBean = (AddressBean) intent.getParcelableExtra("bean");
        mTvName.setText(addressBean.getData().getConsigneeName());
        mTvPhone.setText(addressBean.getData().getConsigneePhone());
        mTvDetailedAddress.setText(addressBean.getData().getProvince() + addressBean.getData().getCity() + addressBean.getData().getCounty() + addressBean.getData().getDetailAddress());
        mMViewSwitcher.setDisplayedChild(1);
        super.onNewIntent(intent);
    }

    @OnClick({R.id.img_Back, R.id.tv_Delete, R.id.bt_Add_Address, R.id.tv_Edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_Back:
                navigateBack();
                return;
            case R.id.tv_Delete:
                // No title, with the left button cancelling and the right button deleting; only
                // the right button leads to deleteAddress, after the dialog is dismissed.
                final CustomDialog dialog = new CustomDialog(null, "是否删除该地址？", "取消", "删除");
                dialog.setCenterContent(true);
                dialog.setContentTextSize(17);
                dialog.setLeftButtonTextSize(17);
                dialog.setRightButtonTextSize(17);
                dialog.setLeftListener(new CustomDialog.OnLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setRightListener(new CustomDialog.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        deleteAddress();
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
                return;
            case R.id.bt_Add_Address:
                // Add opens the form with no extras, while edit below passes the current bean and
                // flag 1.
                startActivity(new Intent(this, Add_Shipping_Address.class));
                return;
            case R.id.tv_Edit:
                Intent intent = new Intent(this, Add_Shipping_Address.class);
                intent.putExtra("bean", addressBean);
                intent.putExtra("flag", 1);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    private void navigateBack() {
        // With mark "发现", a sticky MessageEvent(3) is posted before MainActivity starts; a sticky
        // event is kept by EventBus, so MainActivity still receives it if it registers later. Any
        // other mark opens Account_Settings with flag true. Both paths finish this screen.
        if (mark.equals("发现")){
            EventBus.getDefault().postSticky(new MainActivity.MessageEvent(3));
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else {
            Intent intent = new Intent(this, Account_Settings.class);
            intent.putExtra("flag", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * System back takes the same route as the toolbar back image instead of just finishing.
     */
    @Override
    public void onBackPressed() {
        navigateBack();
    }

    public void deleteAddress(){
        // The loading dialog shown here is dismissed in onSuccess before the response is parsed.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(),"");
        OkHttpUtils
                .post()
                .tag(this)
                .url(ApiUrls.DELETE_ADDRESS)
                .addParams("token",MyApplication.getInstance().getToken())
                .addParams("id",String.valueOf(addressBean.getData().getId()))
                .build()
                .execute(new BaseStringCallback(Shipping_Address.this) {
                    @Override
                    protected void onSuccess(String s) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null) {
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();
                        }
                        BaseBean baseBean = new Gson().fromJson(s, BaseBean.class);
                        // Rcd "0000" counts as success; the view then returns to the empty child
                        // 0, while addressBean keeps its old value. Any other code shows the
                        // server's rmg text.
                        if (baseBean.getRcd().equals("0000")) {
                            ToastUtils.showToast(Shipping_Address.this, "删除成功", true);
                            mMViewSwitcher.setDisplayedChild(0);
                        } else {
                            ToastUtils.showToast(Shipping_Address.this, baseBean.getRmg(), true);
                        }
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {

                    }
                });
    }
}
