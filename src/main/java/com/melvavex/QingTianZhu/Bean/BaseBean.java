/*
 * Holds the rcd and rmg strings together with a double banlance and a long opTime, and can be
 * passed through a Parcel.
 */
package com.melvavex.QingTianZhu.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseBean implements Parcelable {
    private String rcd;
    private String rmg;
    private double banlance;
    private long opTime;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public double getBanlance() { return banlance; }
    public long getOpTime() { return opTime; }

    public BaseBean() {}

    /**
     * Reads the two strings, then the double, then the long, matching writeToParcel. Swapping the
     * double and long reads would reinterpret each value's bits as the other type.
     */
    protected BaseBean(Parcel in) {
        rcd = in.readString();
        rmg = in.readString();
        banlance = in.readDouble();
        opTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rcd);
        dest.writeString(rmg);
        dest.writeDouble(banlance);
        dest.writeLong(opTime);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel in) { return new BaseBean(in); }
        @Override
        public BaseBean[] newArray(int size) { return new BaseBean[size]; }
    };
}
