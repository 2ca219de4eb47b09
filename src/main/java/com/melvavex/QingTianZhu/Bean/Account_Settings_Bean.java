/*
 * Carries account settings data and a list of bank cards, and can be passed through an Android
 * Parcel. The outer constructor and writeToParcel move nine strings and then the card list in one
 * fixed order. The card list is rebuilt through BankCardListBean.CREATOR, so the two classes must
 * stay in step. Apart from the Parcel constructor, nothing here assigns the fields; callers only
 * read them through getters.
 */
package com.melvavex.QingTianZhu.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Account_Settings_Bean implements Parcelable {
    private String rcd;
    private String phone;
    private String status;
    private String cardNo;
    private String isPayPassword;
    /**
     * Separate from the bankId inside each BankCardListBean; the two values are parcelled
     * independently and are never compared here.
     */
    private String bankId;
    private String realName;
    private String branch;
    private String registerTime;
    /**
     * Rebuilt with createTypedArrayList, so a null list written by writeTypedList comes back as
     * null, and an empty list comes back empty.
     */
    private List<BankCardListBean> bankCardList;

    public String getRcd() { return rcd; }
    public String getPhone() { return phone; }
    public String getStatus() { return status; }
    public String getCardNo() { return cardNo; }
    public String getIsPayPassword() { return isPayPassword; }
    public String getBankId() { return bankId; }
    public String getRealName() { return realName; }
    public String getBranch() { return branch; }
    public String getRegisterTime() { return registerTime; }
    public List<BankCardListBean> getBankCardList() { return bankCardList; }

    public Account_Settings_Bean() {}

    /**
     * Reads in exactly the order writeToParcel writes. For example, if a string were written after
     * phone but not read here, status would receive that string and every later field would shift
     * by one.
     */
    protected Account_Settings_Bean(Parcel in) {
        rcd = in.readString();
        phone = in.readString();
        status = in.readString();
        cardNo = in.readString();
        isPayPassword = in.readString();
        bankId = in.readString();
        realName = in.readString();
        branch = in.readString();
        registerTime = in.readString();
        bankCardList = in.createTypedArrayList(BankCardListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rcd);
        dest.writeString(phone);
        dest.writeString(status);
        dest.writeString(cardNo);
        dest.writeString(isPayPassword);
        dest.writeString(bankId);
        dest.writeString(realName);
        dest.writeString(branch);
        dest.writeString(registerTime);
        // The list goes last, after the nine strings, to match the final read in the Parcel
        // constructor.
        dest.writeTypedList(bankCardList);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android looks up this public static final field by name to recreate the object; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<Account_Settings_Bean> CREATOR = new Creator<Account_Settings_Bean>() {
        @Override
        public Account_Settings_Bean createFromParcel(Parcel in) { return new Account_Settings_Bean(in); }
        @Override
        public Account_Settings_Bean[] newArray(int size) { return new Account_Settings_Bean[size]; }
    };

    /**
     * Card entry parcelled as two strings, bankId then bankName. The outer class's list reads and
     * writes depend on its CREATOR.
     */
    public static class BankCardListBean implements Parcelable {
        private String bankId;
        private String bankName;

        public String getBankId() { return bankId; }
        public String getBankName() { return bankName; }

        public BankCardListBean() {}

        protected BankCardListBean(Parcel in) {
            bankId = in.readString();
            bankName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankId);
            dest.writeString(bankName);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<BankCardListBean> CREATOR = new Creator<BankCardListBean>() {
            @Override
            public BankCardListBean createFromParcel(Parcel in) { return new BankCardListBean(in); }
            @Override
            public BankCardListBean[] newArray(int size) { return new BankCardListBean[size]; }
        };
    }
}
