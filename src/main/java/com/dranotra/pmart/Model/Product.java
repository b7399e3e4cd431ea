package com.dranotra.pmart.Model;

/**
 * A product row: its name and the id of its category.
 */
public class Product {
    private String mName;
    private String mCATAGORYID;

    public Product(String mName, String mCATAGORYID) {
        this.mName = mName;
        this.mCATAGORYID = mCATAGORYID;
    }

    public String getmName() {
        return mName;
    }

    public String getmCATAGORYID() {
        return mCATAGORYID;
    }
}
