package com.dranotra.pmart.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dranotra.pmart.R;

/**
 * Shown after a registration is sent: it waits for the shop to confirm the member.
 */
public class Activity_Wait extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.wait_message);
        setContentView(textView);
    }
}
