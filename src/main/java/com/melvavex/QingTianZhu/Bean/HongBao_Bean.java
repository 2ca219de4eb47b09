/*
 * Holds a page of packet entries with a total count, alongside rcd and rmg. Only the entry type is
 * Parcelable. Its constructor and writeToParcel move eighteen fields in one fixed order: ints,
 * doubles and a long, then strings mixed with ints, and finally a byte for the select flag. select
 * is the only field with a setter, so it is the one value callers change after the data is filled,
 * and it is written to the Parcel with the rest.
 */
package com.melvavex.QingTianZhu.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HongBao_Bean {
    private String rcd;
    private String rmg;
    private List<UserHongbaoItemBean> userHongbaoItem;
    private PageBean pageBean;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public List<UserHongbaoItemBean> getUserHongbaoItem() { return userHongbaoItem; }
    public PageBean getPageBean() { return pageBean; }

    public static class PageBean {
        private int totalCount;

        public int getTotalCount() { return totalCount; }
    }

    /** A red packet or interest coupon; Parcelable because a picked one travels as the "bean" extra. */
    public static class UserHongbaoItemBean implements Parcelable {
        private int id;
        private double money;
        private long endTime;
        private int limitStart;
        private int limitEnd;
        private double limitAmount;
        private int addDays;
        private int type;
        private double addApr;
        private int status;
        private String clickStatus;
        private String sourceString;
        /**
         * isApp, isPc, isHfive and isNew are ints rather than booleans, so each one parcels as
         * four bytes through writeInt.
         */
        private int isApp;
        private int isPc;
        private int isHfive;
        private int isNew;
        private String msg;
        /**
         * Travels through the Parcel as one byte, 1 for true and 0 for false. On read, any nonzero
         * byte counts as true.
         */
        private boolean select;

        public int getId() { return id; }
        public double getMoney() { return money; }
        public long getEndTime() { return endTime; }
        public int getLimitStart() { return limitStart; }
        public int getLimitEnd() { return limitEnd; }
        public double getLimitAmount() { return limitAmount; }
        public int getAddDays() { return addDays; }
        public int getType() { return type; }
        public double getAddApr() { return addApr; }
        public int getStatus() { return status; }
        public String getClickStatus() { return clickStatus; }
        public String getSourceString() { return sourceString; }
        public int getIsApp() { return isApp; }
        public int getIsPc() { return isPc; }
        public int getIsHfive() { return isHfive; }
        public int getIsNew() { return isNew; }
        public String getMsg() { return msg; }
        /**
         * isSelect and getSelect read the same field, so either accessor reflects the last
         * setSelect call.
         */
        public boolean isSelect() { return select; }
        public boolean getSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }

        public UserHongbaoItemBean() {}

        /**
         * Each read must use the same type and position as its matching write. For example,
         * reading limitAmount with readInt instead of readDouble would take only four of its eight
         * bytes and misalign every field after it, from addDays through select.
         */
        protected UserHongbaoItemBean(Parcel in) {
            id = in.readInt();
            money = in.readDouble();
            endTime = in.readLong();
            limitStart = in.readInt();
            limitEnd = in.readInt();
            limitAmount = in.readDouble();
            addDays = in.readInt();
            type = in.readInt();
            addApr = in.readDouble();
            status = in.readInt();
            // Strings start here, after ten numeric fields. A null string written by writeString
            // reads back as null.
            clickStatus = in.readString();
            sourceString = in.readString();
            isApp = in.readInt();
            isPc = in.readInt();
            isHfive = in.readInt();
            isNew = in.readInt();
            msg = in.readString();
            select = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeDouble(money);
            dest.writeLong(endTime);
            dest.writeInt(limitStart);
            dest.writeInt(limitEnd);
            dest.writeDouble(limitAmount);
            dest.writeInt(addDays);
            dest.writeInt(type);
            dest.writeDouble(addApr);
            dest.writeInt(status);
            dest.writeString(clickStatus);
            dest.writeString(sourceString);
            dest.writeInt(isApp);
            dest.writeInt(isPc);
            dest.writeInt(isHfive);
            dest.writeInt(isNew);
            dest.writeString(msg);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * Android uses this public static final field to rebuild an entry, and newArray lets it
         * allocate typed arrays of entries.
         */
        public static final Creator<UserHongbaoItemBean> CREATOR = new Creator<UserHongbaoItemBean>() {
            @Override
            public UserHongbaoItemBean createFromParcel(Parcel in) { return new UserHongbaoItemBean(in); }
            @Override
            public UserHongbaoItemBean[] newArray(int size) { return new UserHongbaoItemBean[size]; }
        };
    }
}
