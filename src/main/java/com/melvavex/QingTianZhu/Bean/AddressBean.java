/*
 * Wraps one address record alongside rcd and rmg strings, and both levels can travel in an Android
 * Parcel. The outer class writes its two strings and then the nested DataBean as a whole
 * Parcelable, and reads them back in the same order. DataBean writes its int id first and then six
 * strings, so its constructor must read in that same order.
 */
package com.melvavex.QingTianZhu.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    private String rcd;
    private String rmg;
    private DataBean data;

    public String getRcd() { return rcd; }
    public String getRmg() { return rmg; }
    public DataBean getData() { return data; }

    public AddressBean() {}

    protected AddressBean(Parcel in) {
        rcd = in.readString();
        rmg = in.readString();
        // readParcelable needs a class loader to instantiate DataBean by name. When data was null,
        // writeParcelable writes a null marker and this returns null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rcd);
        dest.writeString(rmg);
        // Passing flags through lets the nested object see the same write flags as its parent.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) { return new AddressBean(in); }
        @Override
        public AddressBean[] newArray(int size) { return new AddressBean[size]; }
    };

    public static class DataBean implements Parcelable {
        private int id;
        private String consigneeName;
        private String consigneePhone;
        private String province;
        private String city;
        private String county;
        private String detailAddress;

        public int getId() { return id; }
        public String getConsigneeName() { return consigneeName; }
        public String getConsigneePhone() { return consigneePhone; }
        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getCounty() { return county; }
        public String getDetailAddress() { return detailAddress; }

        public DataBean() {}

        protected DataBean(Parcel in) {
            // id is read with readInt because it is DataBean's only non-string field. Reading it
            // as a string would misalign every address string after it.
            id = in.readInt();
            consigneeName = in.readString();
            consigneePhone = in.readString();
            province = in.readString();
            city = in.readString();
            county = in.readString();
            detailAddress = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(consigneeName);
            dest.writeString(consigneePhone);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(county);
            dest.writeString(detailAddress);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) { return new DataBean(in); }
            @Override
            public DataBean[] newArray(int size) { return new DataBean[size]; }
        };
    }
}
