package com.dranotra.pmart.Model;

/**
 * A bill, known by its id.
 */
public class Bill {
    private String mID;

    public Bill(String mID) {
        this.mID = mID;
    }

    public String getmID() {
        return mID;
    }
}
