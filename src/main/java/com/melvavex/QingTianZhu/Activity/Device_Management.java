/*
 * Shows the user's logged-in devices and lets them remove one. onCreate binds the views, builds
 * the list and a header row in initViews, then calls loadDevices, whose callback fills them.
 * loadDevices fetches the device list from the server. It puts the entry with status 2 into the
 * header and appends every other entry to deviceList, which backs the adapter rows. Tapping a row
 * opens a bottom confirmation dialog, and confirming calls deleteDevice. deleteDevice posts that
 * entry's id and, on success, removes it from deviceList and from the list view.
 */
package com.melvavex.QingTianZhu.Activity;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melvavex.QingTianZhu.Bean.BaseBean;
import com.melvavex.QingTianZhu.Bean.Device_Bean;
import com.melvavex.QingTianZhu.R;
import com.melvavex.QingTianZhu.Utils.BaseStringCallback;
import com.melvavex.QingTianZhu.Utils.LoadingDialogFragment;
import com.melvavex.QingTianZhu.Utils.ToastUtils;
import com.melvavex.QingTianZhu.Utils.ApiUrls;
import com.melvavex.QingTianZhu.adapter.DeviceAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONException;

/**
 * 设备管理
 */
public class Device_Management extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate through Device_Management_ViewBinding, so these
     * are null before that call.
     */
    @BindView(R.id.img_Back)
    ImageView mImgBack;
    @BindView(R.id.rv_Device_List)
    RecyclerView mRvDeviceList;

    /**
     * Created in initViews with no data, and filled only once loadDevices succeeds.
     */
    private DeviceAdapter adapter;
    /**
     * Text views inside headerView that loadDevices fills from the status-2 device rather than
     * through the adapter.
     */
    private TextView deviceNameView;
    private TextView recentLoginTimeView;
    /**
     * Inflated from the same item layout as the rows, and attached above them by loadDevices.
     */
    private View headerView;

    /**
     * Holds the non-header devices. deleteDevice reads an id from it by the tapped position and
     * removes from it, so its order must match the rows shown.
     */
    private ArrayList<Device_Bean.DataBean> deviceList = new ArrayList<>();// 设备列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_management);
        // Must run before initViews, which uses mRvDeviceList.
        ButterKnife.bind(this);

        initViews();

        // Runs after initViews because the response callback writes to adapter, headerView and its
        // text views.
        loadDevices();
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        mRvDeviceList.setLayoutManager(new LinearLayoutManager(this));

        // A null list means the adapter starts empty until setNewData is called.
        adapter = new DeviceAdapter(R.layout.device_management_item, null);

        // headerView
        headerView = getLayoutInflater().inflate(R.layout.device_management_item, null);

        deviceNameView = (TextView) headerView.findViewById(R.id.tv_Device);
        TextView hint = (TextView) headerView.findViewById(R.id.tv_Hint);
        recentLoginTimeView = (TextView) headerView.findViewById(R.id.tv_Recently_Login_Time);

        // Shows the hint only on this header instance of the item layout.
        hint.setVisibility(View.VISIBLE);

        mRvDeviceList.setAdapter(adapter);

        // Each tap builds a fresh dialog, and its delete button deletes the row at the tapped
        // position.
        mRvDeviceList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final View deleteDevice = getLayoutInflater().inflate(R.layout.delete_device_dialog, null);
                TextView deleteAccount = (TextView) deleteDevice.findViewById(R.id.tv_Delete);
                TextView cancelView = (TextView) deleteDevice.findViewById(R.id.tv_Cancel);

                AlertDialog.Builder builder = new AlertDialog.Builder(Device_Management.this);
                builder.setView(deleteDevice);
                final Dialog dialog = builder.create();
                // Touching outside does not close the dialog, so it is closed only by the delete
                // or cancel button.
                dialog.setCanceledOnTouchOutside(false);

                Window window = dialog.getWindow();
                // Removing the decor padding and forcing MATCH_PARENT width makes the dialog span
                // the whole screen width, pinned to the bottom by the gravity set below.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                window.setBackgroundDrawable(new BitmapDrawable(null, ""));
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                dialog.show();

                deleteAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is closed before the request starts, so the loading dialog is
                        // shown alone.
                        dialog.dismiss();
                        deleteDevice(position);
                    }
                });

                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick(R.id.img_Back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取设备列表
     */
    public void loadDevices() {
        // The loading dialog shown here is dismissed in onSuccess.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.DEVICE_LIST)
                .addParams("token", MyApplication.getInstance().getToken())
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null)
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();

                        // The response is parsed into Device_Bean, and the list is filled only
                        // when rcd equals "0000"; any other code shows the server's rmg text as a
                        // toast.
                        Device_Bean device_bean = new Gson().fromJson(response, Device_Bean.class);
                        if (device_bean.getRcd().equals("0000")) {
                            // Entries are split by status. If several have status 2, each
                            // overwrites the header texts, so the last one wins.
                            for (int i = 0; i < device_bean.getData().size(); i++) {
                                if (device_bean.getData().get(i).getStatus() == 2) {
                                    // 状态为2的设备显示在列表头部
                                    deviceNameView.setText(device_bean.getData().get(i).getName());

                                    // operateTime is passed to Date(long), so it is read as epoch
                                    // milliseconds and printed in the device's default time zone,
                                    // for example as "2020-03-05 14:07".
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    Date operateTime = new Date(device_bean.getData().get(i).getOperateTime());
                                    String time = sdf.format(operateTime);

                                    // Two tab characters separate the formatted time from the
                                    // operation address on the header's single line.
                                    recentLoginTimeView.setText(time + "\t\t" + device_bean.getData().get(i).getOperateAddr());
                                } else {
                                    deviceList.add(device_bean.getData().get(i));
                                }
                            }

                            // The header is added once per successful load, and loadDevices is
                            // called only from onCreate.
                            adapter.addHeaderView(headerView);
                            adapter.setNewData(deviceList);

                        } else ToastUtils.showToast(Device_Management.this, device_bean.getRmg(), true);

                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                    }
                });
    }

    /**
     * 删除设备
     */
    public void deleteDevice(final int position) {
        // Same loading-dialog pattern as loadDevices; onSuccess dismisses it.
        LoadingDialogFragment.getInstance().show(getSupportFragmentManager(), "");
        // The id is read from deviceList at the tapped position, and that same position is used
        // again to remove the entry on success.
        OkHttpUtils.post()
                .tag(this)
                .url(ApiUrls.DELETE_DEVICE)
                .addParams("token", MyApplication.getInstance().getToken())
                .addParams("id", String.valueOf(deviceList.get(position).getId()))
                .build()
                .execute(new BaseStringCallback(this) {
                    @Override
                    protected void onSuccess(String response) throws JSONException {
                        if (LoadingDialogFragment.getInstance() != null)
                            LoadingDialogFragment.getInstance().dismissAllowingStateLoss();

                        BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                        // Only rcd "0000" removes the row. Either way the server's rmg message is
                        // shown.
                        if (baseBean.getRcd().equals("0000")) {
                            ToastUtils.showToast(Device_Management.this, baseBean.getRmg(), true);
                            deviceList.remove(position);
                            // Adapter positions are one higher than deviceList indexes because of
                            // the header row, so deviceList index 2 is adapter position 3.
                            adapter.notifyItemRemoved(position + 1);
                        } else ToastUtils.showToast(Device_Management.this, baseBean.getRmg(), true);
                    }

                    @Override
                    protected void onFailure(Call call, Exception e) {
                    }
                });
    }
}
