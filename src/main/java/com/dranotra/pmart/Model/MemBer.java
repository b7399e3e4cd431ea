/*
 * Mutable bean without constructor arguments, so each field stays null until its setter runs.
 * GetDataFromServer.post reads every getter into one form field, in the order name, email,
 * brandname, address, sdt, nhanvien.
 */
package com.dranotra.pmart.Model;

/**
 * A member as the registration form fills it in.
 */
public class MemBer {
    private String mName;
    private String mEmail;
    private String mBrandName;
    private String mAddress;
    private String mSdt;
    private String mNHANVIEN;

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmBrandName() {
        return mBrandName;
    }

    public void setmBrandName(String mBrandName) {
        this.mBrandName = mBrandName;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getmSdt() {
        return mSdt;
    }

    public void setmSdt(String mSdt) {
        this.mSdt = mSdt;
    }

    public String getmNHANVIEN() {
        return mNHANVIEN;
    }

    public void setmNHANVIEN(String mNHANVIEN) {
        this.mNHANVIEN = mNHANVIEN;
    }
}
