/*
 * Stores one string under the key idcatagory in the private preferences file searchcategory, so
 * the choice outlives the process.
 */
package com.dranotra.pmart.Proccesser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the category that searches filter by. "0", the default, means all categories.
 */
public class ProccesserSharePreferent {
    private SharedPreferences sharedPreferences;

    public ProccesserSharePreferent(Context context) {
        sharedPreferences = context.getSharedPreferences("searchcategory", Context.MODE_PRIVATE);
    }

    public void setSaveSharePreferentSeachCategory(String idCatagory) {
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here.
        sharedPreferences.edit().putString("idcatagory", idCatagory).commit();
    }

    public String getSaveSharePreferentSeachCategory() {
        return sharedPreferences.getString("idcatagory", "0");
    }
}
