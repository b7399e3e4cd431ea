/*
 * Immutable holder for one row of the catagory table, in the column order nameid, name, lever,
 * parentname that getListCatagory reads.
 */
package com.dranotra.pmart.Model;

/**
 * A product category. Id "0" stands for all categories.
 */
public class Catagory {
    private String mNAMEID;
    private String mNAME;
    private int mLever;
    private String mParentName;

    public Catagory(String mNAMEID, String mNAME, int mLever, String mParentName) {
        this.mNAMEID = mNAMEID;
        this.mNAME = mNAME;
        this.mLever = mLever;
        this.mParentName = mParentName;
    }

    public String getmNAMEID() {
        return mNAMEID;
    }

    /**
     * The text the category spinner shows for each row.
     */
    public String getmNAME() {
        return mNAME;
    }

    public int getmLever() {
        return mLever;
    }

    public String getmParentName() {
        return mParentName;
    }
}
