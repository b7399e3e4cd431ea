/*
 * Shows the progress dialog and posts the member's six fields as a UTF-8 form on a new thread. It
 * then dismisses the dialog and hands the result to the caller's Handler. post turns the first
 * line of the response into 1 or 0, and any IOException ends as 0.
 */
package com.dranotra.pmart.GetDataFormServer;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.dranotra.pmart.Model.MemBer;
import com.dranotra.pmart.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a member to the registration server at R.string.url_register. The handler gets a message
 * whose arg1 is the server's answer: 1 registered, 0 refused or not reached.
 */
public class GetDataFromServer {
    private Context context;
    private MemBer memBer;
    private Handler handler;
    private ProgressDialog progressDialog;

    public GetDataFromServer(Context context, MemBer memBer, Handler handler, ProgressDialog progressDialog) {
        this.context = context;
        this.memBer = memBer;
        this.handler = handler;
        this.progressDialog = progressDialog;
    }

    public void regisMember() {
        progressDialog.show();
        final String url = context.getString(R.string.url_register);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Obtaining the message from the handler binds it to that handler, so sendMessage
                // delivers it on the handler's own thread rather than on this worker.
                Message message = handler.obtainMessage();
                message.arg1 = post(url);
                progressDialog.dismiss();
                handler.sendMessage(message);
            }
        }).start();
    }

    private int post(String url) {
        // appendQueryParameter percent-encodes each value, and getEncodedQuery joins the pairs
        // with &. That gives the x-www-form-urlencoded body that the content type below declares.
        String form = new Uri.Builder()
                .appendQueryParameter("name", memBer.getmName())
                .appendQueryParameter("email", memBer.getmEmail())
                .appendQueryParameter("brandname", memBer.getmBrandName())
                .appendQueryParameter("address", memBer.getmAddress())
                .appendQueryParameter("sdt", memBer.getmSdt())
                .appendQueryParameter("nhanvien", memBer.getmNHANVIEN())
                .build().getEncodedQuery();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            // For an HTTP error status, getInputStream throws an IOException, so such replies also
            // come back as 0.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String answer = reader.readLine();
            reader.close();
            // Only a first line that is exactly "1" counts; an empty body makes readLine return
            // null, which gives 0.
            return "1".equals(answer) ? 1 : 0;
        } catch (IOException e) {
            return 0;
        }
    }
}
