package com.dranotra.pmart.GetDataFormServer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

/**
 * Checks made before data is sent: a connected network and filled fields.
 */
public class CheckError {
    private Context context;

    public CheckError(Context context) {
        this.context = context;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the field's trimmed text is not empty.
     */
    public boolean checkNullforEditText(EditText editText) {
        return editText.getText().toString().trim().length() > 0;
    }
}
