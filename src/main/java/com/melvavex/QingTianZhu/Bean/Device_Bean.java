/*
 * Holds a reply with rcd, rmg and a list of device entries. Device_Management_Bean extends this
 * class, so both read the same shape.
 */
package com.melvavex.QingTianZhu.Bean;

import java.util.List;

public class Device_Bean {
    private String rcd;
    private String rmg;
    private List<DataBean> data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private int status;
        private int type;
        private String name;
        /**
         * The only long field in DataBean. The four int fields besides id are never checked here,
         * so any number passes through unchanged.
         */
        private long operateTime;
        private String operateAddr;
        private int authen;
        private int deviceType;

        public int getId() { return id; }
        public int getStatus() { return status; }
        public int getType() { return type; }
        public String getName() { return name; }
        public long getOperateTime() { return operateTime; }
        public String getOperateAddr() { return operateAddr; }
        public int getAuthen() { return authen; }
        public int getDeviceType() { return deviceType; }
    }
}
