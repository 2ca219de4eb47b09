/*
 * Holds one project's full details and can pass between Android components as a Parcelable. The
 * public no-arg constructor leaves every field at its default, to be filled reflectively. The
 * protected Parcel constructor, reached through CREATOR, rebuilds an object by reading the fields
 * in exactly the order writeToParcel writes them. The nested IdCardImageItemListBean follows the
 * same scheme for its name and url, and the outer class writes its list of them last.
 */
package com.melvavex.QingTianZhu.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Project_Details_Bean implements Parcelable {
    private String rcd;
    private int id;
    private String name;
    private String type;
    private String businessType;
    private String isDxb;
    private String pwd;
    private String style;
    private String styleName;
    private double baseApr;
    private double awardApr;
    private double apr;
    private String timeLimit;
    private String lowestAccount;
    private String account;
    private String balance;
    private double userAbleMoney;
    private String total;
    private String borImage;
    private List<IdCardImageItemListBean> idCardImageItemList;

    public String getRcd() { return rcd; }
    public int getId() { return id; }
    public String getName() { return name; }
    public String getType() { return type; }
    public String getBusinessType() { return businessType; }
    public String getIsDxb() { return isDxb; }
    public String getPwd() { return pwd; }
    public String getStyle() { return style; }
    public String getStyleName() { return styleName; }
    public double getBaseApr() { return baseApr; }
    public double getAwardApr() { return awardApr; }
    public double getApr() { return apr; }
    public String getTimeLimit() { return timeLimit; }
    public String getLowestAccount() { return lowestAccount; }
    public String getAccount() { return account; }
    public String getBalance() { return balance; }
    public double getUserAbleMoney() { return userAbleMoney; }
    public String getTotal() { return total; }
    public String getBorImage() { return borImage; }
    public List<IdCardImageItemListBean> getIdCardImageItemList() { return idCardImageItemList; }

    public Project_Details_Bean() {}

    /**
     * Reads must mirror writeToParcel one for one, because a Parcel keeps no field names, only a
     * sequence of values. Swapping, adding or dropping a read shifts every later value. For
     * example, reading timeLimit before apr would feed string data into a double and misread every
     * field after it.
     */
    protected Project_Details_Bean(Parcel in) {
        rcd = in.readString();
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        businessType = in.readString();
        isDxb = in.readString();
        pwd = in.readString();
        style = in.readString();
        styleName = in.readString();
        // The three rates, and later userAbleMoney, are read as doubles to match writeDouble. A
        // readString in any of these places would misalign the rest.
        baseApr = in.readDouble();
        awardApr = in.readDouble();
        apr = in.readDouble();
        timeLimit = in.readString();
        lowestAccount = in.readString();
        account = in.readString();
        balance = in.readString();
        userAbleMoney = in.readDouble();
        total = in.readString();
        borImage = in.readString();
        // Rebuilds the list with the nested CREATOR. A null list written by writeTypedList comes
        // back as null, not as an empty list.
        idCardImageItemList = in.createTypedArrayList(IdCardImageItemListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes out in the same order the Parcel constructor reads it. Any new field
        // must be added at the same position in both methods.
        dest.writeString(rcd);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(businessType);
        dest.writeString(isDxb);
        dest.writeString(pwd);
        dest.writeString(style);
        dest.writeString(styleName);
        dest.writeDouble(baseApr);
        dest.writeDouble(awardApr);
        dest.writeDouble(apr);
        dest.writeString(timeLimit);
        dest.writeString(lowestAccount);
        dest.writeString(account);
        dest.writeString(balance);
        dest.writeDouble(userAbleMoney);
        dest.writeString(total);
        dest.writeString(borImage);
        dest.writeTypedList(idCardImageItemList);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and so named. newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<Project_Details_Bean> CREATOR = new Creator<Project_Details_Bean>() {
        @Override
        public Project_Details_Bean createFromParcel(Parcel in) { return new Project_Details_Bean(in); }
        @Override
        public Project_Details_Bean[] newArray(int size) { return new Project_Details_Bean[size]; }
    };

    public static class IdCardImageItemListBean implements Parcelable {
        private String name;
        private String url;

        public String getName() { return name; }
        public String getUrl() { return url; }

        public IdCardImageItemListBean() {}

        /**
         * Reads name then url, the same order the writeToParcel below writes them.
         */
        protected IdCardImageItemListBean(Parcel in) {
            name = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(url);
        }

        @Override
        public int describeContents() { return 0; }

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to build each list
         * element.
         */
        public static final Creator<IdCardImageItemListBean> CREATOR = new Creator<IdCardImageItemListBean>() {
            @Override
            public IdCardImageItemListBean createFromParcel(Parcel in) { return new IdCardImageItemListBean(in); }
            @Override
            public IdCardImageItemListBean[] newArray(int size) { return new IdCardImageItemListBean[size]; }
        };
    }
}
