/*
 * Contact screen with four underlined phone lines, an email line and an image. Tapping the image
 * opens a web page in a browser, the email line opens a mail chooser with a fixed recipient and
 * subject, and each phone line places a call to its own number once the CALL_PHONE permission is
 * granted.
 */
package com.dranotra.pmart.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranotra.pmart.R;

public class ActivityThongTin extends Activity implements View.OnClickListener {
    TextView titel,gmail,phone1,phone2,phone3,phone4,callphone;
    ImageView vmg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thongtin);
        Typeface mycutype4 = Typeface.createFromAsset(getAssets(),"font/Helvetica BB Regular.ttf");
        titel=(TextView)findViewById(R.id.txtthongtin);
        gmail=(TextView)findViewById(R.id.email1);
        phone1=(TextView)findViewById(R.id.phone1);
        phone2=(TextView)findViewById(R.id.phone2);
        phone3=(TextView)findViewById(R.id.phone3);
        phone4=(TextView)findViewById(R.id.phone4);
        vmg=(ImageView)findViewById(R.id.imgvmgs);

        SpannableString styledString = new SpannableString("Large\n\nBold\n\nUnderlined\n\nItalic\n\nStrikethrough\n\nColored\n\nHighlighted\n\nK Superscript\n\nK Subscript\n\nUrl\n\nClickable\n\n");
        styledString.setSpan(phone1, 13, 23, 0);
        styledString.setSpan(phone2, 13, 23, 0);
        styledString.setSpan(phone3, 13, 23, 0);
        styledString.setSpan(phone4, 13, 23, 0);
        SpannableString content = new SpannableString("SĐT: 04.0000.0001");
        // Underlines the whole first phone line.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        phone1.setText(content);
        SpannableString content2 = new SpannableString("SĐT: 04.0000.0002");
        // The later underlines reuse content.length(), so they cover each whole line only while
        // all four texts keep the same 17 characters; a shorter text would make setSpan throw.
        content2.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        phone2.setText(content2);
        SpannableString content3 = new SpannableString("SĐT: 04.0000.0003");
        content3.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        phone3.setText(content3);
        SpannableString conten4 = new SpannableString("SĐT: 0900.000.004");
        conten4.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        phone4.setText(conten4);
        // Every clickable view shares this activity's onClick, which dispatches on the view id.
        gmail.setOnClickListener(this);
        phone1.setOnClickListener(this);
        phone2.setOnClickListener(this);
        phone3.setOnClickListener(this);
        phone4.setOnClickListener(this);
        vmg.setOnClickListener(this);
        titel.setTypeface(mycutype4);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgvmgs:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // CATEGORY_BROWSABLE limits the match to activities that accept being opened from
                // a web link.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse("http://company.example/"));
                startActivity(intent);
                break;
            case R.id.email1:
                Log.d("thongtin","onclick emai");
                // The body is empty, so the user writes the message in the mail app.
                sendEmail("");
                break;
            case R.id.phone1:
                Log.d("thongtin","onclick phone");
                // The dialed digits are separate from the displayed text, so changing a shown
                // number means changing it in both places.
                CallCustomter("0400000001");break;
            case R.id.phone2:
                Log.d("thongtin","onclick phone");
                CallCustomter("0400000002");
                break;
            case R.id.phone3:
                Log.d("thongtin","onclick phone");
                CallCustomter("0400000003");
                break;
            case R.id.phone4:
                Log.d("thongtin","onclick phone");
                CallCustomter("0900000004");
                break;

        }
    }
    /**
     * Opens the messaging app with a fixed recipient and the given body, using the mms-sms type
     * with "address" and "sms_body" extras.
     */
    private void sendSMS(String message) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.putExtra("address", "0900000005");
        sendIntent.putExtra("sms_body", message);
        sendIntent.setType("vnd.android-dir/mms-sms");
        startActivity(sendIntent);
    }
    protected void sendEmail(String message) {
        String[] TO = {"support@mail.example"};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        // setType clears the mailto data set just before, so the chooser lists every app that
        // accepts a text/plain send, not only mail apps.
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hỗ Trợ");
        emailIntent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            // A missing handler is caught and reported with a toast.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
    private void CallCustomter(String numberphone){
        // The number is placed in a tel: URI as given, with no formatting.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+numberphone));
        // ACTION_CALL needs CALL_PHONE. Without the grant the tap asks for it, and the next tap
        // places the call once it is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        startActivity(intent);
    }
}
