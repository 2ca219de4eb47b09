/*
 * Lists a user's devices. bindDevice shows the last operation time and address, the device name,
 * whether the device is verified, and an icon chosen by device type.
 */
package com.melvavex.QingTianZhu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvavex.QingTianZhu.Bean.Device_Bean;
import com.melvavex.QingTianZhu.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<Device_Bean.DataBean, BaseViewHolder> {

    public DeviceAdapter(int layoutResId, @Nullable List<Device_Bean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device_Bean.DataBean item) {
        bindDevice(helper, item);
    }

    /**
     * 绑定数据
     *
     * @param holder ViewHolder
     * @param device 设备信息
     */
    protected void bindDevice(BaseViewHolder holder, Device_Bean.DataBean device) {
        // The operate time is treated as epoch milliseconds and formatted as "yyyy-MM-dd HH:mm" in
        // the phone's default time zone. For example, 0 becomes "1970-01-01 08:00" in UTC+8. Two
        // tab characters separate the time from the address.
        holder.setText(R.id.tv_Recently_Login_Time, (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(new Date(device.getOperateTime()))+"\t\t"+device.getOperateAddr());
        holder.setText(R.id.tv_Device, device.getName());
        // Only authen 1 counts as verified; every other value shows "未验证".
        if (device.getAuthen()==1){
            holder.setText(R.id.tv_Status, "已验证");
        }else {
            holder.setText(R.id.tv_Status, "未验证");
        }
        switch ((device.getDeviceType())) {
            case 1:// android
                holder.setImageResource(R.id.img_Device_Icon, R.mipmap.ist_anzhuo);
                break;
            case 2:// ios
                holder.setImageResource(R.id.img_Device_Icon, R.mipmap.ist_ios);
                break;
            case 3:// pc
                holder.setImageResource(R.id.img_Device_Icon, R.mipmap.ist_pc);
                break;
            // Type 4 gets the ist_shouji icon. Other codes fall to default and set no icon, so a
            // recycled row keeps its previous image.
            case 4:
                holder.setImageResource(R.id.img_Device_Icon, R.mipmap.ist_shouji);
                break;
            default:
                break;
        }
    }
}
